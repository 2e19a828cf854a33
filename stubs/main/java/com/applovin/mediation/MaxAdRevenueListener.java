/*
 * Stand-in for the AppLovin MAX SDK's paid-impression callback.
 */
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
