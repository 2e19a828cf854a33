package com.ironsource.adqualitysdk.sdk.core;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.unity3d.services.core.webview.WebViewEventCategory;

import java.util.ArrayList;

public final class EventCategoryMapper implements BridgeMethodEntry {
    public final UnityBridgeHandler bridgeHandler;

    public EventCategoryMapper(UnityBridgeHandler unityBridgeHandler) {
        this.bridgeHandler = unityBridgeHandler;
    }

    @Override
    public final Object toEventCategory(ArrayList l, Callback ue) {
        String s = (String) l.get(0);
        switch (s.hashCode()) {
            case -1810696374:
                if (s.equals(StringFog.decrypt("", ""))) {
                    return WebViewEventCategory.LIFECYCLE;
                }
                break;
            case -1166291365:
                if (s.equals(StringFog.decrypt("", ""))) {
                    return WebViewEventCategory.STORAGE;
                }
                break;
            case -276710660:
                if (s.equals(StringFog.decrypt("", ""))) {
                    return WebViewEventCategory.VIDEOPLAYER;
                }
                break;
            case -54373961:
                if (s.equals(StringFog.decrypt("", ""))) {
                    return WebViewEventCategory.CONNECTIVITY;
                }
                break;
            case 63879010:
                if (s.equals(StringFog.decrypt("", ""))) {
                    return WebViewEventCategory.CACHE;
                }
                break;
            case 1167718561:
                if (s.equals(StringFog.decrypt("", ""))) {
                    return WebViewEventCategory.BROADCAST;
                }
                break;
            case 1813675631:
                if (s.equals(StringFog.decrypt("", ""))) {
                    return WebViewEventCategory.REQUEST;
                }
                break;
            case 1815350732:
                if (s.equals(StringFog.decrypt("", ""))) {
                    return WebViewEventCategory.RESOLVE;
                }
                break;
            case 1926303783:
                if (s.equals(StringFog.decrypt("", ""))) {
                    return WebViewEventCategory.ADUNIT;
                }
        }
        return null;
    }
}
