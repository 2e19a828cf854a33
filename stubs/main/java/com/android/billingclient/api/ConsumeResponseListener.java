/*
 * Stand-in for Google Play Billing's consume callback (the billing library and Google Play are not in this
 * tree; see PlayStore).
 */
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
