/*
 * Sends the same game events to the Facebook App Events logger, using the SDK's standard event
 * names and parameter constants in a Bundle. init stores the application context and creates one
 * AppEventsLogger that every method reuses. Six methods check both _isInit and _logger and only
 * log an error when either is unset. trackFirstPurchase checks only _isInit. logPurchase and
 * trackCustomEvent check neither but catch any Throwable.
 */
package com.melverio.defender3.Jalrotra.events;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.melverio.defender3.Jalrotra.LogUtil;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;

import java.math.BigDecimal;
import java.util.Currency;

public class FacebookEvents {

    private static boolean _isInit = false;
    private static AppEventsLogger _logger = null;
    /**
     * The application context taken from the Activity, used to create the logger.
     */
    private static Context _context = null;

    private static String LOG_TAG = "FacebookEvents";

    public static void init(Activity activity){
        _isInit = true;
        _context = activity.getApplicationContext();
        _logger = AppEventsLogger.newLogger(_context);
    }


    public static void achievementUnlock(String AchievementId){
        if(_isInit  &&  _logger != null){
            LogUtil.d(LOG_TAG, "facebook achievementUnlock "+AchievementId);
            Bundle parameters = new Bundle();
            parameters.putString(AppEventsConstants.EVENT_PARAM_DESCRIPTION, AchievementId);
            _logger.logEvent(AppEventsConstants.EVENT_NAME_ACHIEVEMENT_UNLOCKED, parameters);
        }else{
            LogUtil.e(LOG_TAG, "plz init first");
        }
    }

    public static void registrationComplete(String method){
        if(_isInit  &&  _logger != null){
            LogUtil.d(LOG_TAG, "facebook registrationComplete "+method);
            Bundle parameters = new Bundle();
            parameters.putString(AppEventsConstants.EVENT_PARAM_REGISTRATION_METHOD, method);
            _logger.logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION, parameters);
        }else{
            LogUtil.e(LOG_TAG, "plz init first");
        }
    }

    public static void contentView(String id, String contentType, Double amount){
        if(_isInit  &&  _logger != null){
            LogUtil.d(LOG_TAG, "facebook contentView "+id + " " + contentType + " "+amount);
            Bundle parameters = new Bundle();
            parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, contentType);
            parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, id);
            parameters.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, JalrotraEventsUtil.CURRENCY_TYPE);
            // The amount is passed as the event's value to sum rather than as a parameter, and the
            // currency parameter is fixed to USD.
            _logger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, amount, parameters);
        }else{
            LogUtil.e(LOG_TAG, "plz init first");
        }

    }

    public static void levelAchieved(int level){
        if(_isInit  &&  _logger != null){
            LogUtil.d(LOG_TAG, "facebook levelAchieved "+String.valueOf(level));
            Bundle parameters = new Bundle();
            // The level is converted to text because every parameter here is put as a string.
            parameters.putString(AppEventsConstants.EVENT_PARAM_LEVEL, String.valueOf(level));
            _logger.logEvent(AppEventsConstants.EVENT_NAME_ACHIEVED_LEVEL, parameters);
        }else{
            LogUtil.e(LOG_TAG, "plz init first");
        }
    }

    public static void spendCredits(String contentId, String currencyTypeName, double amount){
        if(_isInit  &&  _logger != null){
            LogUtil.d(LOG_TAG, "facebook spendCredits "+contentId + " " + currencyTypeName + " "+String.valueOf(amount));
            Bundle parameters = new Bundle();
            parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, contentId);
            parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, currencyTypeName);
            // As in contentView, the amount is the value to sum, and currencyTypeName fills the
            // content type parameter.
            _logger.logEvent(AppEventsConstants.EVENT_NAME_SPENT_CREDITS, amount, parameters);
        }else{
            LogUtil.e(LOG_TAG, "plz init first");
        }
    }

    public static void tutorialComplete(){
        if(_isInit  &&  _logger != null){
            LogUtil.d(LOG_TAG, "facebook tutorialComplete");
            // Only the event name is sent, with no parameters.
            _logger.logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_TUTORIAL);
        }else{
            LogUtil.e(LOG_TAG, "plz init first");
        }
    }

    public static void trackFirstPurchase(){
        if(!_isInit){
            LogUtil.e(LOG_TAG, "plz init first");
            return;
        }
        LogUtil.d(LOG_TAG, "facebook trackFirstPurchase");
        // Logs the shared custom name, not one of the SDK's standard event names.
        _logger.logEvent(JalrotraEventsUtil.FIRST_PURCHASE);
    }

    public static void logPurchase(String productId, float price) {
        // This line is logged before the try, so it appears even when the purchase call then
        // fails.
        LogUtil.d(LOG_TAG, "facebook logPurchase "+productId + " "+price);
        try {
            // Built from the float's own decimal text, so 0.99f is sent as 0.99 and not widened to
            // 0.9900000095367432.
            _logger.logPurchase(new BigDecimal(Float.toString(price)), Currency.getInstance("USD"));
        }catch(Throwable t) {
            t.printStackTrace();
        }
    }

    public static void trackCustomEvent(String AEventName, Bundle eventValue) {
        // Any Throwable, for example a NullPointerException when init has not run, is caught and
        // printed, so it does not reach the caller.
        try {
            LogUtil.d(LOG_TAG, "facebook trackCustomEvent "+AEventName);
            _logger.logEvent(AEventName, eventValue);
        }catch(Throwable t) {
            t.printStackTrace();
        }
    }
}
