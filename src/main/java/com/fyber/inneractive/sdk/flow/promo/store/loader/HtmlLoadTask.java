/*
 * Runnable that loads an HTML string into the web view of a StateHolder's load state, as UTF-8
 * text/html with null base and history URLs. Nothing happens when the web view is null.
 */
package com.fyber.inneractive.sdk.flow.promo.store.loader;

import com.fyber.inneractive.sdk.flow.promo.PromoWebView;
import com.fyber.inneractive.sdk.network.events.NetworkErrorCode;
import com.safedk.android.internal.partials.DTExchangeNetworkBridge;

public final class HtmlLoadTask implements Runnable {
    public final StateHolder holder;
    public final String html;

    public HtmlLoadTask(StateHolder holder, String html) {
        this.holder = holder;
        this.html = html;
    }

    @Override
    public final void run() {
        PromoLoadState state = this.holder.state;
        String data = this.html;
        PromoWebView webView = state.webView;
        if (webView != null) {
            try {
                DTExchangeNetworkBridge.webviewLoadDataWithBaseURL(webView, null, data, "text/html", "UTF-8", null);
            } catch (Throwable e) {
                // Any Throwable from loading is reported only if a listener exists, as
                // WEB_VIEW_CRASH_ERROR with an empty details string.
                if (state.listener != null) {
                    String message = "Unable to load data: " + e.getMessage();
                    state.listener.onError(NetworkErrorCode.WEB_VIEW_CRASH_ERROR, message, "");
                }
            }
        }
    }
}
