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
    public static final String TAG3 = StringFog.decrypt("", "");
    public final WeakHashMap<View, Boolean> trackedViews;
    public TrackerConfig config;
    public Class targetClass;

    public ViewTracker(JSONObject jSONObject) {
        super(null);
        trackedViews = new WeakHashMap<>();
        config = new TrackerConfig();
        loadConfig(jSONObject);
    }

    @Override
    public final EventListener createSession() {
        return this;
    }

    @Override
    public final AbstractWebViewTracker createTracker() {
        return new DefaultWebViewTracker();
    }

    public final void loadConfig(JSONObject jSONObject) {
        TrackerConfig trackerConfig = new TrackerConfig(jSONObject);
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
            Logger2.logInfo(TAG3, sb.toString());
            return;
        }
        ListenerRegistry.instance().register(this);
    }

    @Override
    public final View findView(Object obj) {
        return (View) obj;
    }

    @Override
    public final void findWebViews(Object obj, ArrayList arrayList) {
        ViewUtils.collectMatchingViews((View) obj, WebView.class, config.idFilter, true, false, null, config.excludes, arrayList);
    }

    @Override
    public final void track(View view) {
        View findViewByClass = findViewByClass(view, targetClass);
        if (findViewByClass != null) {
            if (!trackedViews.containsKey(findViewByClass)) {
                trackedViews.put(findViewByClass, Boolean.TRUE);
                prepareTracking(IronSourceNetworkBridge.jsonObjectInit(), (Object) findViewByClass, Integer.toHexString(findViewByClass.hashCode()));
            }
        } else if (!TextUtils.isEmpty(config.fallbackClassName)) {
            // Wait for the target view to be added under the fallback container
            View findViewByClassName = findViewByClassName(view, config.fallbackClassName);
            if (findViewByClassName != null) {
                findViewByClassName.addOnLayoutChangeListener(this);
            }
        }
    }

    @Override
    public final void untrack(View view) {
        View findViewByClass = findViewByClass(view, targetClass);
        if (findViewByClass != null && trackedViews.remove(findViewByClass) != null) {
            reportEvent(findViewByClass);
        }
    }

    @Override
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        try {
            View findViewByClass = findViewByClass(view, targetClass);
            if (findViewByClass == null) {
                return;
            }
            if (!trackedViews.containsKey(findViewByClass)) {
                trackedViews.put(findViewByClass, Boolean.TRUE);
                prepareTracking(IronSourceNetworkBridge.jsonObjectInit(), (Object) findViewByClass, Integer.toHexString(findViewByClass.hashCode()));
            }
            view.removeOnLayoutChangeListener(this);
        } catch (Throwable th) {
            ErrorLogger2.logException(TAG3, StringFog.decrypt("", ""), th, false);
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
