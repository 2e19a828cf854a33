/*
 * Stand-in for the AppLovin MAX SDK's ad formats.
 */
package com.applovin.mediation;

public class MaxAdFormat {
    public static final MaxAdFormat REWARDED = new MaxAdFormat("Rewarded");

    private final String mDisplayName;

    private MaxAdFormat(String displayName) {
        mDisplayName = displayName;
    }

    public String getDisplayName() {
        return mDisplayName;
    }
}
