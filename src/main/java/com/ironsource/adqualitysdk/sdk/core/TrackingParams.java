package com.ironsource.adqualitysdk.sdk.core;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.safedk.android.internal.partials.IronSourceNetworkBridge;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class TrackingParams {
    public static final String KEY_TYPE;
    public static final String KEY_SOURCE;
    public static final String KEY_TIME;

    public final String keyId;
    public final String keyName;
    public final String keyValue;
    public final String keyCode;
    public final String keyExtra;
    public final String keyLabel;

    public final List names;

    public final ArrayList items;

    public JSONObject data;

    public final JSONObject defaults;

    public TrackingParams() {
        this.names = Arrays.asList(new String[]{StringFog.decrypt("", ""), StringFog.decrypt("", ""), ""});
        this.items = new ArrayList();
        List<String> defaultKeys = Arrays.asList(new String[]{StringFog.decrypt("", ""), StringFog.decrypt("", ""), StringFog.decrypt("", ""), StringFog.decrypt("", "")});
        
        this.keyId = StringFog.decrypt("", "");
        
        this.keyName = StringFog.decrypt("", "");
        
        this.keyValue = StringFog.decrypt("", "");
        
        this.keyCode = StringFog.decrypt("", "");
        
        this.keyExtra = StringFog.decrypt("", "");
        
        this.keyLabel = StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        this.data = IronSourceNetworkBridge.jsonObjectInit();
        this.defaults = IronSourceNetworkBridge.jsonObjectInit();

        try {
            for (String key : defaultKeys) {
                this.defaults.put(key, StringFog.decrypt("", ""));
            }
        } catch (JSONException e) {
        }

    }


    static {
        KEY_TYPE = StringFog.decrypt("", "");
        KEY_SOURCE = StringFog.decrypt("", "");
        KEY_TIME = StringFog.decrypt("", "");
    }
}
