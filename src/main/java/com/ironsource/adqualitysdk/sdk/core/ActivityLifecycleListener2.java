package com.ironsource.adqualitysdk.sdk.core;

import android.app.Activity;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.safedk.android.internal.partials.IronSourceNetworkBridge;

import org.json.JSONException;
import org.json.JSONObject;

public final class ActivityLifecycleListener2 implements ActivityCallback2 {

    public final EventManager delegate;

    public ActivityLifecycleListener2(final EventManager delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onActivityResumed(final Activity activity) {
        ThreadDispatcher.runOffMain(new ActivityResumeTask(this, activity));
    }

    @Override
    public void onActivityPaused(final Activity activity) {
        ThreadDispatcher.runOffMain(new ActivityPauseTask(this, activity));
    }

    /**
     * Builds a JSON object related to an activity.
     *
     * @param listener the listener.
     * @param activity the activity.
     * @return the JSON object.
     */
    public static JSONObject buildActivityInfo(final ActivityLifecycleListener2 listener, final Activity activity) {
        final JSONObject jsonObject = IronSourceNetworkBridge.jsonObjectInit();
        try {
            jsonObject.put(StringFog.decrypt("", ""), activity.getClass().getName());
        } catch (final JSONException e) {
            Logger2.logDebug(StringFog.decrypt("", ""), StringFog.decrypt("", ""));
        }
        return jsonObject;
    }
}
