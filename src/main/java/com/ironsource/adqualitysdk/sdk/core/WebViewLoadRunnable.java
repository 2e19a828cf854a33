package com.ironsource.adqualitysdk.sdk.core;

import android.webkit.WebView;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.safedk.android.internal.partials.IronSourceNetworkBridge;

public final class WebViewLoadRunnable extends SafeTask {
    public final String url;

    public final WebViewLoadTask task;

    public WebViewLoadRunnable(WebViewLoadTask task, String url) {
        this.task = task;
        this.url = url;
    }

    @Override // com.ironsource.adqualitysdk.sdk.core.SafeTask
    public final void doWork() {
        WebView webView = this.task.view;
        StringBuilder sb;
        if (webView != null && (webView.getHandler() != null || webView.getRootView() != null)) {
            sb = StringUtils.appendDecrypted("", "", new StringBuilder(), this.url);
            sb.append(StringFog.decrypt("", ""));
            IronSourceNetworkBridge.webviewLoadUrl(webView, sb.toString());
        }
    }
}
