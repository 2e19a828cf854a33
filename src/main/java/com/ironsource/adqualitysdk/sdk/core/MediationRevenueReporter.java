package com.ironsource.adqualitysdk.sdk.core;

import com.ironsource.adqualitysdk.sdk.ISAdQualityCustomMediationRevenue;
import com.ironsource.adqualitysdk.sdk.ISAdQualityMediationNetwork;
import com.ironsource.adqualitysdk.sdk.StringFog;

import org.json.JSONObject;

public final class MediationRevenueReporter {
    public final AdQualityInitializer2 config;
    public static final String LOG_TAG = StringFog.decrypt("",
            "");
    public boolean enabled;

    public MediationRevenueReporter(AdQualityInitializer2 initializer) {
        this.config = initializer;
        ActivityWatcher watcher = new ActivityWatcher(this);
        ActivityTracker tracker = ActivityTracker.getInstance();
        synchronized (tracker) {
            tracker.listeners.add(watcher);
        }
    }

    static {
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
    }

    public static JSONObject buildRevenueJson(MediationRevenueReporter reporter, ISAdQualityCustomMediationRevenue revenue) {
        BridgeCommand bridgeCommand = new BridgeCommand();
        bridgeCommand.forced = true;
        bridgeCommand.ttl = revenue.getRevenue();
        bridgeCommand.adUnitId = networkName(revenue.getMediationNetwork());
        bridgeCommand.url = revenue.getPlacement();
        bridgeCommand.extras = revenue.getCustomData();
        return bridgeCommand.toJson();
    }

    public static String networkName(ISAdQualityMediationNetwork network) {
        if (network == ISAdQualityMediationNetwork.ADMOB) {
            return StringFog.decrypt("", "");
        }
        if (network == ISAdQualityMediationNetwork.DT_FAIR_BID) {
            return StringFog.decrypt("", "");
        }
        if (network == ISAdQualityMediationNetwork.HELIUM) {
            return StringFog.decrypt("", "");
        }
        if (network == ISAdQualityMediationNetwork.LEVEL_PLAY) {
            return StringFog.decrypt("", "");
        }
        if (network == ISAdQualityMediationNetwork.MAX) {
            return StringFog.decrypt("", "");
        }
        if (network == ISAdQualityMediationNetwork.UNITY) {
            return StringFog.decrypt("", "");
        }
        if (network == ISAdQualityMediationNetwork.SELF_MEDIATED) {
            return StringFog.decrypt("", "");
        }
        return network == ISAdQualityMediationNetwork.OTHER ? StringFog.decrypt("", "") : "";
    }
}
