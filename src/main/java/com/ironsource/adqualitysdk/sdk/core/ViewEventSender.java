package com.ironsource.adqualitysdk.sdk.core;

import android.app.Activity;
import android.view.View;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.Arrays;

import org.json.JSONObject;

public final class ViewEventSender extends ViewEventBase {

    public final boolean enabled;
    public final AdEventTracker tracker;

    public ViewEventSender(AdEventTracker tracker, boolean enabled) {
        this.tracker = tracker;
        this.enabled = enabled;
    }

    @Override
    public final void onDoubleTap(JSONObject props, View view, Activity activity) {
        sendEvent(StringFog.decrypt("", ""), props, view, null, activity);
    }

    @Override
    public final void onTouchStart(JSONObject props, View view, Activity activity) {
        sendEvent(StringFog.decrypt("", ""), props, view, null, activity);
    }

    @Override
    public final void onTouchEnd(JSONObject props, View view, Activity activity) {
        sendEvent(StringFog.decrypt("", ""), props, view, null, activity);
    }

    @Override
    public final void onClick(JSONObject props, View view, Activity activity) {
        sendEvent(StringFog.decrypt("", ""), props, view, null, activity);
    }

    @Override
    public final void onScroll(JSONObject props, View view, BridgeListener listener, Activity activity) {
        sendEvent(StringFog.decrypt("", ""), props, view, listener, activity);
    }

    @Override
    public final void onFling(JSONObject props, View view, BridgeListener listener, Activity activity) {
        sendEvent(StringFog.decrypt("", ""), props, view, listener, activity);
    }

    @Override
    public final void onLongPress(JSONObject props, View view, Activity activity) {
        sendEvent(StringFog.decrypt("", ""), props, view, null, activity);
    }

    @Override
    public final void onBridgeEvent(JSONObject props, View view, BridgeMessageHandler handler, Activity activity) {
        sendEvent(StringFog.decrypt("", ""), props, view, handler, activity);
    }

    public final void sendEvent(String event, JSONObject props, View view, Object extra, Activity activity) {
        AdEventTracker.checkAndSend(this.tracker, MessageFormatter.format("QVP/GpuSLV1kTv8Dv4RP\n", "Fzqabdr2YTQ=\n", new StringBuilder(), event),
                                    this.enabled, false, Arrays.asList(props, view, extra, activity));
    }
}
