package com.ironsource.adqualitysdk.sdk.core;

import android.text.TextUtils;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.safedk.android.internal.partials.IronSourceNetworkBridge;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AdRequestParams extends ArgUtils implements CommandHandler {

    public final static String TAG = StringFog.decrypt("", "");

    public final static String GET_KEYWORDS = StringFog.decrypt("", "");
    public final static String GET_CATEGORIES = StringFog.decrypt("", "");
    public final static String GET_PLACEMENTS = StringFog.decrypt("", "");
    public final static String GET_SOURCES = StringFog.decrypt("", "");
    public final static String GET_TAGS = StringFog.decrypt("", "");
    public final static String GET_PRIMARY_VALUE = StringFog.decrypt("", "");
    public final static String GET_SECONDARY_VALUE = StringFog.decrypt("", "");

    public final static String ADD_KEYWORD = StringFog.decrypt("", "");
    public final static String ADD_ALL_KEYWORDS = StringFog.decrypt("", "");
    public final static String ADD_CATEGORY = StringFog.decrypt("", "");
    public final static String ADD_ALL_CATEGORIES = StringFog.decrypt("", "");
    public final static String ADD_TAG = StringFog.decrypt("", "");
    public final static String ADD_ALL_TAGS = StringFog.decrypt("", "");
    public final static String ADD_SOURCE = StringFog.decrypt("", "");
    public final static String ADD_ALL_SOURCES = StringFog.decrypt("", "");
    public final static String ADD_PLACEMENT = StringFog.decrypt("", "");
    public final static String ADD_ALL_PLACEMENTS = StringFog.decrypt("", "");

    public final static String SET_PRIMARY_TYPE = StringFog.decrypt("", "");
    public final static String SET_SECONDARY_TYPE = StringFog.decrypt("", "");
    public final static String SET_KEYWORD_VALUE = StringFog.decrypt("", "");
    public final static String GET_KEYWORD_VALUE = StringFog.decrypt("", "");
    public final static String SET_CATEGORY_VALUE = StringFog.decrypt("", "");
    public final static String GET_CATEGORY_VALUE = StringFog.decrypt("", "");
    public final static String SET_PLACEMENT_VALUE = StringFog.decrypt("", "");
    public final static String GET_PLACEMENT_VALUE = StringFog.decrypt("", "");
    public final static String SET_SOURCE_VALUE = StringFog.decrypt("", "");
    public final static String GET_SOURCE_VALUE = StringFog.decrypt("", "");
    public final static String SET_TAG_VALUE = StringFog.decrypt("", "");
    public final static String GET_TAG_VALUE = StringFog.decrypt("", "");
    public final static String GET_EXTRAS = StringFog.decrypt("", "");
    public final static String SET_EXTRAS = StringFog.decrypt("", "");
    public final static String SET_EXTRAS_VALUE = StringFog.decrypt("", "");
    public final static String GET_EXTRAS_VALUE = StringFog.decrypt("", "");

    public final static String HAS_ANY_VALUES = StringFog.decrypt("", "");
    public final static String GET_JSON = StringFog.decrypt("", "");

    public final ArrayList<String> keywords = new ArrayList<>();
    public final ArrayList<String> categories = new ArrayList<>();
    public final ArrayList<String> tags = new ArrayList<>();
    public final ArrayList<String> sources = new ArrayList<>();
    public final ArrayList<String> placements = new ArrayList<>();
    public AdType primaryValue;
    public AdType secondaryValue;
    public JSONObject extras = IronSourceNetworkBridge.jsonObjectInit();

    public static void addUnique(String value, List<String> list) {
        if (list == null) return;
        if (!TextUtils.isEmpty(value) && !list.contains(value)) {
            list.add(value);
        }
    }

    public static void addAllUnique(List<String> src, ArrayList<String> dst) {
        if (src == null) {
            return;
        }
        for (String value : src) {
            addUnique(value, dst);
        }
    }

    public final JSONObject toJson() {
        JSONObject result = IronSourceNetworkBridge.jsonObjectInit();
        try {
            if (primaryValue != null) {
                result.put(JsonKeys.PRIMARY_VALUE, primaryValue.value);
            }
            if (secondaryValue != null) {
                result.put(JsonKeys.SECONDARY_VALUE, secondaryValue.value);
            }
            if (keywords.size() > 0) {
                result.put(JsonKeys.KEYWORDS, new JSONArray(keywords));
            }
            if (categories.size() > 0) {
                result.put(JsonKeys.CATEGORIES, new JSONArray(categories));
            }
            if (tags.size() > 0) {
                result.put(JsonKeys.TAGS, new JSONArray(tags));
            }
            if (sources.size() > 0) {
                result.put(JsonKeys.SOURCES, new JSONArray(sources));
            }
            if (placements.size() > 0) {
                result.put(JsonKeys.PLACEMENTS, new JSONArray(placements));
            }
            if (extras.length() > 0) {
                result.putOpt(JsonKeys.EXTRAS, extras.toString());
            }
        } catch (JSONException ignored) {
        }
        return result;
    }

    @Override
    public final Object invoke(AdEventTracker tracker, String cmd, ArrayList args, Callback callback, VariableScope vs) {
        try {
            Object arg;
            if (cmd.equals(GET_KEYWORDS)) {
                return keywords;
            } else if (cmd.equals(GET_CATEGORIES)) {
                return categories;
            } else if (cmd.equals(GET_PLACEMENTS)) {
                return placements;
            } else if (cmd.equals(GET_SOURCES)) {
                return sources;
            } else if (cmd.equals(GET_TAGS)) {
                return tags;
            } else if (cmd.equals(GET_PRIMARY_VALUE)) {
                return primaryValue.value;
            } else if (cmd.equals(GET_SECONDARY_VALUE)) {
                return secondaryValue.value;
            } else if (cmd.equals(ADD_KEYWORD)) {
                arg = getArg(args, 0, String.class);
                addUnique((String) arg, keywords);
            } else if (cmd.equals(ADD_ALL_KEYWORDS)) {
                arg = getArg(args, 0, List.class);
                addAllUnique((List<String>) arg, keywords);
            } else if (cmd.equals(ADD_CATEGORY)) {
                arg = getArg(args, 0, String.class);
                addUnique((String) arg, categories);
            } else if (cmd.equals(ADD_ALL_CATEGORIES)) {
                arg = getArg(args, 0, List.class);
                addAllUnique((List<String>) arg, categories);
            } else if (cmd.equals(ADD_TAG)) {
                arg = getArg(args, 0, String.class);
                addUnique((String) arg, tags);
            } else if (cmd.equals(ADD_ALL_TAGS)) {
                arg = getArg(args, 0, List.class);
                addAllUnique((List<String>) arg, tags);
            } else if (cmd.equals(ADD_SOURCE)) {
                arg = getArg(args, 0, String.class);
                addUnique((String) arg, sources);
            } else if (cmd.equals(ADD_ALL_SOURCES)) {
                arg = getArg(args, 0, List.class);
                addAllUnique((List<String>) arg, sources);
            } else if (cmd.equals(ADD_PLACEMENT)) {
                arg = getArg(args, 0, String.class);
                addUnique((String) arg, placements);
            } else if (cmd.equals(ADD_ALL_PLACEMENTS)) {
                arg = getArg(args, 0, List.class);
                addAllUnique((List<String>) arg, placements);
            } else if (cmd.equals(SET_PRIMARY_TYPE)) {
                arg = getArg(args, 0, Integer.class);
                AdType type = AdType.fromInteger((int) arg);
                // an unmapped value keeps the current type
                if (type != null) {
                    primaryValue = type;
                }
            } else if (cmd.equals(SET_SECONDARY_TYPE)) {
                arg = getArg(args, 0, Integer.class);
                AdType type = AdType.fromInteger((int) arg);
                if (type != null) {
                    secondaryValue = type;
                }
            } else if (cmd.equals(SET_KEYWORD_VALUE)) {
                arg = getArg(args, 0, String.class);
                try {
                    extras.put(JsonKeys.KEYWORDS, arg);
                } catch (JSONException ignored) {
                }
            } else if (cmd.equals(GET_KEYWORD_VALUE)) {
                return extras.optString(JsonKeys.KEYWORDS);
            } else if (cmd.equals(SET_CATEGORY_VALUE)) {
                arg = getArg(args, 0, String.class);
                try {
                    extras.put(JsonKeys.CATEGORIES, arg);
                } catch (JSONException ignored) {
                }
            } else if (cmd.equals(GET_CATEGORY_VALUE)) {
                return extras.optString(JsonKeys.CATEGORIES);
            } else if (cmd.equals(SET_PLACEMENT_VALUE)) {
                arg = getArg(args, 0, String.class);
                try {
                    extras.put(JsonKeys.PLACEMENTS, arg);
                } catch (JSONException ignored) {
                }
            } else if (cmd.equals(GET_PLACEMENT_VALUE)) {
                return extras.optString(JsonKeys.PLACEMENTS);
            } else if (cmd.equals(SET_SOURCE_VALUE)) {
                arg = getArg(args, 0, String.class);
                try {
                    extras.put(JsonKeys.SOURCES, arg);
                } catch (JSONException ignored) {
                }
            } else if (cmd.equals(GET_SOURCE_VALUE)) {
                return extras.optString(JsonKeys.SOURCES);
            } else if (cmd.equals(SET_TAG_VALUE)) {
                arg = getArg(args, 0, String.class);
                try {
                    extras.put(JsonKeys.TAGS, arg);
                } catch (JSONException ignored) {
                }
            } else if (cmd.equals(GET_TAG_VALUE)) {
                return extras.optString(JsonKeys.TAGS);
            } else if (cmd.equals(GET_EXTRAS)) {
                return extras;
            } else if (cmd.equals(SET_EXTRAS)) {
                arg = getArg(args, 0, JSONObject.class);
                extras = JsonUtils.copyJson((JSONObject) arg, false);
            } else if (cmd.equals(SET_EXTRAS_VALUE)) {
                arg = getArg(args, 0, String.class);
                try {
                    extras.put(JsonKeys.EXTRAS_VALUE, arg);
                } catch (JSONException ignored) {
                }
            } else if (cmd.equals(GET_EXTRAS_VALUE)) {
                return extras.optString(JsonKeys.EXTRAS_VALUE);
            } else if (cmd.equals(HAS_ANY_VALUES)) {
                return keywords.size() > 0 || categories.size() > 0 || placements.size() > 0 ;
            } else if (cmd.equals(GET_JSON)) {
                return toJson();
            } else {
                new BridgeInvoker(tracker, vs, TAG, cmd).run(tracker.getDebugName());
            }
        } catch (Exception e) {
            ErrorLogger.log(tracker.getDebugName(), LogFormatter.format("+w==\n", "3GUQk4mLOZY=\n", MessageBuilder.build("", "", new StringBuilder(), cmd)), e, null);
        }
        return null;
    }
}
