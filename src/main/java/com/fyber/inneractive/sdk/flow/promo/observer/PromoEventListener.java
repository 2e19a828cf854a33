/*
 * Callback that receives the PromoEvent values a promo dispatches.
 */
package com.fyber.inneractive.sdk.flow.promo.observer;

public interface PromoEventListener {

    void onEvent(PromoEvent promoEvent);

}
