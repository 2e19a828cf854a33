package com.ironsource.adqualitysdk.sdk.core;

import com.amazon.aps.ads.Aps;
import com.amazon.aps.ads.ApsAd;
import com.amazon.aps.ads.ApsAdController;
import com.amazon.aps.ads.ApsAdRequest;
import com.amazon.aps.ads.ApsAdView;
import com.amazon.aps.ads.activity.ApsAdActivity;
import com.amazon.aps.ads.activity.ApsInterstitialActivity;
import com.amazon.aps.ads.listeners.ApsAdListener;
import com.amazon.aps.ads.listeners.ApsAdRequestListener;
import com.amazon.aps.ads.model.ApsAdFormat;
import com.amazon.aps.ads.model.ApsAdType;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.DTBActivity;
import com.amazon.device.ads.DTBAdActivity;
import com.amazon.device.ads.DTBAdBannerListener;
import com.amazon.device.ads.DTBAdBaseBannerListener;
import com.amazon.device.ads.DTBAdBaseInterstitialListener;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdExpandedListener;
import com.amazon.device.ads.DTBAdInterstitial;
import com.amazon.device.ads.DTBAdInterstitialListener;
import com.amazon.device.ads.DTBAdListener;
import com.amazon.device.ads.DTBAdLoader;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdSize;
import com.amazon.device.ads.DTBAdView;
import com.amazon.device.ads.DTBAdViewSupportClient;
import com.amazon.device.ads.DTBFetchFactory;
import com.amazon.device.ads.DTBFetchManager;
import com.amazon.device.ads.DTBInterstitialActivity;
import com.amazon.device.ads.DTBRenderer;
import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AmazonClassRegistry extends NativeBridgeHandler {

    /* Keys of the adapter map */
    public static final String adapterFirstKey = (StringFog.decrypt("", ""));
    public static final String adapterSecondKey = (StringFog.decrypt("", ""));
    public static final String adapterThirdKey = (StringFog.decrypt("", ""));
    public static final String adapterFourthKey = (StringFog.decrypt("", ""));
    public static final String adapterFifthKey = (StringFog.decrypt("", ""));
    public static final String adapterSixthKey = (StringFog.decrypt("", ""));
    public static final String adapterSeventhKey = (StringFog.decrypt("", ""));
    public static final String adapterEighthKey = (StringFog.decrypt("", ""));
    public static final String adapterNinthKey = (StringFog.decrypt("", ""));
    public static final String adapterTenthKey = (StringFog.decrypt("", ""));
    public static final String adapterEleventhKey = (StringFog.decrypt("", ""));
    public static final String adapterTwelfthKey = (StringFog.decrypt("", ""));
    public static final String adapterThirteenthKey = (StringFog.decrypt("", ""));
    public static final String adapterFourteenthKey = (StringFog.decrypt("", ""));
    public static final String adapterFifteenthKey = (StringFog.decrypt("", ""));
    public static final String adapterSixteenthKey = (StringFog.decrypt("", ""));
    public static final String adapterSeventeenthKey = (StringFog.decrypt("", ""));
    public static final String adapterEighteenthKey = (StringFog.decrypt("", ""));
    public static final String adapterNineteenthKey = (StringFog.decrypt("", ""));
    public static final String adapterTwentiethKey = (StringFog.decrypt("", ""));
    public static final String adapterTwentyFirstKey = (StringFog.decrypt("", ""));
    public static final String adapterTwentySecondKey = (StringFog.decrypt("", ""));
    public static final String adapterTwentyThirdKey = (StringFog.decrypt("", ""));

    /* DTB class name constants */
    public static final String adRegistrationName = (StringFog.decrypt("", ""));
    public static final String dtbActivityName = (StringFog.decrypt("", ""));
    public static final String dtbActivityAltName = (StringFog.decrypt("", ""));
    public static final String dtbInterstitialActivityName = (StringFog.decrypt("", ""));
    public static final String dtbInterstitialActivityAltName = (StringFog.decrypt("", ""));
    public static final String dtbAdActivityName = (StringFog.decrypt("", ""));
    public static final String dtbAdActivityAltName = (StringFog.decrypt("", ""));
    public static final String dtbAdInterstitialName = (StringFog.decrypt("", ""));
    public static final String dtbAdLoaderName = (StringFog.decrypt("", ""));
    public static final String dtbAdRequestName = (StringFog.decrypt("", ""));
    public static final String dtbAdResponseName = (StringFog.decrypt("", ""));
    public static final String dtbAdViewName = (StringFog.decrypt("", ""));
    public static final String dtbAdViewAltName = (StringFog.decrypt("", ""));
    public static final String dtbAdSizeName = (StringFog.decrypt("", ""));
    public static final String dtbAdViewSupportClientName = (StringFog.decrypt("", ""));
    public static final String dtbFetchFactoryName = (StringFog.decrypt("", ""));
    public static final String dtbFetchManagerName = (StringFog.decrypt("", ""));
    public static final String dtbRendererName = (StringFog.decrypt("", ""));
    public static final String dtbAdBannerListenerName = (StringFog.decrypt("", ""));
    public static final String dtbAdBaseBannerListenerName = (StringFog.decrypt("", ""));
    public static final String dtbAdBaseInterstitialListenerName = (StringFog.decrypt("", ""));
    public static final String dtbAdCallbackName = (StringFog.decrypt("", ""));
    public static final String dtbAdExpandedListenerName = (StringFog.decrypt("", ""));
    public static final String dtbAdInterstitialListenerName = (StringFog.decrypt("", ""));
    public static final String dtbAdListenerName = (StringFog.decrypt("", ""));

    /* Adapter class name constants */
    public static final String adapterTwentyFourthName = (StringFog.decrypt("", ""));
    public static final String adapterTwentyFifthName = (StringFog.decrypt("", ""));

    /* APS class name constants */
    public static final String apsInterstitialActivityName = (StringFog.decrypt("", ""));
    public static final String apsInterstitialActivityAltName = (StringFog.decrypt("", ""));
    public static final String apsAdActivityName = (StringFog.decrypt("", ""));
    public static final String apsAdActivityAltName = (StringFog.decrypt("", ""));
    public static final String apsAdViewName = (StringFog.decrypt("", ""));
    public static final String apsName = (StringFog.decrypt("", ""));
    public static final String apsAdName = (StringFog.decrypt("", ""));
    public static final String apsAdControllerName = (StringFog.decrypt("", ""));
    public static final String apsAdListenerName = (StringFog.decrypt("", ""));
    public static final String apsAdRequestListenerName = (StringFog.decrypt("", ""));
    public static final String apsAdFormatName = (StringFog.decrypt("", ""));
    public static final String apsAdTypeName = (StringFog.decrypt("", ""));
    public static final String apsAdRequestName = (StringFog.decrypt("", ""));

    public AmazonClassRegistry(String className) {
        super(className);
    }

    /* Returns the part of the SDK version captured by the pattern, or null if it does not match */
    @Override public final String computeName() {
        String version = AdRegistration.getVersion();
        Pattern versionPattern = Pattern.compile(StringFog.decrypt("", ""));
        Matcher versionMatcher = versionPattern.matcher(version);
        return versionMatcher.matches() ? versionMatcher.group(1) : null;
    }

    @Override public final HashMap createMethodMap() {
        HashMap map = new HashMap<>();
        map.put(adapterFirstKey, new AdapterFirst(this));
        map.put(adapterSecondKey, new AdapterSecond(this));
        map.put(adapterThirdKey, new AdapterThird(this));
        map.put(adapterFourthKey, new AdapterFourth(this));
        map.put(adapterFifthKey, new AdapterFifth(this));
        map.put(adapterSixthKey, new AdapterSixth(this));
        map.put(adapterSeventhKey, new AdapterSeventh(this));
        map.put(adapterEighthKey, new AdapterEighth(this));
        map.put(adapterNinthKey, new AdapterNinth(this));
        map.put(adapterTenthKey, new AdapterTenth(this));
        map.put(adapterEleventhKey, new AdapterEleventh(this));
        map.put(adapterTwelfthKey, new AdapterTwelfth(this));
        map.put(adapterThirteenthKey, new AdapterThirteenth(this));
        map.put(adapterFourteenthKey, new AdapterFourteenth(this));
        map.put(adapterFifteenthKey, new AdapterFifteenth(this));
        map.put(adapterSixteenthKey, new AdapterSixteenth(this));
        map.put(adapterSeventeenthKey, new AdapterSeventeenth(this));
        map.put(adapterEighteenthKey, new AdapterEighteenth(this));
        map.put(adapterNineteenthKey, new AdapterNineteenth(this));
        map.put(adapterTwentiethKey, new AdapterTwentieth(this));
        map.put(adapterTwentyFirstKey, new AdapterTwentyFirst(this));
        map.put(adapterTwentySecondKey, new AdapterTwentySecond(this));
        map.put(adapterTwentyThirdKey, new AdapterTwentyThird(this));
        return map;
    }

    @Override public final String getName() {
        return AdRegistration.getVersion();
    }

    @Override public final Class<?> findClass(String className) {
        if (className.equals(adRegistrationName)) {
            return AdRegistration.class;
        }
        // dtb
        if (className.equals(dtbActivityName) || className.equals(dtbActivityAltName)) {
            return DTBActivity.class;
        }
        if (className.equals(dtbInterstitialActivityName) || className.equals(dtbInterstitialActivityAltName)) {
            return DTBInterstitialActivity.class;
        }
        if (className.equals(dtbAdActivityName) || className.equals(dtbAdActivityAltName)) {
            return DTBAdActivity.class;
        }
        if (className.equals(dtbAdInterstitialName)) {
            return DTBAdInterstitial.class;
        }
        if (className.equals(dtbAdLoaderName)) {
            return DTBAdLoader.class;
        }
        if (className.equals(dtbAdRequestName)) {
            return DTBAdRequest.class;
        }
        if (className.equals(dtbAdResponseName)) {
            return DTBAdResponse.class;
        }
        if (className.equals(dtbAdViewName) || className.equals(dtbAdViewAltName)) {
            return DTBAdView.class;
        }
        if (className.equals(dtbAdSizeName)) {
            return DTBAdSize.class;
        }
        if (className.equals(dtbAdViewSupportClientName)) {
            return DTBAdViewSupportClient.class;
        }
        if (className.equals(dtbFetchFactoryName)) {
            return DTBFetchFactory.class;
        }
        if (className.equals(dtbFetchManagerName)) {
            return DTBFetchManager.class;
        }
        if (className.equals(dtbRendererName)) {
            return DTBRenderer.class;
        }
        if (className.equals(dtbAdBannerListenerName)) {
            return DTBAdBannerListener.class;
        }
        if (className.equals(dtbAdBaseBannerListenerName)) {
            return DTBAdBaseBannerListener.class;
        }
        if (className.equals(dtbAdBaseInterstitialListenerName)) {
            return DTBAdBaseInterstitialListener.class;
        }
        if (className.equals(dtbAdCallbackName)) {
            return DTBAdCallback.class;
        }
        if (className.equals(dtbAdExpandedListenerName)) {
            return DTBAdExpandedListener.class;
        }
        if (className.equals(dtbAdInterstitialListenerName)) {
            return DTBAdInterstitialListener.class;
        }
        if (className.equals(dtbAdListenerName)) {
            return DTBAdListener.class;
        }
        if (className.equals(adapterTwentyFourthName)) {
            return AdqDtbAdViewSupportClient.class;
        }
        if (className.equals(adapterTwentyFifthName)) {
            return AdqDtbAdView.class;
        }
        // aps
        if (className.equals(apsInterstitialActivityName) || className.equals(apsInterstitialActivityAltName)) {
            return ApsInterstitialActivity.class;
        }
        if (className.equals(apsAdActivityName) || className.equals(apsAdActivityAltName)) {
            return ApsAdActivity.class;
        }
        if (className.equals(apsAdViewName)) {
            return ApsAdView.class;
        }
        if (className.equals(apsName)) {
            return Aps.class;
        }
        if (className.equals(apsAdName)) {
            return ApsAd.class;
        }
        if (className.equals(apsAdControllerName)) {
            return ApsAdController.class;
        }
        if (className.equals(apsAdListenerName)) {
            return ApsAdListener.class;
        }
        if (className.equals(apsAdRequestListenerName)) {
            return ApsAdRequestListener.class;
        }
        if (className.equals(apsAdFormatName)) {
            return ApsAdFormat.class;
        }
        if (className.equals(apsAdTypeName)) {
            return ApsAdType.class;
        }
        if (className.equals(apsAdRequestName)) {
            return ApsAdRequest.class;
        }
        return null;
    }
}
