/*
 * Handles WebView callbacks for the Ignite promo page. Main-frame load failures become an
 * IgniteError and go to the PromoListener with the failing URL. Every navigation is intercepted:
 * web and mail links open outside the WebView, and a successful open dispatches a kind-2 IGNITE
 * PromoEvent through the promo in promoController. Page, resource and error callbacks also report
 * to the BrandSafetyUtils and CreativeInfoManager hooks.
 */
package com.fyber.inneractive.sdk.flow.promo.ignite.controller.webview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.fyber.inneractive.sdk.flow.promo.PromoManager;
import com.fyber.inneractive.sdk.flow.promo.controller.listener.PromoListener;
import com.fyber.inneractive.sdk.flow.promo.controller.webview.PromoWebViewClient;
import com.fyber.inneractive.sdk.flow.promo.controller.webview.handler.WebViewHandler;
import com.fyber.inneractive.sdk.flow.promo.ignite.IgnitePromo;
import com.fyber.inneractive.sdk.flow.promo.ignite.IgnitePromoCallback;
import com.fyber.inneractive.sdk.flow.promo.observer.PromoEvent;
import com.fyber.inneractive.sdk.flow.promo.observer.PromoSource;
import com.fyber.inneractive.sdk.ignite.IgniteError;
import com.fyber.inneractive.sdk.network.ErrorReporter;
import com.fyber.inneractive.sdk.network.events.NetworkErrorCode;
import com.fyber.inneractive.sdk.util.EmptyChecks;
import com.fyber.inneractive.sdk.util.IAlog;
import com.fyber.inneractive.sdk.util.LinkOpenMode;
import com.fyber.inneractive.sdk.util.LinkOpenResult;
import com.fyber.inneractive.sdk.util.LinkOpenStatus;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.utils.Logger;

import java.net.HttpURLConnection;

public final class IgniteWebViewCallback extends PromoWebViewClient {
    public static final String TAG = IAlog.getTag(IgniteWebViewCallback.class);
    /**
     * Promo that receives click events; handleShouldOverrideUrlLoading casts it to IgnitePromo, so
     * it must be one. It is null until assigned and after clearReferences.
     */
    public IgnitePromoCallback promoController;

    public IgniteWebViewCallback(WebViewHandler webViewHandler, PromoListener promoListener) {
        super(webViewHandler, promoListener);
    }

    @Override
    public final void clearReferences() {
        // Every later use of promoListener and promoController checks for null first, so after
        // this, errors and clicks are no longer passed on.
        webViewHandler = null;
        promoListener = null;
        promoController = null;
    }

    @Override
    public final String getLogTag() {
        return TAG;
    }

