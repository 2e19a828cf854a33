package com.ironsource.adqualitysdk.sdk.core;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.safedk.android.internal.partials.IronSourceNetworkBridge;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class BridgeCommand extends ArgUtils implements CommandHandler {
    public static final String DEFAULT_EVENT = StringFog.decrypt("", "");
    public static final String SET_AD_UNIT_ID = StringFog.decrypt("", "");
    public static final String GET_AD_UNIT_ID = StringFog.decrypt("", "");
    public static final String SET_SESSION_TOKEN = StringFog.decrypt("", "");
    public static final String GET_SESSION_TOKEN = StringFog.decrypt("", "");
    public static final String SET_TTL = StringFog.decrypt("", "");
    public static final String GET_TTL = StringFog.decrypt("", "");
    public static final String SET_SANDBOX = StringFog.decrypt("", "");
    public static final String GET_SANDBOX = StringFog.decrypt("", "");
    public static final String SET_URL = StringFog.decrypt("", "");
    public static final String GET_URL = StringFog.decrypt("", "");
    public static final String SET_FORCED = StringFog.decrypt("", "");
    public static final String GET_FORCED = StringFog.decrypt("", "");
    public static final String SET_EXTRAS = StringFog.decrypt("", "");
    public static final String GET_EXTRAS = StringFog.decrypt("", "");
    public static final String DESCRIBE_METHOD = StringFog.decrypt("", "");
    public static final String TO_JSON_METHOD = StringFog.decrypt("", "");
    public String sessionToken = "";
    public double ttl = -1;

    public String adUnitId;
    public String url;
    public boolean sandbox;
    public boolean forced = false;
    public JSONObject extras;

    public final JSONObject toJson() {
        JSONObject result = IronSourceNetworkBridge.jsonObjectInit();
        JSONObject params = IronSourceNetworkBridge.jsonObjectInit();
        try {
            params.put(JsonKeys.AD_UNIT_ID, adUnitId);
            // a negative ttl means it was never set
            if (-1.0 < ttl) {
                params.put(JsonKeys.TTL, ttl);
            }
            params.put(JsonKeys.URL, url);
            JSONObject extras = this.extras;
            if (extras != null) {
                params.put(JsonKeys.EXTRAS, extras);
            }
        } catch (JSONException ignore) {
        }
        try {
            if (0 < params.length()) {
                if (forced) {
                    params.put(JsonKeys.FORCED, true);
                }
                result.put(JsonKeys.PARAMS, params);
            }
        } catch (JSONException ignore) {
        }
        return result;
    }

    public final String describe() {
        String mode = sandbox ? StringFog.decrypt("", "")
                : StringFog.decrypt("", "");
        return MessageFormatter.format("7Q==\n", "w7RjSpTqJYk=\n",
                new StringBuilder().append(StringFog.decrypt("", "")).append(sessionToken), mode);
    }

    // Resolves a property access or method call by its name; unknown names go to the default handler
    @Override
    public final Object invoke(AdEventTracker widgetReg, String action, ArrayList args, Callback callback,
            InvocationContext debugLog) {
        try {
            if (action.equals(DESCRIBE_METHOD)) {
                return describe();
            } else if (action.equals(TO_JSON_METHOD)) {
                return toJson();
            } else if (action.equals(SET_AD_UNIT_ID)) {
                adUnitId = (String) ArgUtils.getArg(args, 0, String.class);
            } else if (action.equals(GET_AD_UNIT_ID)) {
                return adUnitId;
            } else if (action.equals(SET_SESSION_TOKEN)) {
                sessionToken = (String) ArgUtils.getArg(args, 0, String.class);
            } else if (action.equals(GET_SESSION_TOKEN)) {
                return sessionToken;
            } else if (action.equals(SET_TTL)) {
                ttl = (Double) ArgUtils.getArg(args, 0, Double.class);
            } else if (action.equals(GET_TTL)) {
                return ttl;
            } else if (action.equals(SET_SANDBOX)) {
                sandbox = (Boolean) ArgUtils.getArg(args, 0, Boolean.class);
            } else if (action.equals(GET_SANDBOX)) {
                return sandbox;
            } else if (action.equals(SET_URL)) {
                url = (String) ArgUtils.getArg(args, 0, String.class);
            } else if (action.equals(GET_URL)) {
                return url;
            } else if (action.equals(SET_FORCED)) {
                forced = (Boolean) ArgUtils.getArg(args, 0, Boolean.class);
            } else if (action.equals(GET_FORCED)) {
                return forced;
            } else if (action.equals(SET_EXTRAS)) {
                extras = (JSONObject) ArgUtils.getArg(args, 0, JSONObject.class);
            } else if (action.equals(GET_EXTRAS)) {
                return extras;
            } else {
                new BridgeInvoker(widgetReg, debugLog, DEFAULT_EVENT, action)
                        .invoke(widgetReg.getDebugName());
            }
        } catch (Exception error) {
            ErrorLogger.log(
                    widgetReg.getDebugName(),
                    TextFormatter.format("EQ==\n", "NhDYY9jumX4=\n",
                            TextBuilder.build("", "",
                                    new StringBuilder(), action)),
                    error,
                    null);
        }
        return null;
    }
}
