package com.ironsource.adqualitysdk.sdk.core;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.safedk.android.internal.partials.IronSourceNetworkBridge;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;

import org.json.JSONObject;

public final class ViewTracker2 extends BaseEventReporter {
    public static final String TAG = StringFog.decrypt("", "");

    public final WeakHashMap sessionsByView = new WeakHashMap();
    public final WeakHashMap trackersByView = new WeakHashMap();
    public final WeakHashMap layoutListenedViews = new WeakHashMap();

    public TrackerConfig config = new TrackerConfig();
    public PlacementHandler adQualityListener;
    public Class webViewClass;

    public final LayoutChangeHandler layoutChangeListener;
    public final LifecycleHandler lifecycleCallback;
    public final ArrayList pendingViews = new ArrayList();

    public static void scanViews(ViewTracker2 tracker, ArrayList views) {
        nextView: 
        for (int i = 0; i < views.size(); i++) {
            View view = (View) views.get(i);
            TrackerConfig config = tracker.config;

            if (tracker.adQualityListener != null) {
                List packagePrefixes = config.packagePrefixes;
                if (packagePrefixes != null && !packagePrefixes.isEmpty()) {
                    String packageName = view.getClass().getPackage().getName();
                    Iterator iterator = packagePrefixes.iterator();

                    String prefix;
                    do {
                        if (!iterator.hasNext()) {
                            continue nextView;
                        }

                        // Only the first three segments of a configured prefix are compared
                        prefix = (String) iterator.next();
                        if (!TextUtils.isEmpty(prefix)) {
                            List parts = Arrays.asList(prefix.split(StringFog.decrypt("", "")));
                            if (parts.size() > 3) {
                                prefix = TextUtils.join(StringFog.decrypt("", ""), parts.subList(0, 3));
                            }
                        } else {
                            prefix = null;
                        }
                    } while (TextUtils.isEmpty(prefix) || !packageName.startsWith(prefix));
                }

                PlacementHandler listener = tracker.adQualityListener;
                AdEventScope scope = listener.context.scope;
                if (!listener.evaluator.evaluate(scope, scope.parent, listener.context,
                        Collections.singletonList(view)).isTrue()) {
                    continue;
                }
            }

            if (config.trackViewsDirectly) {
                if ((ViewTracker2) tracker.trackersByView.get(view) == null) {
                    tracker.trackersByView.put(view, tracker);
                    tracker.reportView(IronSourceNetworkBridge.jsonObjectInit(), view, null);
                } else if (config.retrackViews) {
                    tracker.reportView(IronSourceNetworkBridge.jsonObjectInit(), view, null);
                }
            } else {
                ArrayList webViews = new ArrayList();
                ViewUtils.collectMatchingViews(view, WebView.class, null, false, config.deepSearch, config.viewIds,
                        config.excludedClassNames, webViews);

                if (view instanceof WebView) {
                    webViews.add((WebView) view);
                }

                Iterator webIterator = webViews.iterator();
                while (webIterator.hasNext()) {
                    WebView webView = (WebView) webIterator.next();
                    if (tracker.trackersByView.get(webView) == null
                            && webView.getClass().getName().startsWith(config.webViewClassPrefix)) {
                        WebViewSession session = new WebViewSession();
                        tracker.sessionsByView.put(webView, session);
                        String adId = config.adId;
                        List filterUrls = TextUtils.isEmpty(config.filterUrls) ? null : 
                                Arrays.asList(config.filterUrls.split(StringFog.decrypt("", "")));
                        boolean captureMode = config.captureMode;
                        boolean autoClose = config.autoClose;
                        boolean clientAd = config.clientAd;
                        session.captureMode = captureMode;
                        session.adDescriptor = new AdDescriptor(adId, clientAd);
                        session.autoClose = autoClose;
                        session.filterUrls = filterUrls;
                        session.listener = new SessionListener(tracker);
                        session.attach(webView);
                        session.webViewId = Integer.toHexString(webView.hashCode());
                        tracker.trackersByView.put(webView, tracker);
                    }
                }
            }
        }
    }

    public final void trackView(View view) {
        try {
            if (webViewClass == null) {
                webViewClass = Class.forName(config.targetClassName);
            }

            Activity activity = ActivityTracker.getInstance().getCurrentActivity();
            if (activity != null) {
                if (!config.excludedActivities.isEmpty()) {
                    Activity foundActivity = ViewUtils.findActivity(view);
                    if (foundActivity != null && config.excludedActivities.contains(foundActivity.getClass().getName())) {
                        return;
                    }
                }
                ThreadDispatcher.postBackground(new ViewScanTask(this, activity, view));
            }
        } catch (Throwable t) {
            Logger2.logDebug(TAG, 
                    StringFog.decrypt("", "") + 
                    config.targetClassName + 
                    StringFog.decrypt("", "") + 
                    t.getLocalizedMessage());
            release();
        }
    }

    @Override
    public final String toEventName(Object eventObject) {
        Activity activity = (Activity) eventObject;
        return null;
    }

    public final void release() {
        this.delegate = null;
        ListenerRegistry.getInstance().removeListener(this.lifecycleCallback);

        HashSet layoutListenerSet = new HashSet(this.layoutListenedViews.keySet());
        this.layoutListenedViews.clear();

        Iterator it = layoutListenerSet.iterator();
        while (it.hasNext()) {
            View view = (View) it.next();
            view.removeOnLayoutChangeListener(this.layoutChangeListener);
        }
    }

    public ViewTracker2(JSONObject configMap, PlacementHandler listener) {
        super();

        this.config = new TrackerConfig(configMap);
        this.adQualityListener = listener;

        this.layoutChangeListener = new LayoutChangeHandler(this);
        this.lifecycleCallback = new LifecycleHandler(this);

        ListenerRegistry.getInstance().addListener(this.lifecycleCallback);
    }
}