    @Override
    public final void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        // Only main-frame failures are reported, so failed subresources such as images are
        // ignored. A 401 response maps to FAILED_TO_AUTHENTICATE and any other status maps to
        // LOAD_WEBPAGE_HTTP_ERROR, both sent with code HTTP_ERROR.
        if (webResourceRequest != null && webResourceRequest.isForMainFrame()) {
            IgniteError igniteError = IgniteError.LOAD_WEBPAGE_HTTP_ERROR;
            if (webResourceResponse != null && webResourceResponse.getStatusCode() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                igniteError = IgniteError.FAILED_TO_AUTHENTICATE;
            }
            String url = webResourceRequest.getUrl() != null ? webResourceRequest.getUrl().toString() : "";
            // Read once into a local so that the null check and the call use the same reference.
            PromoListener listener = promoListener;
            if (listener != null) {
                listener.onError(NetworkErrorCode.HTTP_ERROR, igniteError.getDescription(), url);
            }
        }
    }

    /**
     * Called from onReceivedError with the same mapping as onReceivedHttpError, but it sends
     * TEMPLATE_RESOURCE_ERROR and keys the authentication case on the WebView error code
     * ERROR_AUTHENTICATION.
     */
    public void handleReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        if (webResourceRequest != null && webResourceRequest.isForMainFrame()) {
            IgniteError igniteError = IgniteError.LOAD_WEBPAGE_HTTP_ERROR;
            if (webResourceError != null && webResourceError.getErrorCode() == ERROR_AUTHENTICATION) {
                igniteError = IgniteError.FAILED_TO_AUTHENTICATE;
            }
            String url = webResourceRequest.getUrl() != null ? webResourceRequest.getUrl().toString() : "";
            PromoListener listener = promoListener;
            if (listener != null) {
                listener.onError(NetworkErrorCode.TEMPLATE_RESOURCE_ERROR, igniteError.getDescription(), url);
            }
        }
    }

    /**
     * Always returns true, so the WebView never loads the URL itself. Web links open through
     * EmptyChecks.openLink and mail links through a view intent. Anything else goes to the base
     * class, whose return value is not used.
     */
    public boolean handleShouldOverrideUrlLoading(WebView webView, String url) {
        String mailLink = null;
        Uri uri = Uri.parse(url);
        String scheme = uri != null ? uri.getScheme() : null;
        // The scheme check ignores case, so HTTPS links count too. A null scheme falls through to
        // the mail check.
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            IAlog.debug("%s: opening web link outside the store page: %s", TAG, url);
            LinkOpenResult result = EmptyChecks.openLink(webView.getContext(), url, LinkOpenMode.OPEN_EVERYTHING);
            // A failure is logged and its Throwable, if any, is reported. An external browser, an
            // external app or Chrome navigate dispatches a click event, and any other status does
            // neither.
            if (result.status == LinkOpenStatus.FAILED) {
                IAlog.error("%s: failed to open web link: %s", TAG, url);
                Throwable error = result.error;
                if (error != null) {
                    ErrorReporter.report(error, null, null);
                }
            } else if (result.status == LinkOpenStatus.OPEN_IN_EXTERNAL_BROWSER || result.status == LinkOpenStatus.OPEN_IN_EXTERNAL_APPLICATION || result.status == LinkOpenStatus.OPENED_USING_CHROME_NAVIGATE) {
                IgnitePromoCallback callback = promoController;
                if (callback != null) {
                    PromoManager promo = (IgnitePromo) callback;
                    // closeable comes from isControllerReady() and autoClose from the promo's
                    // clicked flag. Kind 2 differs from the kind 1 that PromoStore.createState
                    // uses.
                    promo.dispatchEvent(new PromoEvent(promo.isControllerReady(), promo.clicked, PromoSource.IGNITE, 2));
                }
            }
        } else {
            // A mailto: URI is used as it is. A string with an @ and no :// gets mailto: prefixed.
            // A string with :// or with no @ is left for the base class.
            if ("mailto".equalsIgnoreCase(uri != null ? uri.getScheme() : null)) {
                mailLink = url;
            } else if (!(url.contains("://") || !url.contains("@"))) {
                // a bare e-mail address
                mailLink = "mailto:".concat(url);
            }
            if (mailLink != null) {
                IAlog.debug("%s: opening mail link outside the store page: %s", TAG, mailLink);
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(mailLink));
                // If no activity starts, this is only logged and no event is sent.
                if (EmptyChecks.tryStartActivity(webView.getContext(), intent)) {
                    IgnitePromoCallback callback = promoController;
                    if (callback != null) {
                        PromoManager promo = (IgnitePromo) callback;
                        promo.dispatchEvent(new PromoEvent(promo.isControllerReady(), promo.clicked, PromoSource.IGNITE, 2));
                    }
                } else {
                    IAlog.error("%s: failed to open mail link (no email app installed): %s", TAG, mailLink);
                }
            } else {
                super.shouldOverrideUrlLoading(webView, url);
            }
        }
        return true;
    }

    @Override
    public final boolean isAllowedUrl(Uri uri) {
        return uri != null && !TextUtils.isEmpty(uri.getScheme()) && !TextUtils.isEmpty(uri.getAuthority()) && !TextUtils.isEmpty(uri.getHost());
    }

    @Override
    public void onLoadResource(WebView webView, String url) {
        // Each page and resource hook runs the base class first, then notifies the SDK hooks under
        // the com.inneractive tag.
        super.onLoadResource(webView, url);
        CreativeInfoManager.onResourceLoaded("com.inneractive", webView, url);
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        BrandSafetyUtils.onWebViewPageFinished("com.inneractive", webView, url);
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap);
        BrandSafetyUtils.onWebViewPageStarted("com.inneractive", webView, url);
    }

    @Override
    public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        Logger.d("DTExchange|SafeDK: Execution> Lcom/fyber/inneractive/sdk/flow/promo/ignite/controller/webview/a;->onReceivedError(Landroid/webkit/WebView;Landroid/webkit/WebResourceRequest;Landroid/webkit/WebResourceError;)V");
        BrandSafetyUtils.onWebViewReceivedError("com.inneractive", webView, webResourceRequest, webResourceError);
        handleReceivedError(webView, webResourceRequest, webResourceError);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        // CreativeInfoManager receives the base response, which may be null, and its return value
        // is what the WebView gets.
        return CreativeInfoManager.onWebViewResponseWithHeaders("com.inneractive", webView, webResourceRequest, super.shouldInterceptRequest(webView, webResourceRequest));
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        Logger.d("DTExchange|SafeDK: Execution> Lcom/fyber/inneractive/sdk/flow/promo/ignite/controller/webview/a;->shouldOverrideUrlLoading(Landroid/webkit/WebView;Ljava/lang/String;)Z");
        // The decision is made first so that BrandSafetyUtils receives the final handled flag,
        // which is always true here.
        boolean handled = handleShouldOverrideUrlLoading(webView, url);
        BrandSafetyUtils.onShouldOverrideUrlLoading("com.inneractive", webView, url, handled);
        return handled;
    }
}
