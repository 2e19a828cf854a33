package com.ironsource.adqualitysdk.sdk.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;
import com.ironsource.adqualitysdk.sdk.StringFog;
import com.safedk.android.internal.partials.IronSourceNetworkBridge;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * {@link #getDeviceInfo} builds the device info around
 * the data returned by {@link #addDeviceInfo}.
 */
public class DeviceInfoBuilder {
    public static final String TAG = StringFog.decrypt("", "");
    public final Context context;
    public final AdConfig2 config;
    public final long startTime;

    public DeviceInfoBuilder(Context context, AdConfig2 config, long startTime) {
        this.context = context;
        this.config = config;
        this.startTime = startTime;
        new DeviceInfoProvider2(context);
    }

    public final JSONObject getDeviceInfo(final boolean isMediation) throws JSONException {
        JSONObject deviceInfo = addDeviceInfo(IronSourceNetworkBridge.jsonObjectInit(), isMediation, true, false);
        final Context context = this.context;
        try {
            SharedPreferences sp = context.getSharedPreferences(PrefsKeys.PREFS_NAME, Context.MODE_PRIVATE);
            String savedAdValue = sp.getString(PrefsKeys.KEY_VALUE, null);
            if(!TextUtils.isEmpty(savedAdValue)) {
                deviceInfo.put(StringFog.decrypt("", ""), savedAdValue);
            }
        } catch (Throwable e) {
            AdQualityLog.logError(PrefsKeys.TAG, PrefsKeys.TAG, StringFog.decrypt("", ""), e, null, false);
        }
        return deviceInfo;
    }

    public JSONObject addDeviceInfo(JSONObject data, final boolean isMediation, final boolean addInfoCollectedAtSDKStart, final boolean isDebug) throws JSONException {
        JSONObject deviceInfo = data == null ? IronSourceNetworkBridge.jsonObjectInit() : data;
        deviceInfo = JsonUtils.copyJson(deviceInfo,false);
        String advertisingId = config.advertisingId;
        if (!TextUtils.isEmpty(advertisingId)) {
            deviceInfo.put(StringFog.decrypt("", ""), advertisingId);
        } else if (!TextUtils.isEmpty(config.alternateId)) {
            deviceInfo.put(StringFog.decrypt("", ""), config.alternateId);
        }

        final String appKey = config.appKey;
        if (!TextUtils.isEmpty(appKey)) {
            deviceInfo.put(StringFog.decrypt("", ""), appKey);
        }

        if (addInfoCollectedAtSDKStart) {
            if (startTime > 0L) {
                deviceInfo.put(StringFog.decrypt("", ""), startTime);
            }
            deviceInfo.put(StringFog.decrypt("", ""), config.sessionCount);
            deviceInfo.put(StringFog.decrypt("", ""), config.sessionDuration);

            String userId;
            synchronized (config) {
                userId = config.userId;
            }
            deviceInfo.put(StringFog.decrypt("", ""), userId);
            deviceInfo.put(StringFog.decrypt("", ""), config.appVersion);
            deviceInfo.put(StringFog.decrypt("", ""), Calendar.getInstance().getTimeZone().getRawOffset() / 3600000.0d);
            deviceInfo.put(StringFog.decrypt("", ""), IronSourceAdQuality.getSDKVersion());

            // The value depends on which of the two classes is present at runtime
            String detectedType;
            try {
                Class.forName(StringFog.decrypt("", ""));
                detectedType = PackageInfoUtils.TYPE_FIRST_CLASS_FOUND;
            } catch (ClassNotFoundException e) {
                try {
                    Class.forName(StringFog.decrypt("",
                            ""));
                    detectedType = PackageInfoUtils.TYPE_SECOND_CLASS_FOUND;
                } catch (ClassNotFoundException e1) {
                    detectedType = PackageInfoUtils.TYPE_NO_CLASS_FOUND;
                }
            }
            deviceInfo.put(StringFog.decrypt("", ""), detectedType);
            deviceInfo.put(StringFog.decrypt("", ""), Build.MODEL);
            deviceInfo.put(StringFog.decrypt("", ""), Build.MANUFACTURER);
            deviceInfo.put(StringFog.decrypt("", ""), StringFog.decrypt("", ""));
            deviceInfo.put(StringFog.decrypt("", ""), Build.VERSION.RELEASE);

            PackageInfoUtils.putPackageInfo(context, deviceInfo);
            try {
                // 0 is PackageManager.PERMISSION_GRANTED
                if (context.checkCallingOrSelfPermission(StringFog.decrypt("",
                        "")) == 0) {
                    JsonUtils.mergeJson(deviceInfo, DeviceInfo.getWifiInfo(context), false);
                }
            } catch (Throwable e) {
                AdQualityLog.logError(DeviceInfo.TAG, DeviceInfo.TAG, StringFog.decrypt("", ""),
                        e, null, false);
            }
            try {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringFog.decrypt("",
                        ""));
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringFog.decrypt("",
                        ""));
                // 0 is ConnectivityManager.TYPE_MOBILE
                NetworkInfo networkInfo = connectivityManager.getNetworkInfo(0);
                if (networkInfo != null) {
                    deviceInfo.put(DeviceInfo.KEY_NETWORK_STATE, networkInfo.getState());
                    if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                        deviceInfo.put(DeviceInfo.KEY_NETWORK_TYPE, networkInfo.getType());
                        deviceInfo.put(DeviceInfo.KEY_NETWORK_TYPE_NAME, networkInfo.getTypeName());
                        deviceInfo.put(DeviceInfo.KEY_NETWORK_SUBTYPE, networkInfo.getSubtype());
                        deviceInfo.put(DeviceInfo.KEY_NETWORK_SUBTYPE_NAME, networkInfo.getSubtypeName());
                        deviceInfo.put(DeviceInfo.KEY_NETWORK_OPERATOR, telephonyManager.getNetworkOperator());
                        deviceInfo.put(DeviceInfo.KEY_NETWORK_OPERATOR_NAME, telephonyManager.getNetworkOperatorName());
                        deviceInfo.put(DeviceInfo.KEY_NETWORK_COUNTRY_ISO, telephonyManager.getNetworkCountryIso());
                        if (isDebug) {
                            deviceInfo.put(DeviceInfo.KEY_SIM_OPERATOR, telephonyManager.getSimOperator());
                            deviceInfo.put(DeviceInfo.KEY_SIM_OPERATOR_NAME, telephonyManager.getSimOperatorName());
                        }
                    }
                }
            } catch (Throwable e) {
                AdQualityLog.logError(DeviceInfo.TAG, DeviceInfo.TAG, StringFog.decrypt("", ""),
                        e, null, false);
            }
            DeviceInfo.putBatteryInfo(deviceInfo);
            DeviceInfo.putRxSpeed(deviceInfo);
            deviceInfo.put(StringFog.decrypt("", ""), isMediation);
            DeviceInfo.putMemoryInfo(context, deviceInfo);
            try {
                deviceInfo.put(DeviceInfo.CONNECTION_TYPE, JsonUtils.copyJson(DeviceInfo.getBaseInfo(), false));
            } catch (JSONException ignored) {
            }
            try {
                JSONObject extraInfo = new JSONObject(config.extraConfig);
                extraInfo.remove(StringFog.decrypt("", ""));
                extraInfo.remove(StringFog.decrypt("", ""));
                if (extraInfo.length() > 0) {
                    deviceInfo.putOpt(StringFog.decrypt("", ""), extraInfo);
                }
            } catch (Exception e) {
                AdQualityLog.logError(TAG, TAG, StringFog.decrypt("", ""), e, null, false);
            }
        }

        return deviceInfo;
    }
}
