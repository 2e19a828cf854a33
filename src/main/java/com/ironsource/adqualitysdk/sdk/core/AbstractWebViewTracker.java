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
    public static final String TAG2 = StringFog.decrypt("", "");
    public final WeakHashMap trackedViews = new WeakHashMap();
    public final ArrayList listeners = new ArrayList();
    public boolean enabled;
    public List items;
    public boolean initialized;
    public WebViewLoader loader;
    public WebViewTracker primaryTracker;
    public String sessionId;

    @Override
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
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
        } catch (Throwable th) {
            ErrorLogger2.logException(TAG2, StringFog.decrypt("", ""), th, false);
        }
    }

    public static JSONObject decodeToJson(AbstractWebViewTracker abstractWebViewTracker, String str) {
        try {
            String decode = URLDecoder.decode(str, StringFog.decrypt("", ""));
            if (!TextUtils.isEmpty(decode)) {
                return IronSourceNetworkBridge.jsonObjectInit(decode);
            }
        } catch (Exception e) {
            String str2 = TAG2;
            Logger2.logError(str2, str2, StringFog.decrypt("", ""), e, null, false);
        }
        return IronSourceNetworkBridge.jsonObjectInit();
    }

    public abstract Object getClient(WebView webView);

    @Override
    public final void reportClick(JSONObject jSONObject, View view, Object obj) {
        WebView webView = (WebView) view;
        jSONObject.remove(JsonKeys.KEY_VIEW_STATE);
        super.reportClick(jSONObject, webView, obj);
    }

    @Override
    public final void reportClose(JSONObject jSONObject, View view, Object obj) {
        addAttachedState(jSONObject, (WebView) view, obj);
    }

    public final void startTracking(WebView webView) {
        WebViewTracker webViewTracker = (WebViewTracker) this.trackedViews.get(webView);
        if (!this.enabled || !webViewTracker.holder.clientReady) {
            return;
        }
        if (!(WebViewClients.createWebViewClient(webView) instanceof DelegatingWebViewClient)) {
            webViewTracker.setupClient();
        }
        WebViewLoader webViewLoader = this.loader;
        try {
            ThreadDispatcher.runOffMain(new WebViewLoadTask(webViewLoader, webView));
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
    public final String getSessionId(Object obj) {
        return this.sessionId;
    }

    public final void addAttachedState(JSONObject jSONObject, WebView webView, Object obj) {
        if (webView != null) {
            try {
                jSONObject.put(JsonKeys.KEY_ATTACHED, webView.getWindowToken() != null);
            } catch (JSONException unused) {
            }
        }
        super.reportClose(jSONObject, webView, obj);
    }
}
