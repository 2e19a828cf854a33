package com.ironsource.adqualitysdk.sdk.core;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.MBridgeSDK;
import com.mbridge.msdk.activity.DomainMBCommonActivity;
import com.mbridge.msdk.activity.MBBaseActivity;
import com.mbridge.msdk.activity.MBCommonActivity;
import com.mbridge.msdk.click.CommonJumpLoader;
import com.mbridge.msdk.config.activity.BaseActivity;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.entity.CampaignUnit;
import com.mbridge.msdk.foundation.fragment.BaseFragment;
import com.mbridge.msdk.foundation.tools.FastKV;
import com.mbridge.msdk.foundation.tools.MIMManager;
import com.mbridge.msdk.foundation.tools.SameMD5;
import com.mbridge.msdk.foundation.webview.BrowserView;
import com.mbridge.msdk.foundation.webview.WebViewFragment;
import com.mbridge.msdk.interstitial.signalcommon.interstitial;
import com.mbridge.msdk.interstitial.view.MBInterstitialActivity;
import com.mbridge.msdk.interstitialvideo.out.InterstitialVideoListener;
import com.mbridge.msdk.interstitialvideo.out.MBInterstitialVideoHandler;
import com.mbridge.msdk.mbbanner.view.MBBannerWebView;
import com.mbridge.msdk.mbsignalcommon.base.BaseWebView;
import com.mbridge.msdk.mbsignalcommon.windvane.WindVaneWebView;
import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener;
import com.mbridge.msdk.newout.IMBRRewardVideoHandler;
import com.mbridge.msdk.newout.MBBidRewardVideoHandler;
import com.mbridge.msdk.out.BannerAdListener;
import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.IDownloadListener;
import com.mbridge.msdk.out.InterstitialListener;
import com.mbridge.msdk.out.LoadingActivity;
import com.mbridge.msdk.out.MBBannerView;
import com.mbridge.msdk.out.MBConfiguration;
import com.mbridge.msdk.out.MBInterstitialHandler;
import com.mbridge.msdk.out.MBRewardVideoHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.mbridge.msdk.out.NativeListener;
import com.mbridge.msdk.out.OnMBMediaViewListener;
import com.mbridge.msdk.out.RewardInfo;
import com.mbridge.msdk.out.RewardVideoListener;
import com.mbridge.msdk.reward.player.MBRewardVideoActivity;
import com.mbridge.msdk.video.module.MBridgeBaseView;
import com.mbridge.msdk.video.module.MBridgeClickCTAView;
import com.mbridge.msdk.video.module.MBridgeClickMiniCardView;
import com.mbridge.msdk.video.module.MBridgeContainerView;
import com.mbridge.msdk.video.module.MBridgeH5EndCardView;
import com.mbridge.msdk.video.module.MBridgeLandingPageView;
import com.mbridge.msdk.video.module.MBridgeNativeEndCardView;
import com.mbridge.msdk.video.module.MBridgePlayableView;
import com.mbridge.msdk.video.module.MBridgeVastEndCardView;
import com.mbridge.msdk.video.module.MBridgeVideoView;
import com.mbridge.msdk.video.signal.activity.AbstractJSActivity;
import com.mbridge.msdk.videocommon.listener.InterVideoOutListener;
import com.mbridge.msdk.widget.MBImageView;

import java.util.HashMap;

