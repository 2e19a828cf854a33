package com.ironsource.adqualitysdk.sdk.core;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.HashMap;

public final class NullClassResolver extends NativeBridgeHandler {
    public NullClassResolver(String name) {
        super(name);
    }

    @Override public final String computeName() {
        return StringFog.decrypt("", "");
    }

    @Override
    public final Class<?> findClass(String className) {
        return null;
    }

    @Override
    public final HashMap<String, NativeBridgeBase> createMethodMap() {
        return new HashMap<>();
    }

    @Override
    public final boolean isSyncTarget() {
        return true;
    }

    @Override
    public final boolean isAsyncTarget() {
        return true;
    }
}
