package com.ironsource.adqualitysdk.sdk.core;

import android.util.Log;

import com.ironsource.adqualitysdk.sdk.ISAdQualityLogLevel;
import com.ironsource.adqualitysdk.sdk.StringFog;

public abstract class AdQualityLog {

    static {
        StringFog.decrypt("", "");
    }

    public static void logVerbose(final String tag, final String message) {
        logVerbose(tag, tag, message, true);
    }

    public static void logInfo(final String tag, final String message) {
        logInfo(tag, tag, message, false);
    }

    public static void logDebug(final String tag, final String message) {
        logDebug(tag, tag, message, null, false);
    }

    public static void printDebug(final String tag, final String message) {
        logDebug(tag, tag, message, null, true);
    }

    @SuppressWarnings("SameParameterValue")
    public static void logError(final String tag, final String message, final boolean enabled) {
        logError(tag, tag, message, null, null, enabled);
    }

    public static void logVerbose(final String tag1, final String tag2, final String message, final boolean enabled) {
        if (isLoggingDisabled()) {
            Log.v(getTag(tag1), message);
        } else if (enabled && getLogLevel().shouldPrintLog(ISAdQualityLogLevel.VERBOSE)) {
            Log.v(getTag(tag2), message);
        }
    }

    public static void logError(final String tag1, final String tag2, final String message, final Throwable throwable, final SdkException owner, final boolean enabled) {
        if (isLoggingDisabled()) {
            Log.e(getTag(tag1), owner == null ? message : message + "\n" + owner, throwable);
        } else if (enabled && getLogLevel().shouldPrintLog(ISAdQualityLogLevel.ERROR)) {
            Log.e(getTag(tag2), owner == null ? message : message + "\n" + owner, throwable);
        }
    }

    public static void logInfo(final String tag1, final String tag2, final String message, final boolean enabled) {
        if (isLoggingDisabled()) {
            Log.i(getTag(tag1), message);
        } else if (enabled && getLogLevel().shouldPrintLog(ISAdQualityLogLevel.INFO)) {
            Log.i(getTag(tag2), message);
        }
    }

    public static void logDebug(final String tag1, final String tag2, final String message, final Object extraData, final boolean enabled) {
        final String logText = extraData == null ? message : message + "\n" + extraData.toString();
        if (isLoggingDisabled()) {
            Log.d(getTag(tag1), logText);
        } else if (enabled && getLogLevel().shouldPrintLog(ISAdQualityLogLevel.DEBUG)) {
            Log.d(getTag(tag2), logText);
        }
    }

    public static ISAdQualityLogLevel getLogLevel() {
        AdQualitySdk sdk = AdQualitySdk.getInstance();
        synchronized (sdk) {
            return sdk.logLevel;
        }
    }

    public static boolean isLoggingDisabled() {
        AdQualitySdk sdk = AdQualitySdk.getInstance();
        synchronized (sdk) {
            return sdk.shutdownRequested;
        }
    }

    public static String getTag(final String className) {
        return MessageFormatter.format("kRYdZI/kcVu7AVJLuNpxSLQNBnPmqw==\n", "2GRyCtyLBCk=\n", new StringBuilder(), className);
    }

}
