/*
 * Hosts one ad landing or end-card page in a WebView and turns the WebView's callbacks into a
 * single load outcome for a LandingPageListener. A caller binds page info, then calls startLoad,
 * which builds the layout and WebView lazily, starts a timeout and loads the URL; the first
 * main-frame finish, main-frame error or timeout wins, and shared flags block every later outcome.
 * Resources may be served from an offline package through a loader, with hit, request and error
 * counters that are reported and cleared between pages. Touches, JS bridge clicks and downloads
 * are forwarded as interaction and click events, and destroy tears everything down in an order
 * that lets pending work be cancelled first.
 */
package com.bytedance.sdk.openadsdk.landing.page;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.DownloadListener;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bykv.vk.openvk.preload.falconx.loader.ILoader;
import com.bykv.vk.openvk.preload.geckox.model.WebResourceResponseModel;
import com.bytedance.sdk.component.utils.DeviceUtils;
import com.bytedance.sdk.component.webview.AdWebView;
import com.bytedance.sdk.component.webview.WebViewSettings;
import com.bytedance.sdk.openadsdk.common.LoadingProgressView;
import com.bytedance.sdk.openadsdk.core.JsPageCallback;
import com.bytedance.sdk.openadsdk.core.WebJsBridge;
import com.bytedance.sdk.openadsdk.core.bridge.convert.BridgeMaterialConverter;
import com.bytedance.sdk.openadsdk.core.bridge.handler.WebActionHandler;
import com.bytedance.sdk.openadsdk.core.bridge.handler.WebStateHandler;
import com.bytedance.sdk.openadsdk.core.click.LandingClickListener;
import com.bytedance.sdk.openadsdk.core.model.AdMaterial;
import com.bytedance.sdk.openadsdk.core.model.MaterialUtils;
import com.bytedance.sdk.openadsdk.core.widget.LandingClickCallback;
import com.bytedance.sdk.openadsdk.core.widget.web.LandingWebChromeClient;
import com.bytedance.sdk.openadsdk.core.widget.web.LandingWebViewClient;
import com.bytedance.sdk.openadsdk.interaction.InteractionMonitor;
import com.bytedance.sdk.openadsdk.landing.params.ClickParamsBuilder;
import com.bytedance.sdk.openadsdk.log.LandingPageLog;
import com.bytedance.sdk.openadsdk.log.LandingReporter;
import com.bytedance.sdk.openadsdk.monitor.ExceptionMonitor;
import com.bytedance.sdk.openadsdk.offline.OfflinePackageManager;
import com.bytedance.sdk.openadsdk.utils.EventTagUtils;
import com.bytedance.sdk.openadsdk.utils.UserAgentUtils;
import com.bytedance.sdk.openadsdk.utils.WebLoadUtils;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.utils.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * Expected call order is bindPage, then startLoad, then show or hide, pause or resume as
 * visibility changes, and finally destroy; bindPage may be called again to reuse the instance for
 * another page.
 */
public final class LandingPageManager implements PageLifecycle {

    private final Context context;
    private final LandingLayoutFactory layoutFactory = new LandingLayoutFactory();
    private LandingLayoutFactory.LandingLayout layout;
    private AdWebView webView;
    private LoadingProgressView progressBar;
    private WebJsBridge jsBridge;
    private LandingPageLog pageLog;
    private LandingWebViewClient webViewClient;
    private LandingClickListener clickHandler;
    private InteractionMonitor interactionTracker;
    private LandingPageInfo pageInfo;
    private LandingPageListener listener;
    /**
     * Shared across binds; destroy resets it, but bindPage does not.
     */
    private final LoadFailureReporter failureReporter = new LoadFailureReporter();
    /**
     * Tracks the first native touch per page id; bindPage resets it with the new page id so an
     * earlier page's touches do not count.
     */
    private final TouchTracker touchTracker = new TouchTracker();
    /**
     * errorOccurred and pageFinished together decide whether a load already has an outcome; once
     * either is set, later page-finished, error and timeout callbacks return early.
     */
    private boolean errorOccurred;
    private boolean pageFinished;
    /**
     * Makes startLoad run once per bind; it also gates reportOfflineStats so pages that never
     * loaded report no intercept stats.
     */
    private boolean loadStarted;
    private boolean destroyed;
    /**
     * Set when an interaction is reported, so non-forced reports after the first are dropped until
     * the next bindPage.
     */
    private boolean endReported;
    /**
     * Offline package state: the loader and key are set by requestOfflinePackage, the counters are
     * updated by interceptResource and read by the report methods, and resetState clears them all.
     */
    private ILoader loader;
    private String offlineKey;
    private int offlineResourceCount;
    private int resourceErrorCount;
    private int resourceRequestCount;
    private int resourceHitCount;
    /**
     * 2 when the offline package loaded at least one resource, otherwise 0; passed to the page log
     * and the load-start report.
     */
    private int preloadState;
    private boolean rootLayoutObserved;
    /**
     * elapsedRealtime at the start of the current load, or 0 before any load; load cost is
     * measured from here.
     */
    private long loadStartTime;
    /**
     * Pending timeout runnable posted on the WebView; null when none is scheduled or it has
     * already run.
     */
    private Runnable loadTimeoutTask;

    public LandingPageManager(Context context) {
        this.context = context;
    }

    /**
     * Rebinds the manager to a new page, so the state of the previous page is closed out before
     * the new one is stored.
     */
    @Override
    public void bindPage(LandingPageInfo pageInfo, LandingPageListener listener) {
        // Cancelled while the old WebView reference is still set, because removing the callback
        // needs that view.
        cancelLoadTimeout();
        // The previous page's offline stats are reported and its loader released before resetState
        // clears them.
        reportOfflineStats();
        // The loader must be released here, because resetState only drops the reference and does
        // not release it.
        OfflinePackageManager.getInstance().releaseLoader(loader);
        this.pageInfo = pageInfo;
        this.listener = listener;
        this.loadStarted = false;
        this.pageFinished = false;
        this.errorOccurred = false;
        this.endReported = false;
        // Passes a null page id when pageInfo is null, so no earlier page id stays tracked.
        this.touchTracker.reset(pageInfo == null ? null : pageInfo.getPageId());
        this.loadStartTime = 0L;
        resetState();
        // Creates the layout only when none exists yet, so a layout kept from an earlier bind is
        // reused; after destroy the layout is null and gets rebuilt here.
        ensureLayoutContainer();
        // Cleared last so that a manager that was destroyed can be loaded again after a new bind.
        this.destroyed = false;
    }

