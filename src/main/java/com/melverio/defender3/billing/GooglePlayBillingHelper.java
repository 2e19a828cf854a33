/*
 * Wraps one shared Play Billing client for one-time in-app products and forwards its asynchronous
 * results to callbacks. Callers must call init with a context and then startSetup. The connection
 * result arrives later and sets mSetupDone. Every query, consume and purchase method checks that
 * flag first and throws IllegalStateException while it is false. Product details fetched by
 * querySkuDetailsAsync are cached in mSkuDetailsList, and launchPurchaseFlow can only buy products
 * found there. Results from both the purchase flow and queryPurchases reach the single listener
 * set by setPurchaseListener, while consume results arrive in onConsumeResponse.
 */
package com.melverio.defender3.billing;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.ArrayList;
import java.util.List;

/**
 * Thin wrapper of the Google Play Billing client library
 **/
public class GooglePlayBillingHelper implements PurchasesUpdatedListener, ConsumeResponseListener {

    /**
     * Eagerly created singleton, so every caller shares its client, product cache, listener and
     * setup flag.
     */
    private static final GooglePlayBillingHelper INSTANCE = new GooglePlayBillingHelper();
    /**
     * Holds the application context rather than the caller's context; startSetup builds the client
     * from it, so init must run first.
     */
    Context mContext;
    /**
     * Becomes true only when the connection callback reports OK; dispose resets it to false.
     */
    boolean mSetupDone = false;
    /**
     * The one receiver of purchase results; while null, results are dropped without notice.
     */
    private OnGPPurchaseFinishedListener mPurchaseListener;
    /**
     * Gains every ProductDetails returned by querySkuDetailsAsync; entries are only added here,
     * never removed.
     */
    private List<ProductDetails> mSkuDetailsList = new ArrayList<>();

    /**
     * Used as the account id of every billing flow; stays empty until setPurchaseUserAccount is
     * called.
     */
    private String mAccount = "";
    private BillingClient billingClient;

    private GooglePlayBillingHelper() {
    }

    public static GooglePlayBillingHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Must run before startSetup, which passes mContext to the client builder.
     */
    public void init(Context appContext) {
        mContext = appContext.getApplicationContext();
    }

