package com.ironsource.adqualitysdk.sdk.core;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.HashMap;

public final class DefaultReporter extends NativeBridgeHandler {

    public DefaultReporter(String event) {
        super(event);
    }

    @Override
    public final Class findClass(String className) {
        return null;
    }

    @Override
    public final String computeName() {
        return StringFog.decrypt("", "");
    }

    @Override
    public final HashMap<Class, String[]> createMethodMap() {
        return new HashMap<>();
    }

    @Override
    public final boolean isAsyncTarget() {
        return true;
    }
}
