package com.ironsource.adqualitysdk.sdk.core;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.text.TextUtils;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AsyncEventReporter extends DeviceInfoBuilder {

    public static final String TAG = StringFog.decrypt("", "");
    public final Handler handler;
    public final int slotIndex;
    public final String eventName;
    public int attemptCount;
    public int minAttempts;

    public AsyncEventReporter(final Context context, final AdConfig2 config,
                              final int slotIndex, final String eventName,
                              final long sessionCount) {
        super(context, config, sessionCount);
        this.slotIndex = slotIndex;
        this.attemptCount = 0;
        this.minAttempts = 1;
        this.eventName = eventName;
        final HandlerThread handlerThread = new HandlerThread(StringFog.decrypt("", ""));
        handlerThread.start();
        this.handler = new Handler(handlerThread.getLooper());
    }

    public final synchronized void postEvent(final String callbackUrl, final JSONObject deviceParams1,
                                             final JSONObject deviceParams2, final boolean addDeviceParams,
                                             final EventCallback2 callback) {
        handler.post(new PostEventTask(this, callbackUrl, deviceParams1, deviceParams2, addDeviceParams, callback));
    }

    @Override
    public final JSONObject addDeviceInfo(final JSONObject json, final boolean firstEvent,
                                          final boolean lastEvent, final boolean addIvc) throws
            JSONException {
        long currentTime;
        long sessionTime;
        synchronized (this) {
            currentTime = Calendar.getInstance().getTimeInMillis(); // Time elapsed between EPOCH date and current date in milliseconds
            sessionTime = SystemClock.elapsedRealtime(); // Total running time in milliseconds since device start
        }
        final JSONObject jsonObject = super.addDeviceInfo(json, firstEvent, lastEvent, addIvc);

        try {
            final long timestamp = jsonObject.optLong(JsonKeys.TIMESTAMP_KEY);
            jsonObject.remove(JsonKeys.TIMESTAMP_KEY);
            if (timestamp != 0) {
                final long adjustedSessionTime = sessionTime - (currentTime - timestamp);
                jsonObject.put(StringFog.decrypt("", ""), currentTime);
                jsonObject.put(StringFog.decrypt("", ""), sessionTime);
                currentTime = timestamp;
                sessionTime = adjustedSessionTime;
            }
            jsonObject.put(StringFog.decrypt("", ""), currentTime);
            jsonObject.put(StringFog.decrypt("", ""), sessionTime);
            jsonObject.put(StringFog.decrypt("", ""), eventName);
            jsonObject.put(StringFog.decrypt("", ""), slotIndex);
            jsonObject.put(StringFog.decrypt("", ""), attemptCount == 0 ? 1 : attemptCount);

            if (SettingsProvider.getInstance().isWebViewEnabled()) {
                jsonObject.put(StringFog.decrypt("", ""), true);
            }

            jsonObject.put(StringFog.decrypt("", ""), SettingsProvider.getInstance().getEndpointUrl());

            final NetworkInfo2 networkInfo = ((Settings2) SettingsProvider.getInstance()).eventQueue;
            if (networkInfo != null) {
                final String networkName = networkInfo.getNetworkName();
                if (!TextUtils.isEmpty(networkName)) {
                    jsonObject.put(StringFog.decrypt("", ""), networkName);
                }
                final JSONArray ipAddresses = networkInfo.getIpAddresses();
                if (ipAddresses != null) {
                    jsonObject.put(StringFog.decrypt("", ""), ipAddresses);
                }
            }

            if (lastEvent) {
                attachDeviceInfo(jsonObject);
            }
        } catch (final JSONException e) {
            Logger2.logError(TAG, TAG, StringFog.decrypt("", ""), e, null, false);
        }
        return jsonObject;
    }

    public final synchronized void attachDeviceInfo(final JSONObject jsonObject) {
        final DeviceInfo2 deviceInfo = OverlayManager.getInstance().getState();
        final JSONObject params = JsonUtils.buildStats(deviceInfo.sessionCount, deviceInfo.errorCount, deviceInfo.totalTime, deviceInfo.lastTime);

        try {
            jsonObject.put(StringFog.decrypt("", ""), params);
        } catch (final JSONException e) {
            Logger2.logError(TAG, TAG, StringFog.decrypt("", ""), e, null, false);
        }
    }
}
