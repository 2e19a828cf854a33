package com.melverio.defender3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;

import com.applovin.mediation.ads.MaxRewardedAd;

import java.time.Duration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class AdsTest extends GameTestBase {

    private static List<String> callsAfter(int index) {
        List<String> calls = nativeCalls();
        return calls.subList(index, calls.size());
    }

    private static long loads() {
        return logs("MaxRewardedAd").stream().filter(m -> m.startsWith("loadAd")).count();
    }

    private static void watchVideo() {
        waitFor(AdHelper::isVideoAdReady);
        AdHelper.showVideoAd();
        settle();
    }

    /** The value of the one Total_Ads_Revenue_001 event logged so far; NaN when there is none. */
    private static double totalRevenueReported() {
        for (String m : logs("FirebaseAnalytics")) {
            Matcher value = Pattern.compile("^logEvent Total_Ads_Revenue_001 .*value=([0-9.E-]+)").matcher(m);
            if (value.find()) {
                return Double.parseDouble(value.group(1));
            }
        }
        return Double.NaN;
    }

    private static SharedPreferences taichiCache() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("TaichiTroasCache", 0);
    }

    @Test
    public void rewardedVideoLoadsPlaysRewardsAndReloads() {
        // Asked before its init thread has made the rewarded ad: not ready, and showing does nothing.
        ApplovinMaxAds early = new ApplovinMaxAds();
        assertFalse(early.isReady());
        early.showAd();

        startGame();
        waitFor(() -> nativeCalls().contains("nativeVideoAdReady()"));
        assertTrue(AdHelper.isVideoAdReady());
        int before = nativeCalls().size();

        AdHelper.showVideoAd();
        settle();

        assertEquals(List.of("nativeVideoAdComplete()", "nativeVideoAdClose()", "nativeVideoAdReady()"), callsAfter(before));
        assertEquals(2, loads());
        assertTrue(AdHelper.isVideoAdReady());
    }

    @Test
    public void failedLoadsAreRetriedWithBackoffUpTo64sAndShowDoesNothing() {
        MaxRewardedAd.setLoadsFail(true);
        Robolectric.buildActivity(AppActivity.class).setup();
        waitFor(() -> loads() == 1);
        settle();

        for (int seconds : new int[] {2, 4, 8, 16, 32, 64, 64}) {
            long count = loads();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(seconds * 1000L - 1));
            assertEquals("retry before " + seconds + " s", count, loads());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
            assertEquals("retry after " + seconds + " s", count + 1, loads());
        }

        assertFalse(AdHelper.isVideoAdReady());
        int before = nativeCalls().size();
        AdHelper.showVideoAd();
        settle();
        assertTrue(callsAfter(before).isEmpty());
        assertFalse(logs("MaxRewardedAd").stream().anyMatch(m -> m.startsWith("showAd")));
    }

    @Test
    public void paidImpressionIsReportedToAppsFlyerAndFirebase() {
        MaxRewardedAd.setRevenue(0.02);
        startGame();
        watchVideo();

        assertTrue(logs("AppsFlyer").toString(), logs("AppsFlyer").stream().anyMatch(m -> m.startsWith("logEvent max_ad_impression")
                && m.contains("af_revenue=0.02") && m.contains("value=0.02")));
        List<String> firebase = logs("FirebaseAnalytics");
        for (String event : new String[] {"ad_impression", "Ad_Impression_Revenue"}) {
            assertTrue(firebase.toString(), firebase.stream().anyMatch(m -> m.startsWith("logEvent " + event + " ")
                    && m.contains("value=0.02") && m.contains("ad_unit_name=rewarded-ad-unit-placeholder")
                    && m.contains("ad_format=Rewarded") && m.contains("currency=USD")));
        }
        assertEquals(0.02, totalRevenueReported(), 1e-6);
        assertEquals(0f, taichiCache().getFloat("TaichiTroasCache", -1), 0f);
    }

    @Test
    public void revenueBelowOneCentAccumulatesUntilItReachesOneCent() {
        MaxRewardedAd.setRevenue(0.004);
        startGame();
        watchVideo();
        watchVideo();

        assertEquals(0.008f, taichiCache().getFloat("TaichiTroasCache", -1), 1e-6f);
        assertTrue(Double.isNaN(totalRevenueReported()));

        MaxRewardedAd.setRevenue(0.003);
        watchVideo();
        assertEquals(0.011, totalRevenueReported(), 1e-6);
        assertEquals(0f, taichiCache().getFloat("TaichiTroasCache", -1), 0f);
    }
}
