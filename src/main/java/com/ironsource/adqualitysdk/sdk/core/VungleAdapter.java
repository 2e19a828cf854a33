package com.ironsource.adqualitysdk.sdk.core;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.vungle.ads.BannerAd;
import com.vungle.ads.BannerAdListener;
import com.vungle.ads.BannerAdSize;
import com.vungle.ads.BannerView;
import com.vungle.ads.BaseAd;
import com.vungle.ads.BaseAdListener;
import com.vungle.ads.BaseFullscreenAd;
import com.vungle.ads.BuildConfig;
import com.vungle.ads.FullscreenAd;
import com.vungle.ads.FullscreenAdListener;
import com.vungle.ads.InterstitialAd;
import com.vungle.ads.InterstitialAdListener;
import com.vungle.ads.RewardedAd;
import com.vungle.ads.RewardedAdListener;
import com.vungle.ads.VungleAds;
import com.vungle.ads.internal.AdInternal;
import com.vungle.ads.internal.embeddedbrowser.EmbeddedBrowserActivity;
import com.vungle.ads.internal.model.AdAsset;
import com.vungle.ads.internal.model.AdPayload;
import com.vungle.ads.internal.model.AppNode;
import com.vungle.ads.internal.model.Placement;
import com.vungle.ads.internal.network.VungleApiClient;
import com.vungle.ads.internal.presenter.MRAIDPresenter;
import com.vungle.ads.internal.ui.AdActivity;
import com.vungle.ads.internal.ui.VungleActivity;
import com.vungle.ads.internal.ui.VungleWebClient;

import java.util.HashMap;

public final class VungleAdapter extends NativeBridgeHandler {


    public VungleAdapter(String name) {
        super(name);
    }

    @Override
    public final String computeName() {
        String versionName = getName();
        try {
            String[] prefix = versionName.split(StringFog.decrypt("", ""));
            return prefix[0];
        } catch (Throwable ignored) {
        }
        return null;
    }

    @Override
    public final HashMap createMethodMap() {
        HashMap map = new HashMap<>();

        map.put(activityHandlerKey, new ActivityHandler(this));
        map.put(assetHandlerKey, new AssetHandler(this));
        map.put(payloadHandlerKey, new PayloadHandler(this));
        map.put(appNodeHandlerKey, new AppNodeHandler(this));
        map.put(callbackHandlerKey, new CallbackHandler(this));
        map.put(clientHandlerKey, new ClientHandler(this));
        map.put(webHandlerKey, new WebHandler(this));
        return map;
    }

    @Override
    public final String getName() {
        try {
            return CacheCleaner.getInstance().reflectionHelper.getStaticField(
                    null,
                    BuildConfig.class,
                    StringFog.decrypt("", ""));
        } catch (Throwable ignored) {
        }
        return null;
    }

