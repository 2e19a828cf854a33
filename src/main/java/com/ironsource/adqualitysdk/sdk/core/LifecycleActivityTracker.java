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
    public final void onActivityStarted(Activity activity2) {
        try {
            if (this.activity == null) {
                this.activity = new WeakReference(activity2);
                UiThread.post(new ActivityChangeTask(activity2));
            }
            synchronized (this) {
                this.startedActivities.put(activity2, Boolean.valueOf(true));
            }
            Iterator it = getListeners().iterator();
            while (it.hasNext()) {
                ((ActivityLifecycleListener) it.next()).onActivityStarted(activity2);
            }
            if (!activity2.getLocalClassName().equals(StringFog.decrypt("", ""))) {
                synchronized (this) {
                    if (this.startedActivities.size() == 1 && !this.changingConfigurations) {
                        notifyActivityOnForeground(activity2);
                    }
                }
            }
        } catch (Exception e) {
            ErrorLogger2.logException(StringFog.decrypt("", ""), StringFog.decrypt("", ""), e, false);
        }
    }

    @Override
    public final void onActivityResumed(Activity activity2) {
        try {
            this.activity = new WeakReference(activity2);
            UiThread.post(new ActivityChangeTask(activity2));
            Iterator it = getListeners().iterator();
            while (it.hasNext()) {
                ((ActivityLifecycleListener) it.next()).onActivityResumed(activity2);
            }
        } catch (Exception e) {
            ErrorLogger2.logException(StringFog.decrypt("", ""), StringFog.decrypt("", ""), e, false);
        }
    }

    @Override
    public final void onActivityPaused(Activity activity2) {
        try {
            Iterator it = getListeners().iterator();
            while (it.hasNext()) {
                ((ActivityLifecycleListener) it.next()).onActivityPaused(activity2);
            }
        } catch (Exception e) {
            ErrorLogger2.logException(StringFog.decrypt("", ""), StringFog.decrypt("", ""), e, false);
        }
    }

    @Override
    public final void onActivityStopped(Activity activity2) {
        try {
            Iterator it = getListeners().iterator();
            while (it.hasNext()) {
                ((ActivityLifecycleListener) it.next()).onActivityStopped(activity2);
            }
            this.changingConfigurations = activity2.isChangingConfigurations();
            int i = -1;
            synchronized (this) {
                if (this.startedActivities.containsKey(activity2)) {
                    this.startedActivities.remove(activity2);
                    i = this.startedActivities.size();
                }
            }
            if (i > -1 && i == 0 && !this.changingConfigurations) {
                notifyAppOnBackground(activity2);
            }
        } catch (Exception e) {
            ErrorLogger2.logException(StringFog.decrypt("", ""), StringFog.decrypt("", ""), e, false);
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity2, Bundle bundle) {
        try {
            Iterator it = getListeners().iterator();
            while (it.hasNext()) {
                ((ActivityLifecycleListener) it.next()).onActivitySaveInstanceState(activity2, bundle);
            }
        } catch (Exception e) {
            ErrorLogger2.logException(StringFog.decrypt("", ""), StringFog.decrypt("", ""), e, false);
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity2) {
        try {
            Iterator it = getListeners().iterator();
            while (it.hasNext()) {
                ((ActivityLifecycleListener) it.next()).onActivityDestroyed(activity2);
            }
        } catch (Exception e) {
            ErrorLogger2.logException(StringFog.decrypt("", ""), StringFog.decrypt("", ""), e, false);
        }
    }

    @Override
    public final void onActivityCreated(Activity activity2, Bundle bundle) {
        try {
            synchronized (ActivityTracker.class) {
                if (this.activity == null) {
                    this.activity = new WeakReference(activity2);
                    UiThread.post(new ActivityChangeTask(activity2));
                    ActivityTracker.class.notifyAll();
                }
            }
            Iterator it = getListeners().iterator();
            while (it.hasNext()) {
                ((ActivityLifecycleListener) it.next()).onActivityCreated(activity2, bundle);
            }
        } catch (Exception e) {
            ErrorLogger2.logException(StringFog.decrypt("", ""), StringFog.decrypt("", ""), e, false);
        }
    }

    @Override
    public final synchronized void init(Application application2, Activity activity2) {
        if (this.application == null) {
            this.application = new WeakReference(application2);
            if (activity2 != null) {
                this.activity = new WeakReference(activity2);
                UiThread.post(new ActivityChangeTask(activity2));
                synchronized (this) {
                    this.startedActivities.put(activity2, Boolean.valueOf(true));
                }
            }
            application2.registerActivityLifecycleCallbacks(this);
        }
    }

    public final void notifyActivityOnForeground(Activity activity2) {
        for (ActivityLifecycleListener onAppForeground : (ArrayList<ActivityLifecycleListener>) getListeners()) {
            onAppForeground.onAppForeground(activity2);
        }
    }

    public final void notifyAppOnBackground(Activity activity2) {
        for (ActivityLifecycleListener onAppBackground : (ArrayList<ActivityLifecycleListener>) getListeners()) {
            onAppBackground.onAppBackground(activity2);
        }
    }
}
