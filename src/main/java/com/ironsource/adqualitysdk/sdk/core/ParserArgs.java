package com.ironsource.adqualitysdk.sdk.core;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;

public final class ParserArgs extends ArgUtils {
    static {
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
    }

    public static SafeTask createParser(AdEventTracker adEventTracker, VariableScope variableScope, ArrayList arrayList) {
        if (hasArg(arrayList, 0, SafeTask.class)) {
            return (SafeTask) getArg(arrayList, 0, SafeTask.class);
        }
        TreeNode treeNode = (TreeNode) getArg(arrayList, 0, TreeNode.class);
        return new ParserTask(arrayList.size() > 2 ? argsFrom(arrayList, 2) : argsFrom(arrayList, 1), treeNode, variableScope, adEventTracker);
    }

    public static long readCount(ArrayList arrayList) {
        if (arrayList.size() > 1 && hasArg(arrayList, 1, Integer.class)) {
            return (long) ((Integer) getArg(arrayList, 1, Integer.class));
        }
        if (arrayList.size() > 2) {
            return (long) ((Integer) getArg(arrayList, 2, Integer.class));
        }
        return 0;
    }
}
