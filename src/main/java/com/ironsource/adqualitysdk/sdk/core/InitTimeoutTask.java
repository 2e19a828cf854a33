package com.ironsource.adqualitysdk.sdk.core;

import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;
import com.ironsource.adqualitysdk.sdk.StringFog;

public final class InitTimeoutTask extends SafeTask {
    public final Settings2 settings;

    public InitTimeoutTask(Settings2 settings2) {
        this.settings = settings2;
    }

    @Override
    public final void runSafely() {
        InitState initState;
        synchronized (this.settings) {
            initState = this.settings.initState;
        }
        if (!initState.connectivity.isConnected()) {
            InitErrorReporter initErrorReporter = this.settings.dataStore.context.core.initErrorReporter;
            ISAdQualityInitError iSAdQualityInitError = ISAdQualityInitError.NO_NETWORK_CONNECTION;
            String decrypt = StringFog.decrypt("", "");
            initErrorReporter.reportError(initErrorReporter.listeners, iSAdQualityInitError, decrypt);
        } else if (!this.settings.isRefreshing()) {
            InitErrorReporter initErrorReporter = this.settings.dataStore.context.core.initErrorReporter;
            ISAdQualityInitError iSAdQualityInitError = ISAdQualityInitError.CONFIG_LOAD_TIMEOUT;
            String decrypt = StringFog.decrypt("", "");
            initErrorReporter.reportError(initErrorReporter.listeners, iSAdQualityInitError, decrypt);
        }
    }
}