    // Resolves a lookup key to the matching Vungle SDK class.
    @Override
    public final Class findClass(String name) {
        if (name.equals(cacheableReplacementKey)) {
            return AdPayload.CacheableReplacement.class;
        }
        if (name.equals(embeddedBrowserKeyA) || name.equals(embeddedBrowserKeyB)) {
            return EmbeddedBrowserActivity.class;
        }
        if (name.equals(adActivityKeyA) || name.equals(adActivityKeyB)) {
            return AdActivity.class;
        }
        if (name.equals(fullscreenAdKey)) {
            return FullscreenAd.class;
        }
        if (name.equals(fullscreenListenerKey)) {
            return FullscreenAdListener.class;
        }
        if (name.equals(interstitialAdKey)) {
            return InterstitialAd.class;
        }
        if (name.equals(interstitialListenerKey)) {
            return InterstitialAdListener.class;
        }
        if (name.equals(presenterKey)) {
            return MRAIDPresenter.class;
        }
        if (name.equals(placementKey)) {
            return Placement.class;
        }
        if (name.equals(rewardedAdKey)) {
            return RewardedAd.class;
        }
        if (name.equals(rewardedListenerKey)) {
            return RewardedAdListener.class;
        }
        if (name.equals(vungleActivityKeyA) || name.equals(vungleActivityKeyB)) {
            return VungleActivity.class;
        }
        if (name.equals(adInternalKey)) {
            return AdInternal.class;
        }
        if (name.equals(vungleAdsKey)) {
            return VungleAds.class;
        }
        if (name.equals(apiClientKey)) {
            return VungleApiClient.class;
        }
        if (name.equals(webClientKey)) {
            return VungleWebClient.class;
        }
        if (name.equals(assetKey)) {
            return AdAsset.class;
        }
        if (name.equals(payloadKey)) {
            return AdPayload.class;
        }
        if (name.equals(appNodeKey)) {
            return AppNode.class;
        }
        if (name.equals(bannerAdKey)) {
            return BannerAd.class;
        }
        if (name.equals(bannerListenerKey)) {
            return BannerAdListener.class;
        }
        if (name.equals(bannerSizeKey)) {
            return BannerAdSize.class;
        }
        if (name.equals(bannerViewKeyA) || name.equals(bannerViewKeyB)) {
            return BannerView.class;
        }
        if (name.equals(baseAdKey)) {
            return BaseAd.class;
        }
        if (name.equals(baseListenerKey)) {
            return BaseAdListener.class;
        }
        if (name.equals(baseFullscreenKey)) {
            return BaseFullscreenAd.class;
        }
        return null;
    }

    public static final String adActivityKeyA = StringFog.decrypt("", "");
    public static final String adActivityKeyB = StringFog.decrypt("",
            "");
    public static final String assetKey = StringFog.decrypt("", "");
    public static final String adInternalKey = StringFog.decrypt("", "");
    public static final String payloadKey = StringFog.decrypt("", "");
    public static final String appNodeKey = StringFog.decrypt("", "");
    public static final String bannerAdKey = StringFog.decrypt("", "");
    public static final String bannerListenerKey = StringFog.decrypt("", "");
    public static final String bannerSizeKey = StringFog.decrypt("", "");
    public static final String bannerViewKeyA = StringFog.decrypt("", "");
    public static final String bannerViewKeyB = StringFog.decrypt("", "");
    public static final String baseAdKey = StringFog.decrypt("", "");
    public static final String baseListenerKey = StringFog.decrypt("", "");
    public static final String baseFullscreenKey = StringFog.decrypt("", "");
    public static final String cacheableReplacementKey = StringFog.decrypt("", "");
    public static final String embeddedBrowserKeyA = StringFog.decrypt("", "");
    public static final String embeddedBrowserKeyB = StringFog.decrypt("",
            "");
    public static final String fullscreenAdKey = StringFog.decrypt("", "");
    public static final String fullscreenListenerKey = StringFog.decrypt("", "");
    public static final String interstitialAdKey = StringFog.decrypt("", "");
    public static final String interstitialListenerKey = StringFog.decrypt("", "");
    public static final String presenterKey = StringFog.decrypt("", "");
    public static final String placementKey = StringFog.decrypt("", "");
    public static final String rewardedAdKey = StringFog.decrypt("", "");
    public static final String rewardedListenerKey = StringFog.decrypt("", "");
    public static final String vungleActivityKeyA = StringFog.decrypt("", "");
    public static final String vungleActivityKeyB = StringFog.decrypt("",
            "");
    public static final String vungleAdsKey = StringFog.decrypt("", "");
    public static final String apiClientKey = StringFog.decrypt("", "");
    public static final String webClientKey = StringFog.decrypt("", "");
    public static final String activityHandlerKey = StringFog.decrypt("", "");
    public static final String assetHandlerKey = StringFog.decrypt("", "");
    public static final String payloadHandlerKey = StringFog.decrypt("", "");
    public static final String appNodeHandlerKey = StringFog.decrypt("", "");
    public static final String callbackHandlerKey = StringFog.decrypt("", "");
    public static final String clientHandlerKey = StringFog.decrypt("", "");
    public static final String webHandlerKey = StringFog.decrypt("", "");

}
