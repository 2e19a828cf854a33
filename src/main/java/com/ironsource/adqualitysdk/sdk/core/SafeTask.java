package com.ironsource.adqualitysdk.sdk.core;

import com.ironsource.adqualitysdk.sdk.StringFog;

import org.json.JSONException;

/**
 * Runnable base that runs {@link #doWork()} and passes anything it throws to
 * {@link #onError(Throwable)}.
 */
public abstract class SafeTask implements Runnable {

    public static final String TAG = StringFog.decrypt("", "");

    @Override public final void run() {
        try { doWork(); } catch (Throwable t) {
            try { onError(t); } catch (Throwable ignored) {}
        }
    }

    public abstract void doWork() throws JSONException;

    /**
     * Called when {@link #doWork()} throws. Reports and logs the error.
     */
    public void onError(Throwable t) {
        String message = StringFog.decrypt("", "") + getClass().getName();
        String details = TextJoiner.join("", "",
                new StringBuilder().append(StringFog.decrypt("", ""))
                        .append(getClass().getName()));
        try {
            ErrorLogger.report(
                    TAG,
                    message,
                    details,
                    t, null, null, false, false, false);
        } catch (Throwable ignored) {}
        AdQualityLog.log(TAG, StringFog.decrypt("", "") + getClass().getName());
        AdQualityLog.logError(
                TAG, TAG,
                StringFog.decrypt("", ""),
                t, null, false);
    }
}
