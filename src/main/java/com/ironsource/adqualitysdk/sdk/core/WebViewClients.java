package com.ironsource.adqualitysdk.sdk.core;

import android.content.Context;
import android.os.Build;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class WebViewClients {
    public static final String TAG = StringFog.decrypt("", "");
    public static boolean clientTestPending2 = true;
    public static boolean clientTestPending = true;
    public static boolean chromeClientTestPending = true;
    public static boolean useProxyWebViewClient = false;
    public static boolean useProxyWebChromeClient = false;
    public static ProbeResult clientProbe = new ProbeResult();
    public static ProbeResult chromeClientProbe = new ProbeResult();

    public static WebViewClient createWebViewClient(WebView webView) {
        if (Build.VERSION.SDK_INT >= 26) {
            SdkConfig config = getConfig();
            JSONObject data;
            synchronized (config) {
                data = config.data;
            }
            if (data.optBoolean(StringFog.decrypt("", ""), true)) {
                Context context = webView.getContext();
                if (clientTestPending) {
                    try {
                        clientTestPending = false;
                        WebView tester = new WebView(context);
                        DelegatingWebViewClient delegatingWebViewClient = new DelegatingWebViewClient(null, new ProbeWebViewClient());
                        tester.setWebViewClient(delegatingWebViewClient);
                        // The installed client can be read back as is only if the platform does not wrap it
                        useProxyWebViewClient = delegatingWebViewClient == tester.getWebViewClient();
                    } catch (Throwable t) {
                        ErrorLogger2.logException(TAG, StringFog.decrypt("", ""), t, false);
                    }
                }
                if (useProxyWebViewClient) {
                    return webView.getWebViewClient();
                }
            }
        }
        initClients(webView.getContext());
        ProxyObject create = proxyFor(webView, new WebViewProxyFactory(), clientProbe);
        if (create == null) {
            throw new RuntimeException(StringFog.decrypt("", ""));
        }
        return (WebViewClient) ((ProxyImpl) create).getInstance();
    }

    public static WebChromeClient createWebChromeClient(WebView webView) {
        if (Build.VERSION.SDK_INT >= 26) {
            SdkConfig config = getConfig();
            JSONObject data;
            synchronized (config) {
                data = config.data;
            }
            if (data.optBoolean(StringFog.decrypt("", ""), true)) {
                Context context = webView.getContext();
                if (chromeClientTestPending) {
                    chromeClientTestPending = false;
                    WebView tester = new WebView(context);
                    SafeWebChromeClient safeWebChromeClient = new SafeWebChromeClient(new ProbeWebChromeClient());
                    tester.setWebChromeClient(safeWebChromeClient);
                    // The installed client can be read back as is only if the platform does not wrap it
                    useProxyWebChromeClient = safeWebChromeClient == tester.getWebChromeClient();
                }
                if (useProxyWebChromeClient) {
                    return webView.getWebChromeClient();
                }
            }
        }
        initClients(webView.getContext());
        ProxyObject create = proxyFor(webView, new ChromeProxyFactory(), chromeClientProbe);
        if (create == null) {
            throw new RuntimeException(StringFog.decrypt("", ""));
        }
        return (WebChromeClient) ((ProxyImpl) create).getInstance();
    }

    public static void initClients(Context context) {
        if (clientTestPending2) {
            clientTestPending2 = false;
            try {
                WebView tester = new WebView(context);
                DelegatingWebViewClient delegatingWebViewClient = new DelegatingWebViewClient(null, new DefaultWebViewClient());
                tester.setWebViewClient(delegatingWebViewClient);
                SafeWebChromeClient safeWebChromeClient = new SafeWebChromeClient(new DefaultWebChromeClient());
                tester.setWebChromeClient(safeWebChromeClient);
                clientProbe = probeClients(tester, delegatingWebViewClient, new WebViewProxyFactory());
                chromeClientProbe = probeClients(tester, safeWebChromeClient, new ChromeProxyFactory());
            } catch (Throwable t) {
                ErrorLogger2.logException(TAG, StringFog.decrypt("", ""), t, false);
            }
        }
    }

    public static ProbeResult probeClients(WebView webView, CommandHandler target, ProxyFactory proxyFactory) {
        ProbeResult probeResult = new ProbeResult();
        TrackingParams params = getConfig().trackingParams;
        JSONArray array = params.data.optJSONArray(params.keyId);
        List types = array != null ? JsonUtils.toTypes(array) : params.names;
        TrackingParams depthParams = getConfig().trackingParams;
        ProxyObject create = createProxy(webView, proxyFactory, types, depthParams.data.optInt(depthParams.keyName, 7));
        if (create != null) {
            Object instance = ((ProxyImpl) create).getInstance();
            if (instance == target) {
                probeResult.direct = true;
                return probeResult;
            }
            TrackingParams params2 = getConfig().trackingParams;
            JSONArray array2 = params2.data.optJSONArray(params2.keyValue);
            List types2 = array2 != null ? JsonUtils.toTypes(array2) : params2.items;
            TrackingParams depthParams2 = getConfig().trackingParams;
            ProxyObject create2 = createProxy(instance, proxyFactory, types2, depthParams2.data.optInt(depthParams2.keyCode, 2));
            if (create2 != null && ((ProxyImpl) create2).getInstance() == target) {
                probeResult.secondPass = true;
            }
        }
        return probeResult;
    }

    public static ProxyObject createProxy(Object target, ProxyFactory proxyFactory, List list, int depth) {
        ReflectionHelper helper = CacheCleaner.instance().helper;
        ArgumentHolder argumentHolder = new ArgumentHolder(list);
        ProxyRequest request = new ProxyRequest();
        request.spec.index = -1;
        request.factory = proxyFactory;
        request.holder = argumentHolder;
        ProxySpec spec = request.spec;
        spec.types = list;
        spec.depth = depth;
        spec.factoryClass = proxyFactory.getClass();
        request.spec.holderClass = ArgumentHolder.class;
        return helper.create(target, request);
    }

    public static ProxyObject proxyFor(WebView webView, ProxyFactory proxyFactory, ProbeResult probeResult) {
        try {
            if (probeResult.direct || probeResult.secondPass) {
                TrackingParams params = getConfig().trackingParams;
                JSONArray array = params.data.optJSONArray(params.keyId);
                List types = array != null ? JsonUtils.toTypes(array) : params.names;
                TrackingParams depthParams = getConfig().trackingParams;
                ProxyObject create = createProxy(webView, proxyFactory, types, depthParams.data.optInt(depthParams.keyName, 7));
                if (probeResult.secondPass && create != null) {
                    Object instance = ((ProxyImpl) create).getInstance();
                    if (instance != null && !instance.getClass().equals(((ProxyImpl) create).field.getType())) {
                        TrackingParams params2 = getConfig().trackingParams;
                        JSONArray array2 = params2.data.optJSONArray(params2.keyValue);
                        List types2 = array2 != null ? JsonUtils.toTypes(array2) : params2.items;
                        TrackingParams depthParams2 = getConfig().trackingParams;
                        create = createProxy(instance, proxyFactory, types2, depthParams2.data.optInt(depthParams2.keyCode, 2));
                    }
                }
                return create;
            }
        } catch (Throwable t) {
            ErrorLogger2.logException(TAG, StringFog.decrypt("", ""), t, false);
        }
        return null;
    }

    public static synchronized SdkConfig getConfig() {
        SdkConfig sdkConfig;
        synchronized (WebViewClients.class) {
            sdkConfig = ((Settings2) SettingsProvider.instance()).settingsParser;
        }
        return sdkConfig;
    }
}
