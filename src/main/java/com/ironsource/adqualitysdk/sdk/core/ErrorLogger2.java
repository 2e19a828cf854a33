package com.ironsource.adqualitysdk.sdk.core;

import android.text.TextUtils;
import android.util.Log;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public abstract class ErrorLogger2 {
    public static WeakReference loggerRef;

    public static void logException(String tag, String message, Throwable throwable, boolean debug) {
        try {
            logInternal(tag, message, throwable, debug, false, false);
        } catch (Throwable unused) {
        }
    }

    public static void logInternal(String tag, String message, Throwable throwable, boolean debug, boolean bypassDedup, boolean enabled) {
        try {
            if (debug) {
                SdkLogger.logDebug(tag, message, enabled);
                if (throwable != null) {
                    SdkLogger.logError(tag, tag, StringFog.decrypt("", ""), throwable, null, enabled);
                }
            } else {
                SdkLogger.logError(tag, tag, message, throwable, null, enabled);
            }
            logWithDetails(tag, message, StringFog.decrypt("", "") + tag, throwable, null, null, false, bypassDedup, enabled);
        } catch (Throwable unused) {
        }
    }

    public static void logMessage(String tag, String message, String value, String extra) {
        try {
            if (!TextUtils.isEmpty(value)) {
                StringBuilder sb = new StringBuilder();
                sb.append(value);
                sb.append(StringFog.decrypt("", ""));
                sb.append(tag);
                String taggedValue = sb.toString();
                StringBuilder sb3 = new StringBuilder();
                sb3.append(StringFog.decrypt("", ""));
                sb3.append(taggedValue);
                sb3.append(StringFog.decrypt("", ""));
                SdkLogger.logDebug(tag, sb3.toString(), false);
                StringBuilder sb4 = new StringBuilder();
                sb4.append(message);
                sb4.append(extra != null ? "\n".concat(extra) : "");
                SdkLogger.logDebug(tag, sb4.toString(), false);
                EventReporter reporter = (EventReporter) loggerRef.get();
                if (reporter != null) {
                    reporter.report(tag, message, taggedValue, extra, null, false);
                }
            }
        } catch (Throwable unused) {
        }
    }

    public static void logWithDetails(String tag, String message, String value, Throwable throwable, SdkException sdkException, JSONObject payload, boolean withTag, boolean bypassDedup, boolean enabled) {
        String reportedValue;
        try {
            if (withTag) {
                StringBuilder sb = new StringBuilder();
                sb.append(value);
                sb.append(StringFog.decrypt("", ""));
                sb.append(tag);
                reportedValue = sb.toString();
                StringBuilder sb2 = new StringBuilder();
                sb2.append(message);
                sb2.append(StringFog.decrypt("", ""));
                sb2.append(reportedValue);
                sb2.append(StringFog.decrypt("", ""));
                SdkLogger.logError(tag, tag, sb2.toString(), throwable, sdkException, enabled);
            } else {
                reportedValue = value;
            }
            EventReporter reporter = (EventReporter) loggerRef.get();
            if (reporter != null) {
                reporter.report(tag, message, reportedValue, sdkException != null ? sdkException.toString() : throwable instanceof SdkException ? throwable.toString() : Log.getStackTraceString(throwable), payload, bypassDedup);
            }
        } catch (Throwable unused) {
        }
    }
}
