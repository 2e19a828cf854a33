/*
 * Connects the Unity Ads SDK to AbstractVideoAd, with this object passed to UnityAds.initialize as
 * its listener. init sets up the SDK once per activity and turns on SDK debug output when
 * LogUtil.LOGGABLE is true. isReady and show pass no placement id. SDK callbacks map ready to
 * onVideoReady and errors to onVideoError, and every finish sends onVideoDismiss.
 */
package com.jalrotra.ad.video;

import android.app.Activity;

import com.jalrotra.internal.utils.LogUtil;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class UnityVideoAd extends AbstractVideoAd implements IUnityAdsListener {
    private static final String TAG = "UnityVideoAd";

    @Override
    protected void init(Activity activity, String key, String placement, VideoAdListener listener) {
        if (_activity == activity) {
            return;
        }

        super.init(activity, key, placement, listener);
        UnityAds.initialize(activity, key, this);
        UnityAds.setDebugMode(LogUtil.LOGGABLE);
    }

    @Override
    protected boolean isReady() {
        if (_activity == null) {
            return false;
        }

        // No placement id is passed, so this asks about the SDK's default placement.
        return UnityAds.isReady();
    }

    @Override
    protected void show() {
        if (isReady()){
            UnityAds.show(_activity);
        }
    }

    /** IUnityAdsListener **/

    @Override
    public void onUnityAdsReady(String placementId) {
        LogUtil.d(TAG, "onFetchCompleted");
        if (_listener != null) {
            _listener.onVideoReady();
        }
    }

    @Override
    public void onUnityAdsStart(String s) {
        // no-op
    }

    @Override
    public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
        LogUtil.d(TAG, "onUnityAdsFinish: " + finishState);
        if (_listener != null) {
            // For example, a SKIPPED or ERROR finish sends only onVideoDismiss, while COMPLETED
            // sends onVideoComplete and then onVideoDismiss.
            if (finishState == UnityAds.FinishState.COMPLETED) {
                _listener.onVideoComplete();
            }
            // SKIPPED 时不算奖励，只通知关闭
            _listener.onVideoDismiss();
        }
    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
        LogUtil.d(TAG, "onFetchFailed");
        if (_listener != null) {
            _listener.onVideoError();
        }
    }

    @Override
    protected String name() {
        return "unity";
    }

}
