package com.ironsource.adqualitysdk.sdk.core;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.Iterator;
import java.util.List;

public final class ProcessActivityTracker extends ActivityTracker {
    public Context context;

    @Override
    public final Activity getCurrentActivity() {
        return null;
    }

    @Override
    public final boolean isAppInForeground() {
        List runningAppProcesses = ((ActivityManager) this.context.getSystemService(StringFog.decrypt("", ""))).getRunningAppProcesses();
        if (runningAppProcesses == null) {
            return false;
        }
        String packageName = this.context.getPackageName();
        Iterator it = runningAppProcesses.iterator();
        while (it.hasNext()) {
            ActivityManager.RunningAppProcessInfo runningAppProcessInfo = (ActivityManager.RunningAppProcessInfo) it.next();
            if (runningAppProcessInfo.importance == 100 && runningAppProcessInfo.processName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final synchronized void init(Application application, Activity activity) {
        if (application != null) {
            this.context = application.getApplicationContext();
        } else if (activity != null) {
            this.context = activity.getApplicationContext();
        }
    }
}
