package com.ironsource.adqualitysdk.sdk.core;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.safedk.android.internal.partials.IronSourceNetworkBridge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonUtils {
    public static final String TAG = StringFog.decrypt("", "");

    // ── Merge / copy ──────────────────────────────────────

    /** Creates a copy of a JSON object by serializing and re-parsing it.
     *  This guarantees a fresh independent tree (no shared references). */
    public static JSONObject copyJson(JSONObject json, boolean excludeMeta) {
        if (json != null) {
            try {
                JSONObject result = IronSourceNetworkBridge.jsonObjectInit(json.toString());
                if (excludeMeta) {
                    result.remove(JsonKeys.KEY_META);
                }
                return result;
            } catch (JSONException e) {
            }
        }

        return IronSourceNetworkBridge.jsonObjectInit();
    }

    /** Copies the top-level keys of {@code src} into {@code dest}, overwriting existing values. */
    public static void mergeJson(JSONObject dest, JSONObject src, boolean excludeMeta) {
        if (dest != null && src != null) {
            Iterator<String> it = src.keys();

            while(it.hasNext()) {
                String key = it.next();

                try {
                    dest.put(key, src.opt(key));
                } catch (JSONException e) {
                }
            }

            if (excludeMeta) {
                dest.remove(JsonKeys.KEY_META);
            }
        }
    }

    // ── List conversion ───────────────────────────────────

    public static List toList(JSONArray arr) {
        if (arr == null) {
            return null;
        } else {
            ArrayList<Object> list = new ArrayList();

            for(int i = 0; i < arr.length(); ++i) {
                Object o = arr.opt(i);
                if (o != null) {
                    list.add(o);
                }
            }

            return list;
        }
    }

    /**
     * Truncates string values in a JSON object, recursing into nested objects and arrays.
     * A per-key limit from {@code overrides} replaces the default limit; empty strings are removed.
     */
    public static void truncateStrings(JSONObject json, int defaultMaxLen, HashMap<String, Integer> overrides) {
        try {
            JSONArray names = json.names();
            if (names != null) {
                for(int i = 0; i < names.length(); ++i) {
                    String key = names.optString(i);
                    Integer override = overrides == null ? null : (Integer)overrides.get(key);
                    int maxLen = override != null ? override : defaultMaxLen;
                    Object value = json.opt(key);
                    String truncated = truncateValue(value, maxLen);
                    if (truncated != null) {
                        json.put(key, truncated.equals("") ? null : truncated);
                    }
                }
            }
        } catch (JSONException e) {
            SdkLogger.logError(TAG, TAG, StringFog.decrypt("", ""), e, null, false);
        }

    }

    /**
     * Returns a string value, truncated if it exceeds {@code maxLen} characters.
     * Returns null for any other value.
     * For containers (JSONObject/JSONArray), processes nested strings recursively.
     */
    public static String truncateValue(Object value, int maxLen) throws JSONException {
        if (value instanceof JSONObject) {
            truncateStrings((JSONObject)value, maxLen, null);
        } else if (value instanceof JSONArray) {
            JSONArray arr = (JSONArray)value;

            for(int i = 0; i < arr.length(); ++i) {
                String truncated = truncateValue(arr.opt(i), maxLen);
                if (truncated != null) {
                    arr.put(i, truncated);
                }
            }
        } else if (value instanceof String) {
            String text = (String)value;
            if (text.length() > maxLen) {
                return LogFormatter.format(
                        "XS1qGN4Ts94QYjBVzkg=\n", "cwNEMKphxrA=\n",
                        new StringBuilder().append(text.substring(0, maxLen)));
            }
            return text;
        }

        return null;
    }

    /**
     * Parses all values in a JSON object as expressions.
     * String values are wrapped before tokenization.
     * Returns an insertion-ordered map (LinkedHashMap) for deterministic iteration;
     * a value that fails to parse maps to null.
     */
    public static LinkedHashMap<String, Expression> parseAll(JSONObject json, JsonParseSpec spec) {
        if (json != null) {
            LinkedHashMap<String, Expression> result = new LinkedHashMap();
            Iterator<String> keys = json.keys();

            while(keys.hasNext()) {
                String key = keys.next();
                Expression expr = null;

                try {
                    String rawValue = json.optString(key);
                    if (json.opt(key) instanceof String) {
                        rawValue = StringFog.decrypt("", "") + rawValue + StringFog.decrypt("", "");
                    }

                    ArrayList tokens = ExpressionTokenizer.tokenize(spec.context.debugName, rawValue, rawValue);
                    ExpressionParser2 parser = new ExpressionParser2();
                    expr = parser.parseConditional(tokens);
                } catch (Throwable t) {
                    ErrorLogger.log(spec.context.debugName, MessageBuilder.build("", "", new StringBuilder(), key).append(StringFog.decrypt("", "")).append(json.optString(key)).toString(), t, null);
                }

                result.put(key, expr);
            }

            return result;
        } else {
            return null;
        }
    }

    // ── Stat object builders ──────────────────────────────

    public static JSONObject buildStats(int numberOfExecutions, int failed, long executionTimeSum, long executionTimeSumOfSquares) {
        JSONObject jsonStats = IronSourceNetworkBridge.jsonObjectInit();

        try {
            if (executionTimeSum > -1L) {
                jsonStats.put(StringFog.decrypt("", ""), numberOfExecutions);
                jsonStats.put(StringFog.decrypt("", ""), failed);
                jsonStats.put(StringFog.decrypt("", ""), executionTimeSum);
                jsonStats.put(StringFog.decrypt("", ""), executionTimeSumOfSquares);
            } else {
                jsonStats.put(StringFog.decrypt("", ""), -1);
                jsonStats.put(StringFog.decrypt("", ""), -1);
                jsonStats.put(StringFog.decrypt("", ""), -1);
                jsonStats.put(StringFog.decrypt("", ""), -1);
            }
        } catch (JSONException e) {
            SdkLogger.logError(TAG, TAG, StringFog.decrypt("", ""), e, null, false);
        }

        return jsonStats;
    }
}
