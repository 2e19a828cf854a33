package com.ironsource.adqualitysdk.sdk.core;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.lang.reflect.Array;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PutOperation extends PairOperation {

    public final Expression valueNode;

    public PutOperation(Expression keyExpr, Expression containerExpr, Expression valueExpr) {
        super(keyExpr, containerExpr);
        this.valueNode = valueExpr;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!super.equals(o)) {
            return false;
        }
        PutOperation that = (PutOperation) o;
        return valueNode != null ? valueNode.equals(that.valueNode) : that.valueNode == null;
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (valueNode != null ? valueNode.hashCode() : 0);
        return result;
    }

    @Override
    public final String toString() {
        return super.toString() + StringFog.decrypt("", "") + this.valueNode.toString();
    }

    // Stores the value under the key in a JSON object/array, map, list or array.
    @Override
    public final EvalResult apply(VariableScope variableScope, AdEventTracker adEventTracker) {
        EvalResult keyResult = this.keyNode.evaluate(variableScope, adEventTracker);
        EvalResult valueResult = this.valueNode.evaluate(variableScope, adEventTracker);
        try {
            EvalResult target = this.targetNode.evaluate(variableScope, adEventTracker);
            Object targetValue = target.value;

            if (targetValue instanceof JSONObject) {
                ((JSONObject) targetValue).put((String) keyResult.value, valueResult.value);
            } else if (targetValue instanceof JSONArray) {
                ((JSONArray) targetValue).put(keyResult.asNumber().intValue(), valueResult.value);
            } else if (targetValue instanceof Map) {
                ((Map) targetValue).put(keyResult.value, valueResult.value);
            } else if (targetValue instanceof List) {
                ((List) targetValue).set(keyResult.asNumber().intValue(), valueResult.value);
            } else if (targetValue != null && targetValue.getClass().isArray()) {
                Array.set(targetValue, keyResult.asNumber().intValue(), valueResult.value);
            } else {
                String message = StringFog.decrypt("", "") + this + StringFog.decrypt("", "") + targetValue;
                throw new ActionException(adEventTracker, variableScope, message, null);
            }
            return valueResult;
        } catch (JSONException e) {
            String message = LogFormatter.format("Iw==\n", "BFUuSSPz7hU=\n", new StringBuilder().append(StringFog.decrypt("", "")).append(this));
            throw new ActionException(adEventTracker, variableScope, message, e);
        }
    }
}
