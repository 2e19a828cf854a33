package com.ironsource.adqualitysdk.sdk.core;

import com.fyber.inneractive.sdk.config.enums.UnitDisplayType;
import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;

public final class UnitDisplayTypeResolver implements BridgeMethodEntry {

    public final Dispatcher owner;

    public UnitDisplayTypeResolver(Dispatcher owner) {
        this.owner = owner;
    }

    @Override
    public final Object call(ArrayList args, Callback callback) {
        String value = (String) args.get(0);
        return value(value);
    }

    private UnitDisplayType value(String value) {
        UnitDisplayType type = null;
        if (value.equals(StringFog.decrypt("", ""))) {
            type = UnitDisplayType.DEFAULT;
        } else if (value.equals(StringFog.decrypt("", ""))) {
            type = UnitDisplayType.SQUARE;
        } else if (value.equals(StringFog.decrypt("", ""))) {
            type = UnitDisplayType.LANDSCAPE;
        } else if (value.equals(StringFog.decrypt("", ""))) {
            type = UnitDisplayType.MRECT;
        } else if (value.equals(StringFog.decrypt("", ""))) {
            type = UnitDisplayType.INTERSTITIAL;
        } else if (value.equals(StringFog.decrypt("", ""))) {
            type = UnitDisplayType.REWARDED;
        } else if (value.equals(StringFog.decrypt("", ""))) {
            type = UnitDisplayType.BANNER;
        } else if (value.equals(StringFog.decrypt("", ""))) {
            type = UnitDisplayType.VERTICAL;
        }
        return type;
    }
}
