/*
 * Stand-in for Firebase Analytics (not in this tree): logs each event with its parameters.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class FirebaseAnalytics {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    /**
     * This stub only writes the event and its Bundle to the Android log, while Firebase Analytics
     * queues events for upload.
     */
    public void logEvent(String name, Bundle params) {
        Log.i("FirebaseAnalytics", "logEvent " + name + " " + params);
    }

    /**
     * Only a few of Firebase's event and parameter names are defined here.
     */
    public static class Event {
        public static final String UNLOCK_ACHIEVEMENT = "unlock_achievement";
        public static final String SIGN_UP = "sign_up";
        public static final String VIEW_ITEM = "view_item";
        public static final String LEVEL_UP = "level_up";
        public static final String SPEND_VIRTUAL_CURRENCY = "spend_virtual_currency";
        public static final String TUTORIAL_COMPLETE = "tutorial_complete";
    }

    public static class Param {
        public static final String ACHIEVEMENT_ID = "achievement_id";
        public static final String METHOD = "method";
        public static final String ITEM_ID = "item_id";
        public static final String ITEM_NAME = "item_name";
        public static final String ITEM_CATEGORY = "item_category";
        public static final String CURRENCY = "currency";
        public static final String PRICE = "price";
        public static final String LEVEL = "level";
        public static final String VIRTUAL_CURRENCY_NAME = "virtual_currency_name";
        public static final String VALUE = "value";
    }
}
