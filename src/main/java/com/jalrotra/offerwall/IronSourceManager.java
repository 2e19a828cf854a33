/*
 * Starts the IronSource SDK once per process and forwards pause and resume lifecycle calls to it.
 * The static _isInit flag makes init run only once: later calls return at once, even with a
 * different key or user id. onPause and onResume do nothing until init has run, and they always
 * use the Activity captured by the first init.
 */
package com.jalrotra.offerwall;

import android.app.Activity;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.sdk.SSAFactory;
import com.jalrotra.internal.utils.LogUtil;

public class IronSourceManager {
    private static String LOG_TAG = IronSourceManager.class.getName();

    private static Activity _activity;
    private static boolean _isInit = false;


    public static void init(Activity activity, String appKey, String uniqueId) {
        if (_isInit) {
            return;
        }

        _activity = activity;
        // The flag is set before any SDK call, so if one of those calls throws, later init calls
        // still return early and never retry.
        _isInit = true;

        SSAFactory.getAdvertiserInstance().reportAppStarted(_activity);

        LogUtil.d(LOG_TAG, appKey + " " + uniqueId);
        // set user unique id
        IronSource.setUserId(uniqueId);
        // The user id and network-state tracking are set before IronSource.init is called.
        IronSource.shouldTrackNetworkState(_activity, true);

        IronSource.init(activity, appKey);
    }

    public static void onPause () {
        try {
            if (_isInit) {
                IronSource.onPause(_activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(LOG_TAG, e.getMessage());
        }
    }


    public static void onResume () {
        try {
            if (_isInit) {
                IronSource.onResume(_activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(LOG_TAG, e.getMessage());
        }
    }
}