public final class MBridgeAdapter extends AdapterBase {
    public static final String sdkEntryKey = StringFog.decrypt("", "");
    public static final String sdkEntryAltKey = StringFog.decrypt("", "");
    public static final String bannerListenerKey = StringFog.decrypt("", "");
    public static final String interstitialHandlerKey = StringFog.decrypt("", "");
    public static final String videoHandlerKey = StringFog.decrypt("", "");
    public static final String videoListenerKey = StringFog.decrypt("", "");
    public static final String mediaViewKey = StringFog.decrypt("", "");
    public static final String imageViewKey = StringFog.decrypt("", "");
    public static final String landingPageKey = StringFog.decrypt("", "");
    public static final String trackingListenerKey = StringFog.decrypt("", "");
    public static final String nativeListenerKey = StringFog.decrypt("", "");
    public static final String configurationClassKey = StringFog.decrypt("", "");
    public static final String rewardVideoActivityKey = StringFog.decrypt("", "");
    public static final String baseActivityKey = StringFog.decrypt("", "");
    public static final String commonActivityKey = StringFog.decrypt("", "");
    public static final String interstitialActivityKey = StringFog.decrypt("", "");
    public static final String interstitialHandlerClassKey = StringFog.decrypt("", "");
    public static final String interstitialVideoHandlerKey = StringFog.decrypt("", "");
    public static final String rewardVideoHandlerKey = StringFog.decrypt("", "");
    public static final String bannerViewKey = StringFog.decrypt("", "");
    public static final String bannerViewAltKey = StringFog.decrypt("",
            "");
    public static final String bannerWebViewKey = StringFog.decrypt("", "");
    public static final String bannerWebViewAltKey = StringFog.decrypt("",
            "");
    public static final String browserViewKey = StringFog.decrypt("",
            "");
    public static final String imageViewClassKey = StringFog.decrypt("", "");
    public static final String imageViewAltKey = StringFog.decrypt("",
            "");
    public static final String baseWebViewKey = StringFog.decrypt("",
            "");
    public static final String windVaneWebViewKey = StringFog.decrypt("",
            "");
    public static final String videoViewKey = StringFog.decrypt("",
            "");
    public static final String vastEndCardViewKey = StringFog.decrypt("",
            "");
    public static final String nativeEndCardViewKey = StringFog.decrypt("",
            "");
    public static final String clickCtaViewKey = StringFog.decrypt("",
            "");
    public static final String baseViewKey = StringFog.decrypt("",
            "");
    public static final String clickMiniCardViewKey = StringFog.decrypt("",
            "");
    public static final String containerViewKey = StringFog.decrypt("",
            "");
    public static final String h5EndCardViewKey = StringFog.decrypt("",
            "");
    public static final String landingPageViewKey = StringFog.decrypt("",
            "");
    public static final String playableViewKey = StringFog.decrypt("",
            "");
    public static final String mediaViewListenerKey = StringFog.decrypt("", "");
    public static final String domainCommonActivityKey = StringFog.decrypt("", "");
    public static final String domainCommonActivityAltKey = StringFog.decrypt("",
            "");
    public static final String jsActivityKey = StringFog.decrypt("", "");
    public static final String nativeTrackingKey = StringFog.decrypt("", "");
    public static final String nativeAdKey = StringFog.decrypt("", "");
    public static final String jsBridgeKey = StringFog.decrypt("", "");
    public static final String mediaIdsKey = StringFog.decrypt("", "");
    public static final String mediaIdsAltKey = StringFog.decrypt("", "");
    public static final String rewardInfoKey = StringFog.decrypt("", "");
    public static final String bidRewardVideoHandlerKey;
    public static final String rewardVideoHandlerInterfaceKey;
    public static final String rewardVideoListenerKey;
    public static final String rewardActivityKey;
    public static final String rewardActivityAltKey;
    public static final String baseActivityAltKey;
    public static final String baseActivityTwoKey;
    public static final String mimManagerKey;
    public static final String fastKVKey;
    public static final String sameMd5Key;
    public static final String newInterstitialListenerKey;

    static {
        // result is not used
        StringFog.decrypt("", "");
        bidRewardVideoHandlerKey = StringFog.decrypt("", "");
        rewardVideoHandlerInterfaceKey = StringFog.decrypt("", "");
        rewardVideoListenerKey = StringFog.decrypt("", "");
        rewardActivityKey = StringFog.decrypt("", "");
        rewardActivityAltKey = StringFog.decrypt("",
                "");
        baseActivityAltKey = StringFog.decrypt("", "");
        baseActivityTwoKey = StringFog.decrypt("", "");
        mimManagerKey = StringFog.decrypt("", "");
        fastKVKey = StringFog.decrypt("", "");
        sameMd5Key = StringFog.decrypt("", "");
        newInterstitialListenerKey = StringFog.decrypt("", "");
    }

    public MBridgeAdapter(String appId) {
        super(appId);
    }

