package com.ironsource.adqualitysdk.sdk.core;

import com.chartboost.sdk.CBImpressionActivity;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostActivity;
import com.chartboost.sdk.InPlay.CBInPlay;
import com.chartboost.sdk.Networking.requests.models.MediationModel;
import com.chartboost.sdk.ads.Ad;
import com.chartboost.sdk.ads.Interstitial;
import com.chartboost.sdk.ads.Rewarded;
import com.chartboost.sdk.callbacks.AdCallback;
import com.chartboost.sdk.callbacks.DismissibleAdCallback;
import com.chartboost.sdk.callbacks.InterstitialCallback;
import com.chartboost.sdk.callbacks.RewardedCallback;
import com.chartboost.sdk.callbacks.StartCallback;
import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.HashMap;

public final class ChartboostClassLookup extends NativeBridgeHandler {

    public static final String handlerKeyA = StringFog.decrypt("", "");
    public static final String handlerKeyE = StringFog.decrypt("", "");
    public static final String handlerKeyB = StringFog.decrypt("", "");
    public static final String handlerKeyC = StringFog.decrypt("", "");
    public static final String handlerKeyD = StringFog.decrypt("", "");
    public static final String handlerKeyF = StringFog.decrypt("", "");
    public static final String handlerKeyG = StringFog.decrypt("", "");
    public static final String handlerKeyH = StringFog.decrypt("", "");
    public static final String handlerKeyI = StringFog.decrypt("", "");

    public static final String activityClassName = StringFog.decrypt("", "");
    public static final String impressionActivityName = StringFog.decrypt("", "");
    public static final String chartboostName = StringFog.decrypt("", "");
    public static final String inPlayName = StringFog.decrypt("", "");
    public static final String mediationName = StringFog.decrypt("", "");
    public static final String mediationModelName = StringFog.decrypt("", "");
    public static final String compatConfigName = StringFog.decrypt("", "");

    public static final String legacyImpressionNameA = StringFog.decrypt("", "");
    public static final String legacyImpressionNameB = StringFog.decrypt("", "");

    public static final String adName = StringFog.decrypt("", "");
    public static final String interstitialName = StringFog.decrypt("", "");
    public static final String rewardedName = StringFog.decrypt("", "");
    public static final String adCallbackName = StringFog.decrypt("", "");
    public static final String dismissibleCallbackName = StringFog.decrypt("", "");
    public static final String interstitialCallbackName = StringFog.decrypt("", "");
    public static final String rewardedCallbackName = StringFog.decrypt("", "");
    public static final String startCallbackName = StringFog.decrypt("", "");

    public static final String viewImpressionNameA = StringFog.decrypt("", "");
    public static final String viewImpressionNameB = StringFog.decrypt("", "");

    public ChartboostClassLookup(String valueName) {
        super(valueName);
    }

    @Override
    public final HashMap createMethodMap() {
        HashMap map = new HashMap();
        map.put(handlerKeyA, new MessageHandlerA(this));
        map.put(handlerKeyB, new MessageHandlerB(this));
        map.put(handlerKeyC, new MessageHandlerC(this));
        map.put(handlerKeyD, new MessageHandlerD(this));
        map.put(handlerKeyE, new MessageHandlerE(this));
        map.put(handlerKeyF, new MessageHandlerF(this));
        map.put(handlerKeyG, new MessageHandlerG(this));
        map.put(handlerKeyH, new MessageHandlerH(this));
        map.put(handlerKeyI, new MessageHandlerI(this));
        return map;
    }

    @Override
    public final String computeName() {
        try {
            return Chartboost.getSDKVersion();
        } catch (Error e) {
            return StringFog.decrypt("", "");
        }
    }

    @Override
    public final Class findClass(String className) {
        Class clz = null;
        if (className.equals(activityClassName)) {
            clz = ChartboostActivity.class;
        } else if (className.equals(impressionActivityName)) {
            clz = CBImpressionActivity.class;
        } else if (className.equals(chartboostName)) {
            clz = Chartboost.class;
        } else if (className.equals(inPlayName)) {
            clz = CBInPlay.class;
        } else if (className.equals(mediationName)) {
            clz = Chartboost.CBMediation.class;
        } else if (className.equals(mediationModelName)) {
            clz = MediationModel.class;
        } else if (className.equals(compatConfigName)) {
            clz = ChartboostCompat.class;
        } else if (className.equals(legacyImpressionNameA) || className.equals(legacyImpressionNameB)) {
            clz = com.chartboost.sdk.legacy.CBImpressionActivity.class;
        } else if (className.equals(adName)) {
            clz = Ad.class;
        } else if (className.equals(interstitialName)) {
            clz = Interstitial.class;
        } else if (className.equals(rewardedName)) {
            clz = Rewarded.class;
        } else if (className.equals(adCallbackName)) {
            clz = AdCallback.class;
        } else if (className.equals(dismissibleCallbackName)) {
            clz = DismissibleAdCallback.class;
        } else if (className.equals(interstitialCallbackName)) {
            clz = InterstitialCallback.class;
        } else if (className.equals(rewardedCallbackName)) {
            clz = RewardedCallback.class;
        } else if (className.equals(startCallbackName)) {
            clz = StartCallback.class;
        } else if (className.equals(viewImpressionNameA) || className.equals(viewImpressionNameB)) {
            clz = com.chartboost.sdk.view.CBImpressionActivity.class;
        }
        return clz;
    }
}
