package com.ironsource.adqualitysdk.sdk.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public final class ActivityConfigs {

    public static ActivityConfigs instance;
    public final HashMap overrides = new HashMap();
    public HashMap activityConfigs;
    public final Handler mainHandler;

    static {
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
    }

    public ActivityConfigs() {
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    public static synchronized ActivityConfigs getInstance() {
        if (instance == null) {
            instance = new ActivityConfigs();
        }
        return instance;
    }

    public synchronized boolean isDefault(Activity activity) {
        return OptionParser.DEFAULT == getConfigFor(activity);
    }

    public synchronized OptionParser getConfigFor(Activity activity) {
        if (activity != null) {
            String className = activity.getClass().getName();
            if (copyOverrides().containsKey(className)) {
                return (OptionParser) copyOverrides().get(className);
            } else if (loadConfigs().containsKey(className)) {
                return (OptionParser) loadConfigs().get(className);
            }
        }
        return OptionParser.parse(SettingsProvider.getInstance().getDefaultOption());
    }

    public synchronized HashMap copyOverrides() {
        return new HashMap(overrides);
    }

    public synchronized boolean isFallback(Activity activity) {
        return OptionParser.FALLBACK == getConfigFor(activity);
    }

    public synchronized Map loadConfigs() {
        if (activityConfigs == null) {
            activityConfigs = new HashMap();
            TrackingParams trackingParams = ((Settings2) SettingsProvider.getInstance()).trackingParams;
            JSONObject configs = null;
            if (trackingParams != null) {
                configs = trackingParams.data.optJSONObject(TrackingParams.KEY_SOURCE);
                if (configs == null) {
                    configs = trackingParams.defaults;
                }
            }
            if (configs != null) {
                Map readConfigs = new LinkedHashMap();
                Iterator<String> keys = configs.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    readConfigs.put(key, OptionParser.parse(configs.optString(key)));
                }
                activityConfigs = (HashMap) readConfigs;
            }
        }
        return activityConfigs;
    }
}
