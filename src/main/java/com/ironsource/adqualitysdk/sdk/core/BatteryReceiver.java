package com.ironsource.adqualitysdk.sdk.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.safedk.android.internal.partials.IronSourceNetworkBridge;

import org.json.JSONObject;

public final class BatteryReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        JSONObject json = IronSourceNetworkBridge.jsonObjectInit();
        if (intent != null) {
            try {
                int batteryLevel = intent.hasExtra(StringFog.decrypt("", "")) ? intent.getIntExtra(StringFog.decrypt("", ""), -1) : -1;
                json.put(DeviceInfo.BATTERY_LEVEL, batteryLevel);
                int level = intent.hasExtra(StringFog.decrypt("", "")) ? intent.getIntExtra(StringFog.decrypt("", ""), -1) : -1;
                int scale = intent.hasExtra(StringFog.decrypt("", "")) ? intent.getIntExtra(StringFog.decrypt("", ""), -1) : -1;
                json.put(DeviceInfo.BATTERY_PERCENT, Math.round((level * 100.0f / scale)));
            } catch (Throwable t) {
                Logger2.logDebug(DeviceInfo.TAG, StringFog.decrypt("", "") + t.getLocalizedMessage());

            }
        }
        synchronized (DeviceInfo.class) {
            DeviceInfo.batteryInfo = json;
        }
    }
}
