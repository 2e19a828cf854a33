package com.melverio.defender3;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class AnalyticsTest extends GameTestBase {

    private static final String FACEBOOK = "AppEventsLogger";
    private static final String FIREBASE = "FirebaseAnalytics";
    private static final String APPSFLYER = "AppsFlyer";

    /** Asserts that the service logged a message starting with start and containing each part. */
    private static void assertLogged(String service, String start, String... parts) {
        assertTrue(service + " " + start + " " + Arrays.toString(parts) + " in " + logs(service), logs(service).stream()
                .anyMatch(m -> m.startsWith(start) && Arrays.stream(parts).allMatch(m::contains)));
    }

    @Test
    public void everyEventReachesFacebookFirebaseAndAppsFlyer() {
        startGame();
        assertLogged(APPSFLYER, "init appsflyer-key-placeholder");
        assertLogged(APPSFLYER, "start appsflyer-key-placeholder");

        EventStatsHelper.achievementUnlock("first_blood");
        assertLogged(FACEBOOK, "logEvent fb_achievement_unlocked", "fb_description=first_blood");
        assertLogged(FIREBASE, "logEvent unlock_achievement", "achievement_id=first_blood");
        assertLogged(APPSFLYER, "logEvent af_achievement_unlocked", "af_achievement_id=first_blood");

        EventStatsHelper.registrationComplete("facebook");
        assertLogged(FACEBOOK, "logEvent fb_completed_registration", "fb_registration_method=facebook");
        assertLogged(FIREBASE, "logEvent sign_up", "method=facebook");
        assertLogged(APPSFLYER, "logEvent af_complete_registration", "af_registration_method=facebook");

        // Cents become units.
        EventStatsHelper.contentView("shop_page", "store", 199);
        assertLogged(FACEBOOK, "logEvent fb_viewed_content 1.99", "fb_content_id=shop_page", "fb_content_type=store", "fb_currency=USD");
        assertLogged(FIREBASE, "logEvent view_item", "item_id=shop_page", "item_name=shop_page", "item_category=store", "price=1.99");
        assertLogged(APPSFLYER, "logEvent af_content_view", "af_content_id=shop_page", "af_price=1.99", "af_currency=USD");

        EventStatsHelper.levelAchieved(5);
        assertLogged(FACEBOOK, "logEvent fb_achieved_level", "fb_level=5");
        assertLogged(FIREBASE, "logEvent level_up", "level=5");
        assertLogged(APPSFLYER, "logEvent af_level_achieved", "af_level=5");

        EventStatsHelper.spendCredits("sword", "gems", 50);
        assertLogged(FACEBOOK, "logEvent fb_spent_credits 50.0", "fb_content_id=sword", "fb_content_type=gems");
        assertLogged(FIREBASE, "logEvent spend_virtual_currency", "item_name=sword", "virtual_currency_name=virtualCurrency", "value=50.0");
        assertLogged(APPSFLYER, "logEvent af_spent_credits", "af_content_id=sword", "af_content_type=virtualCurrency", "af_price=50.0");

        EventStatsHelper.tutorialComplete();
        assertLogged(FACEBOOK, "logEvent fb_completed_tutorial");
        assertLogged(FIREBASE, "logEvent tutorial_complete");
        assertLogged(APPSFLYER, "logEvent af_tutorial_completion");

        // Custom events carry the prefix.
        EventStatsHelper.trackCustomEvent("level5");
        assertLogged(FACEBOOK, "logEvent Jalrotra_level5");
        assertLogged(FIREBASE, "logEvent Jalrotra_level5");
        assertLogged(APPSFLYER, "logEvent Jalrotra_level5");

        EventStatsHelper.track_af_logincompleted("12");
        assertLogged(APPSFLYER, "logEvent login_completed", "paidTotal=12");

        // Purchases go to Facebook and AppsFlyer only; the product is the second argument, as
        // AppActivity.tracePurchase passes it.
        EventStatsHelper.logPurchase("GPA.1", "crystal01", 1.99f);
        assertLogged(FACEBOOK, "logPurchase 1.99 USD");
        assertLogged(APPSFLYER, "logEvent af_purchase", "af_revenue=1.99", "af_content_id=crystal01");
        assertFalse(logs(FIREBASE).stream().anyMatch(m -> m.contains("crystal01") || m.contains("purchase")));
    }
}
