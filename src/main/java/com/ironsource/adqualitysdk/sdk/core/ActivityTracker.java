package com.ironsource.adqualitysdk.sdk.core;

import android.app.Activity;
import android.app.Application;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.HashSet;

public abstract class ActivityTracker {
    public static ActivityTracker instance;

    public boolean changingConfigurations = false;

    public final HashSet listeners = new HashSet();

    static {
        // The decrypted value is not kept.
        StringFog.decrypt("", "");
    }

    public abstract Activity getCurrentActivity();

    public abstract void init(Application application, Activity activity);

    public abstract boolean isAppInForeground();

    public static synchronized ActivityTracker getInstance() {
        ActivityTracker activityTracker;
        synchronized (ActivityTracker.class) {
            if (instance == null) {
                instance = new LifecycleActivityTracker();
            }
            activityTracker = instance;
        }
        return activityTracker;
    }

    public final synchronized ArrayList getListeners() {
        return new ArrayList(this.listeners);
    }

    public final synchronized void addListener(ActivityLifecycleObserver activityLifecycleObserver) {
        this.listeners.add(activityLifecycleObserver);
    }
}
