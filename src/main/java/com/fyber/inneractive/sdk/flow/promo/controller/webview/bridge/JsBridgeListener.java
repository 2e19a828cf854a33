/*
 * Callback contract through which a JavaScript bridge reports close, load, named events with
 * string parameters, and typed errors.
 */
package com.fyber.inneractive.sdk.flow.promo.controller.webview.bridge;

import com.fyber.inneractive.sdk.util.ErrorDetails;

import java.util.HashMap;

public interface JsBridgeListener {
    void onClosed();
    void onLoaded();
    void onEvent(HashMap<String, String> parameters);
    void onError(int error_type, ErrorDetails error_details);
}
