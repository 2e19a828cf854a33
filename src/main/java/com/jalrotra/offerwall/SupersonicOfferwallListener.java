package com.jalrotra.offerwall;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.OfferwallListener;
import com.jalrotra.internal.utils.LogUtil;

/**
 * Forwards IronSource offerwall events to the game's credits listener; most callbacks only log.
 */
public class SupersonicOfferwallListener implements OfferwallListener {

    private static String LOG_TAG = SupersonicOfferwallListener.class.getName();
    /**
     * Tracks the last availability reported by the SDK, false until the first
     * onOfferwallAvailable.
     */
    private boolean _hasOfferwallInited = false;
    private OfferwallCreditsListener _creditListener = null;


    SupersonicOfferwallListener(OfferwallCreditsListener listener) {
        _creditListener = listener;
    }

    @Override
    public void onGetOfferwallCreditsFailed(IronSourceError ironSourceError) {
        try {
            LogUtil.e(LOG_TAG, "onGetOfferwallCreditsFail failed: " + ironSourceError.getErrorMessage() + ", error code: " + ironSourceError.getErrorCode());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Invoked when the offer wall screen credits the user for his interaction in the offerwall.
     *
     * @param credits         this holds the current credits delta to add to the user.
     * @param totalCredits    this holds the total credits of the user.
     * @param totalCreditsFlag this indicates if the total credits is the total credits from beginning.
     * @return true if the credit listener was notified, false if none is set
     */
    @Override
    public boolean onOfferwallAdCredited(int credits, int totalCredits, boolean totalCreditsFlag) {
        // Only the delta is passed on; totalCredits and totalCreditsFlag are dropped, so the game
        // must add each delta itself. The return value tells the SDK whether the credit was taken.
        if (_creditListener != null) {
            _creditListener.onCreditsReceived(credits);
            return true;
        }
        LogUtil.w(LOG_TAG, "onOfferwallAdCredited does not set credit listener");
        return false;
    }


    @Override
    public void onOfferwallClosed() {
        try {
            LogUtil.i(LOG_TAG, "onOfferwallClosed");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Invoked when there is a change in the offerwall availability status.
     *
     * @param available true when the offer wall is available, false otherwise.
     */
    @Override
    public void onOfferwallAvailable(boolean available) {
        try {
            // Overwritten on every change, so availability can go back to false.
            _hasOfferwallInited = available;
            LogUtil.i(LOG_TAG, "onOfferwallAvailable");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onOfferwallOpened() {
		try {
            LogUtil.i(LOG_TAG, "onOfferwallOpened");
        } catch (Exception e) {
                        e.printStackTrace();
        }
    }

    /**
     * Invoked when the offer wall could not be shown.
     *
     * @param error  the IronSourceError .
     */
    @Override
    public void onOfferwallShowFailed(IronSourceError error) {
        try {
            LogUtil.e(LOG_TAG, "onOfferwallShowFail failed: " + error.getErrorMessage() + ", error code: " + error.getErrorCode());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reflects the latest availability reported by the SDK, not whether init ran.
     */
    public boolean hasOfferwallInited() {
        return _hasOfferwallInited;
    }
}
