/*
 * Stand-in for Google Play Billing's client (the billing library and Google Play are not in this
 * tree): every call is answered on the main thread from the in-memory PlayStore.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Collections;
import java.util.List;

public class BillingClient {
    private static final String TAG = "BillingClient";
    private final Context mContext;
    private final PurchasesUpdatedListener mListener;
    private final Handler mMain = new Handler(Looper.getMainLooper());

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        mContext = context;
        mListener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /**
     * Unlike the library, which binds to the Play service and may later report a lost connection,
     * this stub never calls onBillingServiceDisconnected and answers setup with whatever code
     * PlayStore holds.
     */
    public void startConnection(final BillingClientStateListener listener) {
        final BillingResult result = new BillingResult(PlayStore.responseCode());
        Log.i(TAG, "startConnection -> " + result.getResponseCode());
        mMain.post(() -> listener.onBillingSetupFinished(result));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, final ProductDetailsResponseListener listener) {
        final int code = PlayStore.responseCode();
        final List<ProductDetails> details = code == BillingResponseCode.OK
                ? PlayStore.productDetails(params.mProducts) : Collections.emptyList();
        Log.i(TAG, "queryProductDetails " + params.mProducts.size() + " products -> " + code + ", " + details.size() + " known");
        mMain.post(() -> listener.onProductDetailsResponse(new BillingResult(code), new QueryProductDetailsResult(details)));
    }

    /**
     * The library opens Google Play's purchase screen; here the outcome comes straight from
     * PlayStore and goes only to the purchases listener, while the returned result is OK in every
     * case.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        String productId = params.mProducts.get(0).mProductDetails.getProductId();
        int code = BillingResponseCode.USER_CANCELED;
        Purchase purchase = null;
        try {
            if (PlayStore.isOwned(productId)) {
                code = BillingResponseCode.ITEM_ALREADY_OWNED;
            } else if ((purchase = PlayStore.buy(mContext.getPackageName(), productId, params)) != null) {
                code = BillingResponseCode.OK;
            }
        } catch (Exception e) {
            Log.e(TAG, "purchase failed", e);
            code = BillingResponseCode.ERROR;
        }
        Log.i(TAG, "launchBillingFlow " + productId + " -> " + code);
        final BillingResult result = new BillingResult(code);
        final List<Purchase> purchases = purchase == null ? null : Collections.singletonList(purchase);
        mMain.post(() -> mListener.onPurchasesUpdated(result, purchases));
        return new BillingResult(BillingResponseCode.OK);
    }

    public void consumeAsync(final ConsumeParams params, final ConsumeResponseListener listener) {
        int code = PlayStore.responseCode();
        if (code == BillingResponseCode.OK && !PlayStore.consume(params.mPurchaseToken)) {
            code = BillingResponseCode.ITEM_NOT_OWNED;
        }
        Log.i(TAG, "consume " + params.mPurchaseToken + " -> " + code);
        final BillingResult result = new BillingResult(code);
        mMain.post(() -> listener.onConsumeResponse(result, params.mPurchaseToken));
    }

    /**
     * The query's product type is ignored: every owned purchase is returned.
     */
    public void queryPurchasesAsync(QueryPurchasesParams params, final PurchasesResponseListener listener) {
        final int code = PlayStore.responseCode();
        final List<Purchase> owned = code == BillingResponseCode.OK ? PlayStore.getOwnedPurchases() : Collections.emptyList();
        Log.i(TAG, "queryPurchases -> " + code + ", " + owned.size() + " owned");
        mMain.post(() -> listener.onQueryPurchasesResponse(new BillingResult(code), owned));
    }

    public static final class Builder {
        private final Context mContext;
        private PurchasesUpdatedListener mListener;

        private Builder(Context context) {
            mContext = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            mListener = listener;
            return this;
        }

        public Builder enablePendingPurchases(PendingPurchasesParams params) {
            return this;
        }

        public Builder enableAutoServiceReconnection() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(mContext, mListener);
        }
    }

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
    }
}
