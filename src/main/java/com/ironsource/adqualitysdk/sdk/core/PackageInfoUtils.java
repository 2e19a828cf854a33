package com.ironsource.adqualitysdk.sdk.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ironsource.adqualitysdk.sdk.StringFog;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class PackageInfoUtils {

    public static final String TAG = StringFog.decrypt("", "");
    public static final String KEY_PACKAGE_NAME = StringFog.decrypt("", "");
    public static final String KEY_INSTALLER_PACKAGE = StringFog.decrypt("", "");
    public static final String KEY_VERSION_CODE = StringFog.decrypt("", "");
    public static final String KEY_VERSION_NAME = StringFog.decrypt("", "");
    public static final String KEY_APP_NAME = StringFog.decrypt("", "");
    public static final String KEY_EXTRA_1 = StringFog.decrypt("", "");
    public static final String KEY_EXTRA_2 = StringFog.decrypt("", "");
    public static final String KEY_EXTRA_3 = StringFog.decrypt("", "");

    public static void putPackageInfo(final Context context, final JSONObject info) {
        final String packageName = context.getPackageName();
        try {
            info.put(KEY_PACKAGE_NAME, packageName);
        } catch (final JSONException e) {
            Logger2.logError(TAG, TAG, StringFog.decrypt("", ""), e, null, false);
        }
        PackageManager pm = context.getPackageManager();
        try {
            String installer = pm.getInstallerPackageName(packageName);
            info.put(KEY_INSTALLER_PACKAGE, installer);
        } catch (JSONException e) {
            Logger2.logInfo(TAG, StringFog.decrypt("",
                    "") + e.getLocalizedMessage());
        }
        try {
            final PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
            info.put(KEY_VERSION_CODE, Integer.toString(packageInfo.versionCode));
            info.put(KEY_VERSION_NAME, packageInfo.versionName);
        } catch (final PackageManager.NameNotFoundException e) {
            Logger2.logInfo(TAG, MessageBuilder.build("", "", new StringBuilder(), packageName).append(StringFog.decrypt("", "")).append(e.getLocalizedMessage()).toString());
        } catch (JSONException e) {
            Logger2.logInfo(TAG, StringFog.decrypt("", "") + e.getLocalizedMessage());
        }

        try { // App name
            ApplicationInfo applicationInfo = pm.getApplicationInfo(packageName, 0);
            info.put(KEY_APP_NAME, pm.getApplicationLabel(applicationInfo).toString());
        } catch (final PackageManager.NameNotFoundException e) {
            Logger2.logInfo(TAG, MessageBuilder.build("", "", new StringBuilder(), packageName).append(StringFog.decrypt("", "")).append(e.getLocalizedMessage()).toString());
        } catch (JSONException e) {
            Logger2.logInfo(TAG, StringFog.decrypt("", "") + e.getLocalizedMessage());
        }
    }

    public static String getVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();
        try {
            final PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            return packageInfo.versionName;
        } catch (final PackageManager.NameNotFoundException e) {
            Logger2.logInfo(TAG,
                    MessageBuilder.build("", "", new StringBuilder(), packageName).append(StringFog.decrypt("", "")).append(e.getLocalizedMessage()).toString());
        }
        return null;
    }
}
