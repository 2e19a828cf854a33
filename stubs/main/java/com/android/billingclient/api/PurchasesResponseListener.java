/*
 * Stand-in for Google Play Billing's owned purchases callback (the billing library and Google Play are not in this
 * tree; see PlayStore).
 */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
