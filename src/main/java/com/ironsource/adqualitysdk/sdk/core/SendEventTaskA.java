package com.ironsource.adqualitysdk.sdk.core;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.safedk.android.internal.partials.IronSourceNetworkBridge;

public final class SendEventTaskA extends SafeTask {
    public final EventManager session;

    public SendEventTaskA(EventManager session) {
        this.session = session;
    }

    @Override
    public final void doWork() {
        WebSession webSession = session.webSession;
        String message = StringFog.decrypt("", "");
        ThreadDispatcher.execute(new WebSessionMessageTask(webSession, message));
        session.trackEvent(StringFog.decrypt("", ""), IronSourceNetworkBridge.jsonObjectInit());
    }
}
