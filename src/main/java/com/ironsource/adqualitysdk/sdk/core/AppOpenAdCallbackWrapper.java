package com.ironsource.adqualitysdk.sdk.core;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.ironsource.adqualitysdk.sdk.StringFog;

public final class AppOpenAdCallbackWrapper extends AppOpenAd.AppOpenAdLoadCallback implements CallbackToken {
    public final Reporter owner;
    public final AppOpenAd.AppOpenAdLoadCallback delegate;
    public final Callback adContext;

    public AppOpenAdCallbackWrapper(Reporter owner,
                                    AppOpenAd.AppOpenAdLoadCallback delegate, Callback adContext) {
        super();
        this.owner = owner;
        this.delegate = delegate;
        this.adContext = adContext;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        owner.report(this, adContext,
                StringFog.decrypt("", ""), loadAdError);
        AppOpenAd.AppOpenAdLoadCallback appOpenAdLoadCallback = delegate;
        if (appOpenAdLoadCallback != null) {
            appOpenAdLoadCallback.onAdFailedToLoad(loadAdError);
        }
    }

    @Override
    public final void onAdLoaded(Object obj) {
        AppOpenAd appOpenAd = (AppOpenAd) obj;
        owner.report(this, adContext,
                StringFog.decrypt("", ""), appOpenAd);
        AppOpenAd.AppOpenAdLoadCallback appOpenAdLoadCallback = delegate;
        if (appOpenAdLoadCallback != null) {
            appOpenAdLoadCallback.onAdLoaded(appOpenAd);
        }
    }

    public final void onAppOpenAdFailedToLoad(int i) {
        owner.report(this, adContext,
                StringFog.decrypt("", ""), Integer.valueOf(i));
        AppOpenAd.AppOpenAdLoadCallback appOpenAdLoadCallback = delegate;
        if (appOpenAdLoadCallback != null) {
            appOpenAdLoadCallback.onAppOpenAdFailedToLoad(i);
        }
    }

    public final void onAppOpenAdLoaded(AppOpenAd appOpenAd) {
        owner.report(this, adContext,
                StringFog.decrypt("", ""), appOpenAd);
        AppOpenAd.AppOpenAdLoadCallback appOpenAdLoadCallback = delegate;
        if (appOpenAdLoadCallback != null) {
            appOpenAdLoadCallback.onAppOpenAdLoaded(appOpenAd);
        }
    }

    @Override
    public final Object getCallback() {
        return delegate;
    }

    public final void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {
        owner.report(this, adContext,
                StringFog.decrypt("",
                        ""), loadAdError);
        AppOpenAd.AppOpenAdLoadCallback appOpenAdLoadCallback = delegate;
        if (appOpenAdLoadCallback != null) {
            appOpenAdLoadCallback.onAppOpenAdFailedToLoad(loadAdError);
        }
    }
}
