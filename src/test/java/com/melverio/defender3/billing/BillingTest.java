/*
 * Drives the game's purchase flow against the in-memory PlayStore and BillingClient stubs and
 * checks what reaches the native side, which is logged under the "Native" tag. A product is priced
 * only when a test adds it to the catalogue, and a buy is paid only after payNextPurchase;
 * otherwise the stub cancels. Paid purchases go to server verification, which cannot succeed here,
 * so grants are driven by calling the game's post-verification steps directly. The remaining tests
 * cover a restart where billing is unavailable and how owned purchases are handled at the next
 * start.
 */
package com.melverio.defender3.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.PlayStore;
import com.android.billingclient.api.Purchase;
import com.melverio.defender3.AppActivity;
import com.melverio.defender3.DefenderApplication;
import com.melverio.defender3.GameTestBase;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class BillingTest extends GameTestBase {

    /**
     * Shown dialogs stay on Robolectric's list after closing, so this count only grows; comparing
     * it before and after a step detects a new verifying dialog even if it is already gone.
     */
    private static long progressDialogsShown() {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ProgressDialog).count();
    }

    /** Buys a product through the store flow; the verification that follows can't reach its server. */
    private static Purchase buyPaid(AppActivity activity, String productId, String profileId) {
        // Taken before buying so that a verifying dialog left from an earlier start is not
        // mistaken for this one.
        long verifyingBefore = progressDialogsShown();
        PlayStore.payNextPurchase();
        activity.buyItemInMainThread(productId, profileId);
        // The first wait sees verification begin; the second sees it end, once the latest dialog
        // is the error alert rather than the progress dialog.
        waitFor(() -> progressDialogsShown() > verifyingBefore);
        waitFor(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        // A purchase whose verification failed is not consumed, so the store still owns it; this
        // takes the first owned purchase, which assumes no other is owned.
        return PlayStore.getOwnedPurchases().get(0);
    }

    @Test
    public void pricesOfKnownProductsReachNativeSideAndStoreErrorsAsFailure() throws Exception {
        PlayStore.addProduct("coin01", "$1.99");
        PlayStore.addProduct("crystal03", "$14.99");
        // The store sells this id, but the game never asks for it, so only two price calls reach
        // the native side.
        PlayStore.addProduct("not_sold_here", "$5.00");
        startGame();

        List<String> calls = nativeCalls();
        assertTrue(calls.toString(), calls.contains("nativeGetPurchaseItemDetailsFinished(coin01, $1.99, true)"));
        assertTrue(calls.contains("nativeGetPurchaseItemDetailsFinished(crystal03, $14.99, true)"));
        assertEquals(2, calls.stream().filter(c -> c.startsWith("nativeGetPurchaseItemDetailsFinished")).count());

        PlayStore.setResponseCode(BillingResponseCode.ERROR);
        // With the store answering ERROR, the stub returns no details and the native side gets an
        // empty id, an empty price and false.
        PurchaseHelper.getPurchaseItemDetails("[\"coin01\"]");
        settle();
        assertTrue(nativeCalls().contains("nativeGetPurchaseItemDetailsFinished(, , false)"));
    }

    @Test
    public void unpaidPurchaseGrantsNothing() {
        PlayStore.addProduct("coin01", "$1.99");
        AppActivity activity = startGame();

        // Without payNextPurchase the stub answers USER_CANCELED, so no verifying dialog opens and
        // nothing is granted or owned.
        activity.buyItemInMainThread("coin01", "profile-7");
        settle();

        assertTrue(logs("BillingClient").contains("launchBillingFlow coin01 -> " + BillingResponseCode.USER_CANCELED));
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        assertFalse(nativeCalls().stream().anyMatch(c -> c.startsWith("nativeBuyItemFinished")));
        assertTrue(PlayStore.getOwnedPurchases().isEmpty());
    }

    @Test
    public void paidPurchaseIsVerifiedThenGrantedTracedRecordedAndConsumed() {
        PlayStore.addProduct("coin01", "$1.99");
        AppActivity activity = startGame();

        Purchase purchase = buyPaid(activity, "coin01", "profile-7");
        // The verification server can't be had: the verifying tip showed, then the error dialog; no grant.
        ProgressDialog verifying = (ProgressDialog) ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof ProgressDialog).findFirst().get();
        assertEquals("Verifying purchase…", shadowOf(verifying).getMessage());
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(com.melverio.defender3.R.string.purchase_verify_error_message),
                shadowOf(error).getMessage());
        assertFalse(nativeCalls().stream().anyMatch(c -> c.startsWith("nativeBuyItemFinished")));
        // The failed check also keeps the order id out of DataProvider, which is what lets the
        // purchase be offered again later.
        assertFalse(DataProvider.getDP().isExist(purchase.getOrderId()));

        // Behind the check: what the game runs for each product of a verified purchase.
        PurchaseOfflineActivity game = activity;
        // These are the steps run for each product of a verified purchase: grant on the native
        // side, log to the ad networks, record the order id, then consume.
        String orderId = purchase.getOrderId();
        game.buyItemFinished("coin01", orderId, purchase);
        game.logPurchase("coin01", orderId);
        game.tracePurchase("coin01", orderId);
        DataProvider.getDP().add(orderId);
        game.confirmPurchase(purchase);
        settle();

        // The native call carries the profile id given at purchase and the purchase time in whole
        // seconds, so 1,700,000,000,123 ms is sent as 1700000000.
        assertTrue(nativeCalls().toString(), nativeCalls().contains("nativeBuyItemFinished(coin01, profile-7, " + orderId
                + ", " + purchase.getPurchaseTime() / 1000 + ")"));
        // Revenue 1.99 comes from the catalogue price "$1.99".
        assertTrue(logs("AppsFlyer").toString(), logs("AppsFlyer").stream()
                .anyMatch(m -> m.startsWith("logEvent af_purchase") && m.contains("af_revenue=1.99") && m.contains("af_content_id=coin01")));
        assertTrue(logs("AppEventsLogger").stream().anyMatch(m -> m.startsWith("logPurchase 1.99") && m.endsWith("USD")));
        assertTrue(DataProvider.getDP().isExist(orderId));
        // confirmPurchase consumed the purchase, so the store no longer owns it.
        assertTrue(PlayStore.getOwnedPurchases().isEmpty());
    }

    @Test
    public void billingNotSetUpShowsNotSupportedWithHelpLink() {
        // The application restarts on a device whose store can't give billing.
        DefenderApplication application = (DefenderApplication) RuntimeEnvironment.getApplication();
        settle();
        // The application is torn down and recreated with the store answering BILLING_UNAVAILABLE,
        // so its billing setup fails before the activity starts.
        application.onTerminate();
        PlayStore.setResponseCode(BillingResponseCode.BILLING_UNAVAILABLE);
        application.onCreate();
        AppActivity activity = startGame();

        activity.buyItemInMainThread("coin01", "profile-7");
        // No settle is needed here: the dialog is already showing when buyItemInMainThread
        // returns.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals("Billing not supported", shadowOf(dialog).getTitle());
        // The negative button opens the billing help page in a browser view intent.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        settle();

        Intent help = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, help.getAction());
        assertEquals("http://help.example/billing?lang=en&region=us", help.getDataString());
    }

    @Test
    public void ownedPurchasesAreRedeliveredAtStartAndHeldOrdersOnlyConsumed() {
        PlayStore.addProduct("coin02", "$4.99");
        Purchase purchase = buyPaid(startGame(), "coin02", "profile-9");
        // Taken after the first purchase, so only verification started by the next start is
        // counted.
        long verifyingBefore = progressDialogsShown();

        // Next start: the owned purchase comes back and goes to verification again.
        startGame();
        // The unconsumed purchase from the first start comes back from queryPurchases and starts
        // verification again.
        assertTrue(logs("BillingClient").contains("queryPurchases -> 0, 1 owned"));
        waitFor(() -> progressDialogsShown() > verifyingBefore);
        assertEquals(1, PlayStore.getOwnedPurchases().size());

        // Once the order is held, the next start only consumes it.
        DataProvider.getDP().add(purchase.getOrderId());
        long verifyingHeld = progressDialogsShown();
        startGame();
        assertTrue(PlayStore.getOwnedPurchases().isEmpty());
        assertEquals(verifyingHeld, progressDialogsShown());
        assertFalse(nativeCalls().stream().anyMatch(c -> c.startsWith("nativeBuyItemFinished")));
    }
}
