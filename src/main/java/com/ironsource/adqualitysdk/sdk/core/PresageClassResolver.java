package com.ironsource.adqualitysdk.sdk.core;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.ogury.sdk.Ogury;

import io.presage.Presage;
import io.presage.common.AdConfig;
import io.presage.common.PresageSdk;
import io.presage.common.network.models.RewardItem;
import io.presage.interstitial.InterstitialActivity;
import io.presage.interstitial.PresageInterstitial;
import io.presage.interstitial.PresageInterstitialCallback;
import io.presage.interstitial.optinvideo.PresageOptinVideo;
import io.presage.interstitial.optinvideo.PresageOptinVideoCallback;

import java.lang.reflect.Method;
import java.util.HashMap;

public final class PresageClassResolver extends NativeBridgeHandler {
    public static final String KEY_INTERSTITIAL_HANDLER = StringFog.decrypt("", "");
    public static final String KEY_OPTIN_HANDLER = StringFog.decrypt("", "");
    public static final String KEY_AD_HANDLER = StringFog.decrypt("", "");

    public static final String CLASS_INTERSTITIAL_ACTIVITY = StringFog.decrypt("", "");
    public static final String CLASS_INTERSTITIAL_ACTIVITY_LEGACY = StringFog.decrypt("", "");
    public static final String CLASS_UI_INTERSTITIAL_ACTIVITY = StringFog.decrypt("", "");
    public static final String CLASS_UI_INTERSTITIAL_ACTIVITY_LEGACY = StringFog.decrypt("", "");
    public static final String CLASS_OGURY = StringFog.decrypt("", "");
    public static final String CLASS_PRESAGE = StringFog.decrypt("", "");
    public static final String CLASS_PRESAGE_SDK = StringFog.decrypt("", "");
    public static final String CLASS_PRESAGE_INTERSTITIAL = StringFog.decrypt("", "");
    public static final String CLASS_INTERSTITIAL_CALLBACK = StringFog.decrypt("", "");
    public static final String CLASS_OPTIN_VIDEO = StringFog.decrypt("", "");
    public static final String CLASS_OPTIN_VIDEO_CALLBACK = StringFog.decrypt("", "");
    public static final String CLASS_REWARD_ITEM = StringFog.decrypt("", "");
    public static final String CLASS_AD_CONFIG = StringFog.decrypt("", "");

    public PresageClassResolver(String name) {
        super(name);
    }

    /**
     * Returns the first part of the SDK version.
     *
     * @return the first part of the version, or {@code null} if it is unavailable.
     */
    @Override public final String computeName() {
        String name = getName();
        return name != null ? name.split(StringFog.decrypt("", ""))[0] : null;
    }

    @Override
    public final HashMap<String, NativeBridgeBase> createMethodMap() {
        final HashMap<String, NativeBridgeBase> methodMap = new HashMap<>();
        methodMap.put(KEY_INTERSTITIAL_HANDLER, new PresageInterstitialHandler(this));
        methodMap.put(KEY_OPTIN_HANDLER, new PresageOptinHandler(this));
        methodMap.put(KEY_AD_HANDLER, new PresageAdHandler(this));
        return methodMap;
    }

    @Override
    public final Class<?> findClass(String className) {
        if (className.equals(CLASS_INTERSTITIAL_ACTIVITY)) {
            return InterstitialActivity.class;
        }
        if (className.equals(CLASS_INTERSTITIAL_ACTIVITY_LEGACY)) {
            return InterstitialActivity.class;
        }
        if (className.equals(CLASS_UI_INTERSTITIAL_ACTIVITY)) {
            return io.presage.interstitial.ui.InterstitialActivity.class;
        }
        if (className.equals(CLASS_UI_INTERSTITIAL_ACTIVITY_LEGACY)) {
            return io.presage.interstitial.ui.InterstitialActivity.class;
        }
        if (className.equals(CLASS_OGURY)) {
            return Ogury.class;
        }
        if (className.equals(CLASS_PRESAGE)) {
            return Presage.class;
        }
        if (className.equals(CLASS_PRESAGE_SDK)) {
            return PresageSdk.class;
        }
        if (className.equals(CLASS_PRESAGE_INTERSTITIAL)) {
            return PresageInterstitial.class;
        }
        if (className.equals(CLASS_INTERSTITIAL_CALLBACK)) {
            return PresageInterstitialCallback.class;
        }
        if (className.equals(CLASS_OPTIN_VIDEO)) {
            return PresageOptinVideo.class;
        }
        if (className.equals(CLASS_OPTIN_VIDEO_CALLBACK)) {
            return PresageOptinVideoCallback.class;
        }
        if (className.equals(CLASS_REWARD_ITEM)) {
            return RewardItem.class;
        }
        if (className.equals(CLASS_AD_CONFIG)) {
            return AdConfig.class;
        }
        return null;
    }

    /**
     * Get the SDK version. Safely.
     *
     * @return the version or {@code null}.
     */
    @Override
    public final String getName() {
        String name = null;
        try {
            final Class<?> cls = Class.forName(StringFog.decrypt("", ""));
            final Method getName = cls.getMethod(StringFog.decrypt("", ""));
            name = (String) getName.invoke(null);
        } catch (Exception e) {
            try {
                name = PresageSdk.getAdsSdkVersion();
            } catch (Throwable ignored) {
            }
        }
        return name;
    }
}
