package com.ironsource.adqualitysdk.sdk.core;

import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitListener;
import com.ironsource.adqualitysdk.sdk.StringFog;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdNetworkInitTask extends SafeTask {

    public final InitContext state;

    public AdNetworkInitTask(InitContext state) {
        this.state = state;
    }

    @Override
    public final void doWork() {
        if (!AdQualityInitializer2.getResults(state.initializer).containsKey(state.connector.info.name)) {
            final StateTracker listener = state.initializer.connectorListener;
            if (listener != null) {
                final String name = state.connector.info.name;
                ThreadDispatcher.runOnMain(new NotifyTask(listener, name, DefaultPolicy.INSTANCE));
                JSONObject json = AdQualityInitializer2.buildConnectorJson(state.initializer, state.connector);
                try {
                    json.put(StringFog.decrypt("", ""), false);
                } catch (JSONException e) {
                }
                AdQualityInitializer2.getConnectorResults(state.initializer).put(state.connector.info.name, json);
                AdQualityInitializer.StableAdapterEntry tracker = listener.getState(state.connector.info.name);
                String s = tracker != null ? tracker.describeError(tracker.errorKind) : null;
                AdQualityInitializer2.getResults(state.initializer).put(state.connector.info.name, s);
                boolean requiresNewerSdk;
                synchronized (state.connector) {
                    requiresNewerSdk = state.connector.handler.requiresNewerSdk();
                }
                if (requiresNewerSdk) {
                    ISAdQualityInitListener initListener = state.initializer.getInitListener();
                    ISAdQualityInitError e = ISAdQualityInitError.AD_NETWORK_SDK_REQUIRES_NEWER_AD_QUALITY_SDK;
                    String message = LogFormatter.format("pDigIIEXsw72\n", "hFfSAO9yxGs=\n", new StringBuilder().append(state.connector.info.version).append(StringFog.decrypt("", "")).append(state.connector.handler.getComputedName()).append(StringFog.decrypt("", "")).append(state.connector.getSummary()));
                    ((InitListenerWrapper) initListener).adQualitySdkInitFailed(e, message);
                }
                ErrorLogger2.logInternal(StringFog.decrypt("", ""), s, null, true, true, false);
            }
        }
    }
}
