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

    public final void reportEvent(Object obj) {
        JSONObject pixel = IronSourceNetworkBridge.jsonObjectInit();
        ViewTracker tracker = getTracker(obj);
        WebViewTracker trackedWebView = tracker.primaryTracker;
        reportPlay(pixel, trackedWebView != null ? (WebView) trackedWebView.holder.viewRef.get() : null, obj);
    }

    @Override
    public final void reportClose(JSONObject jSONObject, View view, Object obj) {
        reportClick(jSONObject, (WebView) view, obj);
    }

    public final void prepareTracking(JSONObject jSONObject, Object obj, String str) {
        TrackerSettings settings = this.settings;
        boolean z = settings.namedTracking && !TextUtils.isEmpty(settings.trackerName);
        ViewTracker tracker = getTracker(obj);
        if (tracker == null) {
            ViewTracker tracker2 = createTracker();
            if (this.settings.perObject) {
                this.trackers.put(obj, tracker2);
            } else {
                this.tracker = tracker2;
            }
            tracker2.session = createSession();
            tracker = tracker2;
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
        TrackerSettings settings2 = this.settings;
        String str4 = settings2.trackerName;
        List<String> list = settings2.sources;
        boolean z2 = settings2.preloaded;
        boolean z3 = settings2.skipLoad;
        tracker.enabled = z;
        tracker.loader = new WebViewLoader(str4, z3);
        tracker.initialized = z2;
        tracker.items = list;
        tracker.sessionId = str;
        if (!this.settings.trackingEnabled) {
            super.reportClose(jSONObject, null, obj);
            return;
        }
        ArrayList arrayList = new ArrayList();
        findWebViews(obj, arrayList);
        List list2 = new ArrayList();
        TemplateHandler templateHandler = this.dataSource;
        if (templateHandler != null) {
            try {
                list2 = (List) templateHandler.tree.evaluate(templateHandler.adTracker.registry, templateHandler.adTracker.registry.root, templateHandler.adTracker, Collections.singletonList(obj)).value;
            } catch (Exception e) {
                SdkLogger.logDebug(StringFog.decrypt("", ""), StringFog.decrypt("", "") + templateHandler.templateName);
                list2 = null;
            }
        }
        HashSet hashSet = new HashSet(arrayList);
        if (list2 != null) {
            hashSet.addAll(list2);
        }
        ArrayList arrayList2 = new ArrayList(hashSet);
        if (arrayList2.isEmpty() || this.settings.forceLayoutCheck) {
            View findView = findView(obj);
            if (findView != null) {
                findView.addOnLayoutChangeListener(new WebViewLayoutListener(this, obj));
            }
            if (arrayList2.isEmpty()) {
                super.reportClose(jSONObject, null, obj);
                return;
            }
        }
        if (this.settings.postToMain) {
            MainThread.handler.post(new ViewTrackingTask(this, obj, arrayList2, jSONObject));
        } else {
            bindViews(obj, arrayList2);
            super.reportClose(jSONObject, (WebView) arrayList2.get(0), obj);
        }
    }

    // Lets helper tasks reach the inherited reportClose, bypassing this class's override
    public static void reportCloseOnSuper(BaseTracker tracker, JSONObject jSONObject, WebView webView, Object obj) {
        tracker.superReportClose(jSONObject, webView, obj);
    }

    public abstract ViewTracker createTracker();

    public abstract void findWebViews(Object obj, ArrayList<WebView> arrayList);

    public abstract View findView(Object obj);

    public abstract EventListener createSession();

    public final ViewTracker getTracker(Object obj) {
        if (this.settings.perObject) {
            return this.trackers.get(obj);
        }
        return this.tracker;
    }

    public final void bindViews(Object obj, ArrayList<WebView> arrayList) {
        ViewTracker tracker = getTracker(obj);
        Iterator<WebView> it = arrayList.iterator();
        while (it.hasNext()) {
            tracker.attachView(it.next());
        }
        if (this.settings.hashIds) {
            getTracker(obj).sessionId = Integer.toHexString(arrayList.get(0).hashCode());
        }
    }

    @Override
    public final String toEventName(Object obj) {
        return getTracker(obj).sessionId;
    }

    private void superReportClose(JSONObject jSONObject, View view, Object obj) {
        super.reportClose(jSONObject, view, obj);
    }
}
