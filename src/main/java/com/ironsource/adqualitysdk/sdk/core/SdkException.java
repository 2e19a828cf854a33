package com.ironsource.adqualitysdk.sdk.core;

import android.util.Log;

import com.ironsource.adqualitysdk.sdk.StringFog;

public abstract class SdkException extends RuntimeException {

    public final String message;
    public final ErrorSource source;
    public final Throwable cause;

    public abstract String getPrefix();

    public SdkException(String msg, ErrorSource source, Throwable cause) {
        this.message = msg;
        this.source = source;
        this.cause = cause;
    }

    @Override
    public final String toString() {
        return getPrefix() + StringFog.decrypt("", "") + message + '\n' + source + (cause == null ? "" : StringFog.decrypt("", "") + Log.getStackTraceString(cause));
    }

    /**
     * Logs this exception via ErrorLogger.
     */
    public final void report(String tag) {
        ErrorLogger.log(tag, message, null, this);
    }
}
