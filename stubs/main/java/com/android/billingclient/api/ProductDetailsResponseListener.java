/*
 * Stand-in for Google Play Billing's product details callback (the billing library and Google Play are not in this
 * tree; see PlayStore).
 */
package com.android.billingclient.api;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, QueryProductDetailsResult result);
}
