package com.ironsource.adqualitysdk.sdk.core;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public final class ResourceManager {

    public static final String CIPHER_KEY;

    public final String keyPrefix;
    public final InitState listener;
    public final CacheHolder storage;
    public final ArrayList pendingRequests = new ArrayList();

    static {
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        CIPHER_KEY = StringFog.decrypt("", "");
    }

    public ResourceManager(Context context, InitState settingsProvider, String keyPrefix) {
        storage = new CacheHolder(context, StringFog.decrypt("", ""), StringFog.decrypt("", ""));
        listener = settingsProvider;
        this.keyPrefix = keyPrefix;
        SettingsProvider settings = SettingsProvider.getInstance();
        StorageInitTask initTask = new StorageInitTask(this);
        SettingsProviderImpl settingsImpl = (SettingsProviderImpl) settings;
        Handler handler = settingsImpl.handler;
        if (handler != null) {
            handler.post(new SettingsTaskRunnable(settingsImpl, initTask));
        }
    }

    public final void loadAsync(BaseRequest baseRequest, LoadCallback callback) {
        BaseRequest request = resolveRequest(baseRequest);
        String url = request.getUrl();
        StringBuilder sb = new StringBuilder();
        String keyPrefix;
        synchronized (this) {
            keyPrefix = this.keyPrefix;
        }
        String fullUrl = MessageFormatter.format("Yg==\n", "TYDggO3UZSA=\n", sb.append(keyPrefix), url);
        String cacheKey = request.getUrl().replace(StringFog.decrypt("", ""), StringFog.decrypt("", ""));
        if (SettingsProvider.getInstance().isFetchEnabled() && (SettingsProvider.getInstance().isForceRefresh() || storage.read(cacheKey) == null)) {
            ResourceFetchTask resourceFetchTask = new ResourceFetchTask(this, fullUrl, baseRequest, cacheKey, callback);
            try {
                ExecutorService executor = Executors.newSingleThreadExecutor();
                executor.execute(resourceFetchTask);
                executor.shutdown();
            } catch (Throwable t) {
                ErrorLogger2.logException(AppConstants.TAG, StringFog.decrypt("", ""), t, false);
            }
        }
    }

    public final String getCachedContent(BaseRequest baseRequest, LoadCallback callback) {
        if (TextUtils.isEmpty(baseRequest.path) || TextUtils.isEmpty(baseRequest.host)) {
            return null;
        }
        String cacheKey = resolveRequest(baseRequest).getUrl().replace(StringFog.decrypt("", ""), StringFog.decrypt("", ""));
        boolean loadNow;
        synchronized (this) {
            // Requests made before the settings are ready are queued instead of loaded
            if (!SettingsProvider.getInstance().isRefreshing()) {
                pendingRequests.add(new PendingRequest(this, baseRequest, callback));
                loadNow = false;
            } else {
                loadNow = true;
            }
        }
        if (loadNow) {
            loadAsync(baseRequest, callback);
        }
        return storage.read(cacheKey);
    }

    public static BaseRequest resolveRequest(BaseRequest baseRequest) {
        if (baseRequest instanceof UrlRequest) {
            SettingsProvider settingsProvider = SettingsProvider.getInstance();
            JsonHolder settings = (SettingsProviderImpl) settingsProvider;
            JSONObject json;
            synchronized (settings) {
                json = settings.json;
            }
            if (json.has(StringFog.decrypt("", ""))) {
                String endpointUrl = settingsProvider.getEndpointUrl();
                if (!endpointUrl.equals(baseRequest.host)) {
                    baseRequest = ((UrlRequest) baseRequest).withHost(endpointUrl);
                }
            }
        }
        setCacheMode(baseRequest);
        return baseRequest;
    }

    public static void setCacheMode(BaseRequest baseRequest) {
        String mode;
        if (!(baseRequest instanceof UrlRequest)) {
            return;
        }
        if (baseRequest.cacheable) {
            JsonHolder settings = (SettingsProviderImpl) SettingsProvider.getInstance();
            JSONObject json;
            synchronized (settings) {
                json = settings.json;
            }
            if (json.optBoolean(StringFog.decrypt("", ""))) {
                mode = StringFog.decrypt("", "");
            } else {
                mode = StringFog.decrypt("", "");
            }
        } else {
            mode = StringFog.decrypt("", "");
        }
        baseRequest.cacheMode = mode;
    }
}
