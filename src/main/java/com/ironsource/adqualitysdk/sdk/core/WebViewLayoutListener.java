/*
 * Layout-change listener that looks for WebViews under a tracked target after each layout pass.
 * When any are found, it hands them all to the tracker and starts tracking with the first one. If
 * the tracker's settings are disabled, it removes itself from the target's view at that point. Any
 * Throwable is logged and swallowed, so layout callbacks never see an exception from here.
 */
package com.ironsource.adqualitysdk.sdk.core;

import android.view.View;
import android.webkit.WebView;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.safedk.android.internal.partials.IronSourceNetworkBridge;

import java.util.ArrayList;

public final class WebViewLayoutListener implements View.OnLayoutChangeListener {

    public final BaseTracker tracker;
    public final Object target;

    public WebViewLayoutListener(final BaseTracker tracker, final Object target) {
        this.tracker = tracker;
        this.target = target;
    }

    @Override
    public final void onLayoutChange(final View v, final int left, final int top, final int right, final int bottom, final int oldLeft, final int oldTop, final int oldRight, final int oldBottom) {
        try {
            final ArrayList arrayList = new ArrayList();
            tracker.findWebViews(target, arrayList);
            if (!arrayList.isEmpty()) {
                final View targetView = tracker.findView(target);
                // Removal happens only once WebViews are found. A disabled tracker with none found
                // keeps listening. Binding and tracking below still run in this same call.
                if (targetView != null && !tracker.settings.enabled) {
                    targetView.removeOnLayoutChangeListener(this);
                }
                tracker.bindViews(target, arrayList);
                // Only the first WebView is tracked, with a new empty JSON object. The cast
                // assumes findWebViews put WebView instances into the list.
                tracker.track(IronSourceNetworkBridge.jsonObjectInit(), (WebView) arrayList.get(0), target);
            }
        } catch (Throwable e) {
            ErrorLogger2.logException(StringFog.decrypt("", ""),
                    StringFog.decrypt("", ""), e, false);
        }
    }
}
