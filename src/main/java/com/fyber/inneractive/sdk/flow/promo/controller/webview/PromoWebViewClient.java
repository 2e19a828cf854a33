/*
 * WebViewClient base for promo pages that routes navigation into commands and failures into a
 * PromoListener. Each overridden platform callback first notifies the brand-safety and
 * creative-tracking hooks, then calls a matching handle method. That method either builds a
 * message and NetworkErrorCode for listener.onError or, for allowed URLs, passes the host and
 * query parameters to the CommandListener. Subclasses decide which URLs are allowed and supply the
 * log tag. After clearReferences nulls both targets, later callbacks report nothing.
 */
package com.fyber.inneractive.sdk.flow.promo.controller.webview;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fyber.inneractive.sdk.flow.promo.controller.listener.PromoListener;
import com.fyber.inneractive.sdk.flow.promo.controller.webview.handler.CommandListener;
import com.fyber.inneractive.sdk.network.events.NetworkErrorCode;
import com.fyber.inneractive.sdk.util.IAlog;
import com.fyber.inneractive.sdk.util.EmptyChecks;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.utils.Logger;

import java.util.HashMap;

public abstract class PromoWebViewClient extends WebViewClient {
    public CommandListener handler;
    public PromoListener listener;

    public PromoWebViewClient(CommandListener commandListener, PromoListener promoListener) {
        this.handler = commandListener;
        this.listener = promoListener;
    }

    public abstract String getLogTag();

