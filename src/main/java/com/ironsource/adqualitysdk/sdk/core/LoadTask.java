package com.ironsource.adqualitysdk.sdk.core;

import android.content.Context;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class LoadTask extends SafeTask {
    public final AdQualityInitializer2 manager;
    public final String placement;
    public final Context context;
    public final String key;
    public final List items;
    public final ResultListener callback;

    public LoadTask(AdQualityInitializer2 manager, String placement, Context context, String key, List items, ResultListener callback) {
        this.manager = manager;
        this.placement = placement;
        this.context = context;
        this.key = key;
        this.items = items;
        this.callback = callback;
    }

    @Override
    public final void doWork() {
        AdQualityLog.logDebug2(StringFog.decrypt("", ""), StringFog.decrypt("", "") + this.placement);
        try {
            AtomicBoolean resultSent = new AtomicBoolean(false);
            OnceResultListener onceListener = new OnceResultListener(resultSent, this.callback);
            for (Connector connector : (List<Connector>) this.items) {
                this.manager.initConnector(this.context, this.key, this.placement, connector, onceListener);
            }
        } catch (Throwable e) {
            StateTracker stateTracker = this.manager.connectorListener;
            if (stateTracker != null) {
                ThreadDispatcher.runOnMain(new NotifyTask(stateTracker, this.placement, DefaultPolicy.DEFAULT));
            }
            HashMap results = AdQualityInitializer2.getResults(this.manager);
            // Walk down to the innermost cause
            Throwable rootCause;
            for (rootCause = e; rootCause.getCause() != null; rootCause = rootCause.getCause()) {
            }
            results.put(this.key, rootCause.toString());
            ErrorLogger2.logInternal(StringFog.decrypt("", ""), StringFog.decrypt("", "") + this.placement, e, true, true, false);
        }
    }
}
