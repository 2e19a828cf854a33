package com.ironsource.adqualitysdk.sdk.core;

import android.text.TextUtils;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.safedk.android.internal.partials.IronSourceNetworkBridge;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public final class CacheLoadTask extends SafeTask {

    public final CacheRequest request;
    public final int cacheMode;
    public final EventQueueProcessor callback;

    public CacheLoadTask(CacheRequest request, int cacheMode, EventQueueProcessor callback) {
        this.request = request;
        this.cacheMode = cacheMode;
        this.callback = callback;
    }

    @Override
    public final void doWork() {
        final ArrayList<JsonEnvelope> envelopes = new ArrayList<>();
        String key = request.keyPrefix + StringFog.decrypt("", "");
        SecureStore store = request.storage.secureStore;
        HashMap<String, String> own;
        try {
            HashMap<String, String> raw = store.rawStore.readAll(key, cacheMode);
            own = new HashMap<>();
            // Keep only entries that decrypt; undecryptable ones are skipped.
            for (String entryKey : raw.keySet()) {
                String value = raw.get(entryKey);
                if (value != null && !TextUtils.isEmpty(value)) {
                    try {
                        own.put(entryKey, store.cipher.decrypt(value));
                    } catch (CipherException ignored) {
                    }
                }
            }
        } catch (Throwable e) {
            own = new HashMap<>();
        }
        for (String data : own.values()) {
            try {
                JSONObject envelope = IronSourceNetworkBridge.jsonObjectInit(data);
                JSONObject payload = envelope.getJSONObject(StringFog.decrypt("", ""));
                String originalKey = envelope.optString(StringFog.decrypt("", ""));
                envelopes.add(new JsonEnvelope(originalKey, payload));
            } catch (Exception e) {
                Logger2.logError(
                        CacheRequest.logTag(request),
                        StringFog.decrypt("", ""),
                        MessageFormatter.build(
                                "",
                                "",
                                new StringBuilder(),
                                data),
                        null,
                        null,
                        true);
            }
        }

        ThreadDispatcher.runOffMain(new SuccessNotifier(this, envelopes));
    }

    @Override
    public final void onError(Throwable t) {
        super.onError(t);
        ThreadDispatcher.runOffMain(new FailureNotifier(this));
    }
}