    /**
     * Runs at most once per bind and reports failures synchronously through onLoadFailed, with
     * 1003 for an empty URL and 1002 when no WebView could be created, for example when context or
     * pageInfo is null.
     */
    @Override
    public void startLoad() {
        if (destroyed || loadStarted) {
            return;
        }
        loadStarted = true;
        String url = pageInfo == null ? null : pageInfo.getUrl();
        if (TextUtils.isEmpty(url)) {
            onLoadFailed(1003, "landing page url is empty", null);
            return;
        }
        // Builds the WebView only once; a second bind keeps the existing WebView and its clients.
        createWebView();
        if (webView == null) {
            onLoadFailed(1002, "landing page webview is unavailable", null);
            return;
        }
        // The loading cover is shown before the load so the WebView, which was created INVISIBLE,
        // is never seen half drawn.
        showLoadingView();
        // Flags are cleared again here because startLoad may follow a bind whose page had already
        // reached an outcome.
        errorOccurred = false;
        pageFinished = false;
        loadStartTime = SystemClock.elapsedRealtime();
        // The timeout is scheduled before loadUrl so a load that never calls back still ends in a
        // failure.
        scheduleLoadTimeout();
        reportLoadStart();
        WebLoadUtils.loadUrl(webView, pageInfo.getUrl());
    }

    /**
     * Makes the WebView and the layout root visible and then resumes them; the WebView stays
     * INVISIBLE from creation until this is called.
     */
    @Override
    public void show() {
        if (webView != null) {
            webView.setVisibility(View.VISIBLE);
        }
        if (layout != null && layout.getRoot() != null) {
            layout.getRoot().setVisibility(View.VISIBLE);
        }
        resume();
    }

    /**
     * Resumes the WebView and its JS timers and marks the page, and for end cards also the end
     * card, visible to the JS bridge and page log. The JS timers are resumed here but are paused
     * only through pauseWebTimers, not by pause.
     */
    public void resume() {
        if (webView != null) {
            webView.onResume();
            if (webView.getWebView() != null) {
                webView.getWebView().resumeTimers();
            }
        }
        if (jsBridge != null) {
            jsBridge.setPageVisible(true);
            if (pageInfo != null && pageInfo.isEndcard()) {
                jsBridge.setEndcardVisible(true);
            }
        }
        if (pageLog != null) {
            pageLog.onResume();
            StringBuilder sb = new StringBuilder("[LandingPage][Feeling] visible via pageLog.onResume, pageId=");
            sb.append(pageInfo == null ? null : pageInfo.getPageId());
            sb.append(", sourceType=");
            sb.append(pageInfo == null ? null : pageInfo.getSourceType());
        }
    }

    /**
     * Mirror of show: hides both views and then pauses them.
     */
    @Override
    public void hide() {
        if (webView != null) {
            webView.setVisibility(View.INVISIBLE);
        }
        if (layout != null && layout.getRoot() != null) {
            layout.getRoot().setVisibility(View.INVISIBLE);
        }
        pause();
    }

    /**
     * Pauses the WebView and tells the bridge and the page log the page is hidden; WebView JS
     * timers keep running.
     */
    @Override
    public void pause() {
        if (webView != null) {
            webView.onPause();
        }
        if (jsBridge != null) {
            jsBridge.setPageVisible(false);
            if (pageInfo != null && pageInfo.isEndcard()) {
                jsBridge.setEndcardVisible(false);
            }
        }
        if (pageLog != null) {
            pageLog.onPause();
        }
    }

    /**
     * Tears the page down; destroyed is set first so a timeout that is already running sees it and
     * returns without reporting.
     */
    @Override
    public void destroy() {
        destroyed = true;
        // Cancelled before webView is released and nulled, otherwise removeCallbacks could no
        // longer reach the posted runnable.
        cancelLoadTimeout();
        // Offline stats are reported while pageInfo and the counters are still set; both are
        // cleared below.
        reportOfflineStats();
        if (progressBar != null) {
            progressBar.stop();
            progressBar = null;
        }
        if (pageLog != null) {
            // The WebView is detached from the page log before the WebView is released.
            if (webView != null) {
                pageLog.detachWebView(webView);
            }
            pageLog.onDestroy(true);
        }
        if (interactionTracker != null) {
            interactionTracker.release();
            interactionTracker = null;
        }
        if (jsBridge != null) {
            jsBridge.release();
            jsBridge = null;
        }
        if (webView != null) {
            webView.release();
            webView = null;
        }
        layout = null;
        failureReporter.reset();
        // Release comes before resetState, because resetState drops the loader reference.
        OfflinePackageManager.getInstance().releaseLoader(loader);
        resetState();
        pageLog = null;
        webViewClient = null;
        clickHandler = null;
        listener = null;
        pageInfo = null;
    }

    /**
     * Returns the layout root, or the bare WebView when the layout factory produced no layout;
     * this may be null before a page is bound.
     */
    @Override
    public View getView() {
        ensureLayoutContainer();
        return layout == null ? webView : layout.getRoot();
    }

    /**
     * Creates and wires the WebView once per manager life cycle; the order of calls below matters.
     */
    private void createWebView() {
        if (webView != null || context == null || pageInfo == null) {
            return;
        }
        ensureLayoutContainer();
        webView = new AdWebView(
                context,
                true,
                resolveWebViewMode(pageInfo)
        );
        webView.init();
        webView.setVisibility(View.INVISIBLE);
        webView.setLandingPage(true);
        webView.setTag(getSceneName(pageInfo));
        AdMaterial material = pageInfo.getMaterial();
        if (material != null) {
            webView.setMaterialMeta(material.getMeta());
        }
        // Must run before bindWebClients, which hands preloadState to the page log when the page
        // log is created.
        requestOfflinePackage(material);
        configureWebView(webView);
        // bindJsBridge comes before bindWebClients because bindWebClients returns early when
        // jsBridge is null.
        bindJsBridge(webView);
        bindWebClients(webView);
        bindDownloadListener(webView);
        // Uses the layout root as the click anchor, so ensureLayoutContainer above must already
        // have run.
        bindTouchListener(webView);
        addWebViewToLayout(webView);
    }

