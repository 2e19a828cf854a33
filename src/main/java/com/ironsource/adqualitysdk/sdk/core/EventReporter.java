package com.ironsource.adqualitysdk.sdk.core;

import android.os.Handler;
import android.text.TextUtils;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.safedk.android.internal.partials.IronSourceNetworkBridge;

import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class EventReporter {

    public static final String logTag = StringFog.decrypt("", "");

    public static final String keyName = StringFog.decrypt("", "");

    public static final String keyValue = StringFog.decrypt("", "");

    public static final String keySource = StringFog.decrypt("", "");

    public static final String keyTimestamp = StringFog.decrypt("", "");

    public static final String keyFlag = StringFog.decrypt("", "");

    public static final String keyExtra = StringFog.decrypt("", "");

    public static final String keyPayload = StringFog.decrypt("", "");

    public AdListener listener;

    /**
     * Registered parameter enrichers.
     */
    public final HashSet<ParamEnricher> listeners = new HashSet<>();

    /**
     * Keys of events already seen, used to skip duplicates.
     */
    public final HashSet<String> sentKeys = new HashSet<>();

    /**
     * Event manager that receives the built events.
     */
    public final EventManager config;

    public final Handler handler;

    public EventReporter(Handler handler, EventManager config) {
        this.config = config;
        this.handler = handler;
    }

    public final void report(String source, String name, String value, String extra, JSONObject payload, boolean bypassDedup) {
        synchronized (sentKeys) {
            String keyStr = value + StringFog.decrypt("", "") + name;

            if (sentKeys.contains(keyStr) && !bypassDedup && !SettingsProvider.getInstance().isVerboseLogging()) {
                return;
            }

            sentKeys.add(keyStr);
        }

        double samplingRate = getSamplingRate();

        if (Math.random() * 100 < samplingRate) {
            JSONObject base = IronSourceNetworkBridge.jsonObjectInit();
            try {
                base.put(StringFog.decrypt("", ""), source);
                base.put(StringFog.decrypt("", ""), name);
                base.put(StringFog.decrypt("", ""), value);
                if (!TextUtils.isEmpty(extra)) {
                    base.put(StringFog.decrypt("", ""), extra);
                }
                if (payload != null) {
                    JsonUtils.mergeJson(base, payload, false);
                }
            } catch (JSONException e) {
                Logger2.logError(EventManager.logTag, EventManager.logTag, StringFog.decrypt("", ""), e, null,
                        false);
            }
            String event = StringFog.decrypt("", "");

            for (Iterator<ParamEnricher> i = new HashSet<>(listeners).iterator(); i.hasNext(); ) {
                JSONObject custom = i.next().enrich(event, base);

                if (custom != null) {
                    JsonUtils.mergeJson(base, custom, false);
                }
            }

            config.trackEvent(StringFog.decrypt("", ""), base);
        } else {
            Logger2.logInfo(
                    logTag,
                    StringFog.decrypt("", "")
            );
        }
    }

    public static double getSamplingRate() {
        if (((SettingsProviderImpl) SettingsProvider.getInstance()).debugMode) {
            return 100;
        }

        JsonSettings settings = (SettingsProviderImpl) SettingsProvider.getInstance();
        JSONObject main;
        synchronized (settings) {
            main = settings.main;
        }
        return main.optDouble(StringFog.decrypt("", ""), 5);
    }
}
