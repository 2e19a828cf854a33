/*
 * Base activity that links the game to the billing helper. In onCreate it installs itself as the
 * helper's purchase listener and turns the helper's callbacks into abstract hooks for subclasses.
 * Product-detail and owned-purchase queries are sent only once the helper reports setup done.
 * Until then each query is retried after five seconds, using a countdown kept in a field that ends
 * the chain at zero. Purchases stored in mPurchaseMap by order id can be looked up or consumed
 * when a matching token is supplied. When billing is not set up, a purchase attempt shows a dialog
 * that can open a help page.
 */
package com.melverio.defender3.billing;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.melverio.defender3.R;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;

public abstract class PurchaseActivity extends Cocos2dxActivity {
    /**
     * Maps order id to Purchase; entries leave only through confirmPurchaseOnline or the clear in
     * onDestroy.
     */
    protected Map<String, Purchase> mPurchaseMap = new HashMap<String, Purchase>();

    /**
     * Retries left for queryPurchases. The count is kept across calls and never reset.
     */
    private int retryInitPurchaseCount = 5;
    private int retryGetSkuDetailsCount = 5;

    public PurchaseActivity() {
        PurchaseHelper.init(this);
    }

    // Listener that's called when we finish querying the SkuDetails products
    private GooglePlayBillingHelper.QuerySkuDetailsFinishedListener mGetSkuDetailsListener = new GooglePlayBillingHelper.QuerySkuDetailsFinishedListener() {
        // Any non-OK code reaches querySkuDetailsFinished as a null list with false.
        public void onQuerySkuDetailsFinished(final BillingResult result, final List<ProductDetails> skuDetailsList) {
            if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                // handle failure here
                querySkuDetailsFinished(null, false);

            } else {

                querySkuDetailsFinished(skuDetailsList, true);
            }
        }
    };

    // Callback for when a purchase is finished
    protected GooglePlayBillingHelper.OnGPPurchaseFinishedListener mPurchaseFinishedListener = new GooglePlayBillingHelper.OnGPPurchaseFinishedListener() {

        public void onGPPurchaseFinished(BillingResult result, Purchase info) {

            // ignore failed or canceled purchases
            if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                return;
            }
            buyItemFinished(info);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Route purchase results from the helper to this activity
        GooglePlayBillingHelper.getInstance().setPurchaseListener(mPurchaseFinishedListener);
    }

    @Override
    protected void onDestroy() {
        mPurchaseMap.clear();
        super.onDestroy();
    }

    /**
     * Consumes at once without consulting mPurchaseMap.
     */
    protected void confirmPurchase(Purchase purchase) {
        GooglePlayBillingHelper.getInstance().consumeAsync(purchase);
    }

    public void confirmPurchaseOnline(String orderId, String purchaseToken) {
        // Consumes only when the stored purchase for orderId has exactly this token, then removes
        // the entry so a repeated call does nothing. An unknown order or a different token leaves
        // the map unchanged.
        Purchase purchase = mPurchaseMap.get(orderId);
        if (purchase != null) {
            if (purchase.getPurchaseToken().equals(purchaseToken)) {
                GooglePlayBillingHelper.getInstance().consumeAsync(purchase);
                mPurchaseMap.remove(orderId);
            }
        }
    }

    public Purchase getPurchaseOnline(String orderId, String purchaseToken) {
        // Read-only lookup using the same order-and-token match as confirmPurchaseOnline; returns
        // null on any mismatch and never removes the entry.
        Purchase purchase = mPurchaseMap.get(orderId);
        if (purchase != null) {
            if (purchase.getPurchaseToken().equals(purchaseToken)) {
                return purchase;
            }
        }
        return null;
    }

    private void retryInitPurchase(int restCount) {
        // Zero ends the chain. Each scheduled retry calls queryPurchases again, which decrements
        // the counter once more if setup is still not done.
        if (restCount == 0) {
            return;
        }

        // A no-argument Handler is bound to the calling thread's looper, so the retry runs on that
        // thread after 5000 ms.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                queryPurchases();
            }
        }, 5000);
    }

    protected void queryPurchases() {
        DataProvider.init(this);
        GooglePlayBillingHelper billingHelper = GooglePlayBillingHelper.getInstance();
        // Example: starting at 5 with setup never finishing, calls seeing 5, 4, 3, 2 and 1 each
        // schedule a retry. The call that sees 0 schedules nothing, which ends that chain.
        if (billingHelper.isSetupDone()) {
            // The subclass is told a query is starting before the helper's asynchronous request
            // goes out.
            queryInventoryStarted();
            billingHelper.queryPurchases();
        } else {
            retryInitPurchase(retryInitPurchaseCount);
            --retryInitPurchaseCount;
        }
    }

    protected void retryQuerySkuDetails(int restCount, final ArrayList<String> Gplist) {
        // Same countdown scheme as retryInitPurchase, but using retryGetSkuDetailsCount and
        // resending the same id list.
        if (restCount == 0) {
            return;
        }

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                querySkuDetails(Gplist);
            }
        }, 5000);
    }

    protected void querySkuDetails(ArrayList<String> Gplist) {
        GooglePlayBillingHelper billingHelper = GooglePlayBillingHelper.getInstance();
        if (billingHelper.isSetupDone()) {
            // The helper caches the returned details before invoking mGetSkuDetailsListener, so
            // launchPurchaseFlow can find them afterwards.
            billingHelper.querySkuDetailsAsync(mGetSkuDetailsListener, Gplist);
        } else {
            retryQuerySkuDetails(retryGetSkuDetailsCount, Gplist);
            --retryGetSkuDetailsCount;
        }
    }

    public void buyItemInMainThread(String productId, String profileId) {
        // Any exception, such as IllegalStateException from the helper's setup check, is caught
        // and ignored.
        try {
            GooglePlayBillingHelper billingHelper = GooglePlayBillingHelper.getInstance();
            if (billingHelper.isSetupDone()) {
                billingHelper.launchPurchaseFlow(this, productId, profileId);
            } else {

                // Setup not done, because the connection is pending or failed, leads to a dialog
                // instead of a purchase flow.
                alertBillingNotSupport();
            }
        } catch (Exception e) {
            // Ignore
        }
    }

    /**
     * Receives every OK purchase result forwarded by the helper.
     */
    protected abstract void buyItemFinished(Purchase purchase);

    protected abstract void logPurchase(String productId, String orderId);

    /**
     * Gets the fetched details with true on OK, or null with false on any other code.
     */
    protected abstract void querySkuDetailsFinished(List<ProductDetails> skuDetailsList, boolean sucess);

    protected abstract void queryInventoryStarted();

    protected abstract void queryInventoryFinished(boolean sucess);

    void alertBillingNotSupport() {
        // The help address comes from resources, with placeholders filled from the device locale.
        final Uri helpUri = Uri.parse(replaceLanguageAndRegion(getString(R.string.help_url)));

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.billing_not_supported_title);
        builder.setMessage(R.string.billing_not_supported_message);
        builder.setCancelable(false);
        builder.setPositiveButton(android.R.string.ok, null);
        // Only the negative button opens the help page; the OK button just closes the dialog.
        builder.setNegativeButton(R.string.learn_more, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent helpIntent = new Intent(Intent.ACTION_VIEW, helpUri);
                safedk_PurchaseActivity_startActivity_8a440b351ad3f58a2a34a7a8ecbd5c4c(PurchaseActivity.this, helpIntent);

            }

        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    // SafeDK-instrumented startActivity call
    private static void safedk_PurchaseActivity_startActivity_8a440b351ad3f58a2a34a7a8ecbd5c4c(PurchaseActivity activity, Intent intent) {
        // Logs the call and then starts the activity; a null intent is ignored.
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/melverio/defender3/billing/PurchaseActivity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    @SuppressLint("DefaultLocale")
    private String replaceLanguageAndRegion(String str) {
        // Substitute language and or region if present in string
        if (str.contains("%lang%") || str.contains("%region%")) {
            // Example: with locale en_US, a template containing %lang%-%region% becomes en-us,
            // since both parts are lowercased.
            Locale locale = Locale.getDefault();
            str = str.replace("%lang%", locale.getLanguage().toLowerCase());
            str = str.replace("%region%", locale.getCountry().toLowerCase());
        }
        return str;
    }

    @Override
    public boolean dispatchTouchEvent(final MotionEvent event) {
        // Every touch is reported to DetectTouchUtils before normal dispatch, which then runs
        // unchanged.
        DetectTouchUtils.activityOnTouch("org.coco2dx", event);

        return super.dispatchTouchEvent(event);
    }//dispatchTouchEvent
}