    @Override
    public final HashMap createHandlerMap() {
        HashMap handlerMap = new HashMap();
        handlerMap.put(StringFog.decrypt("", ""), new MBridgeInitHook(this));
        handlerMap.put(StringFog.decrypt("", ""), new MBridgeLoadHook(this));
        handlerMap.put(StringFog.decrypt("", ""), new MBridgeShowHook(this));
        handlerMap.put(StringFog.decrypt("", ""), new MBridgeClickHook(this));
        handlerMap.put(StringFog.decrypt("", ""), new MBridgeImpressionHook(this));
        handlerMap.put(StringFog.decrypt("", ""), new MBridgeCloseHook(this));
        handlerMap.put(StringFog.decrypt("", ""), new MBridgeRewardHook(this));
        handlerMap.put(StringFog.decrypt("", ""), new MBridgeBidHook(this));
        handlerMap.put(StringFog.decrypt("", ""), new MBridgeErrorHook(this));
        handlerMap.put(sdkEntryKey, new MBridgeSdkEntryHook(this));
        handlerMap.put(sdkEntryAltKey, new MBridgeSdkEntryAltHook(this));
        handlerMap.put(bannerListenerKey, new MBridgeBannerListenerHook(this));
        handlerMap.put(interstitialHandlerKey, new MBridgeInterstitialHandlerHook(this));
        handlerMap.put(videoHandlerKey, new MBridgeVideoHandlerHook(this));
        handlerMap.put(videoListenerKey, new MBridgeVideoListenerHook(this));
        handlerMap.put(mediaViewKey, new MBridgeMediaViewHook(this));
        handlerMap.put(imageViewKey, new MBridgeImageViewHook(this));
        handlerMap.put(landingPageKey, new MBridgeLandingPageHook(this));
        handlerMap.put(trackingListenerKey, new MBridgeTrackingListenerHook(this));
        handlerMap.put(nativeListenerKey, new MBridgeNativeListenerHook(this));
        handlerMap.put(jsActivityKey, new MBridgeJsActivityHook(this));
        handlerMap.put(nativeTrackingKey, new MBridgeNativeTrackingHook(this));
        handlerMap.put(nativeAdKey, new MBridgeNativeAdHook(this));
        handlerMap.put(jsBridgeKey, new MBridgeJsBridgeHook(this));
        handlerMap.put(mediaIdsKey, new MBridgeMediaIdsHook(this));
        handlerMap.put(StringFog.decrypt("", ""), new MBridgeRevenueHook(this));
        return handlerMap;
    }

    @Override
    public final String getSdkConfig() {
        ReflectionHelper reflectionHelper = SdkContext.getInstance().reflectionHelper;
        String memberName = StringFog.decrypt("", "");
        return ReflectionHelper.callStaticMethod((Object) null, MBConfiguration.class, memberName);
    }

