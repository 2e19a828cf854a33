/*
 * Connects the game's credit listener to IronSource's offerwall and shows the offerwall on demand.
 * init stores the Activity, key and user id, then wraps the listener in a
 * SupersonicOfferwallListener and registers it. It then turns on client-side callbacks and finally
 * starts the SDK through IronSourceManager. showOffers needs init to have created that wrapper and
 * the SDK to report an available offerwall. It then posts the show call to the UI thread of the
 * stored Activity.
 */
package com.jalrotra.offerwall;

import android.app.Activity;

import com.ironsource.adapters.supersonicads.SupersonicConfig;
import com.ironsource.mediationsdk.IronSource;
import com.jalrotra.internal.utils.LogUtil;

public class OfferwallManager {

    private static String LOG_TAG = OfferwallManager.class.getName();

    private static SupersonicOfferwallListener _offerwallListener;
    private static OfferwallCreditsListener _offerwallCreditsListener;
    private static Activity _activity;
    private static String _appKey;
    private static String _userId;


    private OfferwallManager() {

    }

    public static void init(Activity activity, String appKey, String uniqueId, OfferwallCreditsListener offerwallListener) {
        _activity = activity;
        _appKey = appKey;
        _userId = uniqueId;
        try {
            _offerwallCreditsListener = offerwallListener;
            // A null listener still gets a wrapper; on a credit, that wrapper logs a warning and
            // returns false instead of forwarding the credit delta.
            _offerwallListener = new SupersonicOfferwallListener(_offerwallCreditsListener);
            IronSource.setOfferwallListener(_offerwallListener);
            SupersonicConfig.getConfigObj().setClientSideCallbacks(true);

            // A repeat init re-registers a new listener here, but IronSourceManager ignores the
            // repeat call and keeps the first Activity, key and user id.
            IronSourceManager.init(_activity, _appKey, _userId);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(LOG_TAG, e.getMessage());
        }
    }

    public static void showOffers() {
        try {
            // A non-null wrapper shows that init got past listener creation, even if a later step
            // threw.
            if (_offerwallListener != null && IronSource.isOfferwallAvailable()) {
                // showOfferwall runs on the stored Activity's UI thread, whatever thread calls
                // showOffers.
                _activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        IronSource.showOfferwall();
                    }
                });
            } else {
                LogUtil.i(LOG_TAG, "_offerwallListener == null or _offerwallListener not init");
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(LOG_TAG, e.getMessage());
        }
    }
}
