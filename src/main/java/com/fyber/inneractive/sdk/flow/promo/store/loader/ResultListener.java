/*
 * Callback receiving an ErrorDetails value when an operation reports its result.
 */
package com.fyber.inneractive.sdk.flow.promo.store.loader;

import com.fyber.inneractive.sdk.util.ErrorDetails;

public interface ResultListener {
    void onResult(ErrorDetails error);
}