    @Override
    public final Class findClassByName(String className) {
        if (className.equals(configurationClassKey)) {
            return MBConfiguration.class;
        }
        if (className.equals(StringFog.decrypt("", ""))) {
            return MBridgeSDKFactory.class;
        }
        if (className.equals(rewardVideoActivityKey)) {
            return MBRewardVideoActivity.class;
        }
        if (className.equals(StringFog.decrypt("", ""))) {
            return AbstractJSActivity.class;
        }
        if (className.equals(baseActivityKey)) {
            return MBBaseActivity.class;
        }
        if (className.equals(commonActivityKey)) {
            return MBCommonActivity.class;
        }
        if (className.equals(StringFog.decrypt("", ""))) {
            return Campaign.class;
        }
        if (className.equals(StringFog.decrypt("", ""))) {
            return CampaignEx.class;
        }
        if (className.equals(StringFog.decrypt("", ""))) {
            return InterVideoOutListener.class;
        }
        if (className.equals(StringFog.decrypt("", ""))) {
            return InterstitialVideoListener.class;
        }
        if (className.equals(StringFog.decrypt("", ""))) {
            return RewardVideoListener.class;
        }
        if (className.equals(interstitialActivityKey)) {
            return MBInterstitialActivity.class;
        }
        if (className.equals(StringFog.decrypt("", ""))) {
            return InterstitialListener.class;
        }
        if (className.equals(bannerViewKey) || className.equals(bannerViewAltKey)) {
            return MBBannerView.class;
        }
        if (className.equals(bannerWebViewKey) || className.equals(bannerWebViewAltKey)) {
            return MBBannerWebView.class;
        }
        if (className.equals(interstitialHandlerClassKey)) {
            return MBInterstitialHandler.class;
        }
        if (className.equals(interstitialVideoHandlerKey)) {
            return MBInterstitialVideoHandler.class;
        }
        if (className.equals(rewardVideoHandlerKey)) {
            return MBRewardVideoHandler.class;
        }
        if (className.equals(StringFog.decrypt("", ""))) {
            return NativeListener.class;
        }
        if (className.equals(StringFog.decrypt("", ""))) {
            return NativeListener.NativeTrackingListener.class;
        }
        if (className.equals(StringFog.decrypt("", ""))) {
            return NativeListener.NativeAdListener.class;
        }
        if (className.equals(StringFog.decrypt("", ""))) {
            return CampaignUnit.class;
        }
        if (className.equals(StringFog.decrypt("", ""))) {
            return BaseFragment.class;
        }
        if (className.equals(StringFog.decrypt("", "")) || className.equals(browserViewKey)) {
            return BrowserView.class;
        }
        if (className.equals(StringFog.decrypt("", ""))) {
            return WebViewFragment.class;
        }
        if (className.equals(StringFog.decrypt("", ""))) {
            return CommonJumpLoader.class;
        }
        if (className.equals(imageViewClassKey) || className.equals(imageViewAltKey)) {
            return MBImageView.class;
        }
        if (className.equals(StringFog.decrypt("", ""))) {
            return MBridgeSDK.class;
        }
        if (className.equals(StringFog.decrypt("", ""))) {
            return MBridgeConstans.class;
        }
        if (className.equals(StringFog.decrypt("", ""))) {
            return LoadingActivity.class;
        }
        if (className.equals(StringFog.decrypt("", ""))) {
            return IDownloadListener.class;
        }
        if (className.equals(StringFog.decrypt("", ""))) {
            return interstitial.class;
        }
        if (className.equals(StringFog.decrypt("", "")) || className.equals(baseWebViewKey)) {
            return BaseWebView.class;
        }
        if (className.equals(StringFog.decrypt("", "")) || className.equals(windVaneWebViewKey)) {
            return WindVaneWebView.class;
        }
        if (className.equals(StringFog.decrypt("", "")) || className.equals(videoViewKey)) {
            return MBridgeVideoView.class;
        }
        if (className.equals(StringFog.decrypt("", "")) || className.equals(vastEndCardViewKey)) {
            return MBridgeVastEndCardView.class;
        }
        if (className.equals(StringFog.decrypt("", "")) || className.equals(nativeEndCardViewKey)) {
            return MBridgeNativeEndCardView.class;
        }
        if (className.equals(StringFog.decrypt("", "")) || className.equals(clickCtaViewKey)) {
            return MBridgeClickCTAView.class;
        }
        if (className.equals(StringFog.decrypt("", "")) || className.equals(baseViewKey)) {
            return MBridgeBaseView.class;
        }
        if (className.equals(StringFog.decrypt("", "")) || className.equals(clickMiniCardViewKey)) {
            return MBridgeClickMiniCardView.class;
        }
        if (className.equals(StringFog.decrypt("", "")) || className.equals(containerViewKey)) {
            return MBridgeContainerView.class;
        }
        if (className.equals(StringFog.decrypt("", "")) || className.equals(h5EndCardViewKey)) {
            return MBridgeH5EndCardView.class;
        }
        if (className.equals(StringFog.decrypt("", "")) || className.equals(landingPageViewKey)) {
            return MBridgeLandingPageView.class;
        }
        if (className.equals(StringFog.decrypt("", "")) || className.equals(playableViewKey)) {
            return MBridgePlayableView.class;
        }
        if (className.equals(mediaViewListenerKey)) {
            return OnMBMediaViewListener.class;
        }
        if (className.equals(StringFog.decrypt("", ""))) {
            return BannerAdListener.class;
        }
        if (className.equals(StringFog.decrypt("", ""))) {
            return AbstractJSActivity.class;
        }
        if (className.equals(domainCommonActivityKey) || className.equals(domainCommonActivityAltKey)) {
            return DomainMBCommonActivity.class;
        }
        if (className.equals(mediaIdsAltKey)) {
            return MBridgeIds.class;
        }
        if (className.equals(rewardInfoKey)) {
            return RewardInfo.class;
        }

        // classes of the newer SDK packages; this key is already matched above
        if (className.equals(rewardVideoHandlerKey)) {
            return com.mbridge.msdk.newout.MBRewardVideoHandler.class;
        }
        if (className.equals(bidRewardVideoHandlerKey)) {
            return MBBidRewardVideoHandler.class;
        }
        if (className.equals(rewardVideoHandlerInterfaceKey)) {
            return IMBRRewardVideoHandler.class;
        }
        if (className.equals(rewardVideoListenerKey)) {
            return com.mbridge.msdk.newout.RewardVideoListener.class;
        }
        if (className.equals(rewardActivityKey) || className.equals(rewardActivityAltKey)) {
            return com.mbridge.msdk.config.activity.MBRewardVideoActivity.class;
        }
        if (className.equals(baseActivityAltKey) || className.equals(baseActivityTwoKey)) {
            return BaseActivity.class;
        }
        if (className.equals(mimManagerKey)) {
            return MIMManager.class;
        }
        if (className.equals(fastKVKey)) {
            return FastKV.class;
        }
        if (className.equals(sameMd5Key)) {
            return SameMD5.class;
        }
        if (className.equals(newInterstitialListenerKey)) {
            return NewInterstitialListener.class;
        }
        return null;
    }
}
