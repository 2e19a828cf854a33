package com.ironsource.adqualitysdk.sdk.core;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Iterator;
import java.util.WeakHashMap;

public final class WebViewTracker implements BridgeMessageListener {
    public static final WeakHashMap trackersByView;
    public final String name;
    public final WebViewHolder holder;
    public final HashSet listeners = new HashSet();

    static {
        StringFog.decrypt("", "");
        trackersByView = new WeakHashMap();
    }

    public WebViewTracker(WebView webView, String name) {
        this.name = name;
        this.holder = new WebViewHolder(webView);
        setupClient();
        new ViewObserver(this);
        WebView view = (WebView) this.holder.view.get();
        if (view != null) {
            try {
                WebViewClients.createWebChromeClient(view);
            } catch (Exception e) {
                ErrorLogger2.logException(WebViewHolder.TAG, StringFog.decrypt("", ""), e, false);
            }
        }
    }

    public final void setupClient() {
        WebViewHolder webViewHolder = this.holder;
        ClientListener clientListener = new ClientListener(this);
        WebView webView = (WebView) webViewHolder.view.get();
        if (webView != null) {
            try {
                WebViewClient client = WebViewClients.createWebViewClient(webView);
                DelegatingWebViewClient delegatingClient = new DelegatingWebViewClient(client, clientListener);
                webViewHolder.client = new WeakReference<>(delegatingClient);
                webView.setWebViewClient(delegatingClient);
                webViewHolder.clientReady = true;
                return;
            } catch (Exception e) {
                ErrorLogger2.logException(WebViewHolder.TAG, StringFog.decrypt("", ""), e, false);
            }
        }
        webViewHolder.clientReady = false;
    }

    @Override // com.ironsource.adqualitysdk.sdk.core.BridgeMessageListener
    public final void onPageStarted(WebView webView, String url) {
        Iterator it = new HashSet(this.listeners).iterator();
        while (it.hasNext()) {
            BridgeMessageListener bridgeMessageListener = (BridgeMessageListener) it.next();
            if (bridgeMessageListener != null) {
                bridgeMessageListener.onPageStarted(webView, url);
            }
        }
    }

    @Override // com.ironsource.adqualitysdk.sdk.core.BridgeMessageListener
    public final void onPageLoaded(WebView webView) {
        Iterator it = new HashSet(this.listeners).iterator();
        while (it.hasNext()) {
            BridgeMessageListener bridgeMessageListener = (BridgeMessageListener) it.next();
            if (bridgeMessageListener != null) {
                bridgeMessageListener.onPageLoaded(webView);
            }
        }
    }

    @Override // com.ironsource.adqualitysdk.sdk.core.BridgeMessageListener
    public final void onVisibilityChanged(WebView webView, String str, boolean z) {
        Iterator it = new HashSet(this.listeners).iterator();
        while (it.hasNext()) {
            BridgeMessageListener bridgeMessageListener = (BridgeMessageListener) it.next();
            if (bridgeMessageListener != null) {
                bridgeMessageListener.onVisibilityChanged(webView, str, z);
            }
        }
    }

    @Override // com.ironsource.adqualitysdk.sdk.core.BridgeMessageListener
    public final void onReceivedError(WebView webView, String str, String str2) {
        Iterator it = new HashSet(this.listeners).iterator();
        while (it.hasNext()) {
            BridgeMessageListener bridgeMessageListener = (BridgeMessageListener) it.next();
            if (bridgeMessageListener != null) {
                bridgeMessageListener.onReceivedError(webView, str, str2);
            }
        }
    }
}
