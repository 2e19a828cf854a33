package com.ironsource.adqualitysdk.sdk.core;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.HashMap;

public final class EmptyCommand extends NativeBridgeHandler {
    public EmptyCommand(String path) {
        super(path);
    }

    @Override
    public final String computeName() {
        return StringFog.decrypt("","");
    }

    @Override
    public final boolean isAsyncTarget() {
        return true;
    }

    @Override
    public final HashMap createMethodMap() {
        return new HashMap<>();
    }

    @Override
    public final Class findClass(String canonicalName) {
        return null;
    }
}
