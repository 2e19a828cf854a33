package com.ironsource.adqualitysdk.sdk.core;

import android.text.TextUtils;
import android.util.Log;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public abstract class ErrorLogger2 {
    public static WeakReference loggerRef;

    public static void logException(String str, String str2, Throwable th, boolean z) {
        try {
            logInternal(str, str2, th, z, false, false);
        } catch (Throwable unused) {
        }
    }

    public static void logInternal(String str, String str2, Throwable th, boolean z, boolean z2, boolean z3) {
        try {
            if (z) {
                SdkLogger.logDebug(str, str2, z3);
                if (th != null) {
                    SdkLogger.logError(str, str, StringFog.decrypt("", ""), th, null, z3);
                }
            } else {
                SdkLogger.logError(str, str, str2, th, null, z3);
            }
            logWithDetails(str, str2, StringFog.decrypt("", "") + str, th, null, null, false, z2, z3);
        } catch (Throwable unused) {
        }
    }

    public static void logMessage(String str, String str2, String str3, String str4) {
        try {
            if (!TextUtils.isEmpty(str3)) {
                StringBuilder sb = new StringBuilder();
                sb.append(str3);
                sb.append(StringFog.decrypt("", ""));
                sb.append(str);
                String sb2 = sb.toString();
                StringBuilder sb3 = new StringBuilder();
                sb3.append(StringFog.decrypt("", ""));
                sb3.append(sb2);
                sb3.append(StringFog.decrypt("", ""));
                SdkLogger.logDebug(str, sb3.toString(), false);
                StringBuilder sb4 = new StringBuilder();
                sb4.append(str2);
                sb4.append(str4 != null ? "\n".concat(str4) : "");
                SdkLogger.logDebug(str, sb4.toString(), false);
                EventReporter reporter = (EventReporter) loggerRef.get();
                if (reporter != null) {
                    reporter.report(str, str2, sb2, str4, null, false);
                }
            }
        } catch (Throwable unused) {
        }
    }

    public static void logWithDetails(String str, String str2, String str3, Throwable th, SdkException sdkException, JSONObject jSONObject, boolean z, boolean z2, boolean z3) {
        String str4;
        try {
            if (z) {
                StringBuilder sb = new StringBuilder();
                sb.append(str3);
                sb.append(StringFog.decrypt("", ""));
                sb.append(str);
                str4 = sb.toString();
                StringBuilder sb2 = new StringBuilder();
                sb2.append(str2);
                sb2.append(StringFog.decrypt("", ""));
                sb2.append(str4);
                sb2.append(StringFog.decrypt("", ""));
                SdkLogger.logError(str, str, sb2.toString(), th, sdkException, z3);
            } else {
                str4 = str3;
            }
            EventReporter reporter = (EventReporter) loggerRef.get();
            if (reporter != null) {
                reporter.report(str, str2, str4, sdkException != null ? sdkException.toString() : th instanceof SdkException ? th.toString() : Log.getStackTraceString(th), jSONObject, z2);
            }
        } catch (Throwable unused) {
        }
    }
}
