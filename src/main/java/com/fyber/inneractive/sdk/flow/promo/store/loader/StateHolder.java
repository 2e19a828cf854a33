/*
 * Final-field wrapper around a PromoLoadState, handed to background load tasks.
 */
package com.fyber.inneractive.sdk.flow.promo.store.loader;

public final class StateHolder {
    public final PromoLoadState state;

    public StateHolder(PromoLoadState state) {
        this.state = state;
    }
}
