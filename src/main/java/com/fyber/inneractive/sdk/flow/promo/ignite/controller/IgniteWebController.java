/*
 * Drives an install promo shown in a WebView. It loads a store page by POSTing credentials from
 * the shared installer and handles commands sent back by the page. It also relays install
 * lifecycle callbacks from the installer to the page as injected JavaScript calls. The controller
 * adds itself to the installer's listener list when it is built and removes itself in destroy.
 * Install callbacks are filtered by the current taskId, which is set when a task for the model's
 * appId is created. Connection-type install and cancel errors are retried twice with exponential
 * backoff, and then the flow reports a failure and, if the promo is showing, may redirect to the
 * click-through URL.
 */
package com.fyber.inneractive.sdk.flow.promo.ignite.controller;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.welsavel.ignite.authenticator.listeners.internal.a_2;
import com.fyber.inneractive.sdk.config.AppLifecycleTracker;
import com.fyber.inneractive.sdk.config.IAConfigManager;
import com.fyber.inneractive.sdk.flow.FlowInfo;
import com.fyber.inneractive.sdk.flow.FlowListener;
import com.fyber.inneractive.sdk.flow.FlowSession;
import com.fyber.inneractive.sdk.flow.promo.PromoDisplayListener;
import com.fyber.inneractive.sdk.flow.promo.PromoWebView;
import com.fyber.inneractive.sdk.flow.promo.controller.WebViewController;
import com.fyber.inneractive.sdk.flow.promo.ignite.IgnitePromo;
import com.fyber.inneractive.sdk.flow.promo.ignite.IgnitePromoCallback;
import com.fyber.inneractive.sdk.flow.promo.ignite.IgnitePromoWebView;
import com.fyber.inneractive.sdk.flow.promo.ignite.controller.webview.IgniteWebViewCallback;
import com.fyber.inneractive.sdk.flow.promo.ignite.model.IgniteModel;
import com.fyber.inneractive.sdk.flow.promo.ignite.ui.IgniteUiController;
import com.fyber.inneractive.sdk.flow.promo.observer.PromoEvent;
import com.fyber.inneractive.sdk.flow.promo.observer.PromoSource;
import com.fyber.inneractive.sdk.ignite.IgniteAppInfo;
import com.fyber.inneractive.sdk.ignite.IgniteCancelCallback;
import com.fyber.inneractive.sdk.ignite.IgniteError;
import com.fyber.inneractive.sdk.ignite.IgniteInstallRequest;
import com.fyber.inneractive.sdk.ignite.IgniteInstaller;
import com.fyber.inneractive.sdk.ignite.IgniteListener;
import com.fyber.inneractive.sdk.network.ErrorReporter;
import com.fyber.inneractive.sdk.network.FailureReason;
import com.fyber.inneractive.sdk.network.FlowEventType;
import com.fyber.inneractive.sdk.network.events.NetworkErrorCode;
import com.fyber.inneractive.sdk.util.AppContext;
import com.fyber.inneractive.sdk.util.CommonUtils;
import com.fyber.inneractive.sdk.util.ErrorDetails;
import com.fyber.inneractive.sdk.util.IAlog;
import com.fyber.inneractive.sdk.util.IntentUtils;
import com.fyber.inneractive.sdk.util.NoOpLongClickListener;
import com.fyber.inneractive.sdk.util.ThreadPools;
import com.fyber.inneractive.sdk.util.WebViewUtils;
import com.fyber.inneractive.sdk.util.backpresshandler.BackPressStack;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.internal.partials.DTExchangeNetworkBridge;
import com.safedk.android.utils.Logger;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * As an IgniteListener, this controller gets every task event the installer sends to its
 * listeners, not just its own, so each handler filters by taskId. webView, webViewCallback, loaded
 * and commandHandler are not declared here and come from WebViewController.
 */
public final class IgniteWebController extends WebViewController implements IgniteListener {

    public static final String LOG_TAG = IAlog.tag(IgniteWebController.class);

    // --- Lifecycle ---
    public final IgniteModel model;
    /**
     * Set to null by destroy, so every use is guarded by a null check.
     */
    public IgniteEventListener eventListener;
    public ControllerRef controllerRef;
    public IgnitePromoCallback promoCallback;
    /**
     * Set once by destroy and never reset; install callbacks and queued JS injections check it and
     * do nothing after teardown.
     */
    public boolean destroyed = false;

