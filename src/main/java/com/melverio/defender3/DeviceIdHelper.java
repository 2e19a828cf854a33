/*
 * Caches the package's version code, version name and package name, plus the default time-zone ID,
 * from the activity given to init, and serves them through static getters. getDeviceId and
 * getBackupDir use the same stored activity on each call. init must run first: before it the
 * getters return null or 0, and the two activity-based methods dereference a null activity.
 */
package com.melverio.defender3;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.TimeZone;
import java.util.UUID;

public class DeviceIdHelper
{
    private static Activity sMainActivity;
    private static String sPackageName;
    private static String sTimeZoneID;
    private static int sVersionCode;
    private static String sVersionName;
    /**
     * Values are read only once, so a later time-zone change is not seen until init runs again. If
     * the package lookup throws, the version and package fields keep their previous values (null
     * or 0 on a first call), but the time zone is still recorded.
     */
    public static void init(Activity activity)
    {
        sMainActivity = activity;
        ApplicationInfo ai = activity.getApplicationInfo();
        PackageInfo pInfo = null;

        try
        {
            pInfo = sMainActivity.getPackageManager().getPackageInfo(ai.packageName, 0);
            sVersionCode = pInfo.versionCode;
            sVersionName = pInfo.versionName;
            sPackageName = pInfo.packageName;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }

        TimeZone timeZone = TimeZone.getDefault();
        sTimeZoneID = timeZone.getID();
    }

    public static int getVersionCode()
    {
        return sVersionCode;
    }

    public static String getTimeZoneID()
    {
        return sTimeZoneID;
    }

    public static String getPackageName()
    {
        return sPackageName;
    }

    public static String getVersionName()
    {
        return sVersionName;
    }

    /**
     * Each call makes a new random UUID in its 36-character hyphenated text form.
     */
    public static String getNewUuid()
    {
        return UUID.randomUUID().toString();
    }
    public static String getDeviceId()
    {
        // ANDROID_ID (or "MelveRio" when unavailable) followed by a fresh random UUID
        String deviceId = null;
        try
        {
            deviceId = Settings.System.getString(sMainActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        catch (Throwable ex)
        {
            ex.printStackTrace();
        }

        // A thrown lookup leaves deviceId null, so it also takes the fallback.
        if(deviceId == null || deviceId.equals(""))
        {
            deviceId = "MelveRio";
        }

        // A fresh UUID is appended each time, so the result changes on every call. For example, an
        // ID "abc" yields "abc" followed by 36 UUID characters, and a caller that needs a stable
        // value must keep its first result.
        return deviceId + getNewUuid();
    }

    /**
     * Returns an empty string, not null, when the app's external files directory is unavailable or
     * missing, so callers should test for "".
     */
    public static String getBackupDir()
    {
        File file = sMainActivity.getExternalFilesDir(null);
        try
        {
            if(file != null && file.exists())
            {
                return file.getAbsolutePath();
            }
        }
        catch (Throwable ex)
        {
            ex.printStackTrace();
        }
        return "";
    }

    /**
     * Encodes as UTF-8 and falls back to the platform default charset only if UTF-8 is reported
     * unsupported.
     */
    private static byte[] getBytes(String deviceId)
    {
        byte[] bytes = null;
        try
        {
            bytes = deviceId.getBytes("UTF-8");
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
            bytes = deviceId.getBytes();
        }
        return bytes;
    }
}
