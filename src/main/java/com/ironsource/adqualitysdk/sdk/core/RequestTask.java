package com.ironsource.adqualitysdk.sdk.core;

import android.content.Context;
import android.text.TextUtils;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public final class RequestTask extends SafeTask {

    public final ReportSession owner;
    public final JSONObject data;

    public RequestTask(final ReportSession owner, final JSONObject data) {
        this.owner = owner;
        this.data = data;
    }

    @SuppressWarnings("UnnecessaryLocalVariable")
    @Override
    public final void doWork() {
        final SessionController profile = owner.controller;
        final JSONObject eventData = data;

        profile.eventManager.eventFilter.stripExcludedKeys(eventData);

        final EventManager eventManager = profile.eventManager;
        final InitState state = eventManager.networkMonitor;

        final SettingsHolder profileHolder = eventManager.listener;

        String id;
        if (!((Settings2) SettingsProvider.getInstance()).debugMode) {
            final ProfileData config = eventManager.getConfig();
            final JSONObject configJson;
            synchronized (config) {
                configJson = config.json;
            }
            final JSONObject appData = configJson.optJSONObject(StringFog.decrypt("", ""));
            if (appData != null) {
                id = appData.optString(StringFog.decrypt("", ""), config.defaultId);
            } else {
                id = config.defaultId;
            }
        } else {
            id = eventManager.getConfig().getDeviceId();
        }

        final String prefix = profileHolder.key;
        final String key = new StringBuilder().append(prefix == null ? "" : prefix)
                .append(StringFog.decrypt("", "")).append(id == null ? "" : id).toString();
        final EventManager currentManager = profile.eventManager;
        final AdConfig2 adConfig = currentManager.eventSender.config;
        final Context context = currentManager.appContext;
        final Settings2 config = (Settings2) SettingsProvider.getInstance();
        final boolean cacheAvailable = (config.isCacheEnabled() && config.lastRetryCount != config.getRetryCount());
        final ResultCallback2 resultCallback = new ResultCallback2(profile);
        if (!TextUtils.isEmpty(key)) {
            final RequestBuilder requestBuilder = new RequestBuilder(eventData, key, adConfig, context, cacheAvailable);
            if (state.dryRun) {
                Logger2.logDebug(InitState.TAG, StringFog.decrypt("", ""));
            } else {
                final RequestRunnable requestRunnable = new RequestRunnable(state, resultCallback, requestBuilder);

                try {
                    ExecutorService executor = Executors.newSingleThreadExecutor();
                    executor.execute(requestRunnable);
                    executor.shutdown();
                } catch (final Throwable localThrowable) {
                    ErrorLogger2.logException(AppConstants.TAG, StringFog.decrypt("", ""), localThrowable, false);
                }
            }
        } else {
            Logger2.logVerbose(InitState.TAG, InitState.TAG,
                    StringFog.decrypt("", ""), true);
        }

    }
}
