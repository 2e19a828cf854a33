package com.ironsource.adqualitysdk.sdk.core;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.ogury.ad.OguryInterstitialAd;
import com.ogury.ad.OguryInterstitialAdListener;
import com.ogury.ad.OguryReward;
import com.ogury.ad.OguryRewardedAd;
import com.ogury.ad.OguryRewardedAdListener;
import com.ogury.ad.interstitial.ui.InterstitialActivity;
import com.ogury.sdk.Ogury;

import java.util.HashMap;

public final class OguryBridge extends NativeBridgeHandler {
    public static final String INTERSTITIAL_ADAPTER_NAME = StringFog.decrypt("", "");
    public static final String REWARDED_ADAPTER_NAME = StringFog.decrypt("", "");
    public static final String INTERSTITIAL_ACTIVITY_NAME = StringFog.decrypt("", "");
    public static final String INTERSTITIAL_ACTIVITY_ALT_NAME = StringFog.decrypt("", "");
    public static final String OGURY_CLASS_NAME = StringFog.decrypt("", "");
    public static final String OGURY_INTERSTITIAL_AD_NAME = StringFog.decrypt("", "");
    public static final String OGURY_INTERSTITIAL_LISTENER_NAME = StringFog.decrypt("", "");
    public static final String OGURY_REWARDED_AD_NAME = StringFog.decrypt("", "");
    public static final String OGURY_REWARDED_LISTENER_NAME = StringFog.decrypt("", "");
    public static final String OGURY_REWARD_NAME = StringFog.decrypt("", "");

    public OguryBridge(final String applicationId) {
        super(applicationId);
    }


    @Override
    public final String computeName() {
        try {
            return Ogury.getSdkVersion();
        } catch (final Throwable ignored) {
        }

        return null;
    }

    @Override
    public final HashMap createMethodMap() {
        final HashMap map = new HashMap<>();
        map.put(INTERSTITIAL_ADAPTER_NAME, new InterstitialAdapter(this));
        map.put(REWARDED_ADAPTER_NAME, new RewardedAdapter(this));
        return map;
    }

    @Override
    public final Class findClass(final String className) {
        if (className.equals(INTERSTITIAL_ACTIVITY_NAME) || className.equals(INTERSTITIAL_ACTIVITY_ALT_NAME)) {
            return InterstitialActivity.class;
        } else if (className.equals(OGURY_CLASS_NAME)) {
            return Ogury.class;
        } else if (className.equals(OGURY_INTERSTITIAL_AD_NAME)) {
            return OguryInterstitialAd.class;
        } else if (className.equals(OGURY_INTERSTITIAL_LISTENER_NAME)) {
            return OguryInterstitialAdListener.class;
        } else if (className.equals(OGURY_REWARDED_AD_NAME)) {
            return OguryRewardedAd.class;
        } else if (className.equals(OGURY_REWARDED_LISTENER_NAME)) {
            return OguryRewardedAdListener.class;
        } else if (className.equals(OGURY_REWARD_NAME)) {
            return OguryReward.class;
        } else {
            return null;
        }
    }
}
