/*
 * Maps the game events onto Firebase Analytics events and parameters, building one Bundle per
 * call. init marks the class ready and fetches the FirebaseAnalytics instance for the Activity.
 * Every method checks _isInit first, and if it is unset logs an error and sends nothing. The
 * currency code and the first-purchase event name come from JalrotraEventsUtil.
 */
package com.melverio.defender3.Jalrotra.events;

import android.app.Activity;
import android.os.Bundle;

import com.melverio.defender3.Jalrotra.LogUtil;
import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseEvents {

    private static boolean _isInit = false;
    private static FirebaseAnalytics mFirebaseAnalytics = null;
    private static String LOG_TAG = "FirebaseEvents";

    public static void init(Activity activity){
        _isInit = true;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
    }

    public static void achievementUnlock(String achievementId){
        if(!_isInit){
            LogUtil.e(LOG_TAG, "plz init first");
            return;
        }
        LogUtil.d(LOG_TAG, "firebase achievementUnlock "+achievementId);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ACHIEVEMENT_ID, achievementId);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.UNLOCK_ACHIEVEMENT, bundle);

    }

    public static void registrationComplete(String method){
        if(!_isInit){
            LogUtil.e(LOG_TAG, "plz init first");
            return;
        }
        LogUtil.d(LOG_TAG, "firebase registrationComplete "+method);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.METHOD, method);
        // Registration is logged as the SIGN_UP event, with the method as its parameter.
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SIGN_UP, bundle);

    }

    /**
     * Unlike the other backends, this takes a separate item name. The shorter JalrotraEvents
     * overload passes the id again as the name.
     */
    public static void contentView(String itemId, String itemName, String itemCategory, Double amount){
        if(!_isInit){
            LogUtil.e(LOG_TAG, "plz init first");
            return;
        }
        LogUtil.d(LOG_TAG, "firebase contentView "+itemId + " " + itemName + " "+itemCategory + " " + amount);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName);
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, itemCategory);
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, JalrotraEventsUtil.CURRENCY_TYPE);
        // amount is a boxed Double that putDouble unboxes, so a null amount throws here.
        bundle.putDouble(FirebaseAnalytics.Param.PRICE, amount);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);
    }

    public static void levelAchieved(int level){
        if(!_isInit){
            LogUtil.e(LOG_TAG, "plz init first");
            return;
        }
        LogUtil.d(LOG_TAG, "firebase levelAchieved "+String.valueOf(level));
        Bundle bundle = new Bundle();
        // The int is widened to a long for the LEVEL parameter.
        bundle.putLong(FirebaseAnalytics.Param.LEVEL, level);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.LEVEL_UP, bundle);
    }

    public static void spendCredits(String contentName, String currencyTypeName, double amount){
        if(!_isInit){
            LogUtil.e(LOG_TAG, "plz init first");
            return;
        }
        LogUtil.d(LOG_TAG, "firebase spendCredits contentName "+String.valueOf(amount));
        Bundle bundle = new Bundle();
        // contentName goes into ITEM_NAME. JalrotraEvents passes its brief argument as
        // currencyTypeName.
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, contentName);
        bundle.putString(FirebaseAnalytics.Param.VIRTUAL_CURRENCY_NAME, currencyTypeName);
        bundle.putDouble(FirebaseAnalytics.Param.VALUE, amount);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SPEND_VIRTUAL_CURRENCY, bundle);
    }

    public static void tutorialComplete(){
        if(!_isInit){
            LogUtil.e(LOG_TAG, "plz init first");
            return;
        }
        LogUtil.d(LOG_TAG, "firebase tutorialComplete ");
        Bundle bundle = new Bundle();
        // An empty Bundle is sent, so only the event name is recorded.
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.TUTORIAL_COMPLETE, bundle);
    }

    public static void trackFirstPurchase(){
        if(!_isInit){
            LogUtil.e(LOG_TAG, "plz init first");
            return;
        }
        LogUtil.d(LOG_TAG, "firebase trackFirstPurchase");
        Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent(JalrotraEventsUtil.FIRST_PURCHASE, bundle);
    }

    public static void trackCustomEvent(String AEventName, Bundle eventValue) {
        if(!_isInit){
            LogUtil.e(LOG_TAG, "plz init first");
            return;
        }
        LogUtil.d(LOG_TAG, "firebase trackCustomEvent "+AEventName);
        // The name and Bundle are passed unchanged. JalrotraEvents has already added the Jalrotra_
        // prefix.
        mFirebaseAnalytics.logEvent(AEventName, eventValue);
    }
}