    /**
     * Builds the layout from the factory once per manager and fills the loading and error
     * containers; it needs both context and pageInfo.
     */
    private void ensureLayoutContainer() {
        if (layout != null || context == null || pageInfo == null) {
            return;
        }
        layout = layoutFactory.create(context, pageInfo);
        if (layout == null) {
            return;
        }
        addProgressBar(layout.getLoadingContainer());
        addLoadFailedView(layout.getErrorContainer());
        observeRootLayout();
    }

    /**
     * Attaches the WebView to the web container so it fills it completely.
     */
    private void addWebViewToLayout(AdWebView webView) {
        if (layout == null || layout.getWebContainer() == null || webView == null) {
            return;
        }

        // A view can have only one parent, so it is removed from any earlier parent first, or
        // addView would throw.
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        layout.getWebContainer().addView(webView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        ));
        webView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                StringBuilder sb = new StringBuilder();
                sb.append("[LandingPage][Layout]");
                sb.append(", pageId=").append(pageInfo == null ? null : pageInfo.getPageId());
                sb.append(", sourceType=").append(pageInfo == null ? null : pageInfo.getSourceType());
                describeView(v);
                describeParent(v.getParent());
                describeView(layout == null ? null : layout.getWebContainer());
                describeView(layout != null ? layout.getRoot() : null);
            }
        });
    }

    private void observeRootLayout() {
        if (rootLayoutObserved || layout == null || layout.getRoot() == null) {
            return;
        }
        rootLayoutObserved = true;
        layout.getRoot().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                StringBuilder sb = new StringBuilder();
                sb.append("[LandingPage][LayoutRoot]");
                sb.append(", pageId=").append(pageInfo == null ? null : pageInfo.getPageId());
                sb.append(", sourceType=").append(pageInfo == null ? null : pageInfo.getSourceType());
                describeView(v);
                describeView(layout == null ? null : layout.getWebContainer());
                describeView(layout == null ? null : layout.getLoadingContainer());
                describeView(layout != null ? layout.getErrorContainer() : null);
                describeView(webView);
                describeParent(v.getParent());
            }
        });
    }

    /**
     * Formats a view's class, id, bounds, size, layout params and padding; for example a
     * full-screen FrameLayout with no id and margin params gives
     * "FrameLayout#-1[0,0-1080,1920,size=1080x1920,layout=-1x-1,margins=0,0,0,0,padding=0,0,0,0]".
     */
    private String describeView(View view) {
        if (view == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        String layout = params == null ? "null" : params.width + "x" + params.height;
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLp = (ViewGroup.MarginLayoutParams) params;
            layout += ",margins=" + marginLp.leftMargin + "," + marginLp.topMargin
                    + "," + marginLp.rightMargin + "," + marginLp.bottomMargin;
        }
        sb.append(view.getClass().getSimpleName());
        sb.append("#").append(view.getId());
        sb.append("[").append(view.getLeft()).append(",").append(view.getTop());
        sb.append("-").append(view.getRight()).append(",").append(view.getBottom());
        sb.append(",size=").append(view.getWidth()).append("x").append(view.getHeight());
        sb.append(",layout=").append(layout);
        sb.append(",padding=").append(view.getPaddingLeft()).append(",").append(view.getPaddingTop());
        sb.append(",").append(view.getPaddingRight()).append(",").append(view.getPaddingBottom());
        sb.append("]");
        return sb.toString();
    }

    /**
     * Describes a parent in full when it is a View, and otherwise gives its class name only, or
     * "null".
     */
    private String describeParent(ViewParent parent) {
        if (parent instanceof View) {
            return describeView((View) parent);
        }
        return parent == null ? "null" : parent.getClass().getSimpleName();
    }

    /**
     * Fills the loading container only if it is still empty, so a layout reused across binds never
     * gets a second progress view.
     */
    private void addProgressBar(FrameLayout rootView) {
        if (rootView == null || rootView.getChildCount() > 0) {
            return;
        }
        // Clickable so touches on the loading cover are taken by it and do not reach the WebView
        // under it.
        rootView.setClickable(true);
        rootView.setBackgroundColor(Color.parseColor("#2E2E2E"));
        progressBar = new LoadingProgressView(context);
        progressBar.setMaterial(pageInfo == null ? null : pageInfo.getMaterial());
        rootView.addView(progressBar, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        ));
        rootView.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the error container once with a centered message; it starts GONE and takes touches
     * while shown.
     */
    private void addLoadFailedView(FrameLayout rootView) {
        if (rootView == null || rootView.getChildCount() > 0) {
            return;
        }
        TextView textView = new TextView(context);
        textView.setText("Loading failed");
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        rootView.addView(textView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        ));
        rootView.setVisibility(View.GONE);
        rootView.setClickable(true);
    }

    /**
     * bringToFront puts the loading container above the web container among its siblings.
     */
    private void showLoadingView() {
        if (layout != null && layout.getLoadingContainer() != null) {
            layout.getLoadingContainer().setVisibility(View.VISIBLE);
            layout.getLoadingContainer().bringToFront();
        }
        if (progressBar != null) {
            progressBar.start();
        }
    }

    /**
     * Stops the progress animation and removes the loading cover; every outcome path calls this.
     */
    private void hideLoadingView() {
        if (progressBar != null) {
            progressBar.stop();
        }
        if (layout != null && layout.getLoadingContainer() != null) {
            layout.getLoadingContainer().setVisibility(View.GONE);
        }
    }

    /**
     * End cards use the ENDCARD mode; every other page loads in LANDING_PAGE_DIRECT mode.
     */
    private AdWebView.Mode resolveWebViewMode(LandingPageInfo pageInfo) {
        if (pageInfo != null && pageInfo.isEndcard()) {
            return AdWebView.Mode.ENDCARD;
        }
        return AdWebView.Mode.LANDING_PAGE_DIRECT;
    }

    /**
     * Sets the user agent every time; file access, content access, mixed content, layer type and
     * zoom controls are changed only when the device is not in a restricted environment.
     */
    private void configureWebView(AdWebView webView) {
        if (webView == null || webView.getWebView() == null || context == null) {
            return;
        }
        webView.setUserAgentString(UserAgentUtils.build(webView.getWebView(), 8405));
        if (!DeviceUtils.isRestrictedEnvironment()) {
            WebViewSettings.with(context)
                    .setAllowFileAccess(false)
                    .setAllowContentAccess(false)
                    .applyTo(webView.getWebView());

            webView.setMixedContentMode(0);
            webView.setLayerType(1, null);
            webView.setDisplayZoomControls(false);
        }
    }

    /**
     * Builds the JS bridge with the ad material, the scene name and click params; nothing is bound
     * when the material or context is missing, which also leaves bindWebClients without a bridge.
     */
    private void bindJsBridge(AdWebView webView) {
        AdMaterial material = pageInfo == null ? null : pageInfo.getMaterial();
        if (webView == null || material == null || context == null) {
            return;
        }
        (jsBridge = new WebJsBridge(context))
                .setWebView(webView)
                .setMaterial(material)
                .setBridgeMaterial(BridgeMaterialConverter.convert(material))
                .setAdId(material.getAdId())
                .setLogExtra(material.getLogExtra())
                .setScene(material.isPlayable() ? 7 : 5)
                .setActionHandler(new WebActionHandler(webView))
                .setExtra(material.getExtraData())
                .setHostView(webView)
                .setTag(getSceneName(pageInfo))
                .setClickParams(buildClickParams(pageInfo))
                .setClickCallback(new LandingClickCallback() {
                    @Override
                    public void onClick() {
                        // A click from page JS first runs the landing click handling and then
                        // reports a non-forced interaction, which is dropped if one was already
                        // reported.
                        handleLandingClick();
                        reportLandingEvent("jsb_landing_click");
                    }
                });

        jsBridge.setStateHandler(new WebStateHandler(webView));
        // Each JS page request is forwarded to the current listener with a source tag; the
        // listener is read at call time, so after destroy these calls do nothing.
        jsBridge.setPageCallback(new JsPageCallback() {
            @Override
            public void requestShow() {
                if (listener != null) {
                    listener.onRequestShow(pageInfo, buildSourceParams("js_request_show"));
                }
            }

            @Override
            public void requestHide() {
                if (listener != null) {
                    listener.onRequestHide(pageInfo, buildSourceParams("js_request_hide"));
                }
            }

            @Override
            public void requestPause() {
                if (listener != null) {
                    listener.onRequestPause(pageInfo, buildSourceParams("js_request_pause"));
                }
            }

            @Override
            public void requestResume() {
                if (listener != null) {
                    listener.onRequestResume(pageInfo, buildSourceParams("js_request_resume"));
                }
            }

            @Override
            public int getPageState() {
                return 0;
            }

            @Override
            public void onPopupRenderFinish() {
                if (listener != null) {
                    listener.onPopupRenderFinish(pageInfo, buildSourceParams("js_popup_render_finish"));
                }
            }
        });
    }

    /**
     * Single-entry map, for example {"source": "js_request_show"}.
     */
    private Map<String, Object> buildSourceParams(String source) {
        Map<String, Object> params = new HashMap<>();
        params.put("source", source);
        return params;
    }

    /**
     * Creates the page log, the WebView client, the chrome client and the interaction monitor; it
     * needs the JS bridge and the material, and otherwise leaves the WebView with its default
     * clients.
     */
    private void bindWebClients(AdWebView webView) {
        AdMaterial material = pageInfo == null ? null : pageInfo.getMaterial();
        if (webView == null || webView.getWebView() == null || material == null
                || jsBridge == null || context == null) {
            return;
        }
        pageLog = new LandingPageLog(material, webView.getWebView()).enableReport(true);
        pageLog.setTag(getSceneName(pageInfo));
        // preloadState is read once here, so requestOfflinePackage must have set it already.
        pageLog.setPreloadState(preloadState);
        // SafeDK-instrumented callbacks log first and then delegate to the *Impl methods.
        (webViewClient = new LandingWebViewClient(context, jsBridge, material.getAdId(), pageLog, true) {
            // Ignores starts after the load already has an outcome, so a navigation after the page
            // finished or failed does not reset the flags or the load timer.
            public void onPageStartedImpl(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);

                if (pageFinished || errorOccurred) {
                    if (pageInfo != null) {
                        pageInfo.getPageId();
                    }
                    return;
                }
                errorOccurred = false;
                pageFinished = false;
                // The load timer restarts at the real page start, so reported cost leaves out the
                // time before the WebView began loading.
                loadStartTime = SystemClock.elapsedRealtime();
                if (listener != null) {
                    listener.onPageStarted(pageInfo, buildResultParams("page_started", 0, null, url));
                }
            }

            // Only the first finish counts: it cancels the timeout, marks the page finished so
            // later errors and timeouts are ignored, then reports success and resource stats
            // before telling the listener.
            public void onPageFinishedImpl(WebView webView, String url) {
                super.onPageFinished(webView, url);
                if (errorOccurred || pageFinished) {
                    return;
                }
                cancelLoadTimeout();
                pageFinished = true;
                hideLoadingView();
                reportLoadSuccess();
                reportResourceStats();
                onPageLoaded(url);
            }

            // This older callback carries no main-frame flag, so the failing URL is compared with
            // the WebView's current URL to decide.
            public void onReceivedErrorImpl(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                boolean isMainFrame = isMainFrameError(webView, failingUrl, false);
                if (!isMainFrame) {
                    return;
                }
                handleLoadError(webView, errorCode, description, failingUrl, isMainFrame);
            }

            // Uses the request's own main-frame flag and falls back to the URL comparison;
            // subresource failures are ignored.
            public void onReceivedErrorRequestImpl(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                String url = webResourceRequest == null || webResourceRequest.getUrl() == null
                        ? null : webResourceRequest.getUrl().toString();
                boolean isMainFrame = isMainFrameError(webView, url, webResourceRequest != null && webResourceRequest.isForMainFrame());
                if (webResourceRequest == null || !isMainFrame || webResourceError == null) {
                    return;
                }
                handleLoadError(webView, webResourceError.getErrorCode(), String.valueOf(webResourceError.getDescription()), url, true);
            }

            // Only main-frame HTTP statuses of 400 and above fail the page, so a 404 on the
            // document fails the load while a 304 or a failing image does not.
            @Override
            public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
                String url = webResourceRequest == null || webResourceRequest.getUrl() == null
                        ? null : webResourceRequest.getUrl().toString();
                boolean isMainFrame = isMainFrameError(webView, url, webResourceRequest != null && webResourceRequest.isForMainFrame());
                if (webResourceRequest == null || !isMainFrame || webResourceResponse == null
                        || webResourceResponse.getStatusCode() < 400) {
                    return;
                }
                handleLoadError(webView, webResourceResponse.getStatusCode(), webResourceResponse.getReasonPhrase(), url, true);
            }

            // Serves the URL from the offline package when possible and otherwise leaves it to the
            // default handling.
            public WebResourceResponse shouldInterceptRequestImpl(WebView webView, String url) {
                WebResourceResponse response = interceptResource(url);
                return response != null ? response : super.shouldInterceptRequest(webView, url);
            }

            public WebResourceResponse shouldInterceptRequestObjImpl(WebView webView, WebResourceRequest webResourceRequest) {
                if (webResourceRequest != null && webResourceRequest.getUrl() != null) {
                    WebResourceResponse response = interceptResource(webResourceRequest.getUrl().toString());
                    if (response != null) {
                        return response;
                    }
                }
                return super.shouldInterceptRequest(webView, webResourceRequest);
            }

            @Override
            public void onLoadResource(WebView webView, String url) {
                super.onLoadResource(webView, url);
                CreativeInfoManager.onResourceLoaded("com.bytedance.sdk", webView, url);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                Logger.d("Pangle|SafeDK: Execution> Lcom/bytedance/sdk/openadsdk/agm/egr/cvl$6;->onPageFinished(Landroid/webkit/WebView;Ljava/lang/String;)V");
                BrandSafetyUtils.onWebViewPageFinished("com.bytedance.sdk", webView, url);
                onPageFinishedImpl(webView, url);
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                Logger.d("Pangle|SafeDK: Execution> Lcom/bytedance/sdk/openadsdk/agm/egr/cvl$6;->onPageStarted(Landroid/webkit/WebView;Ljava/lang/String;Landroid/graphics/Bitmap;)V");
                BrandSafetyUtils.onWebViewPageStarted("com.bytedance.sdk", webView, url);
                onPageStartedImpl(webView, url, bitmap);
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                Logger.d("Pangle|SafeDK: Execution> Lcom/bytedance/sdk/openadsdk/agm/egr/cvl$6;->onReceivedError(Landroid/webkit/WebView;ILjava/lang/String;Ljava/lang/String;)V");
                BrandSafetyUtils.onWebViewReceivedError("com.bytedance.sdk", webView, errorCode, description, failingUrl);
                onReceivedErrorImpl(webView, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                Logger.d("Pangle|SafeDK: Execution> Lcom/bytedance/sdk/openadsdk/agm/egr/cvl$6;->onReceivedError(Landroid/webkit/WebView;Landroid/webkit/WebResourceRequest;Landroid/webkit/WebResourceError;)V");
                BrandSafetyUtils.onWebViewReceivedError("com.bytedance.sdk", webView, webResourceRequest, webResourceError);
                onReceivedErrorRequestImpl(webView, webResourceRequest, webResourceError);
            }

            // The response from the offline lookup or the default handling passes through
            // CreativeInfoManager, and whatever that returns goes to the WebView.
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
                Logger.d("Pangle|SafeDK: Execution> Lcom/bytedance/sdk/openadsdk/agm/egr/cvl$6;->shouldInterceptRequest(Landroid/webkit/WebView;Landroid/webkit/WebResourceRequest;)Landroid/webkit/WebResourceResponse;");
                return CreativeInfoManager.onWebViewResponseWithHeaders("com.bytedance.sdk", webView, webResourceRequest,
                        shouldInterceptRequestObjImpl(webView, webResourceRequest));
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
                Logger.d("Pangle|SafeDK: Execution> Lcom/bytedance/sdk/openadsdk/agm/egr/cvl$6;->shouldInterceptRequest(Landroid/webkit/WebView;Ljava/lang/String;)Landroid/webkit/WebResourceResponse;");
                return CreativeInfoManager.onWebViewResponse("com.bytedance.sdk", webView, url,
                        shouldInterceptRequestImpl(webView, url));
            }

            // The decision comes from the parent client; BrandSafetyUtils is only told the result.
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                boolean result = super.shouldOverrideUrlLoading(webView, url);
                BrandSafetyUtils.onShouldOverrideUrlLoading("com.bytedance.sdk", webView, url, result);
                return result;
            }
        }).setMaterial(material);
        webViewClient.setTag(getSceneName(pageInfo));
        webView.setWebViewClient(webViewClient);
        // Progress is capped at 99 until the page finishes, so a WebView reporting 100 before
        // onPageFinished shows 99 and the bar never looks done before the load outcome.
        webView.setWebChromeClient(
                new LandingWebChromeClient(jsBridge, pageLog) {
                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                        super.onProgressChanged(view, newProgress);
                        if (progressBar != null) {
                            progressBar.setProgress(!pageFinished && newProgress >= 100 ? 99 : newProgress);
                        }
                    }
                }
        );
        // The interaction monitor shares the page log and is fed by both the WebView client and
        // the touch listener.
        interactionTracker = new InteractionMonitor(pageLog);
        webViewClient.setInteractionMonitor(interactionTracker);
        bindScrollListener(webView);
    }

    /**
     * A download start is reported as a non-forced interaction, so it is dropped if an interaction
     * was already reported for this page.
     */
    private void bindDownloadListener(AdWebView webView) {
        if (webView == null) {
            return;
        }
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                reportLandingEvent("download_start");
            }
        });
    }

    /**
     * Touches are observed on the inner WebView when there is one, and otherwise on the AdWebView
     * itself; the click listener goes on the same view so performClick in onTouchGesture reaches
     * it.
     */
    private void bindTouchListener(AdWebView webView) {
        if (webView == null) {
            return;
        }
        final AdMaterial material = pageInfo == null ? null : pageInfo.getMaterial();
        final View touchView = webView.getWebView() == null
                ? webView
                : webView.getWebView();
        if (material != null) {
            clickHandler = new LandingClickListener(
                    this.context,
                    material,
                    getSceneName(pageInfo),
                    EventTagUtils.toClickTag(getSceneName(pageInfo)),
                    true
            );
            clickHandler.setClickParams(buildClickParams(pageInfo));
            clickHandler.setAnchorView(layout == null ? touchView : layout.getRoot());
            touchView.setOnClickListener(clickHandler);
        }
        // Falls back to a slop of 0 without a context, so any movement counts as a move.
        final int touchSlop = context == null ? 0 : ViewConfiguration.get(context).getScaledTouchSlop();
        View.OnTouchListener touchListener = new View.OnTouchListener() {
            // Feeds the click handler, page log and interaction monitor, then reports touch-up and
            // first-interaction events; it always returns false so the WebView still gets the
            // event for scrolling and taps.
            public boolean onTouchImpl(View view, MotionEvent ev) {
                if (clickHandler != null && ev != null) {
                    clickHandler.onTouch(view, ev);
                }

                if (pageLog != null && ev != null) {
                    pageLog.onTouchEvent(ev);
                }

                if (interactionTracker != null && ev != null) {
                    interactionTracker.onUserTouch();
                }

                // A qualifying ACTION_UP forces an interaction report, so unlike the other reports
                // it is sent on every such release even after one was already sent.
                if (isTouchUp(pageInfo, ev)) {
                    reportPageClose("touch_up", true);
                }

                if (ev != null) {
                    // trackFirstInteraction decides from the action, raw position, time and slop
                    // whether this event completes the page's first interaction; only then is the
                    // gesture handled.
                    if (touchTracker.trackFirstInteraction(pageInfo == null ? null : pageInfo.getPageId(), ev.getActionMasked(),
                            ev.getRawX(), ev.getRawY(), System.currentTimeMillis(), touchSlop)) {
                        onTouchGesture(view, ev);
                    }
                }

                return false;
            }

            @Override
            public boolean onTouch(View view, MotionEvent ev) {
                Logger.d("Pangle|SafeDK: Execution> Lcom/bytedance/sdk/openadsdk/agm/egr/cvl$9;->onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
                CreativeInfoManager.onViewTouched("com.bytedance.sdk", view, ev);
                return onTouchImpl(view, ev);
            }
        };
        if (webView.getWebView() != null) {
            webView.getWebView().setOnTouchListener(touchListener);
        } else {
            webView.setOnTouchListener(touchListener);
        }
    }

    /**
     * Forwards the vertical scroll offset to the page log.
     */
    private void bindScrollListener(AdWebView webView) {
        if (webView == null || webView.getWebView() == null) {
            return;
        }
        webView.getWebView().setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (pageLog != null) {
                    pageLog.onScroll(scrollY);
                }
            }
        });
    }

    /**
     * Turns a main-frame error into the load's single failure outcome; errors after the page
     * already finished or failed are ignored.
     */
    private void handleLoadError(WebView webView, int code, String message, String url, boolean isMainFrame) {
        if (!isMainFrame || pageFinished) {
            if (pageInfo != null) {
                pageInfo.getPageId();
            }
            if (webView != null) {
                webView.getUrl();
            }
            return;
        }
        cancelLoadTimeout();
        // Both flags are set so that a later onPageFinished or the timeout does not report a
        // second outcome.
        errorOccurred = true;
        pageFinished = true;
        hideLoadingView();
        if (pageLog != null) {
            pageLog.onLoadError(webView, url, true);
        }
        reportLoadFail(code, message, url);
        reportResourceStats();
        onLoadFailed(code, message, url);
    }

    private boolean isMainFrameError(WebView webView, String url, boolean isMainFrame) {
        if (isMainFrame) {
            return true;
        }
        String currentUrl = webView == null ? null : webView.getUrl();
        if (url == null || currentUrl == null) {
            return false;
        }
        return url.equals(currentUrl);
    }

    /**
     * Scene name used as a tag on the WebView, the page log, the client, the bridge and in
     * reports.
     */
    static String getSceneName(LandingPageInfo pageInfo) {
        return pageInfo != null && pageInfo.isEndcard()
                ? "landingpage_endcard"
                : "landingpage_direct";
    }

    /**
     * Click params carry the click scene, 2 for end cards and 1 otherwise, and a position counted
     * from 1, so position 0 becomes 1; without page info the position is -1.
     */
    static Map<String, Object> buildClickParams(LandingPageInfo pageInfo) {
        Map<String, Object> extraParams = new HashMap<>();
        extraParams.put("click_scence", pageInfo != null && pageInfo.isEndcard() ? 2 : 1);
        return ClickParamsBuilder.build(
                extraParams,
                pageInfo == null ? -1 : pageInfo.getPosition() + 1
        );
    }

    /**
     * Loads the offline package synchronously when the material names one; without a key no loader
     * is created and interceptResource serves nothing.
     */
    private void requestOfflinePackage(AdMaterial material) {
        if (material == null) {
            return;
        }
        long startTime = SystemClock.elapsedRealtime();
        offlineKey = material.getOfflinePackageId();
        if (TextUtils.isEmpty(offlineKey)) {
            return;
        }
        loader = OfflinePackageManager.getInstance().createLoader();
        offlineResourceCount = OfflinePackageManager.getInstance().loadPackage(loader, offlineKey);

        // For example, a package that loads 5 resources sets preloadState to 2, while an empty or
        // failed package leaves it at 0.
        preloadState = offlineResourceCount > 0
                ? 2
                : 0;
        // The cost covers only the synchronous createLoader and loadPackage calls above.
        long downloadCostMs = SystemClock.elapsedRealtime() - startTime;
        LandingReporter.Offline.reportPackageLoad(
                downloadCostMs,
                material,
                getSceneName(pageInfo),
                loader,
                offlineKey
        );
    }

    /**
     * Looks each WebView request up in the offline package; a null return sends the request to the
     * network.
     */
    private WebResourceResponse interceptResource(String url) {
        if (TextUtils.isEmpty(offlineKey) || TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            // Every lookup counts as a request, so 10 lookups with 7 hits give 7 of 10 in the
            // intercept stats.
            resourceRequestCount++;
            WebResourceResponseModel responseModel = OfflinePackageManager.getInstance()
                    .getResource(loader, offlineKey, url);
            if (responseModel == null || responseModel.getWebResourceResponse() == null) {
                // A miss counts as an error only when the model reports msg 2; a miss with no
                // model at all is just a miss.
                if (responseModel != null && responseModel.getMsg() == 2) {
                    resourceErrorCount++;
                }
                return null;
            }
            resourceHitCount++;
            return responseModel.getWebResourceResponse();
        } catch (Throwable e) {
            ExceptionMonitor.report(e, "WOEg2wGlfcKES9leiV+zLFCgIoUGsmjDk07cE4gIrilW5y6ZCrJiiYxL2VmFH6c=", "d+8jkQqybveBTdJqiROWIV75HoARumjEhQ==", "UuA5kBG/bNeUbdJehx6SLUjhOIcAuQ==", 772, "9d3b4cfc38d6ecc5ae8fe4e97628d0fb");
            return null;
        }
    }

    /**
     * Reports the load start with the scene name and preloadState; nothing is sent without
     * material.
     */
    private void reportLoadStart() {
        AdMaterial material = pageInfo == null ? null : pageInfo.getMaterial();
        if (material == null) {
            return;
        }
        LandingReporter.reportLoadStart(
                material,
                getSceneName(pageInfo),
                preloadState
        );
    }

    /**
     * Replaces any earlier timeout; none is scheduled when the timeout is zero or negative or
     * there is no WebView.
     */
    private void scheduleLoadTimeout() {
        cancelLoadTimeout();
        long timeoutSeconds = getTimeoutSeconds();
        if (timeoutSeconds <= 0L || webView == null) {
            if (pageInfo != null) {
                pageInfo.getPageId();
            }
            return;
        }
        loadTimeoutTask = new Runnable() {
            @Override
            public void run() {
                onLoadTimeout();
            }
        };
        if (pageInfo != null) {
            pageInfo.getPageId();
        }
        if (pageInfo != null) {
            pageInfo.getUrl();
        }
        // Posted on the WebView so it runs on that view's UI thread and can be removed with
        // removeCallbacks on the same view; for example 10 seconds becomes a 10000 ms delay.
        webView.postDelayed(loadTimeoutTask, timeoutSeconds * 1000L);
    }

    /**
     * Removal needs the WebView; the handle is cleared either way so a later cancel does nothing.
     */
    private void cancelLoadTimeout() {
        if (loadTimeoutTask == null) {
            return;
        }
        if (webView != null) {
            webView.removeCallbacks(loadTimeoutTask);
        }
        loadTimeoutTask = null;
    }

    /**
     * Defaults to 10 seconds without a landing config; a negative configured value becomes 0,
     * which disables the timeout.
     */
    private long getTimeoutSeconds() {
        AdMaterial material = pageInfo == null ? null : pageInfo.getMaterial();
        if (material == null || material.getLandingConfig() == null) {
            return 10L;
        }
        return Math.max(material.getLandingConfig().getTimeoutSeconds(), 0L);
    }

    /**
     * Clears its own handle first, then ends the load as failed with code -1 unless the page was
     * destroyed or already has an outcome.
     */
    private void onLoadTimeout() {
        loadTimeoutTask = null;
        if (destroyed || pageFinished || errorOccurred) {
            if (pageInfo != null) {
                pageInfo.getPageId();
            }
            return;
        }

        // Marks the load as both failed and finished so that a late onPageFinished or error
        // callback does nothing.
        errorOccurred = true;
        pageFinished = true;
        hideLoadingView();
        String url = pageInfo == null ? null : pageInfo.getUrl();
        long loadCostMs = loadStartTime > 0L
                ? Math.max(SystemClock.elapsedRealtime() - loadStartTime, 0L)
                : 0L;
        if (pageInfo != null) {
            pageInfo.getPageId();
        }
        reportLoadFail(-1, "landing page loading timeout", url);
        reportResourceStats();
        onLoadFailed(-1, "landing page loading timeout", url);
    }

    private void reportLoadSuccess() {
        reportLoadResult(true, 0, null, null);
    }

    private void reportLoadFail(int code, String message, String url) {
        reportLoadResult(false, code, message, url);
    }

    /**
     * Cost is elapsed time since loadStartTime, for example a start at 5000 ms and a report at
     * 7300 ms give 2300; it is 0 when no load started and never negative.
     */
    private void reportLoadResult(boolean success, int code, String message, String url) {
        AdMaterial material = pageInfo == null ? null : pageInfo.getMaterial();
        if (material == null) {
            return;
        }
        long loadCostMs = loadStartTime > 0L
                ? Math.max(SystemClock.elapsedRealtime() - loadStartTime, 0L)
                : 0L;
        LandingReporter.reportLoadResult(
                material,
                getSceneName(pageInfo),
                loadCostMs,
                success
        );
    }

    /**
     * Only sent for pages with an offline key; it runs once per load because each outcome path
     * that calls it is guarded by the outcome flags.
     */
    private void reportResourceStats() {
        AdMaterial material = pageInfo == null ? null : pageInfo.getMaterial();
        if (material == null || TextUtils.isEmpty(offlineKey)) {
            return;
        }
        // For example 12 package resources and 3 errors give 9 cached; 2 resources and 5 errors
        // give 0.
        int cacheCount = Math.max(offlineResourceCount - resourceErrorCount, 0);
        LandingReporter.Offline.reportResourceStats(
                offlineResourceCount,
                resourceErrorCount,
                cacheCount,
                resourceErrorCount,
                material,
                getSceneName(pageInfo),
                1
        );
    }

    /**
     * Sends the hit and request counters only for a page that started loading and had an offline
     * key; it is called from bindPage and destroy before the counters are cleared.
     */
    private void reportOfflineStats() {
        AdMaterial material = pageInfo == null ? null : pageInfo.getMaterial();
        if (material == null || TextUtils.isEmpty(offlineKey) || !loadStarted) {
            return;
        }
        LandingReporter.Offline.reportInterceptStats(
                resourceHitCount,
                resourceRequestCount,
                material
        );
    }

    /**
     * Clears the offline state and the root-layout flag only; the load flags and the loader's
     * release are handled by the callers.
     */
    private void resetState() {
        loader = null;
        offlineKey = null;
        offlineResourceCount = 0;
        resourceErrorCount = 0;
        resourceRequestCount = 0;
        resourceHitCount = 0;
        preloadState = 0;
        rootLayoutObserved = false;
    }

    /**
     * Records the finish time in the page log and passes a success result to the listener.
     */
    private void onPageLoaded(String url) {
        if (pageLog != null) {
            pageLog.onLoadFinish(System.currentTimeMillis());
        }
        if (listener != null) {
            listener.onLoadSuccess(pageInfo, buildResultParams("success", 0, null, url));
        }
    }

    /**
     * Both the listener and the failure reporter are told only while a listener is set; with no
     * listener the failure is dropped.
     */
    private void onLoadFailed(int code, String message, String url) {
        Map<String, Object> result = buildResultParams("fail", code, message, url);
        if (listener != null) {
            listener.onLoadFailed(pageInfo, code, message, result);
            failureReporter.report(pageInfo, code, message, listener);
        }
    }

    /**
     * True only for ACTION_UP on a page that reports touch-up or is an end card; a null event or
     * page gives false.
     */
    static boolean isTouchUp(LandingPageInfo pageInfo, MotionEvent event) {
        return event != null && isClickAction(pageInfo, event.getActionMasked());
    }

    static boolean isClickAction(LandingPageInfo pageInfo, int action) {
        if (pageInfo == null || action != MotionEvent.ACTION_UP) {
            return false;
        }
        return pageInfo.reportsTouchUp() || pageInfo.isEndcard();
    }

    /**
     * Non-forced, so only the first interaction report for a page gets through.
     */
    private void reportLandingEvent(String reason) {
        reportPageClose(reason, false);
    }

    /**
     * For aggregate landing pages the listener hears of a JS click only after the user has touched
     * the page natively; otherwise the click goes to the regular click action.
     */
    private void handleLandingClick() {
        AdMaterial material = pageInfo == null ? null : pageInfo.getMaterial();
        boolean hasTouchInteraction = touchTracker.hasInteracted(pageInfo == null ? null : pageInfo.getPageId());
        if (MaterialUtils.isAggregateLanding(material)) {
            onEndcardClickAction("landing", "aggregate_callback");
            if (hasTouchInteraction) {
                if (listener != null) {
                    listener.onLandingClick(pageInfo, buildLandingParams("aggregate_landing_click"));
                }
                return;
            }
            if (pageInfo == null) {
                return;
            }
            pageInfo.getPageId();
            return;
        }
        onClickAction("landing", "webview_report_click");
    }

    /**
     * Runs once per page when the first native interaction completes; performClick fires the
     * LandingClickListener attached to this view, and the listener then gets a click with reason
     * "native_first_interaction".
     */
    private void onTouchGesture(View view, MotionEvent ev) {
        if (clickHandler != null && view != null) {
            view.performClick();
        }
        if (pageInfo != null) {
            pageInfo.getPageId();
        }
        int clickScene = getClickScene();
        touchTracker.getDownTime();
        touchTracker.getDownX();
        touchTracker.getDownY();
        touchTracker.getMoveDistance();
        if (ev != null) {
            ev.getRawX();
        }
        if (ev != null) {
            ev.getRawY();
        }
        if (listener != null) {
            listener.onLandingClick(pageInfo, buildLandingParams("native_first_interaction"));
        }
    }

    /**
     * Sends at most one non-forced report per bind; force skips that check. Without a listener
     * nothing is sent and endReported stays false, so a report can still go out once a listener
     * exists.
     */
    private void reportPageClose(String reason, boolean force) {
        if ((!force && endReported) || listener == null) {
            return;
        }
        endReported = true;
        Map<String, Object> params = new HashMap<>();
        params.put("reason", reason);
        params.put("url", webView == null ? null : webView.getUrl());
        params.put("runtimePageType", pageInfo == null ? null : pageInfo.getRuntimePageType());
        listener.onPageInteraction(pageInfo, params);
    }

    /**
     * Builds landing click params, for example on an end card {"reason":
     * "aggregate_landing_click", "click_scence": 2, "source": "landing"} plus the current URL and
     * runtime page type.
     */
    private Map<String, Object> buildLandingParams(String reason) {
        Map<String, Object> params = new HashMap<>();
        params.put("reason", reason);
        params.put("url", webView == null ? null : webView.getUrl());
        params.put("runtimePageType", pageInfo == null ? null : pageInfo.getRuntimePageType());
        params.put("click_scence", getClickScene());
        params.put("source", "landing");
        return params;
    }

    private void onClickAction(String eventType, String landingSource) {
        AdMaterial material = pageInfo == null ? null : pageInfo.getMaterial();
        String pageId = pageInfo == null ? null : pageInfo.getPageId();
        Object runtimePageType = pageInfo == null ? null : pageInfo.getRuntimePageType();
        String adTag = buildAdTag(material);
        String sceneName = getSceneName(pageInfo);
        int clickScene = getClickScene();

    }

    private void onEndcardClickAction(String eventType, String landingSource) {
        AdMaterial material = pageInfo == null ? null : pageInfo.getMaterial();
        String pageId = pageInfo == null ? null : pageInfo.getPageId();
        Object runtimePageType = pageInfo == null ? null : pageInfo.getRuntimePageType();
        String adTag = buildAdTag(material);
        String sceneName = getSceneName(pageInfo);
        int clickScene = getClickScene();

    }

    /**
     * 2 for end cards and 1 for all other pages, the same rule buildClickParams and
     * buildResultParams apply.
     */
    private int getClickScene() {
        return pageInfo != null && pageInfo.isEndcard() ? 2 : 1;
    }

    /**
     * Joins creative, ad and request ids with "#", so "c1", "a2" and "r3" give "c1#a2#r3"; a null
     * material gives null.
     */
    private static String buildAdTag(AdMaterial material) {
        if (material == null) {
            return null;
        }
        return material.getCreativeId() + "#" + material.getAdId() + "#" + material.getRequestId();
    }

    /**
     * Result map for load callbacks; its "adTag" entry holds the scene name from getSceneName, and
     * landingType is 0 when there is no page info.
     */
    private Map<String, Object> buildResultParams(String result, int errorCode, String message, String url) {
        Map<String, Object> params = new HashMap<>();
        params.put("result", result);
        params.put("errorCode", errorCode);
        params.put("message", message);
        params.put("url", url);
        params.put("runtimePageType", pageInfo == null ? null : pageInfo.getRuntimePageType());
        params.put("landingType", pageInfo == null ? 0 : pageInfo.getLandingType());
        params.put("adTag", getSceneName(pageInfo));
        params.put("click_scence", pageInfo != null && pageInfo.isEndcard() ? 2 : 1);
        return params;
    }

    /**
     * Forwarded to the page log only; nothing happens before bindWebClients has created the log or
     * after destroy.
     */
    @Override
    public void setBackgrounded(boolean isBackgrounded) {
        if (pageLog == null) {
            return;
        }
        pageLog.setBackgrounded(isBackgrounded);
        pageLog.onVisibilityChanged(isBackgrounded);
        if (pageInfo != null) {
            pageInfo.getPageId();
        }
    }

    /**
     * The only path here that pauses JS timers; it does nothing without a page log.
     */
    @Override
    public void pauseWebTimers() {
        if (pageLog == null) {
            return;
        }
        pageLog.pauseTimers();
    }

    /**
     * An empty URL reloads the WebView's current URL; the reload goes through the page log, so
     * nothing happens without one.
     */
    @Override
    public void reloadUrl(String url) {
        if (pageLog == null) {
            return;
        }
        pageLog.reload(TextUtils.isEmpty(url) ? (webView == null ? null : webView.getUrl()) : url);
    }
}
