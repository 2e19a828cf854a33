/*
 * Stand-in for the AppLovin MAX SDK (an ad service, not in this tree): initialization is logged
 * and reported back on the main thread.
 */
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class AppLovinSdk {
    private static final String TAG = "AppLovinSdk";
    private static AppLovinSdk sInstance;
    private final AppLovinSdkSettings mSettings = new AppLovinSdkSettings();

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AppLovinSdk();
        }
        return sInstance;
    }

    public AppLovinSdkSettings getSettings() {
        return mSettings;
    }

    public void initialize(AppLovinSdkInitializationConfiguration configuration, final SdkInitializationListener listener) {
        Log.i(TAG, "initialize " + configuration);
        new Handler(Looper.getMainLooper()).post(() -> listener.onSdkInitialized(new AppLovinSdkConfiguration()));
    }

    /**
     * Only logs; the real SDK opens the mediation debugger screen.
     */
    public void showMediationDebugger() {
        Log.i(TAG, "showMediationDebugger");
    }

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }
}
