/*
 * Routes interstitials through the IronSource mediation SDK, which holds the ad state, so this
 * class keeps no fields. init first registers the SDK-wide listener, then passes the app key and
 * advertising id to IronSourceManager. That order lets callbacks from initialization be caught.
 * Closing an ad starts the next load. isready and show query the SDK directly.
 */
package com.jalrotra.ad.interstitial;

import android.app.Activity;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.jalrotra.Jalrotra;
import com.jalrotra.internal.utils.LogUtil;
import com.jalrotra.offerwall.IronSourceManager;

public class SupersonicInterstitial implements IInterstitial {


    @Override
    public void init(Activity activity, String appkey) {
        IronSource.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onInterstitialAdReady() {
                LogUtil.d("supersonicInterstitial", "adReady");
            }

            @Override
            public void onInterstitialAdLoadFailed(IronSourceError error) {
                // Load and show failures are only logged; nothing retries until the next loadAd.
                LogUtil.w("supersonicInterstitial", error.getErrorMessage() + error.getErrorCode() + " load fail");
            }

            @Override
            public void onInterstitialAdOpened() {

            }

            @Override
            public void onInterstitialAdClosed() {
                // Reloading after every close keeps an ad ready for the next show.
                loadAd();
            }

            @Override
            public void onInterstitialAdShowSucceeded() {

            }

            @Override
            public void onInterstitialAdShowFailed(IronSourceError error) {
                LogUtil.w("supersonicInterstitial", error.getErrorMessage() + error.getErrorCode() + " show fail");
            }

            @Override
            public void onInterstitialAdClicked() {

            }
        });
        IronSourceManager.init(activity, appkey, Jalrotra.getAdid());
    }

    @Override
    public boolean isready() {
        return IronSource.isInterstitialReady();
    }

    @Override
    public void show() {
        // When nothing is loaded, show does nothing rather than asking the SDK to show.
        if(isready()) {
            IronSource.showInterstitial();
        }
    }

    @Override
    public void loadAd() {
        IronSource.loadInterstitial();
    }

    @Override
    public String name() {
        return "supersonic";
    }
}
