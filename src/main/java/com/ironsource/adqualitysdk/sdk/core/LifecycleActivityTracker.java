package com.ironsource.adqualitysdk.sdk.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.WeakHashMap;

public final class LifecycleActivityTracker extends ActivityTracker implements Application.ActivityLifecycleCallbacks {
    public WeakReference activity;
    public WeakReference application;
    public final WeakHashMap startedActivities = new WeakHashMap();

    @Override
    public final Activity getCurrentActivity() {
        WeakReference weakReference = this.activity;
        if (weakReference != null) {
            return (Activity) weakReference.get();
        }
        return null;
    }

    @Override
    public final synchronized boolean isAppInForeground() {
        return this.startedActivities.size() > 0;
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        try {
            if (this.activity == null) {
                this.activity = new WeakReference(activity);
                UiThread.post(new ActivityChangeTask(activity));
            }
            synchronized (this) {
                this.startedActivities.put(activity, Boolean.valueOf(true));
            }
            Iterator it = getListeners().iterator();
            while (it.hasNext()) {
                ((ActivityLifecycleListener) it.next()).onActivityStarted(activity);
            }
            if (!activity.getLocalClassName().equals(StringFog.decrypt("", ""))) {
                synchronized (this) {
                    if (this.startedActivities.size() == 1 && !this.changingConfigurations) {
                        notifyActivityOnForeground(activity);
                    }
                }
            }
        } catch (Exception e) {
            ErrorLogger2.logException(StringFog.decrypt("", ""), StringFog.decrypt("", ""), e, false);
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        try {
            this.activity = new WeakReference(activity);
            UiThread.post(new ActivityChangeTask(activity));
            Iterator it = getListeners().iterator();
            while (it.hasNext()) {
                ((ActivityLifecycleListener) it.next()).onActivityResumed(activity);
            }
        } catch (Exception e) {
            ErrorLogger2.logException(StringFog.decrypt("", ""), StringFog.decrypt("", ""), e, false);
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        try {
            Iterator it = getListeners().iterator();
            while (it.hasNext()) {
                ((ActivityLifecycleListener) it.next()).onActivityPaused(activity);
            }
        } catch (Exception e) {
            ErrorLogger2.logException(StringFog.decrypt("", ""), StringFog.decrypt("", ""), e, false);
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        try {
            Iterator it = getListeners().iterator();
            while (it.hasNext()) {
                ((ActivityLifecycleListener) it.next()).onActivityStopped(activity);
            }
            this.changingConfigurations = activity.isChangingConfigurations();
            int i = -1;
            synchronized (this) {
                if (this.startedActivities.containsKey(activity)) {
                    this.startedActivities.remove(activity);
                    i = this.startedActivities.size();
                }
            }
            if (i > -1 && i == 0 && !this.changingConfigurations) {
                notifyAppOnBackground(activity);
            }
        } catch (Exception e) {
            ErrorLogger2.logException(StringFog.decrypt("", ""), StringFog.decrypt("", ""), e, false);
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        try {
            Iterator it = getListeners().iterator();
            while (it.hasNext()) {
                ((ActivityLifecycleListener) it.next()).onActivitySaveInstanceState(activity, bundle);
            }
        } catch (Exception e) {
            ErrorLogger2.logException(StringFog.decrypt("", ""), StringFog.decrypt("", ""), e, false);
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        try {
            Iterator it = getListeners().iterator();
            while (it.hasNext()) {
                ((ActivityLifecycleListener) it.next()).onActivityDestroyed(activity);
            }
        } catch (Exception e) {
            ErrorLogger2.logException(StringFog.decrypt("", ""), StringFog.decrypt("", ""), e, false);
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        try {
            synchronized (ActivityTracker.class) {
                if (this.activity == null) {
                    this.activity = new WeakReference(activity);
                    UiThread.post(new ActivityChangeTask(activity));
                    ActivityTracker.class.notifyAll();
                }
            }
            Iterator it = getListeners().iterator();
            while (it.hasNext()) {
                ((ActivityLifecycleListener) it.next()).onActivityCreated(activity, bundle);
            }
        } catch (Exception e) {
            ErrorLogger2.logException(StringFog.decrypt("", ""), StringFog.decrypt("", ""), e, false);
        }
    }

    @Override
    public final synchronized void init(Application application2, Activity activity) {
        if (this.application == null) {
            this.application = new WeakReference(application2);
            if (activity != null) {
                this.activity = new WeakReference(activity);
                UiThread.post(new ActivityChangeTask(activity));
                synchronized (this) {
                    this.startedActivities.put(activity, Boolean.valueOf(true));
                }
            }
            application2.registerActivityLifecycleCallbacks(this);
        }
    }

    public final void notifyActivityOnForeground(Activity activity) {
        for (ActivityLifecycleListener onAppForeground : (ArrayList<ActivityLifecycleListener>) getListeners()) {
            onAppForeground.onAppForeground(activity);
        }
    }

    public final void notifyAppOnBackground(Activity activity) {
        for (ActivityLifecycleListener onAppBackground : (ArrayList<ActivityLifecycleListener>) getListeners()) {
            onAppBackground.onAppBackground(activity);
        }
    }
}
