/*
 * Wraps a PingStart interstitial behind IInterstitial. init stores the activity and slot id, then
 * loads an ad. Each load destroys the previous SDK instance and builds a new one. Its listener
 * marks the ad ready when it loads and starts a new load when the ad closes.
 */
package com.jalrotra.ad.interstitial;

import android.app.Activity;

import com.jalrotra.internal.utils.LogUtil;
import com.pingstart.adsdk.listener.InterstitialListener;
import com.pingstart.adsdk.mediation.PingStartInterstitial;

/**
 * pingstart 的插页广告
 */
public class PingInterstitial implements IInterstitial {
	private Activity _activity;
	private String _slotId;
	private boolean isReady;
	private PingStartInterstitial mInterstitial = null;
	private String LOG_TAG = "PingInterstitial";

	@Override
	public String name() {
		return "pingstart";
	}

	@Override
	public void init(Activity activity, String slotId) {
		_activity = activity;
		_slotId = slotId;
		loadAd();
	}

	@Override
	public boolean isready() {
		// Needs init first, because mInterstitial stays null until loadAd runs.
		return this.isReady && mInterstitial.isAdReady();
	}

	@Override
	public void show() {
		if (isready()) {
			mInterstitial.showAd();
		}
	}

	@Override
	public void loadAd() {
		// Cleared first, so isready stays false until the new instance reports onAdLoaded.
		isReady = false;
		if (mInterstitial != null) {
			mInterstitial.destroy();
			mInterstitial = null;
		}
		mInterstitial = new PingStartInterstitial(_activity, _slotId);
		mInterstitial.setAdListener(new InterstitialListener() {

			@Override
			public void onAdLoaded() {
				LogUtil.d(LOG_TAG, "onAdLoaded");
				isReady = true;
			}

			@Override
			public void onAdError(String error) {
				// After an error isReady stays false and no retry is scheduled.
				LogUtil.d(LOG_TAG, "onAdError " + error);
			}

			@Override
			public void onAdClicked() {

			}

			@Override
			public void onAdClosed() {
				// Swaps in a fresh instance, so the next show has an ad.
				loadAd();
			}
		});
		mInterstitial.loadAd();
	}

	protected void onDestroy() {
		if (mInterstitial != null) {
			mInterstitial.destroy();
		}
	}
}
