/*
 * Stand-in for Google Play Billing's purchase flow callback (the billing library and Google Play are not in this
 * tree; see PlayStore).
 */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
