/*
 * Runs one AppLovin MAX rewarded ad unit and reports its events to AdHelper and to analytics. init
 * opens the preferences used to accumulate revenue, then on a new thread configures and
 * initialises the SDK and creates the rewarded ad. Loading starts on the UI thread once the SDK
 * reports it is initialised. The class listens to its own ad: a load marks AdHelper ready, a hide
 * reloads and reports the close, a reward reports the completed watch, and a failure retries with
 * backoff. Each paid impression is logged and added to a running revenue total.
 */
package com.melverio.defender3;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;
import com.applovin.sdk.AppLovinSdkSettings;
import com.appsflyer.AppsFlyerLib;
import com.facebook.ads.AdSettings;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ApplovinMaxAds  implements MaxRewardedAdListener, MaxAdRevenueListener {
    public Activity _activity;
    private FirebaseAnalytics mFirebaseAnalytics;
    MaxRewardedAd rewardedAd;
    /**
     * Counts load failures since the last successful load; onAdLoadFailed uses it to set the retry
     * delay.
     */
    private int retryAttempt = 0;
    /**
     * Holds revenue not yet reported, under the key TaichiTroasCache in a preferences file with
     * the same name.
     */
    private SharedPreferences taichiPref;
    private SharedPreferences.Editor taichiSharedPreferencesEditor;

    void init(Activity activity)
    {
        _activity = activity;
        initTaichi();
        new Thread(() -> {

                AdSettings.setDataProcessingOptions(new String[]{});

                AppLovinSdkInitializationConfiguration initConfig = AppLovinSdkInitializationConfiguration.builder(_activity.getString(R.string.applovin_sdk_key), _activity.getApplicationContext())
                        .setMediationProvider("max")
                        .build();
                AppLovinSdkSettings settings = AppLovinSdk.getInstance(activity.getApplicationContext()).getSettings();

                // Turns on the SDK's terms and privacy flow using the policy page URI below, and
                // starts ads muted.
                settings.getTermsAndPrivacyPolicyFlowSettings().setEnabled( true );
                settings.getTermsAndPrivacyPolicyFlowSettings().setPrivacyPolicyUri( Uri.parse( "https://www.studio.example/Policy.html" ) );
                settings.setMuted(true);

                // The first load waits for this initialised callback and then runs on the UI
                // thread.
                AppLovinSdk.getInstance(activity.getApplicationContext()).initialize(initConfig, new AppLovinSdk.SdkInitializationListener() {
                    @Override
                    public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                        activity.runOnUiThread(() -> loadAd());
                    }
                });

                // rewardedAd is assigned on the background thread; before this point isReady
                // answers false and showAd does nothing.
                rewardedAd = MaxRewardedAd.getInstance(activity.getString(R.string.applovin_rewarded_ad_unit),activity.getApplicationContext());
                // This one object receives both the ad events and the revenue events.
                rewardedAd.setListener(this);
                rewardedAd.setRevenueListener(this);

        }).start();
    }

    private void initTaichi(){
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(_activity);
        taichiPref = _activity.getApplicationContext().getSharedPreferences("TaichiTroasCache", Context.MODE_PRIVATE);
        taichiSharedPreferencesEditor = taichiPref.edit();
    }

    public boolean isReady(){
        return rewardedAd != null && rewardedAd.isReady();
    }

    private void loadAd(){
        rewardedAd.loadAd();
    }

    @Override
    public void onAdLoaded(final MaxAd maxAd) {
        AdHelper.VideoReady();
        // A successful load resets the backoff, so the next failure waits 2 seconds again.
        retryAttempt = 0;
    }

    @Override
    public void onAdHidden(final MaxAd maxAd) {
        // A new ad is requested as soon as one is dismissed, so the next show can find one ready;
        // AdHelper is then told the video closed.
        loadAd();
        AdHelper.VideoClose();
    }

    @Override
    public void onAdLoadFailed(final String s, final MaxError maxError) {
        retryAttempt++;
        // The delay doubles with each failure and stops growing at 2^6: failures 1, 2 and 3 wait
        // 2, 4 and 8 seconds, and from the sixth failure on the wait is 64 seconds.
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt)));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadAd();
            }
        }, delayMillis);
    }

    @Override
    public void onAdDisplayFailed(final MaxAd maxAd, final MaxError maxError) {
        // A failed display only starts a new load; AdHelper is not notified.
        loadAd();
    }

    @Override
    public void onAdClicked(final MaxAd maxAd) {

    }

    @Override
    public void onAdDisplayed(final MaxAd maxAd) {

    }

    @Override
    public void onUserRewarded(final MaxAd maxAd, final MaxReward maxReward) {
        // The reward, not the close, tells native code the video was watched; the close is
        // reported separately from onAdHidden.
        AdHelper.VideoWatchComplete();
    }

    public void showAd(){
        // When no ad is loaded, show does nothing and no callback follows.
        if (isReady()) {
            rewardedAd.showAd(_activity);
        }
    }

    void showDebugUI(){
        AppLovinSdk.getInstance(_activity.getApplicationContext()).showMediationDebugger();
    }

    @Override
    public void onAdRevenuePaid(final MaxAd ad) {
        Bundle paramBundle = new Bundle();
        // The same revenue goes to AppsFlyer as both value and af_revenue, and to Firebase under
        // two event names with identical parameters.
        double revenue = ad.getRevenue();
        paramBundle.putString("ad_platform", "appLovin");
        paramBundle.putString("ad_source", ad.getNetworkName());
        paramBundle.putString("ad_format", ad.getFormat().getDisplayName());
        paramBundle.putString("ad_unit_name", ad.getAdUnitId());
        paramBundle.putDouble("value", revenue);
        paramBundle.putString("currency", "USD");
        Map<String, Object> afPaidParams = new HashMap();
        afPaidParams.put("value", revenue);
        afPaidParams.put("af_revenue", revenue);
        AppsFlyerLib.getInstance().logEvent(_activity, "max_ad_impression", afPaidParams);

        mFirebaseAnalytics.logEvent("ad_impression",paramBundle);

        mFirebaseAnalytics.logEvent("Ad_Impression_Revenue",paramBundle);

        float tempTroas = taichiPref.getFloat("TaichiTroasCache",0);
        float totalTroas = (float)(tempTroas+revenue);

        // For example, a stored 0.004 plus 0.003 gives 0.007, which is below the threshold and is
        // saved; another 0.004 makes 0.011, which is sent as one event.
        if(totalTroas>=0.01){
            Bundle paramTroasBundle = new Bundle();
            paramTroasBundle.putDouble("value", totalTroas);
            paramTroasBundle.putString("currency", "USD");
            mFirebaseAnalytics.logEvent("Total_Ads_Revenue_001",paramTroasBundle);

            //事件上报后缓存转0
            taichiSharedPreferencesEditor.putFloat("TaichiTroasCache",0);
        }else{

            //未达上报阈值，累计缓存收益
            taichiSharedPreferencesEditor.putFloat("TaichiTroasCache",totalTroas);
        }
        // commit writes the new total to disk synchronously on the calling thread.
        taichiSharedPreferencesEditor.commit();
    }

}
