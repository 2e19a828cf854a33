/*
 * Keeps an Activity and the most recent result Intent in static fields and reports purchases to
 * AppLovin's event service. init must run before either tracking method, since both take the
 * application context from the stored Activity. logPurchase also needs onActivityResult to have
 * stored a non-null Intent, or it logs and returns without sending. logPurchase swallows any
 * Throwable, but trackFirstPurchase does not.
 */
package com.jalrotra.events;

import android.app.Activity;
import android.content.Intent;

import com.applovin.sdk.AppLovinEventService;
import com.applovin.sdk.AppLovinSdk;
import com.jalrotra.internal.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class AppLovinEvents {

    private static String LOG_TAG = "AppLovinEvents";
    public static Activity _actiActivity;
    private static Intent _intent;

    public static void init(Activity act) {
        _actiActivity = act;
    }

    public static void onActivityResult(Intent data) {
        _intent = data;
    }

    public static void logPurchase(float currencyAmount) {
        // The Intent from the last onActivityResult is passed to trackInAppPurchase, so without it
        // there is nothing to report.
        if (_intent == null) {
            LogUtil.d(LOG_TAG, "AppLovin logPurchase _intent == null");
            return;
        }
        try {
            LogUtil.d(LOG_TAG, "AppLovin logPurchase " + currencyAmount);
            AppLovinSdk sdk = AppLovinSdk.getInstance(_actiActivity.getApplicationContext());
            AppLovinEventService eventService = sdk.getEventService();

            Map<String, String> taskParams = new HashMap<String, String>();
            // The amount is sent in Float.toString form, so 4.99f becomes "4.99".
            taskParams.put("amount", Float.toString(currencyAmount));
            taskParams.put("currency", JalrotraEventsUtil.CURRENCY_TYPE);
            eventService.trackInAppPurchase(_intent, taskParams);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void trackFirstPurchase() {
        LogUtil.d(LOG_TAG, "AppLovin trackFirstPurchase");
        // There is no try block here, so if init was never called, the null _actiActivity throws
        // NullPointerException to the caller.
        AppLovinSdk sdk = AppLovinSdk.getInstance(_actiActivity.getApplicationContext());
        AppLovinEventService eventService = sdk.getEventService();
        eventService.trackEvent(JalrotraEventsUtil.FIRST_PURCHASE);
    }
}
