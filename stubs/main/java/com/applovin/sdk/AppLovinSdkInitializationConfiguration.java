/*
 * Stand-in for the AppLovin MAX SDK's initialization settings: the SDK key and the mediation
 * provider.
 */
package com.applovin.sdk;

import android.content.Context;

/**
 * Keeps only the SDK key and the mediation provider; builder() ignores the Context it is given.
 */
public class AppLovinSdkInitializationConfiguration {
    private final String mSdkKey;
    private final String mMediationProvider;

    private AppLovinSdkInitializationConfiguration(Builder builder) {
        mSdkKey = builder.mSdkKey;
        mMediationProvider = builder.mMediationProvider;
    }

    public static Builder builder(String sdkKey, Context context) {
        return new Builder(sdkKey);
    }

    @Override
    public String toString() {
        return "sdkKey=" + mSdkKey + " mediationProvider=" + mMediationProvider;
    }

    public static class Builder {
        private final String mSdkKey;
        private String mMediationProvider;

        Builder(String sdkKey) {
            mSdkKey = sdkKey;
        }

        public Builder setMediationProvider(String provider) {
            mMediationProvider = provider;
            return this;
        }

        public AppLovinSdkInitializationConfiguration build() {
            return new AppLovinSdkInitializationConfiguration(this);
        }
    }
}
