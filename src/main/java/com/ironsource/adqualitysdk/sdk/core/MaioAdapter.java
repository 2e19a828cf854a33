package com.ironsource.adqualitysdk.sdk.core;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.HashMap;

import jp.maio.sdk.android.AdFullscreenActivity;
import jp.maio.sdk.android.HtmlBasedAdActivity;
import jp.maio.sdk.android.MaioAds;
import jp.maio.sdk.android.MaioAdsInstance;
import jp.maio.sdk.android.MaioAdsListener;
import jp.maio.sdk.android.MaioAdsListenerInterface;

public final class MaioAdapter extends NativeBridgeHandler {

    public static final String KEY_LISTENER = StringFog.decrypt("", "");
    public static final String CLASS_MAIO_ADS = StringFog.decrypt("", "");
    public static final String CLASS_MAIO_ADS_INSTANCE = StringFog.decrypt("", "");
    public static final String CLASS_MAIO_ADS_LISTENER = StringFog.decrypt("", "");
    public static final String CLASS_MAIO_ADS_LISTENER_INTERFACE = StringFog.decrypt("", "");
    public static final String CLASS_FULLSCREEN_ACTIVITY = StringFog.decrypt("", "");
    public static final String CLASS_FULLSCREEN_ACTIVITY_ALT = StringFog.decrypt("", "");
    public static final String CLASS_HTML_AD_ACTIVITY = StringFog.decrypt("", "");
    public static final String CLASS_HTML_AD_ACTIVITY_ALT = StringFog.decrypt("", "");

    public MaioAdapter(String name) {
        super(name);
    }

    @Override
    public final String computeName() {
        return MaioAds.getSdkVersion();
    }

    @Override
    public final HashMap createMethodMap() {
        HashMap map = new HashMap();
        map.put(KEY_LISTENER, new AdapterListener(this));
        return map;
    }

    // Maps a class name to the matching maio SDK class.
    @Override
    public final Class findClass(String className) {
        byte index = -1;
        switch(className.hashCode()) {
            case -1799290762:
                if (className.equals(CLASS_MAIO_ADS)) {
                    index = 0;
                }
                break;
            case -1455130644:
                if (className.equals(CLASS_FULLSCREEN_ACTIVITY_ALT)) {
                    index = 2;
                }
                break;
            case -1303622385:
                if (className.equals(CLASS_MAIO_ADS_LISTENER_INTERFACE)) {
                    index = 7;
                }
                break;
            case -1069735125:
                if (className.equals(CLASS_MAIO_ADS_INSTANCE)) {
                    index = 5;
                }
                break;
            case -278703286:
                if (className.equals(CLASS_MAIO_ADS_LISTENER)) {
                    index = 6;
                }
                break;
            case 357386522:
                if (className.equals(CLASS_HTML_AD_ACTIVITY)) {
                    index = 3;
                }
                break;
            case 1819361677:
                if (className.equals(CLASS_FULLSCREEN_ACTIVITY)) {
                    index = 1;
                }
                break;
            case 1914325723:
                if (className.equals(CLASS_HTML_AD_ACTIVITY_ALT)) {
                    index = 4;
                }
        }

        switch(index) {
            case 0:
                return MaioAds.class;
            case 1:
            case 2:
                return AdFullscreenActivity.class;
            case 3:
            case 4:
                return HtmlBasedAdActivity.class;
            case 5:
                return MaioAdsInstance.class;
            case 6:
                return MaioAdsListener.class;
            case 7:
                return MaioAdsListenerInterface.class;
            default:
                return null;
        }
    }
}
