package com.ironsource.adqualitysdk.sdk.core;

import android.content.Context;
import android.text.TextUtils;

import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitListener;
import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;
import com.ironsource.adqualitysdk.sdk.StringFog;
import com.safedk.android.internal.partials.IronSourceNetworkBridge;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdQualityInitializer2 {

    public static final String TAG = StringFog.decrypt("", "");
    public static final String EVENT_PREFIX = StringFog.decrypt("", "");

    public final AtomicBoolean initCalled = new AtomicBoolean(false);
    public boolean started = false;

    public volatile ArrayList connectors = new ArrayList<>();
    public final ArrayList callbacks = new ArrayList<>();
    public final HashMap connectorResults = new HashMap<>();
    public final HashMap results = new HashMap<>();
    public final EventQueue syncLock = new EventQueue();
    public VariableScope settings = VariableScope.createDefaultScope();
    public HashMap adapters = new HashMap<>();
    public final ResourceManager requestManager;
    public final EventReporter connector;
    public final String appKey;
    public volatile StateTracker connectorListener;
    public final SdkInitListener initListener;

    static {
        StringFog.decrypt("", "");
    }

    public AdQualityInitializer2(ResourceManager requestManager, EventManager eventManager, String appKey, StateTracker connectorListener, SdkInitListener sdkInitListener) {
        this.requestManager = requestManager;
        connector = new EventReporter(ThreadDispatcher.workerHandler, eventManager);
        ErrorLogger2.reporter = new WeakReference<>(connector);
        connector.listeners.add(new ConnectorEventListener(this));
        this.appKey = appKey;
        this.connectorListener = connectorListener;
        this.initListener = sdkInitListener;
    }

    public static ArrayList getCallbacks(AdQualityInitializer2 initializer) {
        ArrayList list;
        synchronized (initializer) {
            list = initializer.callbacks;
        }
        return list;
    }

    public static HashMap getConnectorResults(AdQualityInitializer2 initializer) {
        HashMap map;
        synchronized (initializer) {
            map = initializer.connectorResults;
        }
        return map;
    }

    // Reports success or a connector load timeout to the init listener, if a tracker is still set.
    public static void notifyInitResult(AdQualityInitializer2 initializer) {
        synchronized (initializer) {
            InitState.update();
            StateTracker tracker = initializer.connectorListener;
            if (tracker != null) {
                if (tracker.allConnectorsLoaded(initializer.isReady())) {
                    ((SdkInitListener) initializer.getInitListener()).adQualitySdkInitSuccess();
                } else {
                    ISAdQualityInitListener listener = initializer.getInitListener();
                    ISAdQualityInitError error = ISAdQualityInitError.CONNECTOR_LOAD_TIMEOUT;
                    String message = StringFog.decrypt("",
                            "");
                    ((SdkInitListener) listener).adQualitySdkInitFailed(error, message);
                }
                return;
            }
        }
    }

    public static HashMap getResults(AdQualityInitializer2 initializer) {
        HashMap map;
        synchronized (initializer) {
            map = initializer.results;
        }
        return map;
    }

    public final synchronized void close() {
        if (initCalled.getAndSet(true)) return;
        final StateTracker listenerRef = connectorListener;
        ThreadDispatcher.postBackground(new ReleaseTask(this));
        if (listenerRef != null) {
            ThreadDispatcher.runOnMain(new ListenerNotifier(listenerRef));
        }
        connectorListener = null;
    }

    public final synchronized boolean isReady() {
        return SettingsProvider.getInstance().isChainEnabled();
    }

    public final synchronized boolean isStarted() {
        return started;
    }

    public static JSONObject buildConnectorJson(AdQualityInitializer2 initializer, ConnectorEntry connectorEntry) {
        final String connectorName = connectorEntry.handler.getComputedName();
        JSONObject connectorJSON = IronSourceNetworkBridge.jsonObjectInit();
        try {
            connectorJSON.put(JsonKeys.KEY_NAME, connectorName);
        } catch (JSONException e){
            Logger2.logError(TAG, TAG, StringFog.decrypt("", ""), e, null, false);
        }
        try {
            connectorJSON.put(JsonKeys.KEY_VALUE, connectorEntry.info.value);
        } catch (JSONException e){
            Logger2.logError(TAG, TAG, StringFog.decrypt("", ""), e, null, false);
        }
        return connectorJSON;
    }

    public final synchronized List getConnectors(){
        return connectors;
    }

    public final JSONObject toJson() {
        try {
            HashMap resultsMap;
            synchronized (this) {
                resultsMap = connectorResults;
            }
            return mapToJson(resultsMap);
        } catch (JSONException e){
            Logger2.logError(TAG, TAG, StringFog.decrypt("", ""), e, null, false);
            return IronSourceNetworkBridge.jsonObjectInit();
        }
    }

    public static JSONObject mapToJson(HashMap resultsMap) throws JSONException {
        final JSONObject typeJson = IronSourceNetworkBridge.jsonObjectInit();

        final JSONObject chainJson = IronSourceNetworkBridge.jsonObjectInit();
        for (String connectorNameKey : new HashSet<String>(resultsMap.keySet())) {
            final JSONObject connectorJson = (JSONObject) resultsMap.get(connectorNameKey);
            chainJson.put(connectorNameKey.toLowerCase(), connectorJson);
        }
        typeJson.put(StringFog.decrypt("", ""), chainJson);
        return typeJson;
    }

    public final synchronized HashMap getResultsMap(){
        return results;
    }

    public final synchronized ISAdQualityInitListener getInitListener() {
        return initListener;
    }

    public final synchronized void start(final Context context, final AdQualityListener adQualityListener, LinkedHashMap connectorChain) {

        if(initCalled.get()) return;

        if(isStarted()){
            ThreadDispatcher.runOnMain(new FailureTask(adQualityListener));
            return;
        }

        final String logTag = StringFog.decrypt("", "");
        Logger2.logInfo(logTag, logTag,
                LogFormatter.format(
                        "OtDYvioksqk30Ni+KiSy\n", "Gv31kwcJn4Q=\n",
                        new StringBuilder()
                                .append(StringFog.decrypt("", ""))
                                .append(IronSourceAdQuality.getSDKVersion())
                ), true
        );

        final boolean chainEnabled = isReady();
        final boolean preloadEnabled = SettingsProvider.getInstance().isPreloadEnabled();

        ThreadDispatcher.runOnMain(new StartTask2(this, connectorChain, chainEnabled, context, preloadEnabled));

        final SafeTask configTask = new ConnectorChainTask(this, adQualityListener, context, connectorChain);

        if (chainEnabled) {
            final String initialName = ConnectorNames.DEFAULT_NAME;
            final List connectorList = Arrays.asList(new NetworkConnector[]{
                    new ProbeConnectorA(),
                    new ProbeConnectorB(),
                    new ProbeConnectorC(),
            });
            ArrayList connectorQueue = new ArrayList<>(connectorList);
            final List connectorNames = ConnectorNames.CONNECTOR_NAMES;
            ArrayList nameQueue = new ArrayList<>(connectorNames);
            if (!connectorQueue.isEmpty()) {
                final  NetworkConnector initialConnector = (NetworkConnector) connectorQueue.remove(0);
                final String connectorName = (String) nameQueue.remove(0);

                final SafeTask connectorCallback;
                if (connectorQueue.isEmpty()) {
                    connectorCallback = configTask;
                } else {
                    //noinspection unchecked
                    connectorCallback = new ChainedConnectorCallback(this, context, connectorQueue, nameQueue, configTask);
                }
                ThreadDispatcher.runOnMain(new ConnectorTask(this, connectorName, context, initialConnector, connectorCallback));
            }
        } else {
            final SafeTask emptyCallback = configTask;
            final NetworkConnector disabledConnector = new EmptyConnector();
            final String disabledName = ConnectorNames.DEFAULT_NAME;
            ThreadDispatcher.runOnMain(new ConnectorTask(this, disabledName, context, disabledConnector, emptyCallback));
        }

        started = true;
    }

    public final void runChain(final Context context, final LinkedHashMap connectorChain, final ChainCallback chainCallback){

        if (connectorChain.size() > 0) {
            final String connectorName = (String) connectorChain.keySet().iterator().next();

            final List connectors = (List) connectorChain.remove(connectorName);

            String connectorHandler = null;
            if(connectors != null && !connectors.isEmpty() && connectors.get(0) != null){
                connectorHandler = ((NetworkConnector) connectors.get(0)).getName();
            }

            if(connectorHandler != null) {

                ThreadDispatcher.postMain(new ConnectorRunTask(this, connectorHandler, context, connectorName, connectors, connectorChain, chainCallback)); // main

                boolean synchronous;
                synchronized (this) {
                    synchronous = SettingsProvider.getInstance().isSequential();
                }
                if(synchronous){
                    return;
                }
            }

            runChain(context, connectorChain, chainCallback);
        } else {
            ThreadDispatcher.postBackground(new CompletionTask(chainCallback)); // bg
        }
    }

    public final void onConnectorDone(String connectorName, JSONObject extraData) {
        final StateTracker listener = connectorListener;
        if(listener != null) {
            ThreadDispatcher.runOnMain(new StatusNotifyTask(listener,connectorName,ConnectorStatus.DONE)); // main
        }
        if(extraData != null) {
            try {
                extraData.put(StringFog.decrypt("", ""), true);
            } catch (JSONException ignore){
            }
        }
    }

    public final void initConnector(final Context context, final String token, final String connectorName, final NetworkConnector connector, final SafeTask postTask){

        UrlRequest request = null;

        final ReportCallback statefulCallback;
        if(postTask == null){
            statefulCallback = null;
        } else {
            statefulCallback = new ReportCallback(new AtomicBoolean(false), postTask);
        }

        final String sessionKey = SettingsProvider.getInstance().getSessionKey();
        // With overrides enabled, only connectors that have an override URL get a request.
        if (((SettingsProviderImpl) SettingsProvider.getInstance()).urlOverrides.isEnabled()) {
            String overrideUrl = ((SettingsProviderImpl) SettingsProvider.getInstance()).urlOverrides.getUrl(connector.getResourceName());
            if (!TextUtils.isEmpty(overrideUrl)) {
                request = new OverrideUrlRequest(StringFog.decrypt("", "") + connector.getResourceName(), sessionKey, overrideUrl);
            }
        } else {
            request = new UrlRequest(StringFog.decrypt("", "") + connector.getResourceName(), sessionKey);
        }

        if(request == null){
            ThreadDispatcher.postBackground(statefulCallback); // bg
            return;
        }

        final NativeBridgeHandler bridge = connector.getBridge();

        final String connectorTargetName = bridge.getComputedName();
        HashMap resultsMap;
        synchronized(this) {
            resultsMap = connectorResults;
        }
        JSONObject initResult = IronSourceNetworkBridge.jsonObjectInit();
        try {
            initResult.put(JsonKeys.KEY_NAME, connectorTargetName);
        } catch (JSONException e){
            Logger2.logError(TAG, TAG, StringFog.decrypt("", ""), e, null, false);
        }
        resultsMap.put(connectorName, initResult);

        final StateTracker stateTracker = connectorListener;
        if(stateTracker != null) {
            ThreadDispatcher.runOnMain(new StatusNotifyTask(stateTracker,connectorName,ConnectorStatus.REQUESTED)); // main
        }

        final String cacheKey = ResourceManager.getResource(request).getUrl()
                .replace(StringFog.decrypt("", ""),
                        StringFog.decrypt("", ""));
        final boolean isCached = requestManager.cache.get(cacheKey) != null;
        final String requestTarget = requestManager.getCachedContent(request, new RequestCallback(this, isCached, connectorName, context, bridge, token, connector, statefulCallback));
        final ConnectorRequestTask connectorCallback = new ConnectorRequestTask(this, context, requestTarget, bridge, token, connectorName, connector,statefulCallback);
        final long delay;
        if (SettingsProvider.getInstance().isFixedDelay()) {
            delay = SettingsProvider.getInstance().getTimeoutDelay();
        } else {
            final String delayCacheKey = ResourceManager.getResource(request).getUrl()
                    .replace(StringFog.decrypt("", ""),
                            StringFog.decrypt("", ""));
            // Cached resources are processed without waiting.
            delay = requestManager.cache.get(delayCacheKey) != null ? 0L : SettingsProvider.getInstance().getTimeoutDelay();
        }
        ThreadDispatcher.postBackground(connectorCallback, delay); // bg
    }

    public final boolean hasAdapter(final String connectorName){
        return adapters.containsKey(connectorName) && ((AdapterWrapper) adapters.get(connectorName)).isAvailable(appKey);
    }

    public final void broadcastEvent(String eventName, List eventArgs) {

        if(initCalled.get()) return;

        List connectorList = connectors != null ? new ArrayList<>(connectors) : new ArrayList<>();

        for (Object connectorObject : connectorList) {
            ConnectorEntry entry = (ConnectorEntry) connectorObject;

            for (AdEventTracker adEventListener : (ArrayList<AdEventTracker>) entry.getTrackers()) {
                final String event = AdEventTracker.EVENT_NAME_PREFIX + eventName;
                ThreadDispatcher.runOffMain(new ConfigLoadHandler(adEventListener,event, eventArgs));
                ThreadDispatcher.runOnMain(new ConfigErrorHandler(adEventListener, event, eventArgs)); // main
                ConfigFinishHandler finishHandler = new ConfigFinishHandler(adEventListener, event, eventArgs);
                try {
                    ThreadDispatcher.postMain(new EventTaskWrapper(finishHandler));
                    // main
                } catch (Throwable ignore){
                }
            }
        }
    }

}
