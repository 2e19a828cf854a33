/*
 * Stand-in for the AppLovin MAX SDK's settings: logs what the game sets.
 */
package com.applovin.sdk;

import android.net.Uri;
import android.util.Log;

/**
 * Each setter here only logs its value, so nothing is stored or applied.
 */
public class AppLovinSdkSettings {
    private static final String TAG = "AppLovinSdk";
    private final TermsAndPrivacyPolicyFlowSettings mTermsFlow = new TermsAndPrivacyPolicyFlowSettings();

    public TermsAndPrivacyPolicyFlowSettings getTermsAndPrivacyPolicyFlowSettings() {
        return mTermsFlow;
    }

    public void setMuted(boolean muted) {
        Log.i(TAG, "setMuted " + muted);
    }

    public static class TermsAndPrivacyPolicyFlowSettings {
        public void setEnabled(boolean enabled) {
            Log.i(TAG, "terms and privacy flow enabled " + enabled);
        }

        public void setPrivacyPolicyUri(Uri uri) {
            Log.i(TAG, "privacy policy " + uri);
        }
    }
}