    @Override
    public final boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail renderProcessGoneDetail) {
        if (webView != null) {
            // Reporting comes before destroy because, if the view is a PromoWebView, its destroy
            // clears this client's listener and the error would be lost.
            handleRenderProcessGone(webView.toString(), renderProcessGoneDetail);
            webView.destroy();
        } else {
            handleRenderProcessGone("unknown", renderProcessGoneDetail);
        }
        return true;
    }

    public void handleLegacyReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
        IAlog.debug("%s: onReceivedError: error: %s errorCode: %d, failing url: %s", getLogTag(), description, Integer.valueOf(errorCode), failingUrl);
        // Example: the description timeout with code -8 gives the message timeout errCode: -8.
        String errorMessage = description + " errCode: " + errorCode;
        NetworkErrorCode networkErrorCode = NetworkErrorCode.TEMPLATE_CONTENT_ERROR;
        // A URL that EmptyChecks.isNotEmpty rejects is sent as null, so listeners receive null
        // rather than a blank URL.
        if (!EmptyChecks.isNotEmpty(failingUrl)) {
            failingUrl = null;
        }
        if (listener != null) {
            listener.onError(networkErrorCode, errorMessage, failingUrl);
        }
    }

    /**
     * Always returns true, so the WebView never navigates on its own. Only URLs the subclass
     * allows become commands, using the host as the command name and EmptyChecks.getQueryParams as
     * its parameters; all other URLs are silently swallowed.
     */
    public boolean handleShouldOverrideUrlLoading(WebView webView, String url) {
        IAlog.debug("%s: shouldOverrideUrlLoading: url: %s", getLogTag(), url);
        Uri uri = Uri.parse(url);
        if (isAllowedUrl(uri)) {
            HashMap queryParams = EmptyChecks.getQueryParams(uri);
            String host = uri.getHost();
            if (handler != null) {
                handler.onCommandReceived(host, queryParams);
            }
        }
        return true;
    }

    public final void handleRenderProcessGone(String viewDescription, RenderProcessGoneDetail renderProcessGoneDetail) {
        // Stays unknown below API 26, where RenderProcessGoneDetail.didCrash is unavailable, or
        // when no detail is passed; otherwise it becomes true or false.
        String didCrash = "unknown";
        if (Build.VERSION.SDK_INT >= 26) {
            if (renderProcessGoneDetail != null) {
                didCrash = String.valueOf(renderProcessGoneDetail.didCrash());
            }
            IAlog.debug("%s: onRenderProcessGone: handled, webview crashed: %s view: %s", getLogTag(), didCrash, viewDescription);
        } else {
            IAlog.debug("%s: onRenderProcessGone: handled, view: %s", getLogTag(), viewDescription);
        }
        // Example: a crash reported for a null view gives Webview did crash: true on webview:
        // unknown, and no failing URL is sent.
        String message = String.format("Webview did crash: %s on webview: %s", didCrash, viewDescription);
        NetworkErrorCode networkErrorCode = NetworkErrorCode.WEB_VIEW_CRASH_ERROR;
        if (listener != null) {
            listener.onError(networkErrorCode, message, null);
        }
    }

    public abstract boolean isAllowedUrl(Uri uri);

    public void handleReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        String failingUrl;
        super.onReceivedError(webView, webResourceRequest, webResourceError);
        // These defaults cover a null error object: an empty description and code -999, which give
        // the message " errCode: -999".
        String description = "";
        int errorCode = -999;
        if (webResourceError != null) {
            if (webResourceError.getDescription() != null) {
                description = webResourceError.getDescription().toString();
            }
            errorCode = webResourceError.getErrorCode();
        }
        if (webResourceRequest == null || webResourceRequest.getUrl() == null) {
            // A missing request or URL yields the text unknown, which is non-empty and so reaches
            // the listener unchanged rather than as null.
            failingUrl = "unknown";
        } else {
            failingUrl = webResourceRequest.getUrl().toString();
        }
        IAlog.debug("%s: onReceivedError: error: %s errorCode: %d, failing url: %s", getLogTag(), description, Integer.valueOf(errorCode), failingUrl);
        String errorMessage = description + " errCode: " + errorCode;
        NetworkErrorCode networkErrorCode = NetworkErrorCode.TEMPLATE_CONTENT_ERROR;
        if (!EmptyChecks.isNotEmpty(failingUrl)) {
            failingUrl = null;
        }
        if (listener != null) {
            listener.onError(networkErrorCode, errorMessage, failingUrl);
        }
    }

    public void clearReferences() {
        // Called from PromoWebView.destroy. Afterwards the null checks drop commands and errors,
        // although the platform may still invoke these callbacks.
        handler = null;
        listener = null;
    }

    @Override // android.webkit.WebViewClient
    public void onLoadResource(WebView webView, String url) {
        super.onLoadResource(webView, url);
        CreativeInfoManager.onResourceLoaded("com.inneractive", webView, url);
    }

    @Override // android.webkit.WebViewClient
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        BrandSafetyUtils.onWebViewPageFinished("com.inneractive", webView, url);
    }

    @Override // android.webkit.WebViewClient
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap);
        BrandSafetyUtils.onWebViewPageStarted("com.inneractive", webView, url);
    }

    @Override // android.webkit.WebViewClient
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        // Both onReceivedError overloads log a trace, notify the brand-safety hook, and then run
        // the matching handle method, which also calls the base implementation.
        Logger.d("DTExchange|SafeDK: Execution> Lcom/fyber/inneractive/sdk/flow/promo/controller/webview/a;->onReceivedError(Landroid/webkit/WebView;ILjava/lang/String;Ljava/lang/String;)V");
        BrandSafetyUtils.onWebViewReceivedError("com.inneractive", webView, errorCode, description, failingUrl);
        handleLegacyReceivedError(webView, errorCode, description, failingUrl);
    }

    @Override // android.webkit.WebViewClient
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        Logger.d("DTExchange|SafeDK: Execution> Lcom/fyber/inneractive/sdk/flow/promo/controller/webview/a;->onReceivedError(Landroid/webkit/WebView;Landroid/webkit/WebResourceRequest;Landroid/webkit/WebResourceError;)V");
        BrandSafetyUtils.onWebViewReceivedError("com.inneractive", webView, webResourceRequest, webResourceError);
        handleReceivedError(webView, webResourceRequest, webResourceError);
    }

    @Override // android.webkit.WebViewClient
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        // The base response, null in the plain WebViewClient so that the WebView loads the request
        // itself, passes through the creative tracker, and the tracker's return value is used as
        // the response.
        return CreativeInfoManager.onWebViewResponseWithHeaders("com.inneractive", webView, webResourceRequest, super.shouldInterceptRequest(webView, webResourceRequest));
    }

    @Override // android.webkit.WebViewClient
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        Logger.d("DTExchange|SafeDK: Execution> Lcom/fyber/inneractive/sdk/flow/promo/controller/webview/a;->shouldOverrideUrlLoading(Landroid/webkit/WebView;Ljava/lang/String;)Z");
        // The result is computed first so the brand-safety hook is told whether the load was
        // overridden; with the handler shown here it is always true.
        boolean handleShouldOverrideUrlLoading = handleShouldOverrideUrlLoading(webView, url);
        BrandSafetyUtils.onShouldOverrideUrlLoading("com.inneractive", webView, url, handleShouldOverrideUrlLoading);
        return handleShouldOverrideUrlLoading;
    }
}
