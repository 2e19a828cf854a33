/*
 * Callback for promo failures, carrying an error code, a message and the failing URL, which may be
 * null.
 */
package com.fyber.inneractive.sdk.flow.promo.controller.listener;

import com.fyber.inneractive.sdk.network.events.NetworkErrorCode;

public interface PromoListener {
    void onError(NetworkErrorCode reason, String errorMessage, String failedUrl);
}
