package com.ironsource.adqualitysdk.sdk.core;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.safedk.android.internal.partials.IronSourceNetworkBridge;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

public abstract class HttpRequestHelper {
    public static final String LOG_TAG = StringFog.decrypt("", "");

    public static HttpResponse requestGet(String urlStr) {
        try {
            URL url = new URL(urlStr);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod(StringFog.decrypt("", ""));
            long t0 = SystemClock.elapsedRealtime();
            String jsonResponse = readResponse(connection, null);
            int status = IronSourceNetworkBridge.httpUrlConnectionGetResponseCode(connection);
            String statusText = connection.getResponseMessage();
            if (status >= 400) {
                IronSourceNetworkBridge.httpUrlConnectionDisconnect(connection);
            }
            return new HttpResponse(jsonResponse, status, statusText, SystemClock.elapsedRealtime() - t0);
        } catch (Throwable t) {
            Logger2.logError(
                    LOG_TAG, LOG_TAG,
                    StringFog.decrypt("", "") + t.getLocalizedMessage(),
                    t, null, false);
            return null;
        }
    }

    public static HttpResponse postRequest(JSONObject json, String urlStr, AdConfig2 config,
                                           Context context, boolean enableServerSideEncryption) {
        try {
            HttpURLConnection connection = createConnection(urlStr);
            String correlationId = null;
            byte[] outputBytes = null;

            if (enableServerSideEncryption) {
                try {
                    EncryptedRequest pending =
                            prepareEncryptedConnection(connection, json, urlStr, config, context);
                    if (pending != null) {
                        outputBytes = pending.body;
                        correlationId = pending.id;
                    }
                } catch (Exception ex) {
                    Logger2.logVerbose(LOG_TAG, LOG_TAG,
                            StringFog.decrypt("",
                                    "") + ex.getMessage(), false);
                }
            }

            if (outputBytes == null) {
                outputBytes = buildRequestBody(connection, json);
            }

            long t0 = SystemClock.elapsedRealtime();
            connection.connect();
            OutputStream os = IronSourceNetworkBridge.urlConnectionGetOutputStream(connection);
            try (DataOutputStream wr = new DataOutputStream(os)) {
                wr.write(outputBytes);
                wr.flush();
            }

            String jsonResponse = readResponse(connection, correlationId);
            int status = IronSourceNetworkBridge.httpUrlConnectionGetResponseCode(connection);
            String statusText = connection.getResponseMessage();
            if (status >= 400) {
                IronSourceNetworkBridge.httpUrlConnectionDisconnect(connection);
            }
            return new HttpResponse(jsonResponse, status, statusText, SystemClock.elapsedRealtime() - t0);
        } catch (Throwable t) {
            Logger2.logError(
                    LOG_TAG, LOG_TAG,
                    StringFog.decrypt("", "") + t.getLocalizedMessage(),
                    t, null, false);
            return null;
        }
    }

    public static HttpURLConnection createConnection(String urlStr) throws IOException {
        URL url = new URL(urlStr);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod(StringFog.decrypt("", ""));
        connection.setRequestProperty(
                StringFog.decrypt("", ""),
                StringFog.decrypt("", ""));
        connection.setUseCaches(false);
        connection.setDoInput(true);
        connection.setDoOutput(true);
        connection.setConnectTimeout(60000);
        connection.setReadTimeout(60000);
        return connection;
    }

