package com.ironsource.adqualitysdk.sdk.core;

import android.text.TextUtils;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.PriorityQueue;

import org.json.JSONObject;

public final class EventQueueProcessor {

    public final EventManager owner;

    public EventQueueProcessor(EventManager eventManager) {
        this.owner = eventManager;
    }

    // Records eligible for the placement are posted one by one; the others are handed to sendBatch together.
    public final void dispatchAll(ArrayList<JsonEnvelope> envelopes) {
        try {
            if (envelopes.isEmpty()) {
                EventManager.clearSending(this.owner);
                return;
            }
            PriorityQueue<TimestampedRecord> queue = new PriorityQueue<>();
            Iterator<JsonEnvelope> iterator = envelopes.iterator();
            while (iterator.hasNext()) {
                queue.add(new TimestampedRecord(iterator.next()));
            }
            ArrayList<TimestampedRecord> pending = new ArrayList<>();
            for (TimestampedRecord record = queue.poll(); record != null; record = queue.poll()) {
                EventManager eventManager = this.owner;
                SettingsImpl settings = (SettingsImpl) SettingsProvider.getInstance();
                JSONObject json;
                synchronized (record) {
                    json = record.envelope.json;
                }
                String networkName = json.optString(StringFog.decrypt("", ""));
                String placement = eventManager.placement;
                PlatformSettings platformSettings = null;
                if (networkName != null) {
                    platformSettings = (PlatformSettings) settings.getNetworkSettings().get(networkName);
                }
                if (platformSettings != null && platformSettings.isEligible(placement)) {
                    CacheRequest cacheRequest = this.owner.requestSender;
                    CacheHolder.getHandler().post(new CacheRunnable(cacheRequest, record.envelope));
                } else {
                    if (TextUtils.isEmpty(record.getLabel())) {
                        record.setLabel(this.owner.manager.labelProvider.label());
                    }
                    pending.add(record);
                }
            }
            if (!pending.isEmpty()) {
                EventManager.sendBatch(this.owner, pending, new BatchCallback(this));
            }
        } catch (Exception ignored) {
            EventManager.clearSending(this.owner);
        }
    }
}
