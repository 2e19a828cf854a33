package com.ironsource.adqualitysdk.sdk.core;

import android.text.TextUtils;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.safedk.android.internal.partials.IronSourceNetworkBridge;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class EventCommand extends ArgUtils implements CommandHandler {
    public static final String LOG_TAG = StringFog.decrypt("", "");

    public static final String ACTION_GET_TOKEN = StringFog.decrypt("", "");
    public static final String ACTION_SET_TOKEN = StringFog.decrypt("", "");
    public static final String ACTION_GET_STATUS = StringFog.decrypt("", "");
    public static final String ACTION_SET_STATUS = StringFog.decrypt("", "");
    public static final String ACTION_GET_SESSION_ID = StringFog.decrypt("", "");
    public static final String ACTION_SET_SESSION_ID = StringFog.decrypt("", "");
    public static final String ACTION_GET_DEVICE_ID = StringFog.decrypt("", "");
    public static final String ACTION_SET_DEVICE_ID = StringFog.decrypt("", "");

    public static final String ACTION_GET_TAGS = StringFog.decrypt("", "");
    public static final String ACTION_ADD_TAG = StringFog.decrypt("", "");
    public static final String ACTION_ADD_TAGS = StringFog.decrypt("", "");

    public static final String ACTION_GET_EXTRA_A = StringFog.decrypt("", "");
    public static final String ACTION_PUT_EXTRA_A = StringFog.decrypt("", "");
    public static final String ACTION_GET_EXTRA_B = StringFog.decrypt("", "");
    public static final String ACTION_PUT_EXTRA_B = StringFog.decrypt("", "");
    public static final String ACTION_GET_EXTRA_C = StringFog.decrypt("", "");
    public static final String ACTION_PUT_EXTRA_C = StringFog.decrypt("", "");
    public static final String ACTION_GET_EXTRA_D = StringFog.decrypt("", "");
    public static final String ACTION_PUT_EXTRA_D = StringFog.decrypt("", "");

    public static final String ACTION_GET_EXTRAS = StringFog.decrypt("", "");
    public static final String ACTION_HAS_DATA = StringFog.decrypt("", "");
    public static final String ACTION_BUILD_JSON = StringFog.decrypt("", "");

    public String token;
    public Status status;
    public String sessionId;
    public String deviceId;
    public final JSONObject extras = IronSourceNetworkBridge.jsonObjectInit();
    public final ArrayList<String> tags = new ArrayList<>();

    public final JSONObject toJson() {
        JSONObject json = IronSourceNetworkBridge.jsonObjectInit();
        try {
            if (token != null && status != null) {
                json.putOpt(JsonKeys.TOKEN, token);
                json.putOpt(JsonKeys.STATUS, status.value);
            }
            json.putOpt(JsonKeys.DEVICE_ID, deviceId);
            json.putOpt(JsonKeys.SESSION_ID, sessionId);

            if (tags.size() > 0) {
                json.putOpt(JsonKeys.TAGS, new JSONArray(tags));
            }
            if (extras.length() > 0) {
                json.putOpt(JsonKeys.EXTRAS, extras.toString());
            }
        } catch (JSONException ignored) {
        }
        return json;
    }

    @Override
    public final Object invoke(AdEventTracker adEventTracker, String cmd,
                               ArrayList args, Callback callback, VariableScope scope) {
        try {
            if (cmd.equals(ACTION_GET_TOKEN)) {
                return token;
            } else if (cmd.equals(ACTION_SET_TOKEN)) {
                token = (String) getArg(args, 0, String.class);
            } else if (cmd.equals(ACTION_GET_STATUS)) {
                return status != null ? status.value : null;
            } else if (cmd.equals(ACTION_SET_STATUS)) {
                Status newStatus;
                // Maps the numeric code to its status; unknown codes clear it
                switch ((Integer) getArg(args, 0, Integer.class)) {
                    case -1:
                        newStatus = Status.CODE_MINUS_ONE;
                        break;
                    case 0:
                        newStatus = Status.CODE_ZERO;
                        break;
                    case 1:
                        newStatus = Status.CODE_ONE;
                        break;
                    case 2:
                        newStatus = Status.CODE_TWO;
                        break;
                    case 3:
                        newStatus = Status.CODE_THREE;
                        break;
                    case 4:
                        newStatus = Status.CODE_FOUR;
                        break;
                    case 5:
                        newStatus = Status.CODE_FIVE;
                        break;
                    case 6:
                        newStatus = Status.CODE_SIX;
                        break;
                    case 7:
                        newStatus = Status.CODE_SEVEN;
                        break;
                    default:
                        newStatus = null;
                        break;
                }
                status = newStatus;
            } else if (cmd.equals(ACTION_GET_SESSION_ID)) {
                return sessionId;
            } else if (cmd.equals(ACTION_SET_SESSION_ID)) {
                sessionId = (String) getArg(args, 0, String.class);
            } else if (cmd.equals(ACTION_GET_DEVICE_ID)) {
                return deviceId;
            } else if (cmd.equals(ACTION_SET_DEVICE_ID)) {
                deviceId = (String) getArg(args, 0, String.class);

            } else if (cmd.equals(ACTION_GET_TAGS)) {
                return tags;
            } else if (cmd.equals(ACTION_ADD_TAG)) {
                String tag = (String) getArg(args, 0, String.class);
                if (!TextUtils.isEmpty(tag) && !tags.contains(tag)) {
                    tags.add(tag);
                }
            } else if (cmd.equals(ACTION_ADD_TAGS)) {
                List<String> tagsArray = (List<String>) getArg(args, 0, List.class);
                for (String arrayItem : tagsArray) {
                    if (!TextUtils.isEmpty(arrayItem) && !tags.contains(arrayItem)) {
                        tags.add(arrayItem);
                    }
                }

            } else if (cmd.equals(ACTION_GET_EXTRA_A)) {
                return extras.optString(JsonKeys.TOKEN);
            } else if (cmd.equals(ACTION_PUT_EXTRA_A)) {
                String tokenItem = (String) getArg(args, 0, String.class);
                try {
                    extras.put(JsonKeys.TOKEN, tokenItem);
                } catch (JSONException ignored) {
                }
            } else if (cmd.equals(ACTION_GET_EXTRA_B)) {
                return extras.optString(JsonKeys.DEVICE_ID);
            } else if (cmd.equals(ACTION_PUT_EXTRA_B)) {
                String deviceIdItem = (String) getArg(args, 0, String.class);
                try {
                    extras.put(JsonKeys.DEVICE_ID, deviceIdItem);
                } catch (JSONException ignored) {
                }
            } else if (cmd.equals(ACTION_GET_EXTRA_C)) {
                return extras.optString(JsonKeys.SESSION_ID);
            } else if (cmd.equals(ACTION_PUT_EXTRA_C)) {
                String sessionIdItem = (String) getArg(args, 0, String.class);
                try {
                    extras.put(JsonKeys.SESSION_ID, sessionIdItem);
                } catch (JSONException ignored) {
                }
            } else if (cmd.equals(ACTION_GET_EXTRA_D)) {
                return extras.optString(JsonKeys.TAGS);
            } else if (cmd.equals(ACTION_PUT_EXTRA_D)) {
                String tagsItem = (String) getArg(args, 0, String.class);
                try {
                    extras.put(JsonKeys.TAGS, tagsItem);
                } catch (JSONException ignored) {
                }

            } else if (cmd.equals(ACTION_GET_EXTRAS)) {
                return extras;
            } else if (cmd.equals(ACTION_HAS_DATA)) {
                return !TextUtils.isEmpty(token) || !TextUtils.isEmpty(sessionId) ||
                        !TextUtils.isEmpty(deviceId) || tags.size() > 0;
            } else if (cmd.equals(ACTION_BUILD_JSON)) {
                return toJson();

            } else {
                new BridgeInvoker(adEventTracker, scope, LOG_TAG, cmd)
                        .invoke(adEventTracker.getDebugName());
            }
        } catch (final Exception e) {
            ErrorLogger.log(adEventTracker.getDebugName(), LogFormatter.format("7A==\n",
                    "y5EADTKEJ3I=\n", MessageBuilder.build("",
                    "", new StringBuilder(), cmd)), e, null);
        }
        return null;
    }
}
