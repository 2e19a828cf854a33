package com.ironsource.adqualitysdk.sdk.core;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.safedk.android.internal.partials.IronSourceNetworkBridge;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class ExpressionMap extends Expression {
    public final HashMap entries;

    public ExpressionMap(HashMap entries) {
        this.entries = new HashMap();

        Iterator keys = entries.keySet().iterator();
        while (keys.hasNext()) {
            String key = (String) keys.next();
            Expression value = (Expression) entries.get(key);
            this.entries.put(KeyNormalizer.normalize(key), value);
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!super.equals(other)) {
            return false;
        }

        ExpressionMap that = ((ExpressionMap) other);

        if (entries != null) {
            return entries.equals(that.entries);
        }

        return that.entries == null;
    }

    @Override
    public final int hashCode() {
        return entries != null ? entries.hashCode() : 0x00;
    }

    @Override
    public final String toString() {
        if (entries.isEmpty()) {
            return StringFog.decrypt("", "");
        }

        StringBuilder builder = new StringBuilder();
        builder.append(StringFog.decrypt("", ""));
        boolean first = true;
        Iterator keys = entries.keySet().iterator();
        while (keys.hasNext()) {
            String key = (String) keys.next();

            if (!first) {
                builder.append(StringFog.decrypt("", ""));
            }
            builder.append(StringFog.decrypt("", ""));
            builder.append(key);
            builder.append(StringFog.decrypt("", ""));
            builder.append(entries.get(key));

            first = false;
        }
        builder.append(StringFog.decrypt("", ""));

        return builder.toString();
    }

    @Override
    public final EvalResult compute(VariableScope scope, AdEventTracker valueStack) {
        JSONObject json = IronSourceNetworkBridge.jsonObjectInit();

        Iterator keys = entries.keySet().iterator();
        while (keys.hasNext()) {
            String key = (String) keys.next();

            Expression value = (Expression) entries.get(key);
            EvalResult result = value.evaluate(scope, valueStack);

            try {
                json.put(key, result.value);
            } catch (JSONException e) {
                String message = MessageFormatter.format("ivfz712D9ZiK\n", "qpGcnX3okOE=\n",
                        new StringBuilder()
                        .append(StringFog.decrypt("", ""))
                        .append(result.value), key);
                throw new ActionException(valueStack, scope, message, e);
            }
        }

        return new EvalResult(json);
    }
}
