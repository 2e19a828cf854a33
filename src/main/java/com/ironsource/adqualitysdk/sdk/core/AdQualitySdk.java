package com.ironsource.adqualitysdk.sdk.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdListener;
import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;
import com.ironsource.adqualitysdk.sdk.ISAdQualityConfig;
import com.ironsource.adqualitysdk.sdk.ISAdQualityCustomMediationRevenue;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitListener;
import com.ironsource.adqualitysdk.sdk.ISAdQualityLogLevel;
import com.ironsource.adqualitysdk.sdk.ISAdQualityMediationNetwork;
import com.ironsource.adqualitysdk.sdk.ISAdQualitySegment;
import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;
import com.ironsource.adqualitysdk.sdk.StringFog;
import com.safedk.android.internal.partials.IronSourceNetworkBridge;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("all")
public final class AdQualitySdk extends IronSourceAdQuality {
    public static final String LOG_TAG = StringFog.decrypt("", "");
    public static final String CONFIG_MAP_KEY = StringFog.decrypt("", "");
    public static AdQualitySdk INSTANCE;
    public Context appContext;
    public ISAdQualityAdListener adListener;
    public final AdConfig2 userData = new AdConfig2();
    public ISAdQualityConfig config;
    public ISAdQualityLogLevel logLevel = ISAdQualityLogLevel.INFO;
    public boolean initialized = false;
    public boolean initStarted = false;
    public boolean started = false;
    public boolean running = false;
    public boolean shutdownRequested = false;

    public InitState receiverController;
    public ResourceManager resourceManager;
    public CacheHolder dataStore;
    public EventManager eventTracker;
    public SessionHolder sessionHolder;
    public AdQualityInitializer2 sessionController;
    public MediationRevenueReporter mediationReporter;

    public final InitErrorReporter initErrorReporter = new InitErrorReporter(new EventDispatcher(this));
    public final SettingsHolder settingsHolder = new SettingsHolder();

    static {
        StringFog.decrypt("", "");
        INSTANCE = null;
    }

    public static AdQualitySdk getInstance() {
        synchronized (AdQualitySdk.class) {
            if (INSTANCE == null) {
                INSTANCE = new AdQualitySdk();
            }
        }
        return INSTANCE;
    }

