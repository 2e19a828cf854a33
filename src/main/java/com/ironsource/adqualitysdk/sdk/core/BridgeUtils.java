package com.ironsource.adqualitysdk.sdk.core;

import android.app.Activity;
import android.content.Context;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;
import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;
import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

public final class BridgeUtils extends ArgUtils {

    static {
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
    }

    public static boolean checkSessionValid() {
        if (!SettingsProvider.getInstance().isTrackingEnabled()) {
            return true;
        }
        SessionManager sessionManager = SessionManager.INSTANCE;
        if (sessionManager.invalidated) {
            return false;
        }
        if (sessionManager.lastPayload == null) {
            return false;
        }
        try {
            EventPayload lastPayload = sessionManager.lastPayload;
            PayloadSource payloadSource = AdQualityInitializer.INSTANCE.payloadSource;
            EventPayload newPayload = payloadSource == null ? null : payloadSource.getPayload();
            boolean isEqual = lastPayload != null && newPayload != null && newPayload.getValue().equals(lastPayload.getValue());
            if (!isEqual) {
                sessionManager.invalidated = true;
            }
            return isEqual;
        } catch (Exception exception) {
            String tag = SessionManager.TAG;
            Logger2.logError(tag, tag, StringFog.decrypt("", ""), exception, null, false);
            sessionManager.invalidated = true;
            return false;
        }
    }

    public static boolean isEnabled() {
        return ((SettingsProviderImpl) SettingsProvider.getInstance()).debugLoggingEnabled;
    }

    public static long getCurrentTimeMillis() {
        return Calendar.getInstance().getTimeInMillis();
    }

    public static String getSdkVersion() {
        return IronSourceAdQuality.getSDKVersion();
    }

    public static String getOptionalString() {
        SettingsProviderImpl settings = (SettingsProviderImpl) SettingsProvider.getInstance();
        JSONObject json;
        synchronized (settings) {
            json = settings.json;
        }
        if (json.optBoolean(settings.tokenKey)) {
            TokenInfo tokenInfo = settings.tokenInfo;
            if (tokenInfo != null) {
                return tokenInfo.token;
            }
        }
        return null;
    }

    public static long getStoredLong() {
        DebugOverlay overlay = DebugOverlay.getInstance();
        OverlayConfig config;
        synchronized (overlay) {
            config = overlay.config;
        }
        return config.mode;
    }

    public static JSONObject getStoredJson() {
        DebugOverlay overlay = DebugOverlay.getInstance();
        OverlayConfig config;
        synchronized (overlay) {
            config = overlay.config;
        }
        return JsonHelper.toJson(config.name, config.data, config.mode, config.extras);
    }

    public static JSONObject getConfigJson() {
        JsonHolder sessionConfig = ((SettingsProviderImpl) SettingsProvider.getInstance()).sessionConfig;
        JSONObject json;
        synchronized (sessionConfig) {
            json = sessionConfig.json;
        }
        return json;
    }

    public static Activity getCurrentActivity() {
        return ActivityTracker.getInstance().getCurrentActivity();
    }

    public static JSONObject getConfigCopy() {
        JsonHolder settings = SettingsProvider.getInstance();
        JSONObject json;
        synchronized (settings) {
            json = settings.json;
        }
        return JsonHelper.copy(json, false);
    }

    public static String getRequestId(AdEventTracker adEventTracker) {
        return adEventTracker.sdkSession.session.getSessionId();
    }

    public static String getRequestName(AdEventTracker adEventTracker) {
        return adEventTracker.sdkSession.session.getSessionName();
    }

    public static BridgeCommand createCollector() {
        return new BridgeCommand();
    }

    public static AdRequestParams createHandler() {
        return new AdRequestParams();
    }

    public static ParamsHandler createListener() {
        return new ParamsHandler();
    }

    public static void sendCallback(AdEventTracker adEventTracker, ArrayList list) {
        adEventTracker.callListenerProcessedEvent((String) getArg(list, 0, String.class), (JSONObject) getArg(list, 1, JSONObject.class));
    }

    public static String getAppKey(AdEventTracker adEventTracker) {
        return adEventTracker.sdkSession.appInfo.appKey;
    }

    public static Context getContext(AdEventTracker adEventTracker) {
        return adEventTracker.sdkSession.context;
    }

    public static String getAppName(AdEventTracker adEventTracker) {
        return adEventTracker.sdkSession.appInfo.appName;
    }

    public static double getMultiplier(){
        SettingsProviderImpl settings = (SettingsProviderImpl) SettingsProvider.getInstance();
        JSONObject json;
        synchronized (settings) {
            json = settings.json;
        }
        return json.optDouble(settings.timeoutMultiplierKey, 1.0);
    }

    public static void logMessage(ArrayList list) {
        String tag = StringFog.decrypt("", "");
        Logger2.logInfo(tag, tag, (String) getArg(list, 0, String.class), true);
    }

    public static void addListener(AdEventTracker adEventTracker, VariableScope closure, ArrayList list) {
        StateVar stateVar = (StateVar) getArg(list, 0, StateVar.class);
        if (stateVar != null) {
            EventListener e = new EventListener(stateVar, closure, adEventTracker);
            adEventTracker.sdkSession.eventDispatcher.listeners.add(e);
        }
    }

    public static String getAdTypeName(ArrayList list) {
        Integer id = (Integer) getArg(list, 0, Integer.class);
        ISAdQualityAdType adType = ISAdQualityAdType.fromInt(id);
        return adType.name().toLowerCase();
    }

    public static EventCommand createTracker() {
        return new EventCommand();
    }

    public static SdkSession getSession(AdEventTracker adEventTracker) {
        return adEventTracker.sdkSession;
    }

    public static void invokeCallback(ArrayList list) {
        String eventName = (String) getArg(list, 0, String.class);
        List<Object> args = ArgUtils.getArgList(list, 1);
        EventRouter router = EventRouter.getInstance();
        ScriptEventHandler eventHandler;
        synchronized (router) {
            eventHandler = router.eventHandler;
        }
        if (eventHandler != null) {
            eventHandler.onEvent(eventName, args);
        }
    }
}
