package com.ironsource.adqualitysdk.sdk.core;

import android.os.SystemClock;

import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;
import com.ironsource.adqualitysdk.sdk.StringFog;
import com.safedk.android.internal.partials.IronSourceNetworkBridge;

import java.util.EnumSet;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public final class InitErrorReporter {

    public final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet();

    public final EventDispatcher reporter;

    public long initStartTime = 0L;

    public final AtomicBoolean reported = new AtomicBoolean(false);

    public volatile boolean initialized = false;

    public volatile boolean initFailed = false;

    public InitErrorReporter(EventDispatcher reporter) {
        this.reporter = reporter;
    }

    public static final EnumSet nonRetryableErrors = EnumSet.of(
            ISAdQualityInitError.AD_NETWORK_VERSION_NOT_SUPPORTED_YET,
            ISAdQualityInitError.AD_NETWORK_SDK_REQUIRES_NEWER_AD_QUALITY_SDK,
            ISAdQualityInitError.NO_NETWORK_CONNECTION,
            ISAdQualityInitError.CONNECTOR_LOAD_TIMEOUT,
            ISAdQualityInitError.CONFIG_LOAD_TIMEOUT,
            ISAdQualityInitError.EXCEPTION_ON_INIT
    );

    public final void notifyListeners(final Set listeners, final ISAdQualityInitError error, final String message) {
        if (listeners == null) {
            return;
        }
        if (listeners == this.listeners && initialized && nonRetryableErrors.contains(error)) {
            final String eventName = StringFog.decrypt("", "");
            final String errorName = error.name();
            JSONObject errorParam = IronSourceNetworkBridge.jsonObjectInit();
            try {
                errorParam.put(StringFog.decrypt("", ""), errorName);
                final String SDK_INIT_TIME = StringFog.decrypt("", "");
                long initTime;
                synchronized (InitErrorReporter.this) {
                    initTime = initStartTime;
                }
                if (initTime > 0L) {
                    errorParam.put(SDK_INIT_TIME, SystemClock.elapsedRealtime() - initTime);
                }
            } catch (JSONException ignored) {
            }
            // Reported at most once per instance
            if (reported.compareAndSet(false, true)) {
                ThreadDispatcher.postBackground(new InitErrorTask(InitErrorReporter.this, eventName, errorParam));
            }
        }
        ThreadDispatcher.runOnMain(new InitErrorEvent(listeners, error, message));
    }
}
