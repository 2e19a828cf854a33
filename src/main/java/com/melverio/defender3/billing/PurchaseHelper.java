package com.melverio.defender3.billing;

import com.android.billingclient.api.ProductDetails;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Bridge between the native side and the store's product details: the native side asks for the
 * details of a JSON array of product ids and gets each product's id and price back on the GL
 * thread.
 */
public class PurchaseHelper {
    private static PurchaseActivity sActivity;

    static void init(PurchaseActivity activity) {
        sActivity = activity;
    }

    public static void getPurchaseItemDetails(String productIds) throws JSONException {
        JSONArray array = new JSONArray(productIds);
        ArrayList<String> list = new ArrayList<String>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.getString(i));
        }
        sActivity.querySkuDetails(list);
    }

    /**
     * A failed query reaches the native side as one call with success false.
     */
    public static void onGetPurchaseItemDetailsFinished(final List<ProductDetails> details, final boolean success) {
        sActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                if (!success) {
                    nativeGetPurchaseItemDetailsFinished("", "", false);
                    return;
                }
                for (ProductDetails detail : details) {
                    nativeGetPurchaseItemDetailsFinished(detail.getProductId(),
                            detail.getOneTimePurchaseOfferDetails().getFormattedPrice(), true);
                }
            }
        });
    }

    public static native void nativeGetPurchaseItemDetailsFinished(String productId, String price, boolean success);
}
