/*
 * Static facade that sends game analytics events through JalrotraEvents and AppsFlyerLib. init
 * stores the activity and starts the Firebase, Facebook and AppsFlyer event setups, the last with
 * the key read from string resources. The logging methods then pass their arguments on.
 * track_af_logincompleted uses the stored activity, so init must come before it. onStart and
 * onActivityResult are empty.
 */
package com.melverio.defender3;

import android.app.Activity;
import android.content.Intent;

import com.appsflyer.AppsFlyerLib;
import com.melverio.defender3.Jalrotra.events.JalrotraEvents;

import java.util.HashMap;
import java.util.Map;

public class EventStatsHelper {
    static Activity _mainActivity;

    public static void init(Activity activity) {
        _mainActivity = activity;

        JalrotraEvents.initFirebaseEvents(_mainActivity);
        JalrotraEvents.initFacebookEvents(_mainActivity);
        JalrotraEvents.initAppsFlyerEvents(_mainActivity,
                _mainActivity.getString(R.string.appsflyer_key));
    }

    public static void onStart() {
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public static void logPurchase(String orderId, String productName, float revenue) {
        JalrotraEvents.logPurchase(orderId, productName, revenue);
    }

    public static void achievementUnlock(String achievementName) {
        JalrotraEvents.achievementUnlock(achievementName);
    }

    public static void registrationComplete(String method) {
        JalrotraEvents.registrationComplete(method);
    }

    /**
     * contentId fills both of the first two JalrotraEvents arguments.
     */
    public static void contentView(String contentId, String PageContentType, int ContentValue) {
        JalrotraEvents.contentView(contentId, contentId, PageContentType, ContentValue);
    }

    public static void levelAchieved(int levelCode) {
        JalrotraEvents.levelAchieved(levelCode);
    }

    public static void spendCredits(String itemName, String itemType, double price) {
        // The currency argument is always the fixed value "virtualCurrency".
        JalrotraEvents.spendCredits(itemName, itemType, "virtualCurrency", price);
    }

    public static void tutorialComplete() {
        JalrotraEvents.tutorialComplete();
    }

    public static void trackCustomEvent(String eventName) {
        JalrotraEvents.trackCustomEvent(eventName);
    }

    /**
     * Sends a "login_completed" event whose only entry, "paidTotal", holds the caller's string
     * unchanged, with the stored activity as the context.
     */
    public static void track_af_logincompleted(String paidTotal) {
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put("paidTotal", paidTotal);
        AppsFlyerLib.getInstance().logEvent(_mainActivity, "login_completed", eventValue);
    }
}
