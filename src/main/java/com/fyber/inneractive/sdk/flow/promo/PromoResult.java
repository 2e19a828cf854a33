/*
 * Immutable outcome holder that pairs a success flag with an optional cause; SUCCESS is a shared
 * instance with no throwable.
 */
package com.fyber.inneractive.sdk.flow.promo;

public final class PromoResult {
    public static final PromoResult SUCCESS = new PromoResult(true, null);
    public final boolean success;
    public final Throwable throwable;

    public PromoResult(boolean success, Throwable throwable) {
        this.success = success;
        this.throwable = throwable;
    }
}