    public static EncryptedRequest prepareEncryptedConnection(
            HttpURLConnection connection, JSONObject json, String urlStr,
            AdConfig2 config, Context context) throws UnsupportedEncodingException {
        if (config != null && context != null) {
            String clientKey;
            if (!TextUtils.isEmpty(config.primaryId)) {
                clientKey = config.primaryId;
            } else {
                clientKey = config.secondaryId;
            }
            if (clientKey != null && !clientKey.trim().isEmpty()) {
                // The last path segment of the URL identifies the endpoint
                String endpointName;
                if (urlStr != null && !urlStr.isEmpty()) {
                    try {
                        String path = new URL(urlStr).getPath();
                        if (path != null && !path.isEmpty()) {
                            endpointName = path.replaceFirst(StringFog.decrypt("", ""), "");
                            int lastSlash = endpointName.lastIndexOf('/');
                            if (lastSlash >= 0) {
                                endpointName = endpointName.substring(lastSlash + 1);
                            }
                            if (endpointName.isEmpty()) {
                                endpointName = null;
                            }
                        } else {
                            endpointName = null;
                        }
                    } catch (MalformedURLException e) {
                        endpointName = null;
                    }
                } else {
                    endpointName = null;
                }
                if (endpointName == null) {
                    return null;
                }
                SdkInitializer state = AdQualityInitializer.INSTANCE.client;
                if (state == null) {
                    return null;
                }
                String requestId = UUID.randomUUID().toString();
                byte[] plainBytes = checkSign(json).getBytes(StringFog.decrypt("", ""));
                ClientInfo clientInfo = state.clientInfo;
                PayloadEncryptor encryptor = state.payloadEncryptor;
                byte[] sharedSecret;
                byte[] body;
                try {
                    byte[] serverPublicKey = encryptor.serverKeyProvider.getPublicKey();
                    EphemeralKeyPair keyPair = encryptor.crypto.generateKeyPair();
                    CryptoPrimitives crypto = encryptor.crypto;
                    byte[] nonce = new byte[12];
                    crypto.secureRandom.nextBytes(nonce);
                    long timestamp = System.currentTimeMillis();
                    byte[] encodedPayload = PayloadCodec.encode(plainBytes);
                    sharedSecret = encryptor.crypto.computeSharedSecret(keyPair.privateKey, serverPublicKey);
                    // Key derivation info: fixed prefix followed by the bytes 0, 1, 2
                    byte[] infoPrefix = CryptoPrimitives.KEY_INFO_PREFIX;
                    byte[] info = new byte[infoPrefix.length + 3];
                    System.arraycopy(infoPrefix, 0, info, 0, infoPrefix.length);
                    info[infoPrefix.length] = (byte) 0;
                    info[infoPrefix.length + 1] = (byte) 1;
                    info[infoPrefix.length + 2] = (byte) 2;
                    byte[] key = encryptor.crypto.deriveKey(sharedSecret, nonce, info);
                    byte[] associatedData = encryptor.buildAssociatedData(endpointName, requestId, timestamp, clientInfo);
                    EncryptionResult result = encryptor.crypto.encrypt(key, nonce, encodedPayload, associatedData);
                    body = PayloadEncryptor.assembleEnvelope(timestamp, nonce, keyPair.publicKey, associatedData,
                            result.ciphertext);
                } catch (Exception e) {
                    String message = StringFog.decrypt("", "");
                    throw new RuntimeException(message, e);
                }
                long sessionTime = System.currentTimeMillis();
                SessionEntry entry = new SessionEntry(requestId, sharedSecret, sessionTime);
                SessionCache cache = state.sessionCache;
                long now = System.currentTimeMillis();
                // Drop sessions older than the cache lifetime before storing the new one
                Iterator iterator = cache.entries.entrySet().iterator();
                while (iterator.hasNext()) {
                    if (now - ((SessionEntry) ((Map.Entry) iterator.next()).getValue()).createdAt > cache.ttlMillis) {
                        iterator.remove();
                    }
                }
                cache.entries.put(entry.id, entry);
                connection.setRequestProperty(StringFog.decrypt("", ""),
                        StringFog.decrypt("", ""));
                connection.setRequestProperty(StringFog.decrypt("", ""),
                        StringFog.decrypt("", ""));
                connection.setRequestProperty(StringFog.decrypt("", ""),
                        StringFog.decrypt("", ""));
                connection.setDoOutput(true);
                return new EncryptedRequest(body, requestId);
            }
            String reason = StringFog.decrypt("", "");
            Logger2.logError(LOG_TAG, LOG_TAG,
                    MessageAppender.append("KJHLn0wf6DAFk9eIUx/oJw6B0JRQH+R1BZ/R0VAOpjECnsLRSh/ydQ==\n", "a/Cl8SNryFU=\n",
                            new StringBuilder(), reason), null, null, true);
            return null;
        }
        String reason = StringFog.decrypt("", "");
        Logger2.logError(LOG_TAG, LOG_TAG,
                MessageAppender.append("KJHLn0wf6DAFk9eIUx/oJw6B0JRQH+R1BZ/R0VAOpjECnsLRSh/ydQ==\n", "a/Cl8SNryFU=\n",
                        new StringBuilder(), reason), null, null, true);
        return null;
    }

    public static byte[] buildRequestBody(HttpURLConnection connection, JSONObject json)
            throws UnsupportedEncodingException {
        String payload = checkSign(json);
        byte[] data = payload.getBytes(StringFog.decrypt("", ""));
        if (payload.length() > 256) {
            connection.setRequestProperty(
                    StringFog.decrypt("", ""),
                    StringFog.decrypt("", ""));
            OutputStream gz = null;
            try {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                gz = new GZIPOutputStream(bos);
                gz.write(data);
                gz.flush();
                gz.close();
                return bos.toByteArray();
            } catch (Exception e) {
                throw new RuntimeException(e);
            } finally {
                if (gz != null) {
                    try { gz.close(); } catch (Exception ignore) { }
                }
            }
        }
        return data;
    }

