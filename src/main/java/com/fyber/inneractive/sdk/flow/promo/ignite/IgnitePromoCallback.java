/*
 * Marker interface with no methods; IgnitePromo implements it and installs itself as the web
 * controller's promoCallback.
 */
package com.fyber.inneractive.sdk.flow.promo.ignite;

public interface IgnitePromoCallback {
	}
