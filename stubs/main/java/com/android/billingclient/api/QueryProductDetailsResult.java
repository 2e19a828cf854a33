/*
 * Stand-in for Google Play Billing's product details answer (the billing library and Google Play are not in this
 * tree; see PlayStore).
 */
package com.android.billingclient.api;

import java.util.List;

public final class QueryProductDetailsResult {
    private final List<ProductDetails> mProductDetails;

    QueryProductDetailsResult(List<ProductDetails> productDetails) {
        mProductDetails = productDetails;
    }

    public List<ProductDetails> getProductDetailsList() {
        return mProductDetails;
    }
}
