/*
 * Bridges IronSource rewarded video into AbstractVideoAd, with this object registered as the SDK's
 * RewardedVideoListener. init stores the placement name in a static field, registers the listener
 * and initialises IronSource through IronSourceManager. Nothing is requested in loadAd, and
 * readiness arrives only through onRewardedVideoAvailabilityChanged. The plain show uses no
 * placement name, while the limited and placement variants also require the named placement not to
 * be capped. An availability callback also sets the Vungle incentivized user id on the UI thread,
 * until that succeeds once.
 */
package com.jalrotra.ad.video;

import android.app.Activity;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.jalrotra.Jalrotra;
import com.jalrotra.internal.utils.LogUtil;
import com.jalrotra.internal.utils.ResUtil;
import com.jalrotra.offerwall.IronSourceManager;
import com.vungle.publisher.AdConfig;
import com.vungle.publisher.VunglePub;

public class SuperSonicVideoAd extends AbstractVideoAd implements RewardedVideoListener {
    private static final String TAG = "SuperSonicVideoAd";
    /**
     * Static, so the Vungle user id is set at most once across all instances; it turns true only
     * when the Vungle global config was found.
     */
    private static boolean hasSet = false;
    /**
     * Static and shared by every instance; while it stays empty, isLimitedReady returns false.
     */
    private static String _placementName = "";

    @Override
    protected void init(Activity activity, String ironSourceId, String placementName, VideoAdListener listener) {
        if (_activity == activity) {
            return;
        }

        super.init(activity, ironSourceId, placementName, listener);
        // Overwrites the static name, so a later init on another instance changes the placement
        // used by every instance's showLimited.
        _placementName = placementName;

        // Registered before the IronSourceManager call, so this object is already the listener
        // when initialisation runs.
        IronSource.setRewardedVideoListener(this);

        // The id from Jalrotra.getAdid is passed with the app key; the same id is later given to
        // Vungle as the incentivized user id.
        IronSourceManager.init(_activity, ironSourceId, Jalrotra.getAdid());
        LogUtil.d(TAG, "supersonic rewarded video inited");
    }

    @Override
    protected boolean isReady() {
        if (_activity == null) {
            return false;
        }
        // whether SuperSonic video is ready to show
        return IronSource.isRewardedVideoAvailable();
    }

    @Override
    protected boolean isLimitedReady() {
        LogUtil.d(TAG, "placement " + _placementName + " isReady " + isReady() + " capped " + IronSource.isRewardedVideoPlacementCapped(_placementName));
        // An empty name counts as not ready; for example, with the name unset, this returns false
        // even when a video is available.
        if (!"".equals(_placementName)) {
            return (isReady() && !IronSource.isRewardedVideoPlacementCapped(_placementName));
        } else {
            return false;
        }
    }

    @Override
    protected void show() {
        LogUtil.d(TAG,"show: " + isReady());
        if (isReady()){
            // No placement name is given, so placement capping is not checked on this path.
            IronSource.showRewardedVideo();
        }
    }

    @Override
    protected void showLimited() {
        if (isLimitedReady()){
            IronSource.showRewardedVideo(_placementName);
        }
    }

    /**
     * Same test as isLimitedReady, but for a name supplied by the caller instead of the stored
     * one.
     */
    @Override
    protected boolean isReadyWithPlacement(String placementName) {
        LogUtil.d(TAG, "placement " + placementName + " isReady " + isReady() + " capped " + IronSource.isRewardedVideoPlacementCapped(placementName));
        if (!"".equals(placementName)) {
            return (isReady() && !IronSource.isRewardedVideoPlacementCapped(placementName));
        } else {
            return false;
        }
    }

    @Override
    protected void showWithPlacement(String placementName) {
        if (isReadyWithPlacement(placementName)){
            IronSource.showRewardedVideo(placementName);
        }
    }

    @Override
    protected void loadAd() {
    }

    //Called after a rewarded video has changed its availability.
    //@param available The new rewarded video availability. True if available and false otherwise.
    @Override
    public void onRewardedVideoAvailabilityChanged(boolean available) {
        // Only a change to available is forwarded; losing availability is just logged, so the
        // listener must call isReady to notice it.
        if (_listener != null && available) {
            _listener.onVideoReady();
        }
        LogUtil.d(TAG, "onVideoAvailabilityChanged: " + available);

        // 通过回调set一次
        if (_activity != null && !hasSet) {
            // The Vungle call runs on the UI thread, and hasSet becomes true only after success,
            // so a missing class, a null config or an exception leaves it false and the next
            // availability change tries again.
            _activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (ResUtil.isClass("com.vungle.publisher.VunglePub")) {
                        try {
                            AdConfig globalAdConfig = VunglePub.getInstance().getGlobalAdConfig();
                            if (globalAdConfig != null) {
                                globalAdConfig.setIncentivizedUserId(Jalrotra.getAdid());
                                hasSet = true;
                                LogUtil.d(TAG, "has set Vungle Config");
                            }
                        } catch (Exception e) {
                            LogUtil.e(TAG, "set Vungle Config", e);
                        }
                    }
                }
            });
        }
    }

    //Invoked when the video ad starts playing.
    @Override
    public void onRewardedVideoAdStarted() {
        LogUtil.d(TAG, "onRewardedVideoAdStarted");
    }

    //Invoked when the video ad finishes playing.
    @Override
    public void onRewardedVideoAdEnded() {
        LogUtil.d(TAG, "onRewardedVideoAdEnded");
    }

    //Invoked when the video ad is closed.
    @Override
    public void onRewardedVideoAdClosed() {
        if (_listener != null) {
            _listener.onVideoDismiss();
        }

        LogUtil.d(TAG, "onRewardedVideoAdClosed");
    }

    //Invoked when the user completed the video and should be rewarded.
    @Override
    public void onRewardedVideoAdRewarded(Placement placement) {
        // Completion comes from this reward callback rather than from onRewardedVideoAdEnded,
        // which only logs.
        if (_listener != null) {
            _listener.onVideoComplete();
        }

        LogUtil.d(TAG, "onRewardedVideoAdRewarded");
    }

    //Invoked when the Rewarded Video failed to show.
    //@param error - An object which represents the reason of 'showRewardedVideo' failure.
    @Override
    public void onRewardedVideoAdShowFailed(IronSourceError error) {
        int code = error.getErrorCode();
        String errorMessage = error.getErrorMessage();

        // A show failure is reported as an error, and no dismiss is sent from this path.
        if (_listener != null) {
            _listener.onVideoError();
        }

        LogUtil.d(TAG, "onRewardedVideoShowFail" + code + " " + errorMessage);
    }

    //Invoked when the rewarded video ad is opened.
    @Override
    public void onRewardedVideoAdOpened() {
        LogUtil.d(TAG, "onRewardedVideoAdOpened");
    }

    //Invoked when the user clicks on the video ad.
    @Override
    public void onRewardedVideoAdClicked(Placement placement) {
        LogUtil.d(TAG, "onRewardedVideoAdClicked");
    }

    @Override
    protected String name() {
        return "supersonic";
    }

}
