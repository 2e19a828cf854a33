package com.ironsource.adqualitysdk.sdk.core;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.lang.reflect.Method;
import java.util.ArrayList;

public final class MethodLookup extends ArgUtils {
    static {
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
    }

    public static ArrayList findMethods(ArrayList values) {
        MethodFilter arg = (MethodFilter) ArgUtils.getArg(values, 1, MethodFilter.class);
        if (values.get(0) instanceof Class) {
            return MethodFinder.find(((Class) ArgUtils.getArg(values, 0, Class.class)), arg);
        } else {
            return MethodFinder.find(ArgUtils.getArg(values, 0, Object.class).getClass(), arg);
        }
    }

    public static Method findFirstMethod(ArrayList values) {
        MethodFilter arg = (MethodFilter) ArgUtils.getArg(values, 1, MethodFilter.class);
        if (values.get(0) instanceof Class) {
            ArrayList find = MethodFinder.find(((Class) ArgUtils.getArg(values, 0, Class.class)), arg);
            if (find.isEmpty()) {
                return null;
            }
            return (Method) find.get(0);
        }
        ArrayList find2 = MethodFinder.find(ArgUtils.getArg(values, 0, Object.class).getClass(), arg);
        if (find2.isEmpty()) {
            return null;
        }
        return (Method) find2.get(0);
    }

    public static ConfigInvoker createConfigInvoker() {
        return new ConfigInvoker();
    }
}
