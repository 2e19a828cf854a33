package com.ironsource.adqualitysdk.sdk.core;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class EventManager {
    public static final String TAG = StringFog.decrypt("", "");

    public static final String CONFIG_KEY = StringFog.decrypt("", "");
    public static final String SESSION_KEY = StringFog.decrypt("", "");
    public static final String SESSION_COUNT_KEY = StringFog.decrypt("", "");
    public static final String INSTALL_ID_KEY = StringFog.decrypt("", "");
    public final ArrayList<EventObserver> eventListeners = new ArrayList<>();
    public final ArrayList<EventInterceptor> interceptors = new ArrayList<>();
    public final AsyncEventReporter eventSender;
    public final InitState networkMonitor;
    public NetworkCallback connectionListener;
    public boolean initialized;
    public final Handler handler;
    public final ServerTimeState eventFilter;
    public final Thread.UncaughtExceptionHandler defaultExceptionHandler;
    public final WebSession webSession;
    public final SettingsHolder settingsHolder;
    public final Context appContext;
    public final CacheRequest requestSender;
    public boolean sending;
    public boolean inactive;
    public final String name;
    public LifecycleHandler lifecycleHandler;

    public EventManager(final Context appContext, AdConfig2 config, final SettingsHolder settingsHolder, boolean isActive, final String name, final WebSession webSession) {
        this.webSession = webSession;
        defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        this.settingsHolder = settingsHolder;
        this.appContext = appContext;
        CacheHolder cache = new CacheHolder(appContext, StringFog.decrypt("", ""), StringFog.decrypt("", ""));
        requestSender = new CacheRequest(cache, StringFog.decrypt("", ""), StringFog.decrypt("", ""));
        String sessionCount = cache.get(SESSION_COUNT_KEY);
        int sessionCnt = TextUtils.isEmpty(sessionCount) ? 1 : Integer.parseInt(sessionCount) + 1;
        cache.put(SESSION_COUNT_KEY, "" + sessionCnt);
        String installId = cache.get(INSTALL_ID_KEY);
        if (TextUtils.isEmpty(installId)) {
            installId = UUID.randomUUID().toString();
            cache.put(INSTALL_ID_KEY, installId);
        }
        String stored = ((ConfigManagerImpl) ConfigManager.getInstance()).storage.get(ConfigManagerImpl.SESSION_DURATION_KEY);
        long sessionDuration = TextUtils.isEmpty(stored) ? 0L : Long.parseLong(stored);
        eventSender = new AsyncEventReporter(appContext, config, sessionCnt, installId, sessionDuration);
        networkMonitor = new InitState(appContext);
        initialized = false;
        HandlerThread worker = new HandlerThread(StringFog.decrypt("", ""));
        worker.start();
        handler = new Handler(worker.getLooper());
        eventFilter = new ServerTimeState(sessionCnt);
        inactive = !isActive;
        this.name = name;
        synchronized (this) {
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new StartupTask(this), 0L);
        }
        setup();
    }

    public static void clearSending(EventManager manager) {
        synchronized (manager) {
            manager.sending = false;
        }
    }

    public static void flush(EventManager manager) {
        synchronized (manager) {
            if (manager.isInitialized() && !TextUtils.isEmpty(manager.eventSender.config.getUrl()) && !manager.isSending()) {
                manager.markSending();
                AdQualityLog.logDebug2(TAG, StringFog.decrypt("", ""));
                CacheRequest request = manager.requestSender;
                int maxEvents = manager.getConfig().getMaxEvents();
                EventQueueProcessor processor = new EventQueueProcessor(manager);
                CacheHolder.getHandler().post(new PeekTask(request, maxEvents, processor));
            }
        }
    }

    public void unregisterListeners() {
        if (connectionListener != null) {
            NetworkReceiver receiver = networkMonitor.receiver;
            synchronized (receiver) {
                receiver.listeners.remove(connectionListener);
            }
        }
        lifecycleHandler.release();
        lifecycleHandler = null;
    }

    public synchronized void stop() {
        initialized = false;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        NetworkReceiver receiver = networkMonitor.receiver;
        receiver.context.unregisterReceiver(receiver);
        networkMonitor.stopped = true;
        unregisterListeners();
    }

    public synchronized void markSending() {
        sending = true;
    }

    public void setup() {
        connectionListener = new NetworkCallback(this);
        NetworkReceiver receiver = networkMonitor.receiver;
        synchronized (receiver) {
            receiver.listeners.add(connectionListener);
        }
        lifecycleHandler = new LifecycleHandler(new ActivityLifecycleListener2(this));
        ActivityTracker.getInstance().addListener(new ActivityLifecycleListener(this));
        ConfigManager configManager = ConfigManager.getInstance();
        ConfigListener configListener = new ConfigListener(this);
        ConfigManagerImpl configManagerImpl = (ConfigManagerImpl) configManager;
        Handler configHandler = configManagerImpl.handler;
        if (configHandler != null) {
            configHandler.post(new AddConfigListenerTask(configManagerImpl, configListener));
        }
    }

    public void resetTimer() {
        synchronized (this) {
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            flushEvents(true);
        }
    }

    public void startTracking() {
        try {
            inactive = false;
            ThreadDispatcher.runOffMain(new SendEventTaskB(this));
            resetTimer();
        } catch (Exception exc) {
            ErrorLogger2.logException(TAG, StringFog.decrypt("", ""), exc, false);
        }
    }

    public synchronized boolean isInitialized() {
        return initialized;
    }

    public synchronized boolean isSending() {
        return sending;
    }

    public void queueEvent(final JSONObject event) {
        if (!AdQualitySdk.getInstance().isStarted()) {
            return;
        }
        ArrayList<EventObserver> safeCopy;
        synchronized (this) {
            safeCopy = new ArrayList<>(eventListeners);
        }
        ThreadDispatcher.runOnMain(new DispatchTask(safeCopy, event));
    }

    public static void sendBatch(final EventManager manager, final ArrayList<TimestampedRecord> records, final BatchCallback callback) {
        final JSONArray params = new JSONArray();
        for (TimestampedRecord record : records) {
            JSONObject event;
            synchronized (record) {
                event = record.entry.json;
            }
            if (!event.has(StringFog.decrypt("", ""))) {
                try {
                    long ts = event.optLong(EventFields.TIMESTAMP);
                    event.put(StringFog.decrypt("", ""), ts);
                } catch (JSONException ignored) {
                }
            }
            if (manager.eventFilter.tryApplyOffsets(event)) {
                manager.requestSender.send(record.entry, null);
            }
            params.put(event);
        }
        AsyncEventReporter asyncEventReporter = manager.eventSender;
        boolean network = manager.networkMonitor.receiver.isConnected();
        SessionController listener = new SessionController(manager, params, records, callback);
        asyncEventReporter.handler.post(new ReportSession(asyncEventReporter, network, params, listener));
    }

    public synchronized void addListener(EventObserver eventObserver) {
        eventListeners.add(eventObserver);
    }

    public synchronized void addInterceptor(EventInterceptor eventInterceptor) {
        interceptors.add(eventInterceptor);
    }

    public void trackEvent(String eventName, JSONObject data) {
        trackEvent(eventName, data, null, null);
    }

    public void trackEvent(final String eventName, final JSONObject data, final JSONObject extra, final TrackCallback callback) {
        final String tag = TAG;
        AdQualityLog.logDebug(tag, tag,
                LogFormatter.format("zoPKMnQQ856ahsJmdV7widQ=\n", "7vSjRhwwluY=\n",
                        MessageBuilder.build("", "", new StringBuilder(), eventName)),
                data, true);
        try {
            if (!getConfig().getAllowedEvents().contains(eventName)) {
                AdQualityLog.logDebug2(tag, StringFog.decrypt("", "") + eventName);
                AsyncEventReporter reporter = eventSender;
                NetworkReceiver receiver = networkMonitor.receiver;
                boolean connected;
                synchronized (receiver) {
                    connected = receiver.connected;
                }
                reporter.postEvent(eventName, data, extra, connected, new EventCallback2(this, callback));
                return;
            }
            AdQualityLog.logDebug2(tag,
                    StringFog.decrypt("", "") + eventName
                    + StringFog.decrypt("", ""));
        } catch (Exception ex) {
            ErrorLogger2.logInternal(TAG, StringFog.decrypt("", ""), ex, false, false, true);
        }
    }

    public synchronized ProfileData getConfig() {
        return ((ConfigManagerImpl) ConfigManager.getInstance()).profileData;
    }

    public synchronized void flushEvents(boolean flag) {
        if (flag) {
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new StartupTask(this), 0L);
        } else {
            CacheRequest request = requestSender;
            ResetCallback resetCallback = new ResetCallback(this);
            CacheHolder.getHandler().post(new PerformUpdatesTask(request, resetCallback));
        }
    }

    public void stripExcludedKeys(JSONObject params) {
        BaseProfileData config = getConfig();
        TrackingParams trackingParams = config.trackingParams;
        JSONObject sessionParams = trackingParams.sdkExtra;
        String storageKey = trackingParams.keyExtra;
        List<String> overrides = new ArrayList<>();
        JSONArray overrideArray = sessionParams.optJSONArray(storageKey);
        if (overrideArray != null) {
            overrides = JsonUtils.toList(overrideArray);
        }
        JSONObject configOverrides;
        synchronized (config) {
            configOverrides = config.overrides;
        }
        List<String> extra = new ArrayList<>();
        JSONArray extraArray = configOverrides.optJSONArray(StringFog.decrypt("", ""));
        overrides.addAll(extraArray != null ? JsonUtils.toList(extraArray) : extra);
        for (String key : overrides) {
            params.remove(key);
        }
    }
}
