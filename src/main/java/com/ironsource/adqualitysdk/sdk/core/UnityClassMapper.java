package com.ironsource.adqualitysdk.sdk.core;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.ads.adunit.AdUnitActivity;
import com.unity3d.services.banners.BannerView;

import java.util.HashMap;

public final class UnityClassMapper extends NativeBridgeHandler {
    public static final String BANNER_NAME_PRIMARY = StringFog.decrypt("", "");
    public static final String BANNER_NAME_SECONDARY = StringFog.decrypt("", "");
    public static final String ACTIVITY_NAME_PRIMARY = StringFog.decrypt("", "");
    public static final String ACTIVITY_NAME_SECONDARY = StringFog.decrypt("", "");

    public UnityClassMapper(String name) {
        super(name);
    }

    @Override // com.ironsource.adqualitysdk.sdk.core.NativeBridgeHandler
    public final String computeName() {
        String name;
        String version = UnityAds.getVersion();
        if (version != null) {
            String[] parts = version.split(StringFog.decrypt("", ""));
            name = parts[0];
        } else {
            name = null;
        }
        return name;
    }

    @Override // com.ironsource.adqualitysdk.sdk.core.NativeBridgeHandler
    public final Class findClass(String className) {
        char c;
        switch (className.hashCode()) {
            case 1531208100:
                if (className.equals(ACTIVITY_NAME_SECONDARY)) {
                    c = 1;
                    break;
                }
                c = 65535;
                break;
            case 1067215379:
                if (className.equals(BANNER_NAME_SECONDARY)) {
                    c = 3;
                    break;
                }
                c = 65535;
                break;
            case 252148886:
                if (className.equals(ACTIVITY_NAME_PRIMARY)) {
                    c = 0;
                    break;
                }
                c = 65535;
                break;
            case 961844241:
                if (className.equals(BANNER_NAME_PRIMARY)) {
                    c = 2;
                    break;
                }
                c = 65535;
                break;
            default:
                c = 65535;
                break;
        }
        switch (c) {
            case 0:
            case 1:
                return AdUnitActivity.class;
            case 2:
            case 3:
                return BannerView.class;
            default:
                return null;
        }
    }

    @Override // com.ironsource.adqualitysdk.sdk.core.NativeBridgeHandler
    public final HashMap createMethodMap() {
        return new HashMap();
    }
}