    public static String readResponse(HttpURLConnection connection, String correlationId) {
        if (correlationId != null) {
            SdkInitializer state = AdQualityInitializer.INSTANCE.client;
            if (state == null) {
                Logger2.logVerbose(LOG_TAG,
                        StringFog.decrypt("",
                                "") + correlationId);
                return null;
            } else {
                try {
                    int code = IronSourceNetworkBridge.httpUrlConnectionGetResponseCode(connection);
                    if (code == HttpURLConnection.HTTP_OK) {
                        String decrypted = readEncryptedResponse(connection, correlationId, state);
                        if (decrypted == null) {
                            Logger2.logVerbose(LOG_TAG,
                                    StringFog.decrypt("",
                                            ""));
                            return null;
                        }
                        return decrypted;
                    }
                } catch (IOException ioe) {
                    Logger2.logVerbose(LOG_TAG, LOG_TAG,
                            StringFog.decrypt("",
                                    "") + ioe.getMessage(), false);
                }
            }
        }

        InputStream is = null;
        BufferedReader br = null;
        try {
            is = IronSourceNetworkBridge.urlConnectionGetInputStream(connection);
            br = new BufferedReader(new InputStreamReader(is));
            StringBuffer out = new StringBuffer();
            String line;
            while ((line = br.readLine()) != null) {
                if (out.length() > 0) out.append('\r');
                out.append(line);
            }
            return out.toString();
        } catch (Throwable t) {
            Logger2.logError(LOG_TAG, LOG_TAG,
                    StringFog.decrypt("", ""),
                    t, null, false);
            return null;
        } finally {
            closeQuietly(is);
            closeQuietly(br);
        }
    }

    public static String readEncryptedResponse(
            HttpURLConnection connection, String requestId, SdkInitializer state) {
        InputStream inputStream = null;
        ByteArrayOutputStream baos = null;
        try {
            inputStream = IronSourceNetworkBridge.urlConnectionGetInputStream(connection);
            int contentLength = connection.getContentLength();
            int initialCapacity = contentLength > 0
                    ? contentLength
                    : 65536;
            baos = new ByteArrayOutputStream(initialCapacity);

            byte[] buf = new byte[65536];
            int read;
            while ((read = inputStream.read(buf)) != -1) {
                baos.write(buf, 0, read);
            }

            byte[] plain = state.decryptPayload(baos.toByteArray(), requestId);
            if (plain == null) {
                Logger2.logVerbose(LOG_TAG,
                        StringFog.decrypt("",
                                ""));
                return null;
            }
            return new String(plain, StringFog.decrypt("", ""));
        } catch (Throwable t) {
            Logger2.logVerbose(LOG_TAG,
                    StringFog.decrypt("", "") + t.getMessage());
            Logger2.logError(LOG_TAG, LOG_TAG,
                    StringFog.decrypt("", ""),
                    t, null, false);
            return null;
        } finally {
            closeQuietly(inputStream);
            closeQuietly(baos);
        }
    }

    public static void closeQuietly(Closeable c) {
        if (c == null) return;
        try { c.close(); } catch (Throwable ignore) { }
    }

    public static String checkSign(JSONObject obj) {
        String data = obj.toString();
        String signatureTag = SignatureConfig.TAG;
        String encryptedData = null;
        try {
            Mac mac = Mac.getInstance(new String(new char[]{'H', 'm', 'a', 'c', 'S', 'H', 'A', '1'}));
            SecretKeySpec sks = new SecretKeySpec(
                    SignatureConfig.KEY.getBytes(StringFog.decrypt("", "")),
                    mac.getAlgorithm());
            mac.init(sks);
            String cleanJson = data.replaceAll(" ", "").replaceAll("\n", "");
            byte[] digest = mac.doFinal(cleanJson.getBytes(StringFog.decrypt("", "")));
            encryptedData = Base64Codec.encode(digest);
        } catch (Exception e) {
            Logger2.logDebug(SignatureConfig.TAG,
                    StringFog.decrypt("", "") + e.getLocalizedMessage());
        }

        String dataWithoutSignature = data.substring(0, data.lastIndexOf('}'));
        return LogFormatter.format("4QI=\n", "w3/9btv9AtE=\n",
                MessageBuilder.build("", "",
                        new StringBuilder().append(dataWithoutSignature),
                        encryptedData));
    }
}
