/*
 * JavaScript-enabled web view for promo content, wired to a PromoWebViewClient at construction,
 * with scrollbars and zoom turned off. destroy detaches the client's listeners before the base
 * teardown runs, and each touch is reported to the touch-detection hook before normal dispatch.
 */
package com.fyber.inneractive.sdk.flow.promo;

import android.view.MotionEvent;

import com.fyber.inneractive.sdk.flow.promo.controller.webview.PromoWebViewClient;
import com.fyber.inneractive.sdk.web.InneractiveWebView;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

public class PromoWebView extends InneractiveWebView {
    public final PromoWebViewClient client;

    public PromoWebView(PromoWebViewClient webViewClient) {
        // Kept so destroy can clear the client's references; the same object is also installed as
        // this view's WebViewClient.
        this.client = webViewClient;
        setWebViewClient(webViewClient);
        getSettings().setJavaScriptEnabled(true);
        setHorizontalScrollBarEnabled(false);
        setHorizontalScrollbarOverlay(false);
        setVerticalScrollBarEnabled(false);
        setVerticalScrollbarOverlay(false);
        getSettings().setSupportZoom(false);
        setOverScrollMode(2);
    }

    @Override // com.fyber.inneractive.sdk.web.InneractiveWebView
    public final void destroy() {
        // Clearing first means that callbacks the client receives during or after teardown find
        // null listeners and are dropped.
        this.client.clearReferences();
        super.destroy();
    }

    @Override // android.webkit.WebView, android.view.View
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        DetectTouchUtils.viewOnTouch("com.inneractive", this, motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override // com.fyber.inneractive.sdk.web.InneractiveWebView, android.webkit.WebView, android.view.View
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // the zero-size branch is never taken; the view always measures normally
        if (1 == 0) {
            setMeasuredDimension(0, 0);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