    // --- State flags ---
    public final AtomicBoolean contentLoaded = new AtomicBoolean(false);
    /**
     * Holds a placeholder until onInstallTaskCreated stores a real id, so install events that
     * arrive earlier fail the equals check and are ignored. It is volatile so a write is visible
     * to every thread that reads it.
     */
    public volatile String taskId = "invalid_task_id";
    /**
     * Ensures the cancel-click flow event is reported at most once for this controller, however
     * often the user cancels.
     */
    public final AtomicBoolean cancelClicked = new AtomicBoolean(false);
    public final AtomicBoolean ready = new AtomicBoolean(false);
    /**
     * Shared by the install-error and cancel-error retry paths. It is reset to 0 only in
     * onInstallSuccess, so both paths draw on the same budget of two retries.
     */
    public final AtomicInteger reconnectAttempts = new AtomicInteger(0);
    public final AtomicBoolean idle = new AtomicBoolean(false);
    /**
     * Set by cancelTask. While it is true, onCancelError retries cancel failures and
     * onInstallError ignores errors for the current task.
     */
    public final AtomicBoolean cancelling = new AtomicBoolean(false);

    public final AtomicBoolean installing = new AtomicBoolean(false);
    public final AtomicBoolean installed = new AtomicBoolean(false);
    public final AtomicBoolean trueSingleTap = new AtomicBoolean(false);
    /**
     * Gates page updates: start, progress and error handling for the page are skipped until it is
     * true. destroy clears it.
     */
    public final AtomicBoolean pageReady = new AtomicBoolean(false);

    // -1 before any progress, 1 while downloading, 2 while installing
    public final AtomicInteger installPhase = new AtomicInteger(-1);

    // --- Dependencies ---
    public final IgniteInstaller installer;
    /**
     * May be null; getFlowListener handles that case, so event reports quietly do nothing without
     * a session.
     */
    public final FlowSession flowSession;
    public final IgniteUiController uiController;
    /**
     * Released when the promo is dismissed after a failure or crash, and in destroy.
     */
    public final BackPressStack backPress = new BackPressStack();

    // --- Runnables / Pending ---
    public StallWatchdog stallWatchdog;
    public a_2 pendingListener;
    /**
     * The delayed reconnect attempt scheduled by the backoff logic; clearReconnect removes it.
     */
    public RegisterListenerRunnable registerListenerRunnable;

    /**
     * Timeout posted for 2.5 seconds after a user-initiated cancel; a new user cancel replaces it.
     */
    public CancelRunnable cancelRunnable;
    /**
     * Delay before LoadTimeoutRunnable runs after the page POST starts.
     */
    public final long loadTimeoutMs;

    // --- JS Interface ---
    public final PromoJsInterface jsInterface;
    public String storeUrl;
    /**
     * Set right after postUrl so the elapsed time logged on the "success" command covers only the
     * page load.
     */
    public long loadStartTime;
    /**
     * Non-null while the initial load is pending; onError uses this to tell initial load failures
     * apart from later errors.
     */
    public LoadTimeoutRunnable loadTimeoutRunnable;

    /**
     * The installer comes from the global config manager and is shared by every controller. The
     * web view callback gets this controller in both of its roles, and the UI controller wraps the
     * same web view that is assigned to webView.
     */
    public IgniteWebController(IgniteModel model, IgnitePromo promoListener, IgniteEventListener listener, ControllerRef controllerRef, FlowSession session, long longerTimeoutMs) {
        this.model = model;
        eventListener = listener;
        this.controllerRef = controllerRef;
        flowSession = session;

        installer = IAConfigManager.instance.igniteInstaller;
        // Registration happens before the web view exists. Only destroy removes this entry, so the
        // installer's list keeps this controller until destroy runs.
        installer.listeners.add(this);
        webViewCallback = new IgniteWebViewCallback(this, this);
        IgnitePromoWebView promoWebView = new IgnitePromoWebView(webViewCallback);
        webView = promoWebView;
        uiController = new IgniteUiController(promoWebView, promoListener);

        this.loadTimeoutMs = longerTimeoutMs;
        jsInterface = new PromoJsInterface(this);
    }

    /**
     * Detaches the pending reconnect listener from the installer's auth listeners and cancels any
     * scheduled reconnect, so a new attempt never overlaps an older one. pendingListener itself
     * keeps its value.
     */
    public final void clearReconnect() {
        installer.authListeners.remove(pendingListener);

        if (registerListenerRunnable != null) {
            ThreadPools.mainHandler.removeCallbacks(registerListenerRunnable);
            registerListenerRunnable = null;
        }
    }

    /**
     * Cancels the stall timer; every path that re-arms it calls this first, so only one watchdog
     * is posted at a time.
     */
    public final void clearStall() {
        if (stallWatchdog != null) {
            ThreadPools.mainHandler.removeCallbacks(stallWatchdog);
            stallWatchdog = null;
        }
    }

