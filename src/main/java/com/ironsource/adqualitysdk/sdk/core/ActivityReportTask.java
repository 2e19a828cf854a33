package com.ironsource.adqualitysdk.sdk.core;

import android.app.Activity;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.safedk.android.internal.partials.IronSourceNetworkBridge;

import org.json.JSONException;
import org.json.JSONObject;

public final class ActivityReportTask extends SafeTask {
    public final Activity activity;

    public final ActivityLifecycleTracker tracker;

    public ActivityReportTask(ActivityLifecycleTracker activityLifecycleTracker, Activity activity2) {
        this.tracker = activityLifecycleTracker;
        this.activity = activity2;
    }

    @Override
    public final void runSafely() {
        if (ActivityLifecycleTracker.isTargetActivity(this.tracker, this.activity)) {
            UiThread.post(new ActivityReportCallback(this));
            ActivityLifecycleTracker activityLifecycleTracker = this.tracker;
            activityLifecycleTracker.pending = false;
            activityLifecycleTracker.active = true;
            if ((!activityLifecycleTracker.reported || activityLifecycleTracker.forceReport) && !this.activity.isFinishing()) {
                ActivityLifecycleTracker activityLifecycleTracker2 = this.tracker;
                Activity activity2 = this.activity;
                String hexString = Integer.toHexString(activity2.hashCode());
                if (!activityLifecycleTracker2.reported) {
                    activityLifecycleTracker2.reported = true;
                    activityLifecycleTracker2.report(IronSourceNetworkBridge.jsonObjectInit(), activity2, hexString);
                } else {
                    JSONObject jsonObjectInit = IronSourceNetworkBridge.jsonObjectInit();
                    try {
                        jsonObjectInit.put(ReportKeys.REPEATED, true);
                    } catch (JSONException e) {
                        SdkLogger.logInfo(ActivityLifecycleTracker.TAG, StringFog.decrypt("", "") + e.getLocalizedMessage());
                    }
                    activityLifecycleTracker2.report(jsonObjectInit, activity2, hexString);
                }
            }
            this.tracker.forceReport = false;
        }
    }
}
