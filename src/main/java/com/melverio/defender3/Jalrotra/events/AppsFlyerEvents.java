/*
 * Sends game events to the AppsFlyer SDK, mapping each call to an af_ event name with its
 * parameters in a map. init must run first, because it stores the Application and dev key and
 * starts the SDK. Until then, the methods that check _isInit log an error and drop the event.
 * logPurchase and trackCustomEvent skip that check and instead catch and print any Throwable.
 * JalrotraEvents calls this class only after its own AppsFlyer flag has been set through
 * initAppsFlyerEvents.
 */
package com.melverio.defender3.Jalrotra.events;

import android.app.Activity;
import android.app.Application;

import com.appsflyer.AppsFlyerLib;
import com.melverio.defender3.Jalrotra.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class AppsFlyerEvents {

    /**
     * Set by init and never cleared.
     */
    private static boolean _isInit = false;
    private static String LOG_TAG = "AppsFlyerEvents";
    private static String _af_dev_key;
    /**
     * Public and null until init, and passed as the context to every logEvent call.
     */
    public static Application _application;

    /**
     * Each call stores the fields again and calls start again with the given key. The Application
     * is taken from the Activity, so the app-wide context is what the SDK receives.
     */
    public static void init(Activity activity, String AF_DEV_KEY){
        _isInit = true;
        _af_dev_key = AF_DEV_KEY;
        _application = activity.getApplication();
        AppsFlyerLib.getInstance().start(_application, _af_dev_key);
    }

    public static void achievementUnlock(String AchievementId){
        if(!_isInit){
            LogUtil.e(LOG_TAG, "plz init first");
            return;
        }
        LogUtil.d(LOG_TAG, "AppsFlyer achievementUnlock "+AchievementId);
        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("af_achievement_id", AchievementId);
        AppsFlyerLib.getInstance().logEvent(_application, "af_achievement_unlocked", eventValue);
    }

    public static void registrationComplete(String method){
        if(!_isInit){
            LogUtil.e(LOG_TAG, "plz init first");
            return;
        }
        LogUtil.d(LOG_TAG, "AppsFlyer registrationComplete "+method);
        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("af_registration_method", method);
        AppsFlyerLib.getInstance().logEvent(_application, "af_complete_registration", eventValue);
    }

    /**
     * Amount arrives in currency units (JalrotraEvents divides cents by 100). It is sent as
     * af_price with the fixed USD currency.
     */
    public static void contentView(String contentId, String contentType, Double amount){
        if(!_isInit){
            LogUtil.e(LOG_TAG, "plz init first");
            return;
        }
        LogUtil.d(LOG_TAG, "AppsFlyer contentView "+contentId + " " + contentType + " "+amount);
        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("af_content_id", contentId);
        eventValue.put("af_content_type", contentType);
        eventValue.put("af_currency", JalrotraEventsUtil.CURRENCY_TYPE);
        eventValue.put("af_price", amount);
        AppsFlyerLib.getInstance().logEvent(_application, "af_content_view", eventValue);
    }

    public static void levelAchieved(int level){
        if(!_isInit){
            LogUtil.e(LOG_TAG, "plz init first");
            return;
        }
        LogUtil.d(LOG_TAG, "AppsFlyer levelAchieved "+String.valueOf(level));
        Map<String, Object> eventValue = new HashMap<String, Object>();
        // The level goes in as a boxed Integer, whereas Facebook receives it as text.
        eventValue.put("af_level", level);
        AppsFlyerLib.getInstance().logEvent(_application, "af_level_achieved", eventValue);
    }

    /**
     * currencyTypeName is sent as af_content_type. JalrotraEvents passes its brief argument here,
     * not the currency name.
     */
    public static void spendCredits(String contentId, String currencyTypeName, double amount){
        if(!_isInit){
            LogUtil.e(LOG_TAG, "plz init first");
            return;
        }
        LogUtil.d(LOG_TAG, "AppsFlyer spendCredits "+contentId + " " + currencyTypeName + " "+String.valueOf(amount));
        HashMap<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("af_content_id", contentId);
        eventValue.put("af_content_type", currencyTypeName);
        eventValue.put("af_price", amount);
        AppsFlyerLib.getInstance().logEvent(_application, "af_spent_credits", eventValue);
    }

    public static void tutorialComplete(){
        if(!_isInit){
            LogUtil.e(LOG_TAG, "plz init first");
            return;
        }
        LogUtil.d(LOG_TAG, "AppsFlyer tutorialComplete");
        HashMap<String, Object> eventValue = new HashMap<String, Object>();
        // An empty map is sent, so the event carries only its name.
        AppsFlyerLib.getInstance().logEvent(_application, "af_tutorial_completion", eventValue);

    }

    public static void trackFirstPurchase(){
        if(!_isInit){
            LogUtil.e(LOG_TAG, "plz init first");
            return;
        }
        LogUtil.d(LOG_TAG, "AppsFlyer trackFirstPurchase");
        HashMap<String, Object> eventValue = new HashMap<String, Object>();
        // Uses the shared custom name from JalrotraEventsUtil instead of an af_ name, so all three
        // backends log it under the same name.
        AppsFlyerLib.getInstance().logEvent(_application, JalrotraEventsUtil.FIRST_PURCHASE, eventValue);

    }

    public static void logPurchase(String productId, float price){
        // There is no init guard here. With _application still null the SDK call may fail, and any
        // Throwable is caught and printed.
        try {
            LogUtil.d(LOG_TAG, "AppsFlyer logPurchase "+productId + " "+price);
            HashMap<String, Object> eventValue = new HashMap<String, Object>();
            // price goes in as a boxed Float, paired with the fixed currency code.
            eventValue.put("af_revenue", price);
            eventValue.put("af_content_id", productId);
            eventValue.put("af_currency", JalrotraEventsUtil.CURRENCY_TYPE);
            AppsFlyerLib.getInstance().logEvent(_application, "af_purchase", eventValue);
        }catch(Throwable t){
            t.printStackTrace();
        }
    }

    /**
     * eventValue is passed unchanged. JalrotraEvents builds it with one key/value pair or with
     * none.
     */
    public static void trackCustomEvent(String AEventName, HashMap<String, Object> eventValue){
        try {
            LogUtil.d(LOG_TAG, "AppsFlyer trackCustomEvent "+AEventName);
            AppsFlyerLib.getInstance().logEvent(_application, AEventName, eventValue);
        }catch(Throwable t){
            t.printStackTrace();
        }
    }
}
