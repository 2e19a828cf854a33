/*
 * Base for controllers that own a PromoWebView and turn URL commands from it into CommandHandler
 * calls. A PromoWebViewClient delivers parsed commands through onCommandReceived, which attaches
 * the view's last clicked location before delegating.
 */
package com.fyber.inneractive.sdk.flow.promo.controller;

import com.fyber.inneractive.sdk.flow.promo.PromoWebView;
import com.fyber.inneractive.sdk.flow.promo.controller.listener.PromoListener;
import com.fyber.inneractive.sdk.flow.promo.controller.webview.PromoWebViewClient;
import com.fyber.inneractive.sdk.flow.promo.controller.webview.bridge.JsBridgeListener;
import com.fyber.inneractive.sdk.flow.promo.controller.webview.handler.CommandHandler;
import com.fyber.inneractive.sdk.flow.promo.controller.webview.handler.CommandListener;
import com.fyber.inneractive.sdk.util.ErrorDetails;
import com.fyber.inneractive.sdk.util.IAlog;

import java.util.HashMap;

public abstract class WebViewController implements CommandListener, JsBridgeListener, PromoListener {
    public PromoWebView webView;
    public PromoWebViewClient listener;
    public boolean loaded = false;
    public CommandHandler commandHandler;

    public WebViewController() {
        // The handler is built in the constructor and receives this controller, so each instance
        // has a handler from construction on.
        commandHandler = new CommandHandler(this);
    }

    @Override
    public void onCommandReceived(String command, HashMap params) {
        // Commands that arrive before a view is attached, or after it is cleared, are logged and
        // dropped.
        if (webView == null) {
            IAlog.error("StorePromoWebViewController: onCommandReceived: command: %s the webview is null", command);
            return;
        }
        ErrorDetails lastClickedLocation = webView.getLastClickedLocation();
        if (commandHandler != null) {
            commandHandler.handle(command, params, lastClickedLocation);
        }
    }

    public void stopLoading() {
        if (webView != null) {
            webView.stopLoading();
        }
    }
}
