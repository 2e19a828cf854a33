package com.ironsource.adqualitysdk.sdk.core;

import android.app.Activity;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.safedk.android.internal.partials.IronSourceNetworkBridge;

import org.json.JSONException;
import org.json.JSONObject;

public final class ActivityReportTask extends SafeTask {
    public final Activity activity;

    public final ActivityLifecycleTracker tracker;

    public ActivityReportTask(ActivityLifecycleTracker tracker, Activity activity) {
        this.tracker = tracker;
        this.activity = activity;
    }

    @Override
    public final void runSafely() {
        if (ActivityLifecycleTracker.isTargetActivity(this.tracker, this.activity)) {
            UiThread.post(new ActivityReportCallback(this));
            tracker.pending = false;
            tracker.active = true;
            if ((!tracker.reported || tracker.forceReport) && !this.activity.isFinishing()) {
                String hexString = Integer.toHexString(activity.hashCode());
                if (!tracker.reported) {
                    tracker.reported = true;
                    tracker.report(IronSourceNetworkBridge.jsonObjectInit(), activity, hexString);
                } else {
                    JSONObject jsonObjectInit = IronSourceNetworkBridge.jsonObjectInit();
                    try {
                        jsonObjectInit.put(ReportKeys.REPEATED, true);
                    } catch (JSONException e) {
                        SdkLogger.logInfo(ActivityLifecycleTracker.TAG, StringFog.decrypt("", "") + e.getLocalizedMessage());
                    }
                    tracker.report(jsonObjectInit, activity, hexString);
                }
            }
            this.tracker.forceReport = false;
        }
    }
}