    /**
     * Starts async setup process.
     */
    public void startSetup() {
        // A second call after a successful connection is rejected. After a failed connection the
        // flag is still false, so setup may be attempted again.
        if (mSetupDone) {
            throw new IllegalStateException("GooglePlayBillingHelper is already set up.");
        }

        //For one-time products
        PendingPurchasesParams pendingPurchasesParams = PendingPurchasesParams.newBuilder()
                .enableOneTimeProducts()
                .build();

        // Registers this object as the purchase-update listener, so results of launchPurchaseFlow
        // arrive in onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(mContext)
                .setListener(this)
                .enablePendingPurchases(pendingPurchasesParams)
                .enableAutoServiceReconnection() //Used to connect to Google Play after the billing service is absent
                .build();

        // Start setup. This is asynchronous and the specified listener
        // will be called once setup completes.
        billingClient.startConnection(new BillingClientStateListener() {
            // Established connection regardless of successful or not
            public void onBillingSetupFinished(BillingResult billingResult) {
                final int requestResponse = billingResult.getResponseCode();
                // On any non-OK code the flag stays false, so isSetupDone keeps returning false
                // and the guarded methods keep throwing.
                if (requestResponse != BillingClient.BillingResponseCode.OK) {
                    return;
                }
                mSetupDone = true;
            }

            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * Release in-app billing resources.
     */
    public void dispose() {
        // After this, checkSetupDone fails until startSetup runs again, and init must also be
        // called again because mContext is nulled.
        mSetupDone = false;
        mContext = null;
        mPurchaseListener = null;
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {


        // Throws if a result arrives while the flag is false, for example after dispose.
        checkSetupDone("onPurchasesUpdated");


        // An OK result notifies the listener once per purchase in the list; an OK result with an
        // empty list notifies nothing.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                if (mPurchaseListener != null) {
                    mPurchaseListener.onGPPurchaseFinished(billingResult, purchase);
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Cancellation and every other failure each notify once with a null purchase, so the
            // listener must check the response code before using the purchase.
            if (mPurchaseListener != null) {
                mPurchaseListener.onGPPurchaseFinished(billingResult, null);
            }
        } else {
            if (mPurchaseListener != null) {
                mPurchaseListener.onGPPurchaseFinished(billingResult, null);
            }
        }
    }

    @Override
    public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
        billingResult.getResponseCode();
    }

    public void consumeAsync(Purchase purchase) {
        checkSetupDone("consume");

        // The token identifies which purchase Play consumes; the outcome is delivered to
        // onConsumeResponse.
        String purchaseToken = purchase.getPurchaseToken();
        ConsumeParams consumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(purchaseToken)
                .build();

        billingClient.consumeAsync(consumeParams, this);

    }

    /**
     * Checks post-setup global preconditions before starting an opertaion.
     */
    void checkSetupDone(String operation) {
        // Each billing operation calls this first, so it fails fast with the operation's name in
        // the message.
        if (!mSetupDone) {
            throw new IllegalStateException("GooglePlayBillingHelper is not set up. Can't perform operation: "
                    + operation);
        }
    }

    public boolean isSetupDone() {
        return mSetupDone;
    }

    /**
     * Query the product list info from google play developer console associated with the app.
     *
     * @param listener callback to notify the completion of query the detailed product info
     */
    public void querySkuDetailsAsync(final QuerySkuDetailsFinishedListener listener, List<String> skuList) {
        // Every id is requested as an in-app (one-time) product type.
        checkSetupDone("querySkuDetailsAsync");
        List<QueryProductDetailsParams.Product> skuDetailsParamsList = new ArrayList<>();
        for (String item : skuList) {
            skuDetailsParamsList.add(
                    QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(item)
                            .setProductType(BillingClient.ProductType.INAPP)
                            .build()
            );
        }

        QueryProductDetailsParams queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                        .setProductList(skuDetailsParamsList)
                        .build();

        billingClient.queryProductDetailsAsync(queryProductDetailsParams, new ProductDetailsResponseListener() {
            @Override
            public void onProductDetailsResponse(BillingResult billingResult, QueryProductDetailsResult productDetailsResult) {
                // Every returned entry is cached for launchPurchaseFlow before the listener runs.
                // If the list is null, the listener is never called. Otherwise it is called
                // whatever the response code, so it must check the code itself.
                List<ProductDetails> skuDetailsList = productDetailsResult.getProductDetailsList();
                if (skuDetailsList != null) {
                    for (int i = 0; i < skuDetailsList.size(); i++) {
                        ProductDetails skuDetail = skuDetailsList.get(i);
                        mSkuDetailsList.add(skuDetail);
                    }
                    listener.onQuerySkuDetailsFinished(billingResult, skuDetailsList);
                }
            }
        });
    }

    public void setPurchaseListener(OnGPPurchaseFinishedListener listener) {
        mPurchaseListener = listener;
    }

    public void launchPurchaseFlow(Activity act, String productId, String profileId) {
        checkSetupDone("launchPurchaseFlow");
        // Linear search of the cache. If productId was never returned by a query, the method
        // returns without launching anything.
        for (int i = 0; i < mSkuDetailsList.size(); i++) {
            final ProductDetails details = mSkuDetailsList.get(i);
            if (details.getProductId().equals(productId)) {

                List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
                productDetailsParamsList.add(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                                // retrieve a value for "productDetails" by calling queryProductDetailsAsync()
                                .setProductDetails(details)
                                .build()
                );

                // mAccount and profileId become the flow's account and profile identifiers.
                BillingFlowParams billingFlowParams =
                        BillingFlowParams.newBuilder()
                                .setObfuscatedAccountId(mAccount)
                                .setObfuscatedProfileId(profileId)
                                .setProductDetailsParamsList(productDetailsParamsList)
                                .build();

                // Launch the billing flow
                billingClient.launchBillingFlow(act, billingFlowParams);
                // Stops at the first match, so at most one flow is launched per call.
                break;
            }
        }
    }

    public void queryPurchases() {
        checkSetupDone("queryPurchases");

        // Asks Play for the in-app purchases the user currently owns. Only those in PURCHASED
        // state are forwarded, so pending ones are skipped, and each goes to the purchase listener
        // together with the query's result.
        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(), new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
                // A null list reports nothing to the listener, whatever the response code.
                if (purchases != null) {
                    for (int i = 0; i < purchases.size(); i++) {
                        Purchase purchase = purchases.get(i);
                        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                            if (mPurchaseListener != null) {
                                mPurchaseListener.onGPPurchaseFinished(billingResult, purchase);
                            }
                        }
                    }
                }
            }
        });
    }


    public void setPurchaseUserAccount(String account) {
        // Must be set before launchPurchaseFlow, which reads it when building the flow parameters.
        mAccount = account;
    }

    /**
     * Callback of purchase completion event
     */
    public interface OnGPPurchaseFinishedListener {
        /**
         * @param result the result of the purchase. a response code of OK
         *               means the purchase is successful
         * @param info   the detail info about the purchased product
         */
        public void onGPPurchaseFinished(BillingResult result, Purchase info);
    }

    /**
     * Callback of query product info status
     */
    public interface QuerySkuDetailsFinishedListener {
        void onQuerySkuDetailsFinished(BillingResult result, List<ProductDetails> list);
    }

}
