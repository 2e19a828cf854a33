package com.ironsource.adqualitysdk.sdk.core;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.safedk.android.internal.partials.IronSourceNetworkBridge;

import java.util.ArrayList;
import java.util.WeakHashMap;

import org.json.JSONObject;

public final class ViewTracker extends BaseTracker implements ViewBinding, View.OnLayoutChangeListener {
    public static final String TAG = StringFog.decrypt("", "");
    public final WeakHashMap<View, Boolean> trackedViews;
    public TrackerConfig config;
    public Class targetClass;

    public ViewTracker(JSONObject json) {
        super(null);
        trackedViews = new WeakHashMap<>();
        config = new TrackerConfig();
        loadConfig(json);
    }

    @Override
    public final EventListener createSession() {
        return this;
    }

    @Override
    public final AbstractWebViewTracker createTracker() {
        return new DefaultWebViewTracker();
    }

    public final void loadConfig(JSONObject json) {
        TrackerConfig trackerConfig = new TrackerConfig(json);
        settings = trackerConfig;
        config = trackerConfig;
        try {
            targetClass = Class.forName(trackerConfig.targetClassName);
        } catch (ClassNotFoundException e) {
            StringBuilder sb = new StringBuilder();
            sb.append(StringFog.decrypt("", ""));
            sb.append(trackerConfig.targetClassName);
            sb.append(StringFog.decrypt("", ""));
            sb.append(e.getLocalizedMessage());
            Logger2.logInfo(TAG, sb.toString());
            return;
        }
        ListenerRegistry.instance().register(this);
    }

    @Override
    public final View findView(Object target) {
        return (View) target;
    }

    @Override
    public final void findWebViews(Object target, ArrayList webViews) {
        ViewUtils.collectMatchingViews((View) target, WebView.class, config.idFilter, true, false, null, config.excludes, webViews);
    }

    @Override
    public final void track(View view) {
        View targetView = findViewByClass(view, targetClass);
        if (targetView != null) {
            if (!trackedViews.containsKey(targetView)) {
                trackedViews.put(targetView, Boolean.TRUE);
                prepareTracking(IronSourceNetworkBridge.jsonObjectInit(), targetView, Integer.toHexString(targetView.hashCode()));
            }
        } else if (!TextUtils.isEmpty(config.fallbackClassName)) {
            // Wait for the target view to be added under the fallback container
            View container = findViewByClassName(view, config.fallbackClassName);
            if (container != null) {
                container.addOnLayoutChangeListener(this);
            }
        }
    }

    @Override
    public final void untrack(View view) {
        View targetView = findViewByClass(view, targetClass);
        if (targetView != null && trackedViews.remove(targetView) != null) {
            reportEvent(targetView);
        }
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        try {
            View targetView = findViewByClass(view, targetClass);
            if (targetView == null) {
                return;
            }
            if (!trackedViews.containsKey(targetView)) {
                trackedViews.put(targetView, Boolean.TRUE);
                prepareTracking(IronSourceNetworkBridge.jsonObjectInit(), targetView, Integer.toHexString(targetView.hashCode()));
            }
            view.removeOnLayoutChangeListener(this);
        } catch (Throwable t) {
            ErrorLogger2.logException(TAG, StringFog.decrypt("", ""), t, false);
        }
    }

    public static View findViewByClass(View view, Class cls) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View childAt = group.getChildAt(i);
                if (cls.isAssignableFrom(childAt.getClass())) {
                    return childAt;
                }
                View found = findViewByClass(childAt, cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static View findViewByClassName(View view, String classNamePrefix) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View childAt = group.getChildAt(i);
                if (childAt.getClass().getName().startsWith(classNamePrefix)) {
                    return childAt;
                }
                View found = findViewByClassName(childAt, classNamePrefix);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
