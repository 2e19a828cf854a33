package com.ironsource.adqualitysdk.sdk.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.ironsource.adqualitysdk.sdk.ISAdQualityConfig;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;
import com.ironsource.adqualitysdk.sdk.ISAdQualityLogLevel;
import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.Map;
import java.util.UUID;

public final class InitTask extends SafeTask {
    public final String altKey;
    public final String appKey;
    public final Application application;
    public final AdQualitySdk core;
    public final ISAdQualityConfig config;
    public final Activity activity;

    public InitTask(AdQualitySdk sdk, ISAdQualityConfig config, String appKey, String altKey, Application application, Activity activity) {
        this.core = sdk;
        this.config = config;
        this.appKey = appKey;
        this.altKey = altKey;
        this.application = application;
        this.activity = activity;
    }

    @Override
    public final void doWork() {
        try {
            String userId = config.getUserId();
            ISAdQualityLogLevel logLevel = config.getLogLevel();
            synchronized (core) {
                core.logLevel = logLevel;
            }
            core.onIdle();
            String keyToUse;
            if (!(TextUtils.isEmpty(appKey))) {
                keyToUse = appKey;
                String tag = StringFog.decrypt("", "");
                SdkLogger.logInfo(tag, tag, StringFog.decrypt("", "") + appKey, true);
            } else {
                keyToUse = altKey;
                String tag = StringFog.decrypt("", "");
                SdkLogger.logInfo(tag, tag, StringFog.decrypt("", "") + altKey, true);
            }
            SessionStarter.getInstance(application.getApplicationContext()).start();
            AdQualitySdk.setRunning(core, config.isTestMode());

            if (config.isTestMode()) {
                SdkLogger.logVerbose(StringFog.decrypt("", ""), StringFog.decrypt("", ""));
            }
            try {
                Class.forName(StringFog.decrypt("", ""));
            } catch (Throwable ignored) {
            }

            if (activity != null) {
                DeviceInfo.refreshScreenSize(activity);
            } else if (application != null){
                DeviceInfo.updateScreenSize(application.getApplicationContext());
            }
            if (!TextUtils.isEmpty(appKey)) {
                AdQualitySdk.getUserData(core).appKey = appKey;
            } else {
                AdQualitySdk.getUserData(core).altKey = altKey;
            }
            AdQualitySdk.getUserData(core).initializationSource = config.getInitializationSource();
            AdQualitySdk.getUserData(core).coppa = config.getCoppa();
            AdQualitySdk.getUserData(core).deviceIdType = config.getDeviceIdType();

            if (config.getMetaData() != null) {
                UserData userData = AdQualitySdk.getUserData(core);
                Map<String, String> metaData = config.getMetaData();
                userData.metaData.clear();
                if (metaData != null) {
                    userData.metaData.putAll(metaData);
                }
                if (config.getMetaData().containsKey(StringFog.decrypt("", ""))) {
                    AdQualitySdk.getUserData(core).metaUserId = config.getMetaData().get(StringFog.decrypt("", ""));
                }
            }
            Context applicationContext = application.getApplicationContext();
            core.appContext = applicationContext;
            AdQualityInitializer.INSTANCE.initialize(applicationContext, keyToUse);
            core.receiverController = new InitState(applicationContext);
            core.dataStore = new CacheHolder(applicationContext, core.shutdownLock.storagePath, "STORAGE_KEY_PLACEHOLDER");
            SettingsProvider.getInstance().init(applicationContext, core.receiverController, core.shutdownLock, new ConfigCallback(this), AdQualitySdk.isRunning(core));
            core.resourceManager = new ResourceManager(applicationContext, core.receiverController, core.shutdownLock.keyPrefix);
            String version = PackageInfoUtils.getVersionName(applicationContext);
            // Both callbacks are delivered on the settings provider's handler, if it has one
            SettingsProvider provider = SettingsProvider.getInstance();
            VersionCallback versionCallback = new VersionCallback(this, version);
            SettingsProviderImpl providerImpl = (SettingsProviderImpl) provider;
            Handler handler = providerImpl.handler;
            if (handler != null) {
                handler.post(new VersionCallbackTask(providerImpl, versionCallback));
            }
            SettingsProvider readyProvider = SettingsProvider.getInstance();
            ConfigReadyCallback readyCallback = new ConfigReadyCallback(this);
            SettingsProviderImpl readyProviderImpl = (SettingsProviderImpl) readyProvider;
            Handler readyHandler = readyProviderImpl.handler;
            if (readyHandler != null) {
                readyHandler.post(new ConfigReadyTask(readyProviderImpl, readyCallback));
            }
            AdQualitySdk.sendPackageInfo(core, applicationContext);
            core.eventTracker = new EventManager(applicationContext, AdQualitySdk.getUserData(core), core.shutdownLock, activity != null, version, new WebSession(this));
            boolean hasUserId = config.isUserIdSet();
            if (!hasUserId) {
                AdQualitySdk.getUserData(core).generatedUserId = true;
                // Reuse the stored generated user id, or create and store a new one
                EventManager eventManager = core.eventTracker;
                CacheHolder userIdStore = new CacheHolder(eventManager.context, EventManager.USER_ID_STORE_NAME, EventManager.USER_ID_STORE_KEY);
                String userIdKey = EventManager.USER_ID_KEY;
                userId = userIdStore.get(userIdKey);
                if (TextUtils.isEmpty(userId)) {
                    userId = UUID.randomUUID().toString();
                    userIdStore.put(userIdKey, userId);
                }
            }
            if (core.isStarted()) {
                core.eventTracker.addListener(new EventListenerAdapter(this));
            }
            core.eventTracker.addInterceptor(new EventInterceptorAdapter(this));
            StateTracker stateTracker = new StateTracker(new SdkConfig(this));
            core.sessionController = new SessionController(core.resourceManager, core.eventTracker, version, stateTracker, new SdkInitListener(this));
            core.sessionController.bridge.listener = new AdListener(this);
            core.mediationReporter = new MediationRevenueReporter(core.sessionController);
            core.sessionHolder = new SessionHolder(core.eventTracker);
            SdkLogger.log(StringFog.decrypt("", ""), StringFog.decrypt("", "") + core.shutdownLock.sdkKey);
            core.applyUserId(activity != null ? activity : applicationContext, userId, true, false, true);
            AdQualitySdk.registerConnectivityReceiver(core, applicationContext);
            AdQualitySdk.markInitialized(core);
            AdQualitySdk.clearInitStarted(core);
        } catch (Throwable e) {
            String msg = StringFog.decrypt("", "");
            SdkErrorLogger.logInternal(StringFog.decrypt("", ""), msg, e, true, false, true);
            core.initErrorReporter.notifyListeners(core.initErrorReporter.listeners, ISAdQualityInitError.EXCEPTION_ON_INIT, msg);
        }

    }
}
