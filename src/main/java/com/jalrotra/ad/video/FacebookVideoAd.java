/*
 * Adapts the Audience Network RewardedVideoAd to AbstractVideoAd. init stores the key as the
 * placement id, marks the object initialised and loads. Each loadAd destroys any previous ad
 * object and builds a fresh one with a listener that forwards load, error, completion and close
 * events. Readiness comes from the SDK's isAdLoaded, and the placement and limited variants reuse
 * isReady and show.
 */
package com.jalrotra.ad.video;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.jalrotra.internal.utils.LogUtil;

public class FacebookVideoAd extends AbstractVideoAd {
    private static final String TAG = "FacebookVideoAd";
    /**
     * Set only by init; loadAd does nothing until it is true, because building the ad needs
     * placementId and _activity.
     */
    private boolean isInit = false;
    private RewardedVideoAd _rewardVideoAd;
    private boolean _isReady;
    private String placementId;

    @Override
    protected void init(Activity activity, String key, String placement, VideoAdListener listener) {
        if (_activity == activity) {
            return;
        }
        LogUtil.d(TAG, "facebook init");

        super.init(activity, key, placement, listener);
        // The key argument, not the placement argument, becomes the Audience Network placement id.
        this.placementId = key;
        this.isInit = true;
        loadAd();
    }

    @Override
    protected void loadAd() {
        _isReady = false;

        if (!isInit) {
            return;
        }

        // A new ad object is built on every load, and the previous one is destroyed first so only
        // one is held at a time.
        if (_rewardVideoAd != null) {
            _rewardVideoAd.destroy();
            _rewardVideoAd = null;
        }

        _rewardVideoAd = new RewardedVideoAd(_activity, placementId);
        _rewardVideoAd.setAdListener(new RewardedVideoAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                LogUtil.d(TAG, "adReceived");
                if (_listener != null) {
                    _listener.onVideoReady();
                }
            }

            @Override
            public void onError(Ad ad, AdError e) {
                LogUtil.w(TAG, "facebook ad load error " + e.getErrorCode() + " " + e.getErrorMessage());
                if (_listener != null) {
                    _listener.onVideoError();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                LogUtil.d(TAG, "onAdClicked");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                LogUtil.d(TAG, "onLoggingImpression");
            }

            @Override
            public void onRewardedVideoCompleted() {
                LogUtil.d(TAG, "onRewardedVideoCompleted");
                if (_listener != null) {
                    _listener.onVideoComplete();
                }
            }

            @Override
            public void onRewardedVideoClosed() {
                LogUtil.d(TAG, "onRewardedVideoClosed");
                if (_listener != null) {
                    _listener.onVideoDismiss();
                }
            }
        });
        _rewardVideoAd.loadAd();
    }

    @Override
    protected boolean isReady() {
        // Reflects the loaded state of the current ad object only, so it is false before init and
        // until a freshly built object finishes loading.
        return _rewardVideoAd != null && _rewardVideoAd.isAdLoaded();
    }

    @Override
    protected boolean isReadyWithPlacement(String placement) {
        // The placement argument is ignored; this method and the limited variants below fall back
        // to isReady and show.
        return isReady();
    }

    @Override
    protected boolean isLimitedReady() {
        return isReady();
    }

    @Override
    protected void showLimited() {
        show();
    }

    @Override
    protected void showWithPlacement(String placement) {
        show();
    }

    @Override
    protected void show() {
        if (isReady()) {
            _rewardVideoAd.show();
        }
    }

    @Override
    protected String name() {
        return "facebook_video";
    }

    public void onDestroy() {
        if (_rewardVideoAd != null) {
            _rewardVideoAd.destroy();
        }
    }
}
