package com.ironsource.adqualitysdk.sdk.core;

import android.view.View;
import android.webkit.WebView;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.Arrays;

import org.json.JSONObject;

public final class WebViewTracker2 extends ResolveTask {
    public final AdEventTracker context;
    public final boolean enabled;

    public WebViewTracker2(AdEventTracker context, boolean enabled) {
        this.context = context;
        this.enabled = enabled;
    }

    @Override
    public final void onStart(JSONObject cmd, WebView webView, BridgeListener view, View event) {
        dispatch(StringFog.decrypt("", ""), cmd, webView, view, event);
    }

    @Override
    public final void onStop(JSONObject cmd, WebView webView, BridgeListener view, View event) {
        dispatch(StringFog.decrypt("", ""), cmd, webView, view, event);
    }

    @Override
    public final void onDestroy(JSONObject cmd, WebView webView, BridgeMessageHandler bridge, View event) {
        dispatch(StringFog.decrypt("", ""), cmd, webView, bridge, event);
    }

    @Override
    public final void onCreate(JSONObject cmd, View context, BridgeMessageHandler bridge, Object event) {
        dispatch(StringFog.decrypt("", ""), cmd, (WebView) context, bridge, (View) event);
    }

    @Override
    public final void onResume(JSONObject cmd, WebView view, View event) {
        dispatch(StringFog.decrypt("",""), cmd, view, null, event);
    }

    @Override
    public final void onPause(JSONObject cmd, WebView view, View event) {
        dispatch(StringFog.decrypt("", ""), cmd, view, null, event);
    }

    @Override
    public final void onPageStarted(JSONObject cmd, WebView webView, View view) {
        dispatch(StringFog.decrypt("", ""), cmd, webView, null, view);
    }

    @Override
    public final void onPageFinished(JSONObject cmd, WebView webView, View view) {
        dispatch(StringFog.decrypt("", ""), cmd, webView, null, view);
    }

    @Override
    public final void onPageError(JSONObject cmd, WebView webView, View view) {
        dispatch(StringFog.decrypt("", ""), cmd, webView, null, view);
    }

    @Override
    public final void onAttach(JSONObject cmd, View context, BridgeListener view, Object event) {
        dispatch(StringFog.decrypt("", ""), cmd, (WebView) context, view, (View) event);
    }

    @Override
    public final void onDetach(JSONObject cmd, View context, BridgeListener view, Object event) {
        dispatch(StringFog.decrypt("", ""), cmd, (WebView) context, view, (View) event);
    }

    public final void dispatch(String event, JSONObject cmd, WebView webView, Object bridge, View view) {
        AdEventTracker.checkAndSend(this.context, MessageFormatter.format("8c4/HeQoExrqziIN7jE3DIg=\n", "pqdReYtfUn4=\n", new StringBuilder(), event), this.enabled, false, Arrays.asList(cmd, webView, bridge, view));
    }
}
