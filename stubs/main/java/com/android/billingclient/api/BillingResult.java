/*
 * Stand-in for Google Play Billing's result of a call: a response code (the billing library and Google Play are not in this
 * tree; see PlayStore).
 */
package com.android.billingclient.api;

/**
 * No debug message, unlike Play Billing's.
 */
public final class BillingResult {
    private final int mResponseCode;

    BillingResult(int responseCode) {
        mResponseCode = responseCode;
    }

    public int getResponseCode() {
        return mResponseCode;
    }
}
