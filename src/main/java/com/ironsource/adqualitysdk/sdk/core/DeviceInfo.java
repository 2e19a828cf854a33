package com.ironsource.adqualitysdk.sdk.core;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.TrafficStats;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.safedk.android.internal.partials.IronSourceNetworkBridge;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class DeviceInfo {
    public static final String TAG = StringFog.decrypt("", "");
    public static final String RX_SPEED = StringFog.decrypt("", "");
    public static final String RX_TOTAL = StringFog.decrypt("", "");
    public static final String AVAIL_MEM = StringFog.decrypt("", "");
    public static final String THRESHOLD_MEM = StringFog.decrypt("", "");
    public static final String LOW_MEMORY = StringFog.decrypt("", "");
    public static final String TOTAL_MEM = StringFog.decrypt("", "");
    public static final String SCREEN_WIDTH = StringFog.decrypt("", "");
    public static final String SCREEN_HEIGHT = StringFog.decrypt("", "");
    public static final String CONNECTION_TYPE = StringFog.decrypt("", "");
    public static final String SUPPLICANT_STATE = StringFog.decrypt("", "");
    public static final String RSSI = StringFog.decrypt("", "");
    public static final String LINK_SPEED = StringFog.decrypt("", "");
    public static final String TIMESTAMP = StringFog.decrypt("", "");
    public static final String NETWORK_ID = StringFog.decrypt("", "");
    public static final String wifiCacheIntervalKey = StringFog.decrypt("", "");
    public static final String spare1 = StringFog.decrypt("", "");
    public static final String spare2 = StringFog.decrypt("", "");
    public static final String DENSITY = StringFog.decrypt("", "");
    public static final String ORIENTATION = StringFog.decrypt("", "");
    public static final String LOCALE = StringFog.decrypt("", "");
    public static final String CARRIER = StringFog.decrypt("", "");
    public static final String STORAGE_FREE = StringFog.decrypt("", "");
    public static final String STORAGE_TOTAL = StringFog.decrypt("", "");
    public static final String BATTERY_LEVEL = StringFog.decrypt("", "");
    public static final String BATTERY_PERCENT = StringFog.decrypt("", "");
    public static final String KEY_NETWORK_STATE = StringFog.decrypt("", "");
    public static final String KEY_NETWORK_TYPE = StringFog.decrypt("", "");
    public static final String KEY_NETWORK_TYPE_NAME = StringFog.decrypt("", "");
    public static final String KEY_NETWORK_SUBTYPE = StringFog.decrypt("", "");
    public static final String KEY_NETWORK_SUBTYPE_NAME = StringFog.decrypt("", "");
    public static final String KEY_NETWORK_OPERATOR = StringFog.decrypt("", "");
    public static final String KEY_NETWORK_OPERATOR_NAME = StringFog.decrypt("", "");
    public static final String KEY_NETWORK_COUNTRY_ISO = StringFog.decrypt("", "");
    public static final String KEY_SIM_OPERATOR = StringFog.decrypt("", "");
    public static final String KEY_SIM_OPERATOR_NAME = StringFog.decrypt("", "");
    public static JSONObject baseInfo = null;
    public static JSONObject batteryInfo;
    public static volatile JSONObject cachedWifiInfo;
    public static volatile long lastWifiQueryTime;

    public static synchronized void updateScreenSize(Context context) {
        if (context != null) {
            try {
                WindowManager wm = (WindowManager) context.getSystemService(StringFog.decrypt("", ""));
                if (wm != null && Build.VERSION.SDK_INT >= 30) {
                    try {
                        Rect rect = wm.getCurrentWindowMetrics().getBounds();
                        if (rect != null) {
                            storeScreenSize(rect.height(), rect.width());
                            return;
                        }
                    } catch (Throwable t) {
                        Logger2.logError(TAG, TAG, StringFog.decrypt("", ""), t, null, false);
                    }
                }
                Resources resources = context.getResources();
                if (resources != null) {
                    DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                    if (displayMetrics != null) {
                        storeScreenSize(displayMetrics.heightPixels, displayMetrics.widthPixels);
                    }
                }
            } catch (Throwable t2) {
                Logger2.logError(TAG, TAG, StringFog.decrypt("", ""), t2, null, false);
            }
        }
    }

    public static void putRxSpeed(JSONObject headers) {
        try {
            long rx1 = TrafficStats.getTotalRxBytes();
            long time1 = System.currentTimeMillis();
            // the received bytes are sampled over a short interval
            SystemClock.sleep(100);
            long time2 = System.currentTimeMillis();
            if (rx1 != -1) {
                long rx2 = TrafficStats.getTotalRxBytes();
                int rxSpeed = Math.round(1000.0F / (time2 - time1) * (rx2 - rx1));
                headers.put(RX_SPEED, rxSpeed);
                headers.put(RX_TOTAL, rx2);
            }
        } catch (Throwable t) {
            Logger2.logError(TAG, TAG, StringFog.decrypt("", ""), t, null, false);
        }
    }

    public static synchronized JSONObject getBaseInfo() {
        synchronized (DeviceInfo.class) {
            if (baseInfo == null) {
                baseInfo = IronSourceNetworkBridge.jsonObjectInit();
                try {
                    baseInfo.put(SCREEN_WIDTH, -1);
                    baseInfo.put(SCREEN_HEIGHT, -1);
                } catch (JSONException e) {
                }
            }
            return baseInfo;
        }
    }

    public static synchronized void refreshScreenSize(Activity activity) {
        if (activity != null) {
            updateScreenSize(activity.getApplicationContext());
        }
    }

    public static void storeScreenSize(int height, int width) {
        if (height > 0 && width > 0) {
            try {
                JSONObject baseInfo2 = getBaseInfo();
                baseInfo2.put(SCREEN_WIDTH, width);
                baseInfo2.put(SCREEN_HEIGHT, height);
            } catch (Throwable t) {
                Logger2.logError(TAG, TAG, StringFog.decrypt("", ""), t, null, false);
            }
        }
    }


    public static JSONObject getWifiInfo(Context context) throws JSONException {
        // Reuse the cached result while it is younger than the configured interval
        if (cachedWifiInfo != null) {
            Settings settings = (Settings) SettingsProvider.getSettings();
            JSONObject json;
            synchronized (settings) {
                json = settings.json;
            }
            int cacheInterval = json == null ? 0 : Math.max(0, json.optInt(settings.wifiCacheTtlKey, 0));
            long elapsed = SystemClock.elapsedRealtime() - lastWifiQueryTime;
            if (elapsed < cacheInterval) {
                return JsonUtils.copyJson(cachedWifiInfo, false);
            }
        }

        WifiManager wifiMan = (WifiManager) context.getSystemService(StringFog.decrypt("", ""));
        WifiInfo wifiInfo = wifiMan.getConnectionInfo();
        JSONObject res = IronSourceNetworkBridge.jsonObjectInit();
        res.put(TIMESTAMP, System.currentTimeMillis());
        if (wifiInfo != null) {
            res.put(SUPPLICANT_STATE, wifiInfo.getSupplicantState());
            if (wifiInfo.getSupplicantState() == SupplicantState.COMPLETED) {
                res.put(RSSI, wifiInfo.getRssi());
                res.put(LINK_SPEED, wifiInfo.getLinkSpeed());
            }
        }

        cachedWifiInfo = res;
        lastWifiQueryTime = SystemClock.elapsedRealtime();
        return JsonUtils.copyJson(cachedWifiInfo, false);
    }

    public static void putMemoryInfo(Context context, JSONObject headers) {
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(StringFog.decrypt("", ""));
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            headers.put(AVAIL_MEM, memoryInfo.availMem / 1048576L);
            headers.put(THRESHOLD_MEM, memoryInfo.threshold / 1048576L);
            if (memoryInfo.lowMemory) {
                headers.put(LOW_MEMORY, memoryInfo.lowMemory);
            }
            headers.put(TOTAL_MEM, memoryInfo.totalMem / 1048576L);
        } catch (Throwable t) {
            Logger2.logDebug(TAG, StringFog.decrypt("", "") + t.getLocalizedMessage());
        }
    }

    public static int getAvailMemoryMb(Context context) {
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(StringFog.decrypt("", ""));
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            return (int) (memoryInfo.availMem / 1048576L);
        } catch (Throwable t) {
            Logger2.logDebug(TAG, StringFog.decrypt("", "") + t.getLocalizedMessage());
            return 0;
        }
    }

    public static void putBatteryInfo(JSONObject headers) {
        JSONObject info;
        synchronized (DeviceInfo.class) {
            info = batteryInfo;
        }
        JsonUtils.mergeJson(headers, JsonUtils.copyJson(info, false), false);
    }
}
