/*
 * Stand-in for Google Play Billing's obfuscated ids a purchase was made with (the billing library and Google Play are not in this
 * tree; see PlayStore).
 */
package com.android.billingclient.api;

/**
 * Has no account id, unlike Play Billing's.
 */
public final class AccountIdentifiers {
    private final String mObfuscatedProfileId;

    AccountIdentifiers(String obfuscatedProfileId) {
        mObfuscatedProfileId = obfuscatedProfileId;
    }

    public String getObfuscatedProfileId() {
        return mObfuscatedProfileId;
    }
}
