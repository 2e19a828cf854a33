/*
 * Marks which promo produced a PromoEvent: store page or Ignite.
 */
package com.fyber.inneractive.sdk.flow.promo.observer;

public enum PromoSource {
    STORE,
    IGNITE,
}
