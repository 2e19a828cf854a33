package com.ironsource.adqualitysdk.sdk.core;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.safedk.android.internal.partials.IronSourceNetworkBridge;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pairs a JSON object with an id.
 */
public final class JsonEnvelope {
    public final JSONObject json;
    public final String requestId;

    // Generates a random id.
    public JsonEnvelope(JSONObject jsonObj) {
        String generatedId = UUID.randomUUID().toString();
        this.json = jsonObj;
        this.requestId = generatedId;
    }

    // Uses the given id instead of generating one.
    public JsonEnvelope(String eventId, JSONObject jsonObj) {
        this.json = jsonObj;
        this.requestId = eventId;
    }

    public final JSONObject toJson() throws JSONException {
        JSONObject result = IronSourceNetworkBridge.jsonObjectInit();
        result.put(StringFog.decrypt("", ""), this.json);
        result.put(StringFog.decrypt("", ""), this.requestId);
        return result;
    }

}
