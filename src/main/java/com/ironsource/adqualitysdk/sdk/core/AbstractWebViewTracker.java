package com.ironsource.adqualitysdk.sdk.core;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.safedk.android.internal.partials.IronSourceNetworkBridge;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbstractWebViewTracker extends BaseEventReporter implements View.OnLayoutChangeListener {
    public static final String TAG = StringFog.decrypt("", "");
    public final WeakHashMap trackedViews = new WeakHashMap();
    public final ArrayList listeners = new ArrayList();
    public boolean enabled;
    public List items;
    public boolean initialized;
    public WebViewLoader loader;
    public WebViewTracker primaryTracker;
    public String sessionId;

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        WebView webView = null;
        try {
            if (view instanceof WebView) {
                webView = (WebView) view;
            } else {
                return;
            }
            if (this.trackedViews.containsKey(webView)) {
                startTracking(webView);
            }
        } catch (Throwable t) {
            ErrorLogger2.logException(TAG, StringFog.decrypt("", ""), t, false);
        }
    }

    public static JSONObject decodeToJson(AbstractWebViewTracker tracker, String encoded) {
        try {
            String decoded = URLDecoder.decode(encoded, StringFog.decrypt("", ""));
            if (!TextUtils.isEmpty(decoded)) {
                return IronSourceNetworkBridge.jsonObjectInit(decoded);
            }
        } catch (Exception e) {
            Logger2.logError(TAG, TAG, StringFog.decrypt("", ""), e, null, false);
        }
        return IronSourceNetworkBridge.jsonObjectInit();
    }

    public abstract Object getClient(WebView webView);

    @Override
    public final void reportClick(JSONObject json, View view, Object target) {
        WebView webView = (WebView) view;
        json.remove(JsonKeys.KEY_VIEW_STATE);
        super.reportClick(json, webView, target);
    }

    @Override
    public final void reportClose(JSONObject json, View view, Object target) {
        addAttachedState(json, (WebView) view, target);
    }

    public final void startTracking(WebView webView) {
        WebViewTracker webViewTracker = (WebViewTracker) this.trackedViews.get(webView);
        if (!this.enabled || !webViewTracker.holder.clientReady) {
            return;
        }
        if (!(WebViewClients.createWebViewClient(webView) instanceof DelegatingWebViewClient)) {
            webViewTracker.setupClient();
        }
        try {
            ThreadDispatcher.runOffMain(new WebViewLoadTask(this.loader, webView));
        } catch (Exception e) {
            Logger2.logDebug(WebViewLoader.TAG, StringFog.decrypt("", "") + e.getLocalizedMessage());
        }
    }

    public final void attachView(WebView webView) {
        if (webView != null && !this.trackedViews.containsKey(webView)) {
            String sessionId = StringFog.decrypt("", "");
            WebViewTracker webViewTracker = (WebViewTracker) WebViewTracker.trackersByView.get(webView);
            if (webViewTracker == null) {
                WebViewTracker.trackersByView.put(webView, new WebViewTracker(webView, sessionId));
                webViewTracker = (WebViewTracker) WebViewTracker.trackersByView.get(webView);
            }
            if (this.primaryTracker == null) {
                this.primaryTracker = webViewTracker;
            }
            this.trackedViews.put(webView, webViewTracker);
            BridgeMessageHandler bridgeMessageHandler = new BridgeMessageHandler(this);
            this.listeners.add(bridgeMessageHandler);
            webViewTracker.listeners.add(bridgeMessageHandler);
            startTracking(webView);
            webView.addOnLayoutChangeListener(this);
        }
    }

    @Override
    public final String getSessionId(Object target) {
        return this.sessionId;
    }

    public final void addAttachedState(JSONObject json, WebView webView, Object target) {
        if (webView != null) {
            try {
                json.put(JsonKeys.KEY_ATTACHED, webView.getWindowToken() != null);
            } catch (JSONException unused) {
            }
        }
        super.reportClose(json, webView, target);
    }
}
