package com.ironsource.adqualitysdk.sdk.core;

import android.text.TextUtils;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.safedk.android.internal.partials.IronSourceNetworkBridge;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.nio.charset.Charset;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResourceFetchTask extends SafeTask {

    public final ResourceManager owner;
    public final String url;
    public final BaseRequest request;
    public final String cacheKey;
    public final LoadCallback callback;

    public ResourceFetchTask(
            ResourceManager owner, String url, BaseRequest request,
            String cacheKey, LoadCallback callback) {
        this.owner = owner;
        this.url = url;
        this.request = request;
        this.cacheKey = cacheKey;
        this.callback = callback;
    }

    @Override
    public final void doWork() {
        boolean connected;
        ConnectivityReceiver receiver = owner.listener.connectivity;
        synchronized (receiver) {
            connected = receiver.connected;
        }
        if (!connected) {
            postCallback(request, callback);
            return;
        }
        try {
            HttpResult result = HttpRequestHelper.requestGet(url);
            boolean isErrorResponse = false;
            if (result == null || result.response.statusCode != HttpURLConnection.HTTP_OK) {
                if (result != null) {
                    final int statusCode = result.response.statusCode;
                    isErrorResponse = statusCode == HttpURLConnection.HTTP_FORBIDDEN || statusCode == HttpURLConnection.HTTP_NOT_FOUND;
                }
                boolean netOnline = owner.listener.connectivity.isConnected();
                if (!netOnline) {
                    postCallback(request, callback);
                } else if (isErrorResponse && url.contains(StringFog.decrypt("", ""))) {
                    request.useFallback = false;
                    owner.getCachedContent(request, callback);
                } else if (isErrorResponse && url.endsWith(StringFog.decrypt("", ""))) {
                    request.cacheable = false;
                    owner.getCachedContent(request, callback);
                } else {
                    final int code = result != null ? result.response.statusCode : -1;
                    final String message = StringFog.decrypt("", "") + url + StringFog.decrypt("", "") + code;
                    ErrorLogger2.logException(StringFog.decrypt("", ""), message, null, false);
                    UiThread.post(new CallbackTask(callback, cacheKey, null));
                }
            } else {
                String responseString = decodeResponse(result.body);
                if (Charset.forName(StringFog.decrypt("", "")).newEncoder().canEncode(responseString)) {
                    if (!TextUtils.isEmpty(responseString)) {
                        CacheHolder storage = owner.storage;
                        storage.put(cacheKey, responseString);
                        String timestampKey = cacheKey + StringFog.decrypt("", "");
                        storage.put(timestampKey, Long.toString(Calendar.getInstance().getTimeInMillis()));
                        UiThread.post(new CallbackTask(callback, cacheKey, responseString));
                    } else {
                        final String message2 = StringFog.decrypt("", "") + url;
                        ErrorLogger2.logException(StringFog.decrypt("", ""), message2, null, false);
                        UiThread.post(new CallbackTask(callback, cacheKey, null));
                    }
                } else {
                    final String message3 = StringFog.decrypt("", "") + url + StringFog.decrypt("", "");
                    ErrorLogger2.logException(StringFog.decrypt("", ""), message3, null, false);
                    UiThread.post(new CallbackTask(callback, cacheKey, null));
                }
            }
        } catch (Exception exception) {
            boolean netOnline2 = owner.listener.connectivity.isConnected();
            if (!netOnline2) {
                postCallback(request, callback);
            } else {
                final String message4 = MessageFormatter.format("M7ZsVlBcqBECsHdXRVy9ERuralwCL7sGH6p5GUQOoBlW\n", "dsQeOSJ8z3Q=\n", new StringBuilder(), url);
                ErrorLogger2.logException(StringFog.decrypt("", ""), message4, exception, false);
                UiThread.post(new CallbackTask(callback, cacheKey, null));
            }
        }
    }

    public static String decodeResponse(String body) throws JSONException {
        JSONObject json = IronSourceNetworkBridge.jsonObjectInit(body);
        String payload = json.optString(StringFog.decrypt("", ""));
        if (TextUtils.isEmpty(payload)) {
            return body;
        }
        String ivHex = json.optString(StringFog.decrypt("", ""));
        String lenHex = json.optString(StringFog.decrypt("", ""));
        byte[] decryptedBytes = AppConstants.decrypt(payload, ResourceManager.CIPHER_KEY , ivHex, lenHex);
        if (decryptedBytes == null) {
            return "";
        }
        try {
            byte[] contentBytes = decryptedBytes;
            // 0x1f 0x8b is the gzip header
            if (decryptedBytes.length >= 2 && (decryptedBytes[0] & 255) == 31 && (decryptedBytes[1] & 255) == 139) {
                contentBytes = GzipUtils.decompress(decryptedBytes);
            }
            return new String(contentBytes, StringFog.decrypt("", ""));
        } catch (IOException e) {
            ErrorLogger2.logException(StringFog.decrypt("", ""), StringFog.decrypt("", ""), e, false);
            return "";
        }
    }

    public final void postCallback(BaseRequest baseRequest, LoadCallback callback) {
        ConnectivityReceiver receiver = owner.listener.connectivity;
        ConnectivityWaiter waiter = new ConnectivityWaiter(this, baseRequest, callback);
        synchronized (receiver) {
            receiver.listeners.add(waiter);
        }
    }
}
