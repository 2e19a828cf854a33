/*
 * Application class that sets up Google Play billing when the app starts and disposes of it on
 * terminate.
 */
package com.melverio.defender3;

import androidx.multidex.MultiDexApplication;

import com.melverio.defender3.billing.GooglePlayBillingHelper;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class DefenderApplication extends MultiDexApplication {
    /**
     * onCreate reaches this after logging and calling DexBridge.appClassOnCreateBefore. The base
     * onCreate runs through super$onCreate before the billing helper is initialised.
     */
    public static void safedk_DefenderApplication_onCreate_9ca9e1ead546274e5abcdda84de7bcd3(DefenderApplication application) {
        application.super$onCreate();
        application.initIabHelper();
    }

    @Override
    public void onTerminate() {
        GooglePlayBillingHelper.getInstance().dispose();
        super.onTerminate();
    }

    /**
     * init is called before startSetup, both on the shared GooglePlayBillingHelper instance.
     */
    private void initIabHelper()
    {
        GooglePlayBillingHelper.getInstance().init(this);
        GooglePlayBillingHelper.getInstance().startSetup();
    }

    @Override
    public void onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lcom/melverio/defender3/DefenderApplication;->onCreate()V");
        DexBridge.appClassOnCreateBefore(this);
        safedk_DefenderApplication_onCreate_9ca9e1ead546274e5abcdda84de7bcd3(this);
    }

    /**
     * This private helper lets the static method above reach the superclass onCreate, which Java
     * allows only from an instance method of this class.
     */
    private void super$onCreate() {
        super.onCreate();
    }
}