    /** Retries a cancel that failed because the service was not connected or the session expired. */
    @Override
    public final void onCancelError(String message) {
        // Cancel errors are acted on only while a cancel from cancelTask is in progress; other
        // errors, and messages that are not connection or session errors, are ignored.
        if (cancelling.get()) {
            if (message != null && (message.equals(IgniteError.NOT_CONNECTED.getMessage()) || message.equals(IgniteError.SESSION_EXPIRED.getMessage()))) {
                // getAndIncrement returns the count before the increment: the first error gets
                // index 0, the second 1, and the third 2, which ends the retries.
                int attemptIndex = reconnectAttempts.getAndIncrement();
                if (attemptIndex < 2) {
                    pendingListener = new CancelReconnectListener(this);
                    // If the service is already usable, the cancel is retried at once for the
                    // stored taskId, and no backoff is used.
                    if (installer.isServiceBound() && installer.isConnected() && !installer.isSessionExpired()) {
                        IAlog.debug("%s : onCancelError while connected. Canceling again", LOG_TAG);
                        cancelTask(false, taskId);
                        return;
                    }
                    // The new listener is read before clearReconnect, which removes
                    // pendingListener from the auth listeners; the local copy is what the delayed
                    // runnable registers.
                    a_2 listenerRef = pendingListener;
                    clearReconnect();
                    // Exponential backoff: index 0 waits 1000 << 0 = 1000 ms, and index 1 waits
                    // 1000 << 1 = 2000 ms.
                    long backoffMs = (1000L << attemptIndex);
                    IAlog.debug("%s : scheduling reconnect attempt #%d after %d msec backoff", LOG_TAG, (attemptIndex + 1), backoffMs);
                    registerListenerRunnable = new RegisterListenerRunnable(this, listenerRef);
                    ThreadPools.mainHandler.postDelayed(registerListenerRunnable, backoffMs);
                } else {
                    // Once the retries run out, a failure is reported only if the service is
                    // unbound. The flag lives on the shared installer, so this failure to start is
                    // reported once across all controllers.
                    if (!installer.isServiceBound()) {
                        IgniteError errorVal = IgniteError.FAILED_TO_BIND_SERVICE;
                        if (!installer.failedToStartReported) {
                            installer.failedToStartReported = true;
                            String errorMsg = errorVal.getMessage();
                            FailureReason reason = FailureReason.IGNITE_FLOW_FAILED_TO_START;
                            IgniteAppInfo tapType = getTapType();
                            IAlog.error("%s: sendErrorEvent %s, message: %s, code: %s", LOG_TAG, reason, null, errorMsg);
                            FlowListener fl = getFlowListener();
                            if (fl != null) {
                                fl.reportFailure(reason, null, errorMsg, tapType);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Stops the page and removes the load timeout before notifying, so the timeout cannot also run
     * after a failure has already been reported.
     */
    public final void onLoadFailed(String reason) {
        // Cancel any in-flight page load
        if (webView != null) {
            webView.stopLoading();
        }
        // Cancel the load timeout
        if (loadTimeoutRunnable != null) {
            ThreadPools.mainHandler.removeCallbacks(loadTimeoutRunnable);
            loadTimeoutRunnable = null;
        }
        IAlog.debug("%s : onLoadFailed: %s after %d msec", LOG_TAG, reason, loadTimeoutMs);
        if (eventListener != null) {
            eventListener.onFailure(FailureReason.IGNITE_FLOW_FAILED_TO_LOAD_WEBPAGE, reason, storeUrl);
        }
    }

    /**
     * The installer's connection, failure and config callbacks are not used here; retries are
     * driven from the install and cancel error paths instead.
     */
    @Override
    public final void onServiceConnected() {
    }

    @Override
    public final void onServiceDisconnected() {
    }

    @Override
    public final void onFailure(int code, ErrorDetails details) {
    }

    @Override
    public final void onConfigReceived(HashMap params) {
    }

    /** Build and dispatch a new install request. */
    public final void startInstallRequest() {
        // A fresh request is built from the model each time. The page is told the install started
        // right away, without waiting for an installer callback; since injectJs posts, the script
        // runs after install() returns.
        IgniteInstallRequest request = new IgniteInstallRequest(model.installParams, model.tapType, flowSession);
        installer.install(model.appId, request);
        injectJs("onShowInstallStarted();");
    }

    /**
     * Resets the page and all install timers. If the promo UI is showing, it also dismisses it and
     * tries to open the promo's click-through URL outside the app.
     */
    public final void onInstallationFailed() {
        injectJs("onInstallationFailed();");
        installer.cancelInstallTimeout();
        clearStall();
        clearReconnect();
        if (uiController.isShowing.get()) {
            backPress.release();
            uiController.dismiss();

            // Click-through fallback
            IgnitePromoCallback callback = promoCallback;
            // The fallback needs a promo callback, which is cast to IgnitePromo to read the URL,
            // session and event hooks.
            if (callback != null) {
                IgnitePromo promo = (IgnitePromo) callback;
                AppLifecycleTracker tracker = IAConfigManager.instance.appState.lifecycleTracker;
                // The redirect only happens in the foreground; a null tracker or a background app
                // falls through to the skip log below.
                if (tracker != null && !tracker.inBackground.get()) {
                    if (TextUtils.isEmpty(promo.clickThroughUrl)) {
                        IAlog.warning("%sopenClickThroughFallback: no click-through URL available", IgnitePromo.LOG_TAG);
                        return;
                    }
                    FlowListener flowListener = null;
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(promo.clickThroughUrl));
                        // The activity is started from the application context rather than an
                        // activity, so FLAG_ACTIVITY_NEW_TASK is needed.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        safedkStartActivity(AppContext.context, intent);
                        // The promo event is sent only when starting the activity did not throw;
                        // each branch returns, so the background log line runs only when the
                        // redirect was skipped.
                        promo.notifyEvent(new PromoEvent(promo.getPromoContext(), promo.promoData, PromoSource.IGNITE, 2));
                        return;
                    } catch (ActivityNotFoundException e) {
                        IAlog.warning("%sopenClickThroughFallback: no handler for click-through URL: %s", IgnitePromo.LOG_TAG, promo.clickThroughUrl);
                        FlowSession session = promo.flowSession;
                        if (session != null) {
                            flowListener = session.flowListener;
                        }
                        if (flowListener != null) {
                            FlowInfo info = flowListener.flowInfo;
                            ErrorReporter.reportError(e.getClass().getSimpleName(), e.getMessage(), info.requestData, info.responseData);
                        }
                        return;
                    } catch (Throwable t) {
                        IAlog.error("%sopenClickThroughFallback: failed to open click-through URL: %s \u2014 %s", IgnitePromo.LOG_TAG, promo.clickThroughUrl, t.getMessage());
                        FlowSession session = promo.flowSession;
                        if (session != null) {
                            flowListener = session.flowListener;
                        }
                        if (flowListener != null) {
                            FlowInfo info = flowListener.flowInfo;
                            ErrorReporter.reportError(t.getClass().getSimpleName(), t.getMessage(), info.requestData, info.responseData);
                        }
                        return;
                    }
                }
                IAlog.debug("%sopenClickThroughFallback: app is in background, skipping redirect", IgnitePromo.LOG_TAG);
            }
        }
    }

    /**
     * Posts to the main handler because WebView methods must run on the UI thread. destroyed and
     * webView are checked when the post runs, so a script queued before destroy is dropped. Empty
     * scripts are skipped and failures are only logged.
     */
    public final void injectJs(String script) {
        ThreadPools.mainHandler.post(() -> {
            IAlog.debug("%s: injecting JS: %s", LOG_TAG, script);
            try {
                if (CommonUtils.isNotEmpty(script) && !destroyed && webView != null) {
                    WebViewUtils.injectJavascript(webView, script.trim());
                }
            } catch (Exception e) {
                IAlog.debug("%s: Failed to inject JS", LOG_TAG);
            }
        });
    }

    public final void destroy() {
        // Idempotent: a second call returns at once, so teardown happens only once.
        if (destroyed) return;
        destroyed = true;
        loaded = false;
        // Timers are removed before the controller leaves the installer's listener list, so no
        // stall, reconnect, cancel or load timeout can run after teardown.
        pageReady.set(false);

        // Cancel any pending load timeout
        if (loadTimeoutRunnable != null) {
            ThreadPools.mainHandler.removeCallbacks(loadTimeoutRunnable);
            loadTimeoutRunnable = null;
        }

        clearStall();
        clearReconnect();

        if (cancelRunnable != null) {
            ThreadPools.mainHandler.removeCallbacks(cancelRunnable);
            cancelRunnable = null;
        }

        // After this, installer callbacks no longer reach this controller.
        installer.listeners.remove(this);

        IgniteUiController ui = uiController;
        // A show that is pending counts as shown, so the display listener still hears
        // onDisplayChanged(false) when destroy cancels that pending show.
        boolean wasShown = ui.isShowing.get() || ui.pendingRunnable != null;
        if (ui.pendingRunnable != null) {
            ThreadPools.mainHandler.removeCallbacks(ui.pendingRunnable);
            ui.pendingRunnable = null;
        }
        ui.isShowing.set(false);
        if (wasShown) {
            PromoDisplayListener displayListener = ui.displayListener;
            if (displayListener != null) {
                displayListener.onDisplayChanged(false);
            }
        }
        ui.displayListener = null;
        CommonUtils.removeFromParent(ui.contentView);
        PromoDisplayListener displayListener = ui.displayListener;
        if (displayListener != null) {
            displayListener.onDisplayChanged(false);
        }
        backPress.release();

        // Outward references are dropped so later callers of this controller find null and skip
        // their notifications.
        eventListener = null;
        controllerRef = null;
        promoCallback = null;

        // The view is detached from its parent before WebView.destroy.
        PromoWebView view = webView;
        if (view != null) {
            CommonUtils.removeFromParent(view);
            webView.destroy();
            webView = null;
        }

        commandHandler = null;

        IAlog.debug("%s: destroy IgnitePromoWebViewController", LOG_TAG);
    }

    public final FlowListener getFlowListener() {
        return (flowSession != null) ? flowSession.flowListener : null;
    }

    /**
     * The tap type depends on trueSingleTap; false, including the default, reports SINGLE_TAP.
     */
    public final IgniteAppInfo getTapType() {
        return (trueSingleTap.get()) ? IgniteAppInfo.TRUE_SINGLE_TAP : IgniteAppInfo.SINGLE_TAP;
    }

    /**
     * Loads the store page once. Each precondition (not yet loaded, non-empty URL, non-null view)
     * just logs and returns without a failure event; only missing credentials report a failure.
     */
    public final void loadPromoContent() {
        if (contentLoaded.get()) {
            IAlog.warning("%s: loadPromoContent: content already loaded", LOG_TAG);
            return;
        }

        if (!CommonUtils.isNotEmpty(model.storePageUrl)) {
            IAlog.debug("%s : Can't load content - missing store page url", LOG_TAG);
            return;
        }

        if (webView == null) {
            IAlog.debug("%s : Can't load content - webview is null", LOG_TAG);
            return;
        }

        storeUrl = model.storePageUrl;

        // Setup WebView
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setInitialScale(1);

        webView.setLongClickable(false);
        webView.setOnLongClickListener(new NoOpLongClickListener());
        // Registers jsInterface under the name "nativeInterface", so page scripts can call into
        // the controller.
        DTExchangeNetworkBridge.onAddedJavascriptInterface(webView, jsInterface, "nativeInterface");

        // The POST body comes from the installer. A null result means no credentials, which is
        // reported through onLoadFailed as CREDENTIALS_ERROR, and no timeout is armed.
        byte[] payload = installer.getPostData();
        if (payload == null) {
            onLoadFailed(IgniteError.CREDENTIALS_ERROR.getMessage());
            return;
        }
        webView.postUrl(storeUrl, payload);
        loadStartTime = System.currentTimeMillis();
        loadTimeoutRunnable = new LoadTimeoutRunnable(this);
        // The timeout is armed only after the POST starts; the "success" command, onLoadFailed,
        // stopLoading or destroy removes it.
        ThreadPools.mainHandler.postDelayed(loadTimeoutRunnable, loadTimeoutMs);
    }

    @Override
    public final void onCommandReceived(String command, HashMap params) {
        // Any command ending in "success" marks the page as loaded. compareAndSet makes onLoaded
        // fire only once, even if the page reports success again; the timeout is still cleared
        // each time.
        if (command.endsWith("success")) {
            // Cancel the load timeout — the page loaded successfully
            if (loadTimeoutRunnable != null) {
                ThreadPools.mainHandler.removeCallbacks(loadTimeoutRunnable);
                loadTimeoutRunnable = null;
            }
            long loadElapsed = System.currentTimeMillis() - loadStartTime;
            IAlog.debug("%s: IgnitePromoWebViewController: onWebviewLoaded - load took %d msec", LOG_TAG, loadElapsed);
            if (contentLoaded.compareAndSet(false, true)) {
                loaded = true;
                if (eventListener != null) {
                    eventListener.onLoaded();
                }
            }
        } else if (command.startsWith("exit")) {
            if (webView == null) {
                IAlog.debug("%s : Unable handle exit command: webview is null", LOG_TAG);
                return;
            }
            try {
                Uri uri = Uri.parse(command);

                String targetUrl = uri.getQueryParameter("target");
                boolean isEmailUrl = TextUtils.equals("mail", uri.getAuthority());

                Intent intent = new Intent(isEmailUrl ? Intent.ACTION_SENDTO : Intent.ACTION_VIEW, Uri.parse(targetUrl));
                IntentUtils.startActivity(webView.getContext(), isEmailUrl ? Intent.createChooser(intent, "Choose an application") : intent);
            } catch (Throwable t) {
                ErrorReporter.reportException(t, null, null);
            }
        }
    }

    @Override
    public final void onError(NetworkErrorCode errorCode, String message, String url) {
        // Every error clears loaded. Before the first success, while the load timer is pending,
        // the error becomes a load failure, and a null message is reported as "unknown". After the
        // page has loaded, only a web view crash acts further; other errors change nothing else.
        loaded = false;
        if (!contentLoaded.get() && loadTimeoutRunnable != null) {
            // Still waiting for initial load — treat as initial load failure
            onLoadFailed(message != null ? message : "unknown");
        } else if (errorCode == NetworkErrorCode.WEB_VIEW_CRASH_ERROR && contentLoaded.get()) {
            // Post-load crash — clean up and report
            loaded = false;
            // On a crash after load, contentLoaded is reset and the UI dismissed, so a later load
            // can report onLoaded again.
            backPress.release();
            contentLoaded.set(false);
            uiController.dismiss();
            FlowListener fl = getFlowListener();
            if (fl != null) {
                FlowInfo info = fl.flowInfo;
                ErrorReporter.reportError("WebViewCrashAfterPageLoad", message, info.requestData, info.responseData);
            }
            if (eventListener != null) {
                eventListener.onCrashed();
            }
        }
    }

    @Override
    public final void onInstallSuccess(String taskIdReceived) {
        // Ignored after destroy or for another task's id, because the installer sends events for
        // every task to every listener.
        if (destroyed) return;
        if (!taskId.equals(taskIdReceived)) {
            return;
        }
        installing.set(false);
        installed.set(true);
        // Reset reconnect counter on success
        reconnectAttempts.set(0);
        installer.cancelInstallTimeout();
        clearStall();
        clearReconnect();

        injectJs("onInstallationSuccess();");
    }

    @Override
    public final void onInstallProgress(String taskIdReceived, int state, double progress) {
        if (destroyed) return;
        if (!this.taskId.equals(taskIdReceived)) {
            return;
        }

        // Any event for this task shows the installer is responsive, so the install timeout and
        // any pending reconnect are cancelled first.
        installer.cancelInstallTimeout();
        clearReconnect();

        // State 0 is downloading and state 1 is installing; other states only cancel the timers
        // above.
        switch (state) {
            case 0:
                // Downloading
                if (installPhase.get() == 2) {
                    IAlog.debug("%sPreventing stall timer arming while in INSTALLING_PHASE_INSTALLING", LOG_TAG);
                    return;
                }
                installPhase.set(1);
                clearStall();
                stallWatchdog = new StallWatchdog(this);
                ThreadPools.mainHandler.postDelayed(stallWatchdog, 20000L);
                // Locale.US keeps a dot as the decimal mark for the JS call; for example, progress
                // 0.5 produces "onDownloadProgress(0.500000);".
                String downloadStateJs = String.format(Locale.US, "onDownloadProgress(%f);", progress);
                if (pageReady.get()) {
                    injectJs(downloadStateJs);
                }
                break;

            case 1:
                // Installing: the stall watchdog is not re-armed in this phase
                installPhase.set(2);
                clearStall();
                if (pageReady.get()) {
                    injectJs("onInstallationProgress();");
                }
                break;
        }
    }

    @Override
    public final void onInstallError(String taskIdReceived, String message, String code) {
        // For this task, the installing flag and stall timer are cleared even before the page is
        // ready, and then the method returns without retrying or reporting.
        boolean taskMatch = this.taskId.equals(taskIdReceived);
        if (taskMatch) {
            installing.set(false);
            clearStall();
        }

        if (!pageReady.get()) {
            return;
        }

        IAlog.debug("%s : onInstallError taskId: %s, message: %s, code: %s", LOG_TAG, taskIdReceived, message, code);
        // Past this point, handling applies to errors for any task id, not only this controller's.
        installing.set(false);

        installer.cancelInstallTimeout();
        clearStall();

        boolean shouldNotifyError = true;

        // For this task, code "6" is treated as a success: the page is told, installed is set, and
        // the already-installed event is reported. Any error that arrives during a cancel is
        // ignored.
        if (taskId.equals(taskIdReceived)) {

            // Handle APP_ALREADY_INSTALLED (code 6)
            if (!cancelling.get()) {
                if (TextUtils.equals(code, "6")) {
                    IAlog.debug("%sonInstallError APP_ALREADY_INSTALLED. %s, %s", LOG_TAG, code, message);
                    injectJs("onInstallationSuccess();");
                    installed.set(true);
                    FlowListener flowListener = getFlowListener();
                    IgniteAppInfo tapType = model.tapType;
                    FlowEventType flowEventType = FlowEventType.IGNITE_FLOW_APP_ALREADY_INSTALLED;
                    if (flowListener != null && flowEventType.isEnabled()) {
                        flowListener.reportEvent(flowEventType, tapType);
                    }
                    return;
                }
            } else {
                IAlog.debug("%s : onInstallError: install is being cancelled, ignoring. %s, %s", LOG_TAG, code, message);
                return;
            }
        }

        // Reconnect instead of failing when the service is not connected
        if (message != null && (message.equals(IgniteError.NOT_CONNECTED.getMessage()) ||
                message.equals(IgniteError.NO_INTERNET_CONNECTION.getMessage()) || message.equals(IgniteError.SESSION_EXPIRED.getMessage()) || message.equals(IgniteError.INSTALL_STALLED.getMessage())) || !installer.isConnected()) {
            int attemptIndex = reconnectAttempts.getAndIncrement();
            if (attemptIndex < 2) {
                // Retry budget and backoff match onCancelError: index 0 waits 1 s, index 1 waits 2
                // s, and index 2 gives up.
                pendingListener = new ReconnectListener(this, message, taskIdReceived, code);
                if (installer.isServiceBound() && installer.isConnected() && !installer.isSessionExpired()) {
                    // A stalled task is cancelled without user-cancel effects and then requested
                    // again; unlike startInstallRequest, this does not send onShowInstallStarted
                    // to the page.
                    if (message != null && message.equals(IgniteError.INSTALL_STALLED.getMessage())) {
                        IAlog.debug("%sInstall Stalled", LOG_TAG);
                        cancelTask(false, taskIdReceived);
                        IgniteInstallRequest request = new IgniteInstallRequest(model.installParams, model.tapType, flowSession);
                        installer.install(model.appId, request);
                    } else {
                        startInstallRequest();
                    }
                } else {
                    a_2 listener = pendingListener;
                    clearReconnect();
                    long backoffMs = (1000L << attemptIndex);
                    IAlog.debug("%s : scheduling reconnect attempt #%d after %d msec backoff", LOG_TAG, (attemptIndex + 1), backoffMs);
                    registerListenerRunnable = new RegisterListenerRunnable(this, listener);
                    ThreadPools.mainHandler.postDelayed(registerListenerRunnable, backoffMs);
                }
                // A scheduled or immediate retry suppresses the failure report below.
                shouldNotifyError = false;
            } else {
                // With retries exhausted, the failure fallback runs, and a bind failure is
                // reported once through the installer's shared flag.
                onInstallationFailed();
                if (!installer.isServiceBound()) {
                    IgniteError errorVal = IgniteError.FAILED_TO_BIND_SERVICE;
                    if (!installer.failedToStartReported) {
                        installer.failedToStartReported = true;
                        String errorMsg = errorVal.getMessage();
                        FailureReason reason = FailureReason.IGNITE_FLOW_FAILED_TO_START;
                        IgniteAppInfo tapType = getTapType();
                        IAlog.error("%s: sendErrorEvent %s, message: %s, code: %s", LOG_TAG, reason, null, errorMsg);
                        FlowListener fl = getFlowListener();
                        if (fl != null) {
                            fl.reportFailure(reason, null, errorMsg, tapType);
                        }
                    }
                }
            }
        } else {
            // Code 21 is not treated as an installation failure
            if (!TextUtils.equals(code, "21")) {
                // Any other error fails the installation, except code "21", which skips both the
                // fallback and the failure report.
                onInstallationFailed();
            }
        }

        if (shouldNotifyError) {
            // Code 21 is not reported
            shouldNotifyError = !TextUtils.equals(code, "21");
        }

        if (shouldNotifyError) {
            FailureReason reason = FailureReason.IGNITE_FLOW_FAILED_TO_INSTALL_APP;
            IgniteAppInfo tapType = getTapType();
            IAlog.error("%s: sendErrorEvent %s, message: %s, code: %s", LOG_TAG, reason, message, code);
            FlowListener fl = getFlowListener();
            if (fl != null) {
                fl.reportFailure(reason, message, code, tapType);
            }
        }
    }

    @Override
    public final void stopLoading() {
        if (loadTimeoutRunnable != null) {
            ThreadPools.mainHandler.removeCallbacks(loadTimeoutRunnable);
            loadTimeoutRunnable = null;
        }
        if (!destroyed && webView != null) {
            webView.stopLoading();
        }
    }

    /** Stores the new task id when it belongs to this promo and arms the 20s stall watchdog. */
    @Override
    public final void onInstallTaskCreated(String taskIdReceived, String promoAppId) {
        // Only tasks for this model's appId are accepted; a null id or app id is ignored.
        if (destroyed || taskIdReceived == null) return;
        if (promoAppId == null || !promoAppId.equals(model.appId)) return;
        // The watchdog is armed before taskId is stored, so the new task is covered by a stall
        // timer from the moment it is adopted.
        clearStall();
        stallWatchdog = new StallWatchdog(this);
        ThreadPools.mainHandler.postDelayed(stallWatchdog, 20000L);
        taskId = taskIdReceived;
    }

    @Override
    public final void onInstallStart(String taskIdReceived) {
        // Sets the flags for a fresh attempt and resets the phase to -1, so download progress can
        // re-arm the watchdog even after an earlier install phase.
        if (destroyed || !this.taskId.equals(taskIdReceived)) return;
        installing.set(true);
        installed.set(false);

        installer.cancelInstallTimeout();
        clearReconnect();

        installPhase.set(-1);
        clearStall();
        stallWatchdog = new StallWatchdog(this);
        ThreadPools.mainHandler.postDelayed(stallWatchdog, 20000L);

        if (pageReady.get()) {
            injectJs("onInstallStart();");
        }
    }

    /** Cancels the given install task; a user cancel also arms the cancel timeout and reports the click. */
    public final void cancelTask(boolean shouldUserCancel, String localTaskId) {
        // A null id does nothing. Otherwise pending reconnects are cleared and cancelling is set
        // before the request, so errors that arrive meanwhile take the cancel path.
        IAlog.debug("%s : cancelTask: %s", LOG_TAG, localTaskId);
        if (localTaskId != null) {
            // New cancel—clear previous reconnect attempt.
            clearReconnect();

            cancelling.set(true);
            idle.set(false);

            WeakReference<IgniteWebController> weakController = new WeakReference<>(this);
            // The callback chain reaches this controller only through a WeakReference, so a
            // pending cancel callback does not keep it strongly reachable.
            CancelChain chain = new CancelChain(weakController);
            installer.markCancelling(localTaskId);
            // Without a live session, no request is sent. Instead, every registered listener gets
            // a synthetic NOT_CONNECTED or SESSION_EXPIRED cancel error, which for this controller
            // starts the backoff retry in onCancelError.
            if (!installer.isConnected() || installer.isSessionExpired()) {
                for (IgniteListener listener : installer.listeners) {
                    if (listener != null) {
                        // If we aren't connected already, the cancel should have failed
                        IgniteError errorVal = installer.isSessionExpired() ? IgniteError.SESSION_EXPIRED : IgniteError.NOT_CONNECTED;
                        listener.onCancelError(errorVal.getMessage());
                    }
                }
            } else {
                try {
                    installer.serviceApi.cancel(localTaskId, installer.sessionBundle, new IgniteCancelCallback(chain));
                } catch (Exception e) {
                    IAlog.debug("%sFailed to cancel task", "IgniteAdapter: ");
                    // A call that throws is passed to the chain as an unsuccessful completion
                    // rather than being rethrown.
                    chain.onComplete(false);
                }
            }
            // Only a user cancel arms the 2.5 second cancel timeout, replacing any earlier one,
            // and reports the click event once.
            if (shouldUserCancel) {
                if (cancelRunnable != null) {
                    ThreadPools.mainHandler.removeCallbacks(cancelRunnable);
                    cancelRunnable = null;
                }
                cancelRunnable = new CancelRunnable(this);
                ThreadPools.mainHandler.postDelayed(cancelRunnable, 2500L);
                FlowListener fl = getFlowListener();
                if (fl != null && cancelClicked.compareAndSet(false, true)) {
                    fl.reportEvent(FlowEventType.IGNITE_FLOW_CANCEL_INSTALL_CLICKED, model.tapType);
                }

            }
        }
    }

    /**
     * Logs the call, returns quietly for a null intent, and passes the intent through an ad-click
     * detection hook before starting the activity with the given context.
     */
    public static void safedkStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "com.inneractive");
        context.startActivity(intent);
    }

}
