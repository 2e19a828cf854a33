package com.ironsource.adqualitysdk.sdk.core;

import android.content.Context;
import android.content.Intent;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class IntentActionTask extends SafeTask {

    public final ConnectivityReceiver controller;
    public final Intent intent;
    public final Context context;

    public IntentActionTask(ConnectivityReceiver controller, Intent intent, Context context) {
        this.controller = controller;
        this.intent = intent;
        this.context = context;
    }

    @Override
    public final void doWork() {
        try {
            String action = intent.getAction();
            if (action.equals(StringFog.decrypt("", ""))) {
                Logger2.logDebug2(ConnectivityReceiver.LOG_TAG, StringFog.decrypt("", ""));
                if (intent.getBooleanExtra(StringFog.decrypt("", ""), false)) {
                    Logger2.logDebug2(ConnectivityReceiver.LOG_TAG, StringFog.decrypt("", ""));
                    ThreadDispatcher.runOnMain(new CloseTask(this));
                } else if (ConnectivityReceiver.checkConnection(controller, context)) {
                    ThreadDispatcher.runOnMain(new RetryTask(this));
                } else {
                    ThreadDispatcher.runOnMain(new DefaultTask(this));
                }
            }
        } catch (Exception e) {
            ErrorLogger2.logException(ConnectivityReceiver.LOG_TAG, StringFog.decrypt("", ""), e, false);
        }
    }
}
