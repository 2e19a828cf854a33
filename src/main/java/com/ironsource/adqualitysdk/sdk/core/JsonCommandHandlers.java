package com.ironsource.adqualitysdk.sdk.core;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;

import org.json.JSONObject;

public final class JsonCommandHandlers extends ArgUtils {

    // The decrypted values are not used.
    static {
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
    }

    // The optional boolean argument defaults to true.
    public static JSONObject parseJsonArg(ArrayList arrayList) {
        JSONObject value = ArgUtils.getArg(arrayList, 0, JSONObject.class);
        boolean makeCopy = arrayList.size() > 1 ? ArgUtils.getArg(arrayList, 1, Boolean.class) : true;
        return JsonUtils.copyJson(value, makeCopy);
    }

    // The optional boolean argument defaults to true.
    public static void putJsonArg(ArrayList arrayList) {
        JSONObject targetJson = ArgUtils.getArg(arrayList, 0, JSONObject.class);
        JSONObject value = ArgUtils.getArg(arrayList, 1, JSONObject.class);
        boolean makeCopy = arrayList.size() > 2 ? ArgUtils.getArg(arrayList, 2, Boolean.class) : true;
        JsonUtils.mergeJson(targetJson, value, makeCopy);
    }

    public static void setJsonValue(AdEventTracker valueStack, ArrayList arrayList) {
        JSONObject arg = ArgUtils.getArg(arrayList, 0, JSONObject.class);
        valueStack.jsonValue = JsonUtils.copyJson(arg, true);
    }

    public static JSONObject getJsonValue(AdEventTracker valueStack) {
        return valueStack.jsonValue;
    }
}