    @Override
    public void initialize(Context context, String appKey, ISAdQualityConfig config) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            initializeSdk(activity.getApplication(), activity, appKey, null, config);
            return;
        }
        if (context instanceof Application) {
            initializeSdk((Application) context, null, appKey, null, config);
            return;
        }
        if (context != null && context.getApplicationContext() instanceof Application) {
            initializeSdk((Application) context.getApplicationContext(), null, appKey, null, config);
            return;
        }
        String errorMessage = StringFog.decrypt("",
                "");
        Logger2.logVerbose(LOG_TAG, errorMessage);
        initErrorReporter.notifyListeners(config != null ? config.getAdQualityInitListeners() : null, ISAdQualityInitError.EXCEPTION_ON_INIT, errorMessage);
    }

    @Override
    public void initialize(Context context, String appKey) {
        initialize(context, appKey, null);
    }

    @Override
    public void initializeWithGameId(Context context, String gameId, ISAdQualityConfig config) {
        String resolvedGameId = null == gameId ? "" : gameId;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            initializeSdk(activity.getApplication(), activity, null, resolvedGameId, config);
            return;
        }
        if (context instanceof Application) {
            initializeSdk((Application) context, null, null, resolvedGameId, config);
            return;
        }
        if (context != null && context.getApplicationContext() instanceof Application) {
            initializeSdk((Application) context.getApplicationContext(), null, null, resolvedGameId, config);
            return;
        }
        String errorMessage = StringFog.decrypt("",
                "");
        Logger2.logVerbose(LOG_TAG, errorMessage);
        initErrorReporter.notifyListeners(config != null ? config.getAdQualityInitListeners() : null, ISAdQualityInitError.EXCEPTION_ON_INIT, errorMessage);
    }

    @Override
    public void initializeWithGameId(Context context, String gameId) {
        initializeWithGameId(context, gameId, null);
    }

    public void initializeSdk(Application application, Activity activity, String appKey, String gameId, ISAdQualityConfig variableConfig) {
        if (variableConfig == null) {
            variableConfig = new ISAdQualityConfig.Builder().build();
        }
        // The config given to setConfig is merged in unless none was set or the metadata flag asks to skip it
        boolean shouldUseDefaults;
        if (config == null) {
            shouldUseDefaults = true;
        } else {
            try {
                String configJsonString = (String) variableConfig.getMetaData().get(StringFog.decrypt("", ""));
                if (!TextUtils.isEmpty(configJsonString)) {
                    shouldUseDefaults = IronSourceNetworkBridge.jsonObjectInit(configJsonString).optBoolean(
                        StringFog.decrypt("", ""));
                } else {
                    shouldUseDefaults = false;
                }
            } catch (Throwable ignored) {
                shouldUseDefaults = false;
            }
        }

        ISAdQualityConfig mergedConfig = shouldUseDefaults ? variableConfig : ISAdQualityConfig.merge(config, variableConfig);
        ISAdQualityInitError initError;
        String initErrorMessage;

        synchronized (this) {
            if (started) {
                initError = ISAdQualityInitError.AD_QUALITY_SDK_WAS_SHUTDOWN;
                initErrorMessage = StringFog.decrypt("", "");
            } else if (initStarted) {
                initError = ISAdQualityInitError.AD_QUALITY_ALREADY_INITIALIZED;
                initErrorMessage = StringFog.decrypt("", "");
            } else if (initialized) {
                initError = ISAdQualityInitError.AD_QUALITY_ALREADY_INITIALIZED;
                initErrorMessage = StringFog.decrypt("", "");
            } else {
                initStarted = true;
                initError = null;
                initErrorMessage = null;
            }
        }
        if (initError != null) {
            if (initError == ISAdQualityInitError.AD_QUALITY_SDK_WAS_SHUTDOWN) {
                Logger2.logVerbose(LOG_TAG, initErrorMessage);
            }
            initErrorReporter.notifyListeners(mergedConfig.getAdQualityInitListeners(), initError, initErrorMessage);
            return;
        }
        if (TextUtils.isEmpty(mergedConfig.getUserId()) && mergedConfig.isUserIdSet()) {
            String userIdErrorMessage = StringFog.decrypt("", "");
            Logger2.logVerbose(LOG_TAG, userIdErrorMessage);
            synchronized (this) {
                initStarted = false;
            }
            initErrorReporter.notifyListeners(mergedConfig.getAdQualityInitListeners(), ISAdQualityInitError.ILLEGAL_USER_ID, userIdErrorMessage);
            return;
        }
        if (TextUtils.isEmpty(appKey) && TextUtils.isEmpty(gameId)) {
            String keyErrorMessage;
            if (gameId != null) {
                keyErrorMessage = StringFog.decrypt("", "");
            } else {
                keyErrorMessage = StringFog.decrypt("", "");
            }
            ISAdQualityInitError keyError = gameId != null ? ISAdQualityInitError.ILLEGAL_GAME_ID
                    : ISAdQualityInitError.ILLEGAL_APP_KEY;
            Logger2.logVerbose(LOG_TAG, keyErrorMessage);
            synchronized (this) {
                initStarted = false;
            }
            initErrorReporter.notifyListeners(mergedConfig.getAdQualityInitListeners(), keyError, keyErrorMessage);
            return;
        }
        synchronized (this) {
            InitErrorReporter reporter = initErrorReporter;
            Set<ISAdQualityInitListener> initListeners = mergedConfig.getAdQualityInitListeners();
            reporter.listeners.addAll(initListeners);
            reporter.initializing = true;
        }
        LifecycleTracker.init(application, activity);
        ThreadDispatcher.postBackground(new InitTask(this, mergedConfig, appKey, gameId, application, activity));
    }

    public static void markInitialized(AdQualitySdk adQualitySdk) {
        synchronized (adQualitySdk) {
            adQualitySdk.initialized = true;
        }
    }

    public static void clearInitStarted(AdQualitySdk adQualitySdk) {
        synchronized (adQualitySdk) {
            adQualitySdk.initStarted = false;
        }
    }

    public static AdConfig2 getUserData(AdQualitySdk adQualitySdk) {
        AdConfig2 userDataLocal;
        synchronized (adQualitySdk) {
            userDataLocal = adQualitySdk.userData;
        }
        return userDataLocal;
    }

    @Override
    public void changeUserId(String userId) {
        try {
            if (validateUserId(userId)) {
                AdConfig2 userDataLocal;
                synchronized (this) {
                    userDataLocal = userData;
                }
                boolean userIdChanged = !userId.equals(userDataLocal.getUserId());
                boolean appInForeground = ActivityTracker.getInstance().isAppInForeground();
                if (userIdChanged && appInForeground) {
                    ThreadDispatcher.execute(new UserIdChangedTask(eventTracker));
                }
                applyUserId(appContext, userId, userIdChanged, true, appInForeground);
            }
        } catch (Exception e) {
            ErrorLogger2.logInternal(LOG_TAG, MessageFormatter.format("s3xaUDV6OeuCekFRIHo//ZN8YVtn\n", "9g4oP0daSo4=\n", new StringBuilder(), userId), e,
                    true, false, true);
        }
    }

    public boolean validateUserId(String userId) {
        boolean started;
        synchronized (this) {
            started = this.started;
        }
        if (started) {
            Logger2.logVerbose(LOG_TAG, StringFog.decrypt("", ""));
            return false;
        }
        if (!isInitialized()) {
            Logger2.logVerbose(LOG_TAG, StringFog.decrypt("", ""));
            return false;
        }
        if (TextUtils.isEmpty(userId)) {
            Logger2.logVerbose(LOG_TAG, StringFog.decrypt("", ""));
            return false;
        }
        return true;
    }

    public void applyUserId(Context context, String userId, boolean updated, boolean fetchReceived, boolean release) {
        AdConfig2 userDataLocal;
        synchronized (this) {
            userDataLocal = userData;
        }
        String oldUserId = userDataLocal.getUserId();
        getUserDataInstance().setUserId(userId);
        if (userId == null) {
            Logger2.logVerbose(LOG_TAG, StringFog.decrypt("", ""));
        } else if (userId.equals(StringFog.decrypt("", ""))) {
            Logger2.logVerbose(LOG_TAG, MessageAppender.append("/56w7rotgbPVucXTjSzUmdOihYGcZMTK3qmEwJ1g1crPv4fTyEXlyg==\n", "uszioegMoeo=\n",
                    new StringBuilder(), userId)
                    .append(StringFog.decrypt("", "")).toString());
        } else {
            Logger2.logInfo(LOG_TAG, LOG_TAG, MessageFormatter.format("gWuZLWrc+Gy8VZk+JvzfVPhXqBRq4NhIqiSlG2r82Bf4\n", "2ATsX0qVqy0=\n", new StringBuilder(), userId), true);
        }

        SettingsProviderImpl settingsProvider = (SettingsProviderImpl) SettingsProvider.getInstance();
        StartTask startTask = new StartTask(this, updated, context, fetchReceived, oldUserId, release);
        Handler handler = settingsProvider.handler;
        if (handler != null) {
            handler.post(new SettingsTaskRunnable(settingsProvider, startTask));
        }

        JSONObject cachedConfig = loadCachedConfig();
        if (cachedConfig != null) {
            SettingsProviderImpl cachedProvider = (SettingsProviderImpl) SettingsProvider.getInstance();
            AdConfig2 currentUserData = getUserDataInstance();
            cachedProvider.lastFetchTime = 0L;
            cachedProvider.userData = currentUserData;
            cachedProvider.applyConfig(cachedConfig);
            cachedProvider.updateState();
            cachedProvider.notifyConfigChanged();
            return;
        }
        SettingsProvider.getInstance().load(context, getUserDataInstance(), true);
    }

    public JSONObject loadCachedConfig() {
        AdConfig2 userDataLocal;
        synchronized (this) {
            userDataLocal = userData;
        }
        ConcurrentHashMap metaData = userDataLocal.metaData;
        if (null != metaData && metaData.containsKey(StringFog.decrypt("", ""))) {
            try {
                return IronSourceNetworkBridge.jsonObjectInit((String) metaData.get(StringFog.decrypt("", "")));
            } catch (JSONException ignored) {
                return null;
            }
        }
        return null;
    }

    public static void sendPackageInfo(AdQualitySdk adQualitySdk, Context context) {
        String packageInfoData = adQualitySdk.dataStore.getValue(StringFog.decrypt("", ""));
        if (!TextUtils.isEmpty(packageInfoData)) {
            String preferences = StringFog.decrypt("", "");
            String password = StringFog.decrypt("", "");

            Context applicationContext = context.getApplicationContext();
            SettingsStore pref = new SettingsStore(applicationContext, preferences);

            AesCipher qa = new AesCipher(PackageInfoType.DEFAULT, applicationContext.getPackageName(),
                    AppConstants2.get(applicationContext), password);

            String key = StringFog.decrypt("", "");

            try {
                pref.saveValue(key, qa.encrypt(packageInfoData));
            } catch (Throwable ignored) {
            }

            adQualitySdk.dataStore.remove(StringFog.decrypt("", ""));
        }
    }

    public static void registerStateReceiver(AdQualitySdk adQualitySdk, Context context) {
        try {
            context.registerReceiver(new SdkBroadcastReceiver(),
                    new IntentFilter(StringFog.decrypt("",
                    "")), null, ThreadDispatcher.handler);
        } catch (Throwable e) {
            Logger2.logError(LOG_TAG, LOG_TAG, StringFog.decrypt("", ""), e,
                    null, true);
        }
    }

    public static void setRunning(AdQualitySdk adQualitySdk, boolean running) {
        synchronized (adQualitySdk) {
            adQualitySdk.running = running;
        }
    }

    public static boolean getRunning(AdQualitySdk adQualitySdk) {
        boolean running;
        synchronized (adQualitySdk) {
            running = adQualitySdk.running;
        }

        return running;
    }

    @Override
    public synchronized void shutdown() {
        startSdk(false);
    }

    public synchronized void startSdk(boolean firstTimeStart) {
        try {
            if (isShutdownRequested()) {
                Logger2.logVerbose(LOG_TAG, StringFog.decrypt("", ""));
                return;
            }
            if (!isInitialized()) {
                Logger2.logVerbose(LOG_TAG, StringFog.decrypt("", ""));
                return;
            }
            String message = StringFog.decrypt("", "");
            if (firstTimeStart) {
                message += StringFog.decrypt("", "");
            }
            JSONObject extraData = IronSourceNetworkBridge.jsonObjectInit();
            String reasonText = firstTimeStart ? StringFog.decrypt("", "") : StringFog.decrypt("", "");
            try {
                extraData.put(StringFog.decrypt("", ""), reasonText);
            } catch (JSONException ignore) {
            }
            eventTracker.trackEvent(StringFog.decrypt("", ""), extraData);
            SettingsProviderImpl settings = (SettingsProviderImpl) SettingsProvider.getInstance();
            String adapterName = null;
            AdapterWrapper adapter;
            if (CONFIG_MAP_KEY != null) {
                adapter = (AdapterWrapper) settings.getAdapters().get(CONFIG_MAP_KEY);
            } else {
                adapter = null;
            }
            if (adapter != null) {
                adapterName = adapter.name;
            }
            if (!TextUtils.isEmpty(adapterName)) {
                message += StringFog.decrypt("", "") + adapterName;
            }
            Logger2.logDebug2(LOG_TAG, message);
            initErrorReporter.notifyListeners(initErrorReporter.listeners, ISAdQualityInitError.AD_QUALITY_SDK_WAS_SHUTDOWN, message);

            started = true;
            initErrorReporter.initDone = true;
            SettingsProvider.getInstance().release();
            SessionStarter.from(appContext).start();
            sessionController.close();
            InitState receiverState = receiverController;
            StateReceiver stateReceiver = receiverState.receiver;
            stateReceiver.context.unregisterReceiver(stateReceiver);
            receiverState.unregistered = true;
            eventTracker.stop();
            AdQualityInitializer.INSTANCE.release();
            CacheCleaner.clean();
        } catch (Exception e) {
            ErrorLogger2.logInternal(LOG_TAG, StringFog.decrypt("", ""), e, true, false, true);
        }
    }

    @Override
    public void setAdListener(final ISAdQualityAdListener adListener) {
        boolean started;
        synchronized (this) {
            started = this.started;
        }
        if (started) {
            Logger2.logVerbose(LOG_TAG, StringFog.decrypt("", ""));
            return;
        }
        this.adListener = adListener;
    }

    @Override
    public void sendCustomMediationRevenue(final ISAdQualityCustomMediationRevenue revenue) {
        boolean started;
        synchronized (this) {
            started = this.started;
        }
        if (started) {
            Logger2.logVerbose(LOG_TAG, StringFog.decrypt("", ""));
            return;
        }
        if (!isInitialized()) {
            Logger2.logVerbose(LOG_TAG, StringFog.decrypt("", ""));
            return;
        }

        if (revenue != null && revenue.getMediationNetwork() == ISAdQualityMediationNetwork.LEVEL_PLAY
                && revenue.getCustomData() != null && revenue.getCustomData().length() > 0) {
            ThreadDispatcher.postBackground(new LevelPlayRevenueTask(mediationReporter, revenue));
            return;
        }

        MediationRevenueReporter reporter = mediationReporter;
        if (revenue != null) {
            if (revenue.getRevenue() < 0.0) {
                Logger2.logVerbose(MediationRevenueReporter.TAG, StringFog.decrypt("",
                        ""));
                return;
            }
            ISAdQualityMediationNetwork mediationNetwork = revenue.getMediationNetwork();
            if (mediationNetwork != null && !TextUtils.isEmpty(MediationRevenueReporter.getNetworkName(mediationNetwork))) {
                ISAdQualityAdType adType = revenue.getAdType();
                if (adType != ISAdQualityAdType.INTERSTITIAL && adType != ISAdQualityAdType.VIDEO
                        && adType != ISAdQualityAdType.REWARDED_VIDEO && adType != ISAdQualityAdType.REWARDED
                        && (revenue.getMediationNetwork() != ISAdQualityMediationNetwork.LEVEL_PLAY
                        || revenue.getCustomData() == null || revenue.getCustomData().length() <= 0)) {
                    Logger2.logVerbose(MediationRevenueReporter.TAG, StringFog.decrypt("",
                            ""));
                    return;
                }
                RevenueReportTask reportTask = new RevenueReportTask(reporter, revenue);
                SdkSettings sdkSettings = ((SettingsProviderImpl) SettingsProvider.getInstance()).settings;
                ThreadDispatcher.postDelayed(reportTask, sdkSettings != null ? sdkSettings.json.optInt(StringFog.decrypt("", ""), 3000) : 3000);
                return;
            }
            Logger2.logVerbose(MediationRevenueReporter.TAG, StringFog.decrypt("",
                    ""));
        }
    }

    @Override
    public void setMetaData(final String key, final String value) {
        try {
            boolean started;
            synchronized (this) {
                started = this.started;
            }
            if (started) {
                Logger2.logVerbose(LOG_TAG, StringFog.decrypt("", ""));
                return;
            }
            if (!isInitialized()) {
                String tag = LOG_TAG;
                String warning = StringFog.decrypt("", "");
                if (Logger2.isForceLogging()) {
                    Log.w(Logger2.formatTag(tag), warning);
                    return;
                }
                if (Logger2.getLogLevel().shouldPrintLog(ISAdQualityLogLevel.WARNING)) {
                    Log.w(Logger2.formatTag(tag), warning);
                    return;
                }
            } else if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                // keys from the exempt set skip the count and length limits
                if (!BlockedKeys.EXEMPT_KEYS.contains(key)) {
                    if (BlockedKeys.isBlocked(getUserDataInstance().metaData, key)) {
                        Logger2.logVerbose(LOG_TAG, StringFog.decrypt("", "") + key + StringFog.decrypt("", "") + "5" + StringFog.decrypt("", ""));
                        return;
                    }

                    if (!StringUtils.isLengthWithin(key, 64)
                        || !StringUtils.isLengthWithin(value, 64)) {
                        Logger2.logVerbose(LOG_TAG, StringFog.decrypt("", "") + key + StringFog.decrypt("", "") + "1" + StringFog.decrypt("", "") + "64" + StringFog.decrypt("", ""));
                        return;
                    }
                }

                AdConfig2 userDataLocal = getUserDataInstance();
                if (key != null) {
                    if (value == null) {
                        userDataLocal.metaData.remove(key);
                    } else {
                        userDataLocal.metaData.put(key, value);
                    }
                }
                if (StringFog.decrypt("", "").equals(key)) {
                    getUserDataInstance().metaValue = value;
                    return;
                }
            }
        } catch (Exception e) {
            ErrorLogger2.logInternal(LOG_TAG, MessageFormatter.format("0Hfzq2ufacLhceiqfp93wuFkoaB4y3uH\n", "lQWBxBm/Gqc=\n", new StringBuilder(), key), e, true, false, true);
        }
    }

    public synchronized AdConfig2 getUserDataInstance() {
        return userData;
    }

    @Override
    public void setConfig(final ISAdQualityConfig config) {
        boolean started;
        synchronized (this) {
            started = this.started;
        }
        if (started) {
            Logger2.logVerbose(LOG_TAG, StringFog.decrypt("", ""));
            return;
        }

        if (isInitStarted()) {
            Logger2.logVerbose(LOG_TAG, StringFog.decrypt("", ""));
            return;
        }

        this.config = config;
    }

    public synchronized boolean isInitStarted() {
        return initStarted;
    }

    @Override
    public void setUserConsent(final boolean userConsent) {
        AdConfig2 userDataLocal;
        synchronized (this) {
            userDataLocal = this.userData;
        }
        userDataLocal.userConsent = userConsent;
    }

    @Override
    public void setSegment(final ISAdQualitySegment segment) {
        boolean started;
        synchronized (this) {
            started = this.started;
        }
        if (started) {
            Logger2.logVerbose(LOG_TAG, StringFog.decrypt("", ""));
            return;
        }

        ThreadDispatcher.postBackground(new SegmentTask(this, segment));
    }

    public synchronized void onIdle() {
    }

    public synchronized void markShutdownRequested() {
        if (isShutdownRequested()) {
            Logger2.logVerbose(LOG_TAG, StringFog.decrypt("", ""));
        } else if (isInitialized()) {
            Logger2.logVerbose(LOG_TAG, StringFog.decrypt("", ""));
        } else {
            shutdownRequested = true;
        }
    }

    public synchronized boolean isShutdownRequested() {
        return started;
    }

    public synchronized boolean isInitialized() {
        return initialized;
    }

    public synchronized boolean isStarted() {
        return shutdownRequested;
    }
}
