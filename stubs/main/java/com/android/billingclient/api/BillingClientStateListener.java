/*
 * Stand-in for Google Play Billing's connection callback (the billing library and Google Play are not in this
 * tree; see PlayStore).
 */
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
