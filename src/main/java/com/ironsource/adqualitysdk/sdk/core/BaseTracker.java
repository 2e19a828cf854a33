package com.ironsource.adqualitysdk.sdk.core;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.safedk.android.internal.partials.IronSourceNetworkBridge;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import org.json.JSONObject;

public abstract class BaseTracker extends BaseEventReporter {
    static {
        StringFog.decrypt("", "");
    }

    public final WeakHashMap<Object, ViewTracker> trackers = new WeakHashMap<>();
    public ViewTracker tracker;
    public TrackerSettings settings = new TrackerSettings();
    public TemplateHandler dataSource;

    public BaseTracker(TemplateHandler dataSource) {
        this.dataSource = dataSource;
    }

    public final void reportEvent(Object target) {
        JSONObject pixel = IronSourceNetworkBridge.jsonObjectInit();
        ViewTracker tracker = getTracker(target);
        WebViewTracker trackedWebView = tracker.primaryTracker;
        reportPlay(pixel, trackedWebView != null ? (WebView) trackedWebView.holder.viewRef.get() : null, target);
    }

    @Override
    public final void reportClose(JSONObject json, View view, Object target) {
        reportClick(json, (WebView) view, target);
    }

    public final void prepareTracking(JSONObject json, Object target, String sessionId) {
        boolean enabled = this.settings.namedTracking && !TextUtils.isEmpty(this.settings.trackerName);
        ViewTracker tracker = getTracker(target);
        if (tracker == null) {
            ViewTracker newTracker = createTracker();
            if (this.settings.perObject) {
                this.trackers.put(target, newTracker);
            } else {
                this.tracker = newTracker;
            }
            newTracker.session = createSession();
            tracker = newTracker;
        }
        Set<WebView> keySet = tracker.trackedViews.keySet();
        for (WebView webView : keySet) {
            webView.removeOnLayoutChangeListener(tracker);
            WebViewTracker viewTracker = (WebViewTracker) tracker.trackedViews.get(webView);
            Iterator it = tracker.listeners.iterator();
            while (it.hasNext()) {
                viewTracker.listeners.remove(it.next());
            }
        }
        tracker.listeners.clear();
        tracker.primaryTracker = null;
        tracker.trackedViews.clear();
        tracker.enabled = enabled;
        tracker.loader = new WebViewLoader(this.settings.trackerName, this.settings.skipLoad);
        tracker.initialized = this.settings.preloaded;
        tracker.items = this.settings.sources;
        tracker.sessionId = sessionId;
        if (!this.settings.trackingEnabled) {
            super.reportClose(json, null, target);
            return;
        }
        ArrayList webViews = new ArrayList();
        findWebViews(target, webViews);
        List templateViews = new ArrayList();
        TemplateHandler templateHandler = this.dataSource;
        if (templateHandler != null) {
            try {
                templateViews = (List) templateHandler.tree.evaluate(templateHandler.adTracker.registry, templateHandler.adTracker.registry.root, templateHandler.adTracker, Collections.singletonList(target)).value;
            } catch (Exception e) {
                SdkLogger.logDebug(StringFog.decrypt("", ""), StringFog.decrypt("", "") + templateHandler.templateName);
                templateViews = null;
            }
        }
        HashSet uniqueViews = new HashSet(webViews);
        if (templateViews != null) {
            uniqueViews.addAll(templateViews);
        }
        ArrayList allWebViews = new ArrayList(uniqueViews);
        if (allWebViews.isEmpty() || this.settings.forceLayoutCheck) {
            View view = findView(target);
            if (view != null) {
                view.addOnLayoutChangeListener(new WebViewLayoutListener(this, target));
            }
            if (allWebViews.isEmpty()) {
                super.reportClose(json, null, target);
                return;
            }
        }
        if (this.settings.postToMain) {
            MainThread.handler.post(new ViewTrackingTask(this, target, allWebViews, json));
        } else {
            bindViews(target, allWebViews);
            super.reportClose(json, (WebView) allWebViews.get(0), target);
        }
    }

    // Lets helper tasks reach the inherited reportClose, bypassing this class's override
    public static void reportCloseOnSuper(BaseTracker tracker, JSONObject json, WebView webView, Object target) {
        tracker.superReportClose(json, webView, target);
    }

    public abstract ViewTracker createTracker();

    public abstract void findWebViews(Object target, ArrayList<WebView> webViews);

    public abstract View findView(Object target);

    public abstract EventListener createSession();

    public final ViewTracker getTracker(Object target) {
        if (this.settings.perObject) {
            return this.trackers.get(target);
        }
        return this.tracker;
    }

    public final void bindViews(Object target, ArrayList<WebView> webViews) {
        ViewTracker tracker = getTracker(target);
        Iterator<WebView> it = webViews.iterator();
        while (it.hasNext()) {
            tracker.attachView(it.next());
        }
        if (this.settings.hashIds) {
            getTracker(target).sessionId = Integer.toHexString(webViews.get(0).hashCode());
        }
    }

    @Override
    public final String toEventName(Object target) {
        return getTracker(target).sessionId;
    }

    private void superReportClose(JSONObject json, View view, Object target) {
        super.reportClose(json, view, target);
    }
}
