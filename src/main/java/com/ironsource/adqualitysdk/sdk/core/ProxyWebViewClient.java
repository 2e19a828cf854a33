package com.ironsource.adqualitysdk.sdk.core;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;

public final class ProxyWebViewClient extends WebViewClient implements BridgeListener, CommandHandler {
    public static final String LOG_TAG = StringFog.decrypt("", "");
    public static final String KEY_PRIMARY_COMMAND = StringFog.decrypt("", "");
    public static final String KEY_SECONDARY_COMMAND = StringFog.decrypt("", "");

    public final WebViewClient delegate;
    public final WebViewClient baseClient;

    public ProxyWebViewClient(WebViewClient delegate, WebViewClient baseClient) {
        this.delegate = delegate;
        this.baseClient = baseClient;
    }

    @Override
    public final void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        try {
            baseClient.doUpdateVisitedHistory(view, url, isReload);
        } catch (Throwable t) {
            ErrorLogger2.logException(LOG_TAG, StringFog.decrypt("", ""), t, false);
        }
        if (delegate != null) {
            delegate.doUpdateVisitedHistory(view, url, isReload);
        } else {
            super.doUpdateVisitedHistory(view, url, isReload);
        }
    }

    @Override
    public final void onFormResubmission(WebView view, Message dontResend, Message resend) {
        try {
            baseClient.onFormResubmission(view, dontResend, resend);
        } catch (Throwable t) {
            ErrorLogger2.logException(LOG_TAG, StringFog.decrypt("", ""), t, false);
        }
        try {
            if (delegate != null) {
                delegate.onFormResubmission(view, dontResend, resend);
            } else {
                super.onFormResubmission(view, dontResend, resend);
            }
        } catch (Error error) {
            ErrorLogger2.logException(LOG_TAG, StringFog.decrypt("", ""), error, false);
        }
    }

    @Override
    public final void onPageCommitVisible(WebView view, String url) {
        try {
            baseClient.onPageCommitVisible(view, url);
        } catch (Throwable t) {
            ErrorLogger2.logException(LOG_TAG, StringFog.decrypt("", ""), t, false);
        }
        if (delegate != null) {
            delegate.onPageCommitVisible(view, url);
        } else {
            super.onPageCommitVisible(view, url);
        }
    }

    @Override
    public final void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
        try {
            baseClient.onReceivedClientCertRequest(view, request);
        } catch (Throwable t) {
            ErrorLogger2.logException(LOG_TAG, StringFog.decrypt("", ""), t, false);
        }
        try {
            if (delegate != null) {
                delegate.onReceivedClientCertRequest(view, request);
            } else {
                super.onReceivedClientCertRequest(view, request);
            }
        } catch (Throwable error) {
            ErrorLogger2.logException(LOG_TAG, StringFog.decrypt("", ""), error, false);
        }
    }

    @Override
    public final void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        try {
            baseClient.onReceivedHttpAuthRequest(view, handler, host, realm);
        } catch (Throwable t) {
            ErrorLogger2.logException(LOG_TAG, StringFog.decrypt("", ""), t, false);
        }
        if (delegate != null) {
            delegate.onReceivedHttpAuthRequest(view, handler, host, realm);
        } else {
            super.onReceivedHttpAuthRequest(view, handler, host, realm);
        }
    }

    @Override
    public final void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        try {
            baseClient.onReceivedHttpError(view, request, errorResponse);
        } catch (Throwable t) {
            ErrorLogger2.logException(LOG_TAG, StringFog.decrypt("", ""), t, false);
        }
        if (delegate != null) {
            delegate.onReceivedHttpError(view, request, errorResponse);
        } else {
            super.onReceivedHttpError(view, request, errorResponse);
        }
    }

    @Override
    public final void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
        try {
            baseClient.onReceivedLoginRequest(view, realm, account, args);
        } catch (Throwable t) {
            ErrorLogger2.logException(LOG_TAG, StringFog.decrypt("", ""), t, false);
        }
        if (delegate != null) {
            delegate.onReceivedLoginRequest(view, realm, account, args);
        } else {
            super.onReceivedLoginRequest(view, realm, account, args);
        }
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        try {
            baseClient.onReceivedSslError(view, handler, error);
        } catch (Throwable t) {
            ErrorLogger2.logException(LOG_TAG, StringFog.decrypt("", ""), t, false);
        }
        if (delegate != null) {
            delegate.onReceivedSslError(view, handler, error);
        } else {
            super.onReceivedSslError(view, handler, error);
        }
    }

    @Override
    public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        try {
            baseClient.onRenderProcessGone(view, detail);
        } catch (Throwable t) {
            ErrorLogger2.logException(LOG_TAG, StringFog.decrypt("", ""), t, false);
        }
        if (delegate != null){
            return delegate.onRenderProcessGone(view, detail);
        }
        return true;
    }

    @Override
    public final void onScaleChanged(WebView view, float oldScale, float newScale) {
        try {
            baseClient.onScaleChanged(view, oldScale, newScale);
        } catch (Throwable t) {
            ErrorLogger2.logException(LOG_TAG, StringFog.decrypt("", ""), t, false);
        }
        if (delegate != null) {
            delegate.onScaleChanged(view, oldScale, newScale);
        } else {
            super.onScaleChanged(view, oldScale, newScale);
        }
    }

    @Override
    public final void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg) {
        try {
            baseClient.onTooManyRedirects(view, cancelMsg, continueMsg);
        } catch (Throwable t) {
            ErrorLogger2.logException(LOG_TAG, StringFog.decrypt("", ""), t, false);
        }
        if (delegate != null) {
            delegate.onTooManyRedirects(view, cancelMsg, continueMsg);
        } else {
            super.onTooManyRedirects(view, cancelMsg, continueMsg);
        }
    }

    @Override
    public final void onUnhandledKeyEvent(WebView view, KeyEvent event) {
        try {
            baseClient.onUnhandledKeyEvent(view, event);
        } catch (Throwable t) {
            ErrorLogger2.logException(LOG_TAG, StringFog.decrypt("", ""), t, false);
        }
        if (delegate != null) {
            delegate.onUnhandledKeyEvent(view, event);
        } else {
            super.onUnhandledKeyEvent(view, event);
        }
    }

    public void forwardLoadResource(WebView view, String url) {
        try {
            baseClient.onLoadResource(view, url);
        } catch (Throwable t) {
            ErrorLogger2.logException(LOG_TAG, StringFog.decrypt("", ""), t, false);
        }
        if (delegate != null) {
            delegate.onLoadResource(view, url);
        } else {
            super.onLoadResource(view, url);
        }
    }

    public void forwardPageFinished(WebView view, String url) {
        try {
            baseClient.onPageFinished(view, url);
        } catch (Throwable t) {
            ErrorLogger2.logException(LOG_TAG, StringFog.decrypt("", ""), t, false);
        }
        if (delegate != null) {
            delegate.onPageFinished(view, url);
        } else {
            super.onPageFinished(view, url);
        }
    }

    public void forwardPageStarted(WebView view, String url, Bitmap favicon) {
        try {
            baseClient.onPageStarted(view, url, favicon);
        } catch (Throwable t) {
            ErrorLogger2.logException(LOG_TAG, StringFog.decrypt("", ""), t, false);
        }
        if (delegate != null) {
            delegate.onPageStarted(view, url, favicon);
        } else {
            super.onPageStarted(view, url, favicon);
        }
    }

    public void forwardReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        try {
            baseClient.onReceivedError(view, errorCode, description, failingUrl);
        } catch (Throwable t) {
            ErrorLogger2.logException(LOG_TAG, StringFog.decrypt("", ""), t, false);
        }
        if (delegate != null) {
            delegate.onReceivedError(view, errorCode, description, failingUrl);
        } else {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    public WebResourceResponse forwardInterceptRequest(WebView view, String url) {
        try {
            baseClient.shouldInterceptRequest(view, url);
        } catch (Throwable t) {
            ErrorLogger2.logException(LOG_TAG, StringFog.decrypt("", ""), t, false);
        }
        if (delegate != null) {
            return delegate.shouldInterceptRequest(view, url);
        }
        return super.shouldInterceptRequest(view, url);
    }

    public boolean forwardOverrideUrlLoading(WebView view, String url) {
        return handleUrlLoading(view, url, false);
    }

    @Override
    public final boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        try {
            baseClient.shouldOverrideKeyEvent(view, event);
        } catch (Throwable t) {
            ErrorLogger2.logException(LOG_TAG, StringFog.decrypt("", ""), t, false);
        }
        if (delegate != null) {
            return delegate.shouldOverrideKeyEvent(view, event);
        }
        return super.shouldOverrideKeyEvent(view, event);
    }

    // Once the url is claimed, nested proxies are still told so their base clients see it too.
    public final boolean handleUrlLoading(WebView view, String url, boolean force) {
        try {
            if (baseClient.shouldOverrideUrlLoading(view, url) || force) {
                if (delegate instanceof ProxyWebViewClient) {
                    ((ProxyWebViewClient) delegate).handleUrlLoading(view, url, true);
                }
                return true;
            }
        } catch (Throwable t) {
            ErrorLogger2.logException(LOG_TAG, StringFog.decrypt("", ""), t, false);
        }

        if (delegate != null && !delegate.getClass().equals(WebViewClient.class)) {
            try {
                return delegate.shouldOverrideUrlLoading(view, url);
            } catch (Throwable t) {
                ErrorLogger2.logException(LOG_TAG, StringFog.decrypt("", ""), t, false);
            }
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    public boolean forwardOverrideResourceUrlLoading(WebView view, WebResourceRequest request) {
        return handleRequestUrlLoading(view, request, false);
    }

    public void forwardReceivedResourceError(WebView view, WebResourceRequest request, WebResourceError error) {
        try {
            baseClient.onReceivedError(view, request, error);
        } catch (Throwable t) {
            ErrorLogger2.logException(LOG_TAG, StringFog.decrypt("", ""), t, false);
        }
        if (delegate != null) {
            delegate.onReceivedError(view, request, error);
        } else {
            super.onReceivedError(view, request, error);
        }
    }

    public WebResourceResponse forwardInterceptResourceRequest(WebView view, WebResourceRequest request) {
        try {
            baseClient.shouldInterceptRequest(view, request);
        } catch (Throwable t) {
            ErrorLogger2.logException(LOG_TAG, StringFog.decrypt("", ""), t, false);
        }
        if (delegate != null) {
            return delegate.shouldInterceptRequest(view, request);
        }
        return super.shouldInterceptRequest(view, request);
    }

    public final boolean handleRequestUrlLoading(WebView view, WebResourceRequest request, boolean force) {
        try {
            if (baseClient.shouldOverrideUrlLoading(view, request) || force) {
                if (delegate instanceof ProxyWebViewClient) {
                    ((ProxyWebViewClient) delegate).handleRequestUrlLoading(view, request, true);
                }
                return true;
            }
        } catch (Throwable t) {
            ErrorLogger2.logException(LOG_TAG, StringFog.decrypt("", ""), t, false);
        }
        if (delegate != null) {
            try {
                return delegate.shouldOverrideUrlLoading(view, request);
            } catch (Throwable t) {
                ErrorLogger2.logException(LOG_TAG, StringFog.decrypt("", ""), t, false);
            }
        }
        return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public final Object dispatchCommand(AdEventTracker adEventTracker, String action, ArrayList params, Callback callback, VariableScope scope) {
        try {
            if (action.equals(KEY_PRIMARY_COMMAND)) {
                return delegate;
            }
            if (action.equals(KEY_SECONDARY_COMMAND)) {
                return baseClient;
            }
            BridgeInvoker bridgeInvoker = new BridgeInvoker(adEventTracker, scope, LOG_TAG, action);
            bridgeInvoker.invoke(adEventTracker.getDebugName());
        } catch (final Exception ex) {
            ErrorLogger.log(adEventTracker.getDebugName(),
                    LogFormatter.format("Mg==\n", "FfPs3a1DRCY=\n",
                    EncodedStringBuilder.append("ztqjqw+o2VbixLTkGPDLXf7cuKoaqPlb6f64oQrLwlfuxqWAGOvBTOrcvrZd5s9K4t605BDt2lbk\nzPHj\n",
                    "i6jRxH2Irj4=\n", new StringBuilder(), action)), ex, null);
        }
        return null;
    }

    @Override
    public final void onLoadResource(WebView webView, String url) {
        Logger.d("IronSource|SafeDK: Execution> Lcom/ironsource/adqualitysdk/sdk/i/P0;->onLoadResource(Landroid/webkit/WebView;Ljava/lang/String;)V");
        CreativeInfoManager.onResourceLoaded("com.supersonicads", webView, url);
        forwardLoadResource(webView, url);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        Logger.d("IronSource|SafeDK: Execution> Lcom/ironsource/adqualitysdk/sdk/i/P0;->onPageFinished(Landroid/webkit/WebView;Ljava/lang/String;)V");
        BrandSafetyUtils.onWebViewPageFinished("com.supersonicads", view, url);
        forwardPageFinished(view, url);
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        Logger.d("IronSource|SafeDK: Execution> Lcom/ironsource/adqualitysdk/sdk/i/P0;->onPageStarted(Landroid/webkit/WebView;Ljava/lang/String;Landroid/graphics/Bitmap;)V");
        BrandSafetyUtils.onWebViewPageStarted("com.supersonicads", view, url);
        forwardPageStarted(view, url, favicon);
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Logger.d("IronSource|SafeDK: Execution> Lcom/ironsource/adqualitysdk/sdk/i/P0;->onReceivedError(Landroid/webkit/WebView;ILjava/lang/String;Ljava/lang/String;)V");
        BrandSafetyUtils.onWebViewReceivedError("com.supersonicads", view, errorCode, description, failingUrl);
        forwardReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        Logger.d("IronSource|SafeDK: Execution> Lcom/ironsource/adqualitysdk/sdk/i/P0;->onReceivedError(Landroid/webkit/WebView;Landroid/webkit/WebResourceRequest;Landroid/webkit/WebResourceError;)V");
        BrandSafetyUtils.onWebViewReceivedError("com.supersonicads", view, request, error);
        forwardReceivedResourceError(view, request, error);
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        Logger.d("IronSource|SafeDK: Execution> Lcom/ironsource/adqualitysdk/sdk/i/P0;->shouldInterceptRequest(Landroid/webkit/WebView;Landroid/webkit/WebResourceRequest;)Landroid/webkit/WebResourceResponse;");
        return CreativeInfoManager.onWebViewResponseWithHeaders("com.supersonicads", view, request, forwardInterceptResourceRequest(view, request));
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        Logger.d("IronSource|SafeDK: Execution> Lcom/ironsource/adqualitysdk/sdk/i/P0;->shouldInterceptRequest(Landroid/webkit/WebView;Ljava/lang/String;)Landroid/webkit/WebResourceResponse;");
        return CreativeInfoManager.onWebViewResponse("com.supersonicads", view, url, forwardInterceptRequest(view, url));
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Logger.d("IronSource|SafeDK: Execution> Lcom/ironsource/adqualitysdk/sdk/i/P0;->shouldOverrideUrlLoading(Landroid/webkit/WebView;Landroid/webkit/WebResourceRequest;)Z");
        boolean result = forwardOverrideResourceUrlLoading(view, request);
        BrandSafetyUtils.onShouldOverrideUrlLoading("com.supersonicads", view, request, result);
        return result;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.d("IronSource|SafeDK: Execution> Lcom/ironsource/adqualitysdk/sdk/i/P0;->shouldOverrideUrlLoading(Landroid/webkit/WebView;Ljava/lang/String;)Z");
        boolean result = forwardOverrideUrlLoading(view, url);
        BrandSafetyUtils.onShouldOverrideUrlLoading("com.supersonicads", view, url, result);
        return result;
    }
}
