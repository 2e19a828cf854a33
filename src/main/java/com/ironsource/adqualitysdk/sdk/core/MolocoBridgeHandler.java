package com.ironsource.adqualitysdk.sdk.core;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.moloco.sdk.BuildConfig;
import com.moloco.sdk.publisher.AdFormatType;
import com.moloco.sdk.publisher.AdShowListener;
import com.moloco.sdk.publisher.Banner;
import com.moloco.sdk.publisher.BannerAdShowListener;
import com.moloco.sdk.publisher.FullscreenAd;
import com.moloco.sdk.publisher.InterstitialAd;
import com.moloco.sdk.publisher.InterstitialAdShowListener;
import com.moloco.sdk.publisher.MediationInfo;
import com.moloco.sdk.publisher.Moloco;
import com.moloco.sdk.publisher.MolocoAd;
import com.moloco.sdk.publisher.RewardedInterstitialAd;
import com.moloco.sdk.publisher.RewardedInterstitialAdShowListener;
import com.moloco.sdk.publisher.init.MolocoInitParams;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidActivity;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.StaticAdActivity;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.fullscreen.FullscreenWebviewActivity;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastActivity;

import java.util.HashMap;

public final class MolocoBridgeHandler
        extends NativeBridgeHandler {
    public static final String KEY_HANDLER_PRIMARY = StringFog.decrypt(
            "",
            ""
    );
    public static final String KEY_HANDLER_SECONDARY = StringFog.decrypt(
            "",
            ""
    );
    public static final String KEY_HANDLER_TERTIARY = StringFog.decrypt(
            "",
            ""
    );
    public static final String KEY_MOLOCO_INIT_PARAMS = StringFog.decrypt(
            "",
            ""
    );
    public static final String KEY_MOLOCO = StringFog.decrypt(
            "",
            ""
    );
    public static final String KEY_MOLOCO_AD = StringFog.decrypt(
            "",
            ""
    );
    public static final String KEY_AD_FORMAT_TYPE = StringFog.decrypt(
            "",
            ""
    );
    public static final String KEY_AD_SHOW_LISTENER = StringFog.decrypt(
            "",
            ""
    );
    public static final String KEY_BANNER = StringFog.decrypt(
            "",
            ""
    );
    public static final String KEY_BANNER_2 = StringFog.decrypt(
            "",
            ""
    );
    public static final String KEY_BANNER_AD_SHOW_LISTENER = StringFog.decrypt(
            "",
            ""
    );
    public static final String KEY_FULLSCREEN_AD = StringFog.decrypt(
            "",
            ""
    );
    public static final String KEY_INTERSTITIAL_AD = StringFog.decrypt(
            "",
            ""
    );
    public static final String KEY_INTERSTITIAL_SHOW_LISTENER = StringFog.decrypt(
            "",
            ""
    );
    public static final String KEY_MEDIATION_INFO = StringFog.decrypt(
            "",
            ""
    );
    public static final String KEY_REWARDED_INTERSTITIAL_AD = StringFog.decrypt(
            "",
            ""
    );
    public static final String KEY_REWARDED_SHOW_LISTENER = StringFog.decrypt(
            "",
            ""
    );
    public static final String KEY_MRAID_ACTIVITY = StringFog.decrypt(
            "",
            ""
    );
    public static final String KEY_MRAID_ACTIVITY_2 = StringFog.decrypt(
            "",
            ""
    );
    public static final String KEY_STATIC_AD_ACTIVITY = StringFog.decrypt(
            "",
            ""
    );
    public static final String KEY_STATIC_AD_ACTIVITY_2 = StringFog.decrypt(
            "",
            ""
    );
    public static final String KEY_VAST_ACTIVITY = StringFog.decrypt(
            "",
            ""
    );
    public static final String KEY_VAST_ACTIVITY_2 = StringFog.decrypt(
            "",
            ""
    );
    public static final String KEY_FULLSCREEN_WEBVIEW = StringFog.decrypt(
            "",
            ""
    );
    public static final String KEY_FULLSCREEN_WEBVIEW_2 = StringFog.decrypt(
            "",
            ""
    );

    public MolocoBridgeHandler(String name) {
        super(name);
    }

    @Override
    public final String computeName() {
        try {
            ReflectionHelper reflectionHelper = CacheCleaner.getInstance().reflectionHelper;
            String findStringFieldMatching = ReflectionHelper.findStringFieldMatching(null, BuildConfig.class, StringFog.decrypt(
                    "",
                    ""
            ));
            if (findStringFieldMatching != null) {
                return findStringFieldMatching;
            }
        } catch (Throwable unused) {
        }
        return null;
    }

    @Override
    public final HashMap createMethodMap() {
        HashMap hashMap = new HashMap();
        hashMap.put(KEY_HANDLER_PRIMARY, new PrimaryHandler(this));
        hashMap.put(KEY_HANDLER_SECONDARY, new SecondaryHandler(this));
        hashMap.put(KEY_HANDLER_TERTIARY, new TertiaryHandler(this));
        return hashMap;
    }

    @Override
    public final Class findClass(String className) {
        char c;
        switch (className.hashCode()) {
            case -1984684559:
                if (className.equals(KEY_MOLOCO)) {
                    c = 1;
                    break;
                }
                c = 65535;
            case -1940439161:
                if (className.equals(KEY_MOLOCO_INIT_PARAMS)) {
                    c = 0;
                    break;
                }
                c = 65535;
            case -1921270373:
                if (className.equals(KEY_VAST_ACTIVITY)) {
                    c = 18;
                    break;
                }
                c = 65535;
            case -1483746188:
                if (className.equals(KEY_AD_FORMAT_TYPE)) {
                    c = 3;
                    break;
                }
                c = 65535;
            case -1473265726:
                if (className.equals(KEY_BANNER_2)) {
                    c = 6;
                    break;
                }
                c = 65535;
            case -1435839138:
                if (className.equals(KEY_FULLSCREEN_AD)) {
                    c = 8;
                    break;
                }
                c = 65535;
            case -1413560652:
                if (className.equals(KEY_AD_SHOW_LISTENER)) {
                    c = 4;
                    break;
                }
                c = 65535;
            case -1323289850:
                if (className.equals(KEY_STATIC_AD_ACTIVITY_2)) {
                    c = 17;
                    break;
                }
                c = 65535;
            case -789262976:
                if (className.equals(KEY_STATIC_AD_ACTIVITY)) {
                    c = 16;
                    break;
                }
                c = 65535;
            case -671875674:
                if (className.equals(KEY_MEDIATION_INFO)) {
                    c = 11;
                    break;
                }
                c = 65535;
            case -556413696:
                if (className.equals(KEY_INTERSTITIAL_SHOW_LISTENER)) {
                    c = 10;
                    break;
                }
                c = 65535;
            case -543102915:
                if (className.equals(KEY_REWARDED_INTERSTITIAL_AD)) {
                    c = 12;
                    break;
                }
                c = 65535;
            case -517600968:
                if (className.equals(KEY_MRAID_ACTIVITY_2)) {
                    c = 15;
                    break;
                }
                c = 65535;
            case -316379660:
                if (className.equals(KEY_MOLOCO_AD)) {
                    c = 2;
                    break;
                }
                c = 65535;
            case -24651571:
                if (className.equals(KEY_FULLSCREEN_WEBVIEW)) {
                    c = 20;
                    break;
                }
                c = 65535;
            case 320151695:
                if (className.equals(KEY_INTERSTITIAL_AD)) {
                    c = 9;
                    break;
                }
                c = 65535;
            case 664452134:
                if (className.equals(KEY_VAST_ACTIVITY_2)) {
                    c = 19;
                    break;
                }
                c = 65535;
            case 704479150:
                if (className.equals(KEY_REWARDED_SHOW_LISTENER)) {
                    c = 13;
                    break;
                }
                c = 65535;
            case 1395486086:
                if (className.equals(KEY_MRAID_ACTIVITY)) {
                    c = 14;
                    break;
                }
                c = 65535;
            case 1928690944:
                if (className.equals(KEY_BANNER_AD_SHOW_LISTENER)) {
                    c = 7;
                    break;
                }
                c = 65535;
            case 1982491468:
                if (className.equals(KEY_BANNER)) {
                    c = 5;
                    break;
                }
                c = 65535;
            case 2065479705:
                if (className.equals(KEY_FULLSCREEN_WEBVIEW_2)) {
                    c = 21;
                    break;
                }
                c = 65535;
            default:
                c = 65535;
                break;
        }
        switch (c) {
            case 0:
                return MolocoInitParams.class;
            case 1:
                return Moloco.class;
            case 2:
                return MolocoAd.class;
            case 3:
                return AdFormatType.class;
            case 4:
                return AdShowListener.class;
            case 5:
            case 6:
                return Banner.class;
            case 7:
                return BannerAdShowListener.class;
            case 8:
                return FullscreenAd.class;
            case 9:
                return InterstitialAd.class;
            case 10:
                return InterstitialAdShowListener.class;
            case 11:
                return MediationInfo.class;
            case 12:
                return RewardedInterstitialAd.class;
            case 13:
                return RewardedInterstitialAdShowListener.class;
            case 14:
            case 15:
                return MraidActivity.class;
            case 16:
            case 17:
                return StaticAdActivity.class;
            case 18:
            case 19:
                return VastActivity.class;
            case 20:
            case 21:
                return FullscreenWebviewActivity.class;
            default:
                return null;
        }
    }
}
