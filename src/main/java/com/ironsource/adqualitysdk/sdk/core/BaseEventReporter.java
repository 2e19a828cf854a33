package com.ironsource.adqualitysdk.sdk.core;

import android.view.View;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseEventReporter implements EventListener {

    public static final String TAG = StringFog.decrypt("", "");

    public EventListener delegate;
    public final DefaultEventListener defaultListener = new DefaultEventListener();

    @Override
    public final void reportShow(JSONObject json, View triggerView, Object target) {
        json = addCommonFields(json, target);
        sendEvent(StringFog.decrypt("", ""), json);
        (delegate != null ? delegate : defaultListener).reportShow(json, triggerView, target);
    }

    @Override
    public void reportClick(JSONObject json, View triggerView, Object target) {
        json = addCommonFields(json, target);
        sendEvent(StringFog.decrypt("", ""), json);
        (delegate != null ? delegate : defaultListener).reportClick(json, triggerView, target);
    }

    @Override
    public void reportClose(JSONObject json, View triggerView, Object target) {
        json = addCommonFields(json, target);
        sendEvent(StringFog.decrypt("", ""), json);
        (delegate != null ? delegate : defaultListener).reportClose(json, triggerView, target);
    }

    @Override
    public final void reportPlay(JSONObject json, View triggerView, BridgeListener callback, Object target) {
        json = addCommonFields(json, target);
        sendEvent(StringFog.decrypt("", ""), json);
        (delegate != null ? delegate : defaultListener).reportPlay(json, triggerView, callback, target);
    }

    @Override
    public final void reportLoad(JSONObject json, View triggerView, BridgeListener callback, Object target) {
        json = addCommonFields(json, target);
        sendEvent(StringFog.decrypt("", ""), json);
        (delegate != null ? delegate : defaultListener).reportLoad(json, triggerView, callback, target);
    }

    @Override
    public final void reportError(JSONObject json, View triggerView, Object target) {
        json = addCommonFields(json, target);
        sendEvent(StringFog.decrypt("", ""), json);
        (delegate != null ? delegate : defaultListener).reportError(json, triggerView, target);
    }

    @Override
    public final void reportPause(JSONObject json, View triggerView, Object target) {
        json = addCommonFields(json, target);
        sendEvent(StringFog.decrypt("", ""), json);
        (delegate != null ? delegate : defaultListener).reportPause(json, triggerView, target);
    }

    @Override
    public final void reportEnd(JSONObject json, View triggerView, BridgeMessageHandler handler, Object target) {
        json = addCommonFields(json, target);
        sendEvent(StringFog.decrypt("", ""), json);
        (delegate != null ? delegate : defaultListener).reportEnd(json, triggerView, handler, target);
    }

    public final void sendEvent(String eventName, JSONObject parameters) {
        AdQualityLog.logDebug(TAG, TAG, MessageFormatter.format("K2Dg\n", "C03AcmefK4c=\n", new StringBuilder().append(getClass().getName()), eventName), parameters, false);
    }

    public final JSONObject addCommonFields(JSONObject json, Object target) {
        try {
            if (!json.has(JsonKeys.KEY_TYPE)) {
                json.put(JsonKeys.KEY_TYPE, toEventName(target));
            }
            if (!json.has(JsonKeys.KEY_TIMESTAMP)) {
                json.put(JsonKeys.KEY_TIMESTAMP, Calendar.getInstance().getTimeInMillis());
            }
        } catch (JSONException e) {
            AdQualityLog.logError(TAG, TAG, StringFog.decrypt("", ""), e, null, false);
        }
        return json;
    }

    public abstract String toEventName(Object target);

}
