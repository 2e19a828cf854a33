package com.ironsource.adqualitysdk.sdk.core;

import android.app.Activity;
import android.text.TextUtils;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;
import com.ironsource.adqualitysdk.sdk.StringFog;
import com.safedk.android.internal.partials.IronSourceNetworkBridge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AdEventTracker {
    public static final String logTag = StringFog.decrypt("", "");
    public static final String displayEventType = StringFog.decrypt("", "");
    public static final String loadEventType = StringFog.decrypt("", "");
    public static final String clickEventType = StringFog.decrypt("", "");
    public static final String activityEventType = StringFog.decrypt("", "");
    public static final String sessionEventType = StringFog.decrypt("", "");
    public static final String nameKey = StringFog.decrypt("", "");
    public static final String enabledKey = StringFog.decrypt("", "");
    public static final String suffixedKey = StringFog.decrypt("", "");
    public static final String tokenKey = StringFog.decrypt("", "");
    public static final String flagKey = StringFog.decrypt("", "");
    public static final String adIdKey = StringFog.decrypt("", "");
    public static final String adUnitKey = StringFog.decrypt("", "");
    public static final String placementKey = StringFog.decrypt("", "");
    public final CallbackExecutor callbackExecutor;
    public final TrackerConfig config;
    public final NativeBridgeHandler classResolver;
    public final ConnectorEntry sdkContext;
    public final VariableScope registry;
    public Callback sender;
    public LifecycleHandler lifecycleWatcher;
    public final EventQueue eventQueue;
    public ActivityListener activityListener = null;
    public JSONObject extraInfo;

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
    }

    public AdEventTracker(ConnectorEntry connector, EventQueue queue, NativeBridgeHandler resolver, TrackerConfig trackerConfig, VariableScope parentScope) {
        TrackerConfig localConfig = config = trackerConfig;
        VariableScope scope = new VariableScope(new HashMap<String, Object>(), parentScope, null, null, true);
        scope.context = this;
        registry = scope;
        for (String item : localConfig.getNames()) {
            registry.variables.put(item, null);
        }
        parentScope.setVariable(localConfig.info.name, this);
        eventQueue = queue;
        classResolver = resolver;
        sender = new Callback(this);
        sdkContext = connector;
        callbackExecutor = new CallbackExecutor();
    }

    public final void sendPendingEvents() {
        for (PendingEvent pendingEvent : config.getPendingEvents()) {
            SdkSettings settings = (SdkSettings) AdQualityConfig.getSettings();
            // The excluded ad types are read lazily from the settings JSON
            if (settings.excludedAdTypes == null) {
                JSONObject settingsJson;
                synchronized (settings) {
                    settingsJson = settings.configJson;
                }
                JSONArray array = settingsJson.optJSONArray(settings.excludedAdTypesKey);
                ArrayList types;
                if (array != null) {
                    types = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        ISAdQualityAdType type = ISAdQualityAdType.fromInt(array.optInt(i));
                        if (type != null) {
                            types.add(type);
                        }
                    }
                } else {
                    types = null;
                }
                settings.excludedAdTypes = types;
            }
            List excluded = settings.excludedAdTypes;
            ISAdQualityAdType adType = pendingEvent.adType;
            boolean allowed = true;
            if (excluded != null && adType != ISAdQualityAdType.UNKNOWN) {
                allowed = !excluded.contains(adType);
            }
            if (allowed) {
                handleEvent(pendingEvent);
            }
        }
        String taskName = StringFog.decrypt("", "");
        ArrayList sharedList = new ArrayList<>();
        ThreadDispatcher.runOffMain(new ConfigLoadHandler(this, taskName, sharedList));
        ThreadDispatcher.runOnMain(new ConfigErrorHandler(this, taskName, sharedList));
        ConfigFinishHandler finishHandler = new ConfigFinishHandler(this, taskName, sharedList);
        try {
            ThreadDispatcher.postMain(new EventTaskWrapper(finishHandler));
        } catch (Throwable ignored) {

        }
    }

    public final String getDebugName() {
        return sdkContext.session.name +
                StringFog.decrypt("", "") +
                config.info.name;
    }

    public final void handleEvent(PendingEvent pendingEvent) {
        String eventType = pendingEvent.eventType;
        if (eventType.equals(sessionEventType)) {
            lifecycleWatcher = new LifecycleHandler(
                    new ActivityRule(this, resolveList(pendingEvent.listParams))
            );
        } else if (eventType.equals(activityEventType)) {
            if (activityListener == null) {
                activityListener = new ActivityListener(this, resolveList(pendingEvent.listParams));
                ActivityTracker tracker = ActivityTracker.getInstance();
                ActivityListener listener = activityListener;
                synchronized (tracker) {
                    tracker.listeners.add(listener);
                }
            }
        } else if (eventType.equals(loadEventType)) {
            JSONObject json = resolveTemplates(pendingEvent.jsonParams);
            if (json != null) {
                ViewEventSender primarySender = new ViewEventSender(this, true);
                ViewEventSender secondarySender = new ViewEventSender(this, false);
                String targetName = pendingEvent.targetName;
                if (TextUtils.isEmpty(targetName)) {
                    ThreadDispatcher.runOnMain(new LoadTask(callbackExecutor, json, null,
                            new DualCallback(this, primarySender, secondarySender)));
                }
                else {
                    TreeNode node = config.getNode(targetName);
                    if (node != null) {
                        ThreadDispatcher.runOnMain(new LoadTask(callbackExecutor, json,
                                new PlacementHandler(this, node),
                                new DualCallback(this, primarySender, secondarySender)
                        ));
                    }
                    else {
                        String type = getDebugName();
                        String builder = LogFormatter.format("zhabND6jY/qAHA==\n", "7nj0QB7FDI8=\n",
                                MessageBuilder.build(
                                "", "", new StringBuilder(),
                                targetName));
                        ErrorLogger.log(type, builder, null, null);
                    }
                }
            }
            dispatchEvent(loadEventType, pendingEvent);
        } else if (eventType.equals(clickEventType)) {
            JSONObject json = resolveTemplates(pendingEvent.jsonParams);
            if (json != null) {
                WebViewTracker2 secondaryTracker = new WebViewTracker2(this, false);
                ThreadDispatcher.runOnMain(new ClickTask(callbackExecutor, json,
                        new ResultCallback(this,
                                new WebViewTracker2(this, true),
                                secondaryTracker)));
            }
            dispatchEvent(clickEventType, pendingEvent);
        } else if (eventType.equals(displayEventType)) {
            JSONObject json = resolveTemplates(pendingEvent.jsonParams);
            if (json != null) {
                String text = pendingEvent.templateName;
                TemplateHandler handler = null;
                if (!TextUtils.isEmpty(text)) {
                    TreeNode node = config.getNode(text);
                    if (node != null) {
                        handler = new TemplateHandler(this, node, text);
                    }
                    else {
                        ErrorLogger.log(getDebugName(),
                                LogFormatter.format("fHav2jnSB3kyfA==\n", "XBjArhm0aAw=\n",
                                MessageBuilder.build("", "",
                                new StringBuilder(), text)),
                                null, null);
                    }
                }
                WebViewCallbacks secondaryCallbacks = new WebViewCallbacks(this, false);
                WebViewCallbacks primaryCallbacks = new WebViewCallbacks(this, true);
                ThreadDispatcher.runOnMain(new DisplayTask(callbackExecutor, json, handler,
                        new EventCallback(this, primaryCallbacks, secondaryCallbacks),
                        new ExceptionCallback(this)));
            }
            dispatchEvent(displayEventType, pendingEvent);
        }
    }

    public final void dispatchEvent(String eventType, PendingEvent pendingEvent) {
        JSONObject json = resolveTemplates(pendingEvent.jsonParams);
        if (json != null && json.has(StringFog.decrypt("", ""))) {
            OptionParser options = OptionParser.parse(json.optString(StringFog.decrypt("", ""), null));
            String targetId = null;
            switch (eventType.hashCode()) {
                case 3619493:
                    if (eventType.equals(loadEventType)) {
                        targetId = json.optString(adUnitKey, targetId);
                    }
                    break;
                case -787751952:
                    if (eventType.equals(clickEventType)) {
                        targetId = json.optString(placementKey, targetId);
                    }
                    break;
                case -1655966961:
                    if (eventType.equals(displayEventType)) {
                        targetId = json.optString(adIdKey, targetId);
                    }
                    break;
            }
            if (options != null) {
                ActivityConfigs configs = ActivityConfigs.getInstance();
                synchronized (configs) {
                    configs.mainHandler.post(new PostRunnable(configs, targetId, options));
                }
            }
        }
    }


    public static boolean isActivityAllowed(AdEventTracker tracker, Activity activity, ArrayList list) {
        return list.isEmpty() || list.contains(activity.getClass().getName());
    }

    public static JSONObject buildActivityInfo(AdEventTracker tracker, Activity activity) {
        JSONObject json = IronSourceNetworkBridge.jsonObjectInit();
        try {
            json.put(JsonKeys.sessionIdKey, tracker.sdkContext.session.sessionId);
            json.put(JsonKeys.userIdKey, tracker.sdkContext.session.userId);
            json.put(JsonKeys.deviceIdKey, tracker.sdkContext.deviceInfo.getId());
            json.put(StringFog.decrypt("", ""), activity.getClass().getName());
        }
        catch (JSONException ignored) {
            AdQualityLog.logDebug(logTag,
                    StringFog.decrypt("",
                            ""));
        }
        return json;
    }

    public static void checkAndSend(AdEventTracker tracker, String name, boolean loadFlag, boolean silentFlag, List list) {
        try {
            AdInfo adInfo = tracker.config.getAdInfo(name);
            if (adInfo != null) {
                String nodeName = adInfo.nodeName;
                TreeNode node = tracker.config.getNode(nodeName);
                if (node == null) {
                    new ResolveTask(tracker,
                            null,
                            nodeName,
                            StringFog.decrypt("", "") + name).execute(tracker.getDebugName());
                    return;
                }
                else {
                    if (loadFlag == adInfo.loadFlag && silentFlag == adInfo.silentFlag) {
                        AdQualitySdk sdk = AdQualitySdk.getInstance();
                        boolean shutdownRequested;
                        synchronized (sdk) {
                            shutdownRequested = sdk.shutdownRequested;
                        }
                        if (shutdownRequested) {
                            String message = StringFog.decrypt("", "") + tracker.getDebugName();
                            AdQualityLog.logMessage(message, message, name, false);
                        }
                        VariableScope scope = tracker.registry;
                        node.evaluate(scope, scope.root, tracker, list);
                    }
                }
            }
        }
        catch (Throwable commonThrowable) {
            String debugName = tracker.getDebugName();
            String builder = MessageJoiner.join(
                    "", "", new StringBuilder(), name);
            ErrorLogger.log(debugName, builder, commonThrowable, null);
        }
    }

    public final String resolveClassName(String name) {
        NativeBridgeHandler resolver = classResolver;
        int len = name.length();
        String base = StringFog.decrypt("", "");
        String className = name.substring(0, len - base.length());
        Class resolved = null;
        try {
            // The lookup variant depends on whether class names are kept as written
            if (Prode.class.getName().equals("com.ironsource.adqualitysdk.sdk.i.Prode")) {
                resolved = resolver.lookupClass(className, false);
            } else {
                resolved = resolver.findClass(className);
            }
        } catch (Throwable ignored) {

        }
        return resolved != null ? resolved.getName() : null;
    }

    public final JSONObject buildBaseInfo() {
        JSONObject json = IronSourceNetworkBridge.jsonObjectInit();
        try {
            json.put(JsonKeys.sessionIdKey, sdkContext.session.sessionId);
            json.put(JsonKeys.deviceIdKey, sdkContext.deviceInfo.getId());
            json.put(JsonKeys.userIdKey, sdkContext.session.userId);
        }
        catch (JSONException e) {
            AdQualityLog.logDebug(logTag,
                    StringFog.decrypt("",
                            "") +
                            e.getLocalizedMessage());
        }
        return json;
    }


    public final JSONObject resolveTemplates(JSONObject json) {
        String token = json.optString(tokenKey);
        json.remove(tokenKey);
        String suffixed = enabledKey;
        if (json.optBoolean(suffixed)) {
            ConnectorEntry context = sdkContext;
            SessionConfig sessionConfig;
            synchronized (context) {
                sessionConfig = context.sessionConfig;
            }
            if (sessionConfig != null) {
                if (!TextUtils.isEmpty(sessionConfig.suffix)) {
                    json.remove(suffixed);
                    try {
                        json.put(suffixedKey, token + sessionConfig.suffix);
                    } catch (JSONException ignored) {

                    }
                }
                if (sessionConfig.enabled) {
                    try {
                        json.put(flagKey, true);
                    }
                    catch (JSONException ignored) {

                    }
                }
            }
        }
        Iterator<String> it = json.keys();
        while (it.hasNext()) {
            String next = it.next();
            Object value = json.opt(next);
            if (value instanceof String) {
                String raw = (String) value;
                if (raw.endsWith(StringFog.decrypt("", ""))) {
                    String className = resolveClassName(raw);
                    if (className == null) {
                        String debugName = getDebugName();
                        String details = LogFormatter.format(
                                "b0ePtBlbgNUhTcDtGVyNzz1dia5eHYPJPF2FrlxPz9MqXZWw\n",
                                "TyngwDk976A=\n",
                                MessageBuilder.build("", "", new StringBuilder(), raw));
                        String message = MessageJoiner.join("", "", new StringBuilder(), debugName);
                        AdQualityLog.logMessage(message, message, details, false);
                        return null;
                    }
                    try {
                        json.put(next, className);
                    }
                    catch (JSONException ignored) {

                    }
                }
            }
            else if (value instanceof JSONArray) {
                try {
                    ArrayList<String> resolved = resolveList(JsonUtils.toList((JSONArray) value));
                    json.put(next, new JSONArray(resolved));
                }
                catch (JSONException ignored) {

                }
            }
        }
        return json;
    }

    public final ArrayList<String> resolveList(List list) {
        ArrayList<String> result = new ArrayList<>();
        for (String item : (List<String>) list) {
            if (item.endsWith(StringFog.decrypt("", ""))) {
                String resolved = resolveClassName(item);
                if (resolved != null) {
                    result.add(resolved);
                }
            }
            else {
                result.add(item);
            }
        }
        return result;
    }


    public final void notifyCallback(String name, JSONObject data) {
        if (name.equals(StringFog.decrypt("", ""))) {
            EventReporter reporter = sdkContext.reporter;
            int type = data.optInt(JsonKeys.adTypeKey);
            AdEventListener listener = reporter.listener;
            if (listener != null) {
                listener.adDisplayed(data.optString(JsonKeys.sessionIdKey), ISAdQualityAdType.fromInt(type));
            }
        }
        else if (name.equals(StringFog.decrypt("", ""))) {
            AdEventListener listener = sdkContext.reporter.listener;
            if (listener != null) {
                listener.adClosed(data.optString(JsonKeys.sessionIdKey), ISAdQualityAdType.fromInt(data.optInt(JsonKeys.adTypeKey)));
            }
        }
        JSONObject baseInfo = buildBaseInfo();
        JsonUtils.mergeJson(baseInfo, data, false);
        JSONObject mergeJ = JsonUtils.copyJson(baseInfo, false);
        if (name.equals(JsonKeys.sourceEvent)) {
            EventReporter reporter = sdkContext.reporter;
            String key = EventReporter.keySource;
            reporter.handler.post(new ListenerRunnable(reporter, key, mergeJ));
        }
        else if (name.equals(JsonKeys.timestampEvent)) {
            EventReporter reporter = sdkContext.reporter;
            String key = EventReporter.keyTimestamp;
            reporter.handler.post(new ListenerRunnable(reporter, key, mergeJ));
        }
        else if (name.equals(JsonKeys.valueEvent)) {
            EventReporter reporter = sdkContext.reporter;
            String key = EventReporter.keyValue;
            reporter.handler.post(new ListenerRunnable(reporter, key, mergeJ));
        }
        else if (name.equals(JsonKeys.nameEvent)) {
            EventReporter reporter = sdkContext.reporter;
            String key = EventReporter.keyName;
            reporter.handler.post(new ListenerRunnable(reporter, key, mergeJ));
        }
        else if (name.equals(JsonKeys.flagEvent)) {
            EventReporter reporter = sdkContext.reporter;
            String key = EventReporter.keyFlag;
            reporter.handler.post(new ListenerRunnable(reporter, key, mergeJ));
        }
        else if (name.equals(JsonKeys.payloadEvent)) {
            EventReporter reporter = sdkContext.reporter;
            String key = EventReporter.keyPayload;
            reporter.handler.post(new ListenerRunnable(reporter, key, mergeJ));
        }
        else if (name.equals(JsonKeys.extraEvent)) {
            EventReporter reporter = sdkContext.reporter;
            String key = EventReporter.keyExtra;
            reporter.handler.post(new ListenerRunnable(reporter, key, mergeJ));
        }
        else {
            EventReporter reporter = sdkContext.reporter;
            reporter.handler.post(new ListenerRunnable(reporter, name, mergeJ));
        }
    }
}
