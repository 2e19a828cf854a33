/*
 * Read-only access to JSON held by AbstractStorage: entries sit under one top-level key, dataKey,
 * and each entry is an object whose string field getValue returns. The current json reference is
 * read under this object's lock and then queried outside it.
 */
package com.ironsource.adqualitysdk.sdk.core;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.safedk.android.internal.partials.IronSourceNetworkBridge;

import java.util.UUID;

import org.json.JSONObject;

public final class JsonStorage extends AbstractStorage {

    public final String dataKey = StringFog.decrypt("", "");
    /**
     * Random UUID text with each occurrence of one decrypted substring removed, appended to a
     * decrypted prefix.
     */
    public final String instanceId = StringFog.decrypt("", "") + UUID.randomUUID().toString().replace(StringFog.decrypt("", ""), "");

    public JsonStorage(final TrackingParams adEventParams) {
        source = adEventParams;
    }

    public final boolean hasData() {
        final JSONObject current;
        synchronized (this) {
            // Only the reference copy is locked, so the lookup uses one object even if json is
            // replaced meanwhile.
            current = json;
        }
        return current.has(dataKey);
    }

    public final String getValue(final String s) {
        final JSONObject current;
        synchronized (this) {
            current = json;
        }
        JSONObject dataObject = current.optJSONObject(dataKey);
        if (dataObject == null) {
            // A missing data section is treated as empty, so every lookup then returns null.
            dataObject = IronSourceNetworkBridge.jsonObjectInit();
        }
        final JSONObject entry = dataObject.optJSONObject(s);
        if (entry != null) {
            // optString returns "" when the field is absent. null means only that the entry itself
            // is missing.
            return entry.optString(StringFog.decrypt("", ""));
        }
        return null;
    }
}
