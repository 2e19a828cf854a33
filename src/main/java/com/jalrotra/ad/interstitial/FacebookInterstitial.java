/*
 * Wraps an Audience Network interstitial. init stores the activity and placement and loads,
 * onAdLoaded sets isReady, and dismissal reloads. Each loadAd destroys the previous InterstitialAd
 * and builds a new one. One instance is therefore alive at a time, and isReady stays false until
 * that instance loads.
 */
package com.jalrotra.ad.interstitial;

import android.app.Activity;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class FacebookInterstitial implements IInterstitial {
    private InterstitialAd interstitialAd = null;
    private String placementId;
    /**
     * Set only by onAdLoaded and reset at the start of every loadAd; an error leaves it false.
     */
    private boolean isReady = false;
    private Activity _activity;

    @Override
    public void init(Activity activity, String placementId) {
        this.placementId = placementId;
        _activity = activity;
        loadAd();
    }

    @Override
    public boolean isready() {
        return isReady;
    }

    @Override
    public void show() {
        // Does not check isReady itself, so callers gate on isready().
        interstitialAd.show();
    }

    @Override
    public void loadAd() {
        isReady = false;
        // The old ad is destroyed before its reference is replaced, because otherwise it could no
        // longer be reached to release it.
        if(interstitialAd != null) {
            interstitialAd.destroy();
        }
        interstitialAd = new InterstitialAd(_activity, placementId);
        // Set a listener to get notified on changes or when the user interacts with the ad.
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                isReady = true;
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.w("facebook", adError.getErrorCode() + adError.getErrorMessage());
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                loadAd();
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        interstitialAd.loadAd();
    }

    /**
     * Not part of IInterstitial, so the owner must call it directly to release the current ad.
     */
    public void onDestroy() {
        if(interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    @Override
    public String name() {
        return "facebook";
    }

}
