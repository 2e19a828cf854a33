/*
 * Stand-in for the AppLovin MAX SDK's rewarded ad (an ad service, not in this tree). Loads answer
 * on the main thread; a test may make them fail and set the revenue an impression pays. Showing a
 * loaded ad plays it: displayed, user rewarded, revenue paid, hidden.
 */
package com.applovin.mediation.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import java.util.HashMap;
import java.util.Map;

public class MaxRewardedAd {
    private static final String TAG = "MaxRewardedAd";
    private static final Map<String, MaxRewardedAd> sAds = new HashMap<>();
    private static volatile boolean sLoadsFail;
    private static volatile double sRevenue;

    private final String mAdUnitId;
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private MaxRewardedAdListener mListener;
    private MaxAdRevenueListener mRevenueListener;
    private MaxAd mLoadedAd;

    private MaxRewardedAd(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public static synchronized MaxRewardedAd getInstance(String adUnitId, Context context) {
        MaxRewardedAd ad = sAds.get(adUnitId);
        if (ad == null) {
            ad = new MaxRewardedAd(adUnitId);
            sAds.put(adUnitId, ad);
        }
        return ad;
    }

    /** Test control: whether the network has no ad to fill a load with. */
    public static void setLoadsFail(boolean fail) {
        sLoadsFail = fail;
    }

    /** Test control: what the next impressions pay. */
    public static void setRevenue(double revenue) {
        sRevenue = revenue;
    }

    /** Test control: back to a network with fresh ad units, filling every load for nothing. */
    public static synchronized void reset() {
        sAds.clear();
        sLoadsFail = false;
        sRevenue = 0;
    }

    public void setListener(MaxRewardedAdListener listener) {
        mListener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        mRevenueListener = listener;
    }

    public boolean isReady() {
        return mLoadedAd != null;
    }

    public void loadAd() {
        Log.i(TAG, "loadAd " + mAdUnitId);
        // Fills at once, with no network request as the real SDK makes.
        mMain.post(() -> {
            if (sLoadsFail) {
                mListener.onAdLoadFailed(mAdUnitId, new MaxError() {
                });
            } else {
                mLoadedAd = new LoadedAd(mAdUnitId, sRevenue);
                mListener.onAdLoaded(mLoadedAd);
            }
        });
    }

    public void showAd(Activity activity) {
        if (mLoadedAd == null) {
            return;
        }
        mLoadedAd = null;
        // Pays the revenue set at show time; the real SDK reports what the network paid.
        final MaxAd ad = new LoadedAd(mAdUnitId, sRevenue);
        Log.i(TAG, "showAd " + mAdUnitId);
        mMain.post(() -> {
            mListener.onAdDisplayed(ad);
            mListener.onUserRewarded(ad, new MaxReward() {
            });
            if (mRevenueListener != null) {
                mRevenueListener.onAdRevenuePaid(ad);
            }
            mListener.onAdHidden(ad);
        });
    }

    private static class LoadedAd implements MaxAd {
        private final String mAdUnitId;
        private final double mRevenue;

        LoadedAd(String adUnitId, double revenue) {
            mAdUnitId = adUnitId;
            mRevenue = revenue;
        }

        public double getRevenue() {
            return mRevenue;
        }

        public String getNetworkName() {
            return "AppLovin";
        }

        public MaxAdFormat getFormat() {
            return MaxAdFormat.REWARDED;
        }

        public String getAdUnitId() {
            return mAdUnitId;
        }
    }
}
