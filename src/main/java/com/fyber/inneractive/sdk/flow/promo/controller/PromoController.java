/*
 * Abstract contract for a promo controller: a readiness check and access to its WebViewController.
 */
package com.fyber.inneractive.sdk.flow.promo.controller;

public abstract class PromoController {
    public abstract boolean isReady();

    public abstract WebViewController getState();
}
