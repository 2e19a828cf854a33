/*
 * Wraps an AppLovin incentivized interstitial as a rewarded-video source behind AbstractVideoAd.
 * init creates the interstitial once per activity and preloads it, and a successful preload is
 * reported through onVideoReady. isReady asks the SDK whether a preloaded ad can be displayed, and
 * show plays it with reward, playback and display listeners. Playback that ends with its boolean
 * flag set raises onVideoComplete, and a declined view or a failed reward validation raises
 * onVideoError. Hiding the ad starts the next preload before onVideoDismiss is sent.
 */
package com.jalrotra.ad.video;

import android.app.Activity;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.jalrotra.internal.utils.LogUtil;

import java.util.Map;

public class ApplovinVideoAd extends AbstractVideoAd {
    private static final String TAG = "ApplovinVideoAd";
    /**
     * Null until init runs; loadAd, isReady and show all treat null as not initialised.
     */
    private AppLovinIncentivizedInterstitial _incentInter;

    @Override
    protected void init(Activity activity, String key, String placement, VideoAdListener listener) {
        // A repeat call with the activity already held skips creating the interstitial and
        // preloading again, while a different activity re-runs the whole setup.
        if (_activity == activity) {
            return;
        }
        LogUtil.d(TAG, "applovin init");

        super.init(activity, key, placement, listener);
        // Reads _activity rather than the parameter, so it relies on super.init having stored the
        // activity first.
        this._incentInter = AppLovinIncentivizedInterstitial.create(_activity);
        loadAd();
    }

    @Override
    public void loadAd() {
        LogUtil.d(TAG, "applovin loadAd");

        // loadAd is public and can be called before init has created the interstitial; that case
        // only logs.
        if (_incentInter == null) {
            LogUtil.w(TAG, "applovin _incentInter is nil");
            return;
        }

        _incentInter.preload(new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd appLovinAd) {
                LogUtil.d(TAG, "adReceived");
                if (_listener != null) {
                    _listener.onVideoReady();
                }
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                LogUtil.w(TAG, "failedToReceiveAd, errorCode: " + errorCode);
            }
        });
    }

    @Override
    public boolean isReady() {
        if (_activity == null) {
            return false;
        }

        // Ready needs an activity, an interstitial and a preloaded ad that the SDK reports as
        // displayable.
        return (_incentInter != null && _incentInter.isAdReadyToDisplay());
    }

    @Override
    public void show() {
        if (!isReady()) {
            return;
        }
        // The ad is shown with the application context instead of the activity.
        _incentInter.show(_activity.getApplicationContext(), new AppLovinAdRewardListener() {
            @Override
            public void userRewardVerified(AppLovinAd appLovinAd, Map map) {
                LogUtil.d(TAG, "userRewardVerified: " + map.get("amount"));
            }

            @Override
            public void userOverQuota(AppLovinAd appLovinAd, Map map) {
                LogUtil.d(TAG, "userOverQuota");
            }

            @Override
            public void userRewardRejected(AppLovinAd appLovinAd, Map map) {
                LogUtil.d(TAG, "userRewardRejected");
            }

            @Override
            public void validationRequestFailed(AppLovinAd appLovinAd, int responseCode) {
                // Validation failure and a declined view are reported as errors, while verified,
                // over-quota and rejected rewards are only logged.
                if (_listener != null) {
                    _listener.onVideoError();
                }
                LogUtil.d(TAG, "validationRequestFailed");
            }

            @Override
            public void userDeclinedToViewAd(AppLovinAd appLovinAd) {
                LogUtil.d(TAG, "userDeclinedToViewAd");
                if (_listener != null) {
                    _listener.onVideoError();
                }
            }
        }, new AppLovinAdVideoPlaybackListener() {
            @Override
            public void videoPlaybackBegan(AppLovinAd appLovinAd) {
                LogUtil.d(TAG, "videoPlaybackBegan");
            }

            @Override
            public void videoPlaybackEnded(AppLovinAd appLovinAd, double v, boolean b) {
                LogUtil.d(TAG, "videoPlaybackEnded: " + b);
                // Completion depends only on the boolean passed at playback end, not on reward
                // verification; for example, a false flag sends no onVideoComplete, yet adHidden
                // still sends onVideoDismiss.
                if (b && _listener != null) {
                    _listener.onVideoComplete();
                }
            }
        }, new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd appLovinAd) {
                LogUtil.d(TAG, "adDisplayed");
            }

            @Override
            public void adHidden(AppLovinAd appLovinAd) {
                LogUtil.d(TAG, "adHidden");
                // Preloading again before notifying dismissal means the next ad is already
                // requested when the listener reacts to the close.
                loadAd();

                if (_listener!= null) {
                    _listener.onVideoDismiss();
                }
            }
        });
    }

    @Override
    protected String name() {
        return "applovin";
    }

}
