/*
 * Wraps AppLovin interstitials behind IInterstitial. init stores the activity and starts a load,
 * and a successful load caches the ad in _interstital. show renders that ad in a dialog. Once the
 * ad is displayed the cache is cleared, so isready turns false. Hiding the ad, or onAdClosed,
 * starts the next load, so at most one ad waits to be shown.
 */
package com.jalrotra.ad.interstitial;

import android.app.Activity;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.AdListener;
import com.jalrotra.internal.utils.LogUtil;

public class ApplovinInterstitial extends AdListener implements IInterstitial {

    private Activity _activity;

    /**
     * Null until a load succeeds and null again once the ad is displayed; isready relies on this.
     */
    private AppLovinAd _interstital;

    @Override
    public void init(Activity activity, String placementId) {
        _activity = activity;
        loadAd();
    }

    @Override
    public boolean isready() {
        return _activity != null && _interstital != null;
    }

    @Override
    public void show() {
        if(_activity == null || _interstital == null) {
            return;
        }
        if(AppLovinSdk.getInstance(_activity) == null) {
            return;
        }
        // The SDK instance is fetched again here, after the null check above, to build the dialog
        // that shows the cached ad.
        AppLovinInterstitialAdDialog _interstitialAdDialog =
                AppLovinInterstitialAd.create(AppLovinSdk.getInstance(_activity), _activity);
        _interstitialAdDialog.setAdDisplayListener(new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd ad) {
                // Clearing on display stops the same ad from being shown twice; the ready state
                // returns only when the reload from adHidden succeeds.
                _interstital = null;
            }

            @Override
            public void adHidden(AppLovinAd ad) {
                loadAd();
            }
        });
        _interstitialAdDialog.showAndRender(_interstital);
    }

    @Override
    public void onAdClosed() {
        loadAd();
    }

    @Override
    public void loadAd() {
        if(_activity == null) {
            return;
        }
        final AppLovinSdk sdk = AppLovinSdk.getInstance(_activity);
        if(sdk == null) {
            return;
        }
        // On failure only the error code is logged and _interstital keeps its old value, so no
        // retry happens until loadAd is called again.
        sdk.getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd appLovinAd) {
                _interstital = appLovinAd;
            }

            @Override
            public void failedToReceiveAd(int i) {
                LogUtil.w(ApplovinInterstitial.class.getName(), "errorCode:" +i);
            }
        });
    }

    @Override
    public String name() {
        return "applovin";
    }
}
