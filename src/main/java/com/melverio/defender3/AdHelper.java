/*
 * Bridges rewarded-video ads between Java and native game code. init stores the activity, starts
 * the shared ApplovinMaxAds instance and asks AdidHelper for an ad id. isVideoAdReady and
 * showVideoAd forward to that instance. Ad events coming back from ApplovinMaxAds pass through
 * VideoReady, VideoWatchComplete and VideoClose, which post the matching native call onto the GL
 * thread. init has to run before any of those callbacks, because they use the stored activity.
 */
package com.melverio.defender3;

import com.melverio.defender3.Jalrotra.AdidHelper;
import com.melverio.defender3.Jalrotra.AdidRetrievedObserver;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AdHelper {
    static boolean     _videoAdWatched;
    static Cocos2dxActivity _mainActivity;

    /**
     * Starts empty and stays empty unless the observer reports a successful retrieval; getAdId
     * returns it unchanged.
     */
    static String sAdid = "";
    private static ApplovinMaxAds maxAds = new ApplovinMaxAds();

    static void init(Cocos2dxActivity activity)
    {
        _mainActivity = activity;
        maxAds.init(activity);

        AdidRetrievedObserver observer = new AdidRetrievedObserver() {
            @Override
            public void onAdidRetrieved(String adid, boolean success) {
                if (!success) {
                    sAdid = "";
                } else {
                    sAdid = adid;
                }
            }
        };

        AdidHelper.getInstance().retrieveAdid(observer, activity);
    }

    public static boolean isVideoAdReady()
    {
        return maxAds.isReady();
    }


    public static void VideoReady() {
        _mainActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() { nativeVideoAdReady(); }
        });
    }

    public static void showVideoAd()
    {
        maxAds.showAd();
    }

    public static void VideoWatchComplete() {
        _mainActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                nativeVideoAdComplete();
            }
        });
    }

    public static void VideoClose() {
        _mainActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                nativeVideoAdClose();
            }
        });
    }

    public static final String getAdId()
    {
        return sAdid;
    }

    public static native void nativeVideoAdComplete();
    public static native void nativeVideoAdReady();
    public static native void nativeVideoAdClose();
    public static native void nativeOnOfferwall(int value);
}
