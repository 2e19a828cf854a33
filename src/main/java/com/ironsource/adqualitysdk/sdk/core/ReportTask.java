package com.ironsource.adqualitysdk.sdk.core;

import android.os.SystemClock;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.safedk.android.internal.partials.IronSourceNetworkBridge;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class ReportTask extends SafeTask {

    public final ReportOwner owner;

    public final boolean includeFlags;

    public ReportTask(ReportOwner owner, boolean includeFlags) {
        this.owner = owner;
        this.includeFlags = includeFlags;
    }

    @Override
    public final void doWork() {
        EventManager eventTracker = owner.holder.chain.startTask.sdk.eventTracker;
        String eventName = StringFog.decrypt("", "");
        String sessionId = owner.holder.chain.startTask.hasSession ? (owner.holder.chain.startTask.sessionId == null ? StringFog.decrypt("", "") : owner.holder.chain.startTask.sessionId) : null;
        AdQualityInitializer sessionController = owner.holder.chain.startTask.sdk.sessionController;
        new DeviceInfoProvider(owner.holder.chain.startTask.sdk.appContext);
        AdConfig adConfig = AdQualitySdk.getUserData(owner.holder.chain.startTask.sdk);
        JSONObject object = IronSourceNetworkBridge.jsonObjectInit();
        try {
            if (includeFlags) object.put(StringFog.decrypt("", ""), true);
            if (adConfig.enabled) object.put(StringFog.decrypt("", ""), true);
            object.put(StringFog.decrypt("", ""), sessionId);

            long loadStartTime = ((SettingsProviderImpl) SettingsProvider.getSettings()).loadStartTime;
            if (loadStartTime > 0) {
                String timeKey = StringFog.decrypt("", "");
                object.put(timeKey, SystemClock.elapsedRealtime() - loadStartTime);
            }
        } catch (JSONException e) {
            Logger.logError(Tags.TAG, Tags.TAG,
                    StringFog.decrypt("", ""), e, null, false);
        }
        JSONObject param = sessionController.toJson();
        JsonUtils.mergeJson(object, param, false);

        JSONObject params = IronSourceNetworkBridge.jsonObjectInit();
        JSONObject resultMap = IronSourceNetworkBridge.jsonObjectInit();
        try {
            HashMap<String, String> resultsMap;
            // copy the map under the controller's lock
            synchronized (sessionController) {
                resultsMap = new HashMap<>(sessionController.results);
            }
            Set<String> keys = new HashSet<>(resultsMap.keySet());
            for (String key : keys) {
                resultMap.put(key, resultsMap.get(key));
            }
            params.put(StringFog.decrypt("", ""), resultMap);
        } catch (JSONException e) {
            Logger.logError(AdQualityInitializer.TAG, AdQualityInitializer.TAG,
                    StringFog.decrypt("", ""), e, null, false);
        }
        JsonUtils.mergeJson(object, params, false);

        eventTracker.trackEvent(eventName, object);
        boolean shouldFlush = owner.holder.chain.startTask.shouldFlush;
        if (shouldFlush) {
            EventManager sdkTracker = owner.holder.chain.startTask.sdk.eventTracker;
            sdkTracker.getClass();
            ThreadDispatcher.runOffMain(new SendEventTaskA(sdkTracker));
        }
    }
}
