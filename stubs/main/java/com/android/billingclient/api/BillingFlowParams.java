/*
 * Stand-in for Google Play Billing's purchase flow request (the billing library and Google Play are not in this
 * tree; see PlayStore).
 */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class BillingFlowParams {
    final String mObfuscatedAccountId;
    final String mObfuscatedProfileId;
    final List<ProductDetailsParams> mProducts;

    private BillingFlowParams(Builder builder) {
        mObfuscatedAccountId = builder.mObfuscatedAccountId;
        mObfuscatedProfileId = builder.mObfuscatedProfileId;
        mProducts = builder.mProducts;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String mObfuscatedAccountId;
        private String mObfuscatedProfileId;
        private final List<ProductDetailsParams> mProducts = new ArrayList<>();

        public Builder setObfuscatedAccountId(String accountId) {
            mObfuscatedAccountId = accountId;
            return this;
        }

        public Builder setObfuscatedProfileId(String profileId) {
            mObfuscatedProfileId = profileId;
            return this;
        }

        public Builder setProductDetailsParamsList(List<ProductDetailsParams> products) {
            mProducts.clear();
            mProducts.addAll(products);
            return this;
        }

        /**
         * Unlike the library, whose build() rejects an empty product list, this stub's build()
         * checks nothing.
         */
        public BillingFlowParams build() {
            return new BillingFlowParams(this);
        }
    }

    public static final class ProductDetailsParams {
        final ProductDetails mProductDetails;

        private ProductDetailsParams(ProductDetails productDetails) {
            mProductDetails = productDetails;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private ProductDetails mProductDetails;

            public Builder setProductDetails(ProductDetails productDetails) {
                mProductDetails = productDetails;
                return this;
            }

            public ProductDetailsParams build() {
                return new ProductDetailsParams(mProductDetails);
            }
        }
    }
}
