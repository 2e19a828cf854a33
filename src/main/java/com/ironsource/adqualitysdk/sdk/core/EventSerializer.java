package com.ironsource.adqualitysdk.sdk.core;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.safedk.android.internal.partials.IronSourceNetworkBridge;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

import org.json.JSONObject;

/**
 * Builds the bytes of a single event: a JSON body with the event fields and client info,
 * and a binary frame holding a fixed header and four length-prefixed blobs.
 */
public final class EventSerializer {

    public static final Charset JSON_CHARSET = Charset.forName(StringFog.decrypt("", ""));
    public static final Charset HEADER_CHARSET = Charset.forName(StringFog.decrypt("", ""));

    public final EciesCrypto appInfo;
    public final Registry sessionInfo;
    public final ClientInfo clientInfo;

    public EventSerializer(EciesCrypto appInfo, Registry sessionInfo, ClientInfo clientInfo) {
        this.appInfo = appInfo;
        this.sessionInfo = sessionInfo;
        this.clientInfo = clientInfo;
    }

    /**
     * Serializes the event id, value, timestamp and payload together with the client info
     * into a JSON object and returns it as bytes.
     */
    public final byte[] serializeEvent(String eventId, String eventValue, long createdAt, EventPayload event) {
        try {
            JSONObject body = IronSourceNetworkBridge.jsonObjectInit();
            body.put(StringFog.decrypt("", ""), eventId);
            body.put(StringFog.decrypt("", ""), clientInfo.name);
            body.put(StringFog.decrypt("", ""), clientInfo.version);
            body.put(StringFog.decrypt("", ""), eventValue);
            body.put(StringFog.decrypt("", ""), createdAt);
            body.put(StringFog.decrypt("", ""), event.toJson());
            return body.toString().getBytes(JSON_CHARSET);
        } catch (Exception e) {
            throw new RuntimeException(
                    StringFog.decrypt("", ""),
                    e);
        }
    }

    /**
     * Assembles the frame: a fixed magic and version header, the id, three format bytes, then
     * the four blobs, each preceded by its length (a byte, a byte, a short and an int).
     * DataOutputStream writes multi-byte integers big-endian.
     */
    public static byte[] encodeFrame(long appId,
                                     byte[] ephemeralPublicKey,
                                     byte[] iv,
                                     byte[] authTag,
                                     byte[] ciphertext) {
        try {
            int frameSize = ephemeralPublicKey.length + 20 + iv.length + 2 + authTag.length + 4 + ciphertext.length;

            ByteArrayOutputStream bytes = new ByteArrayOutputStream(frameSize);
            DataOutputStream out = new DataOutputStream(bytes);

            out.write(StringFog.decrypt("", "").getBytes(HEADER_CHARSET));
            out.writeByte(1);
            out.writeShort(1);

            out.writeLong(appId);
            out.writeByte(2);
            out.writeByte(2);
            out.writeByte(1);

            out.writeByte(ephemeralPublicKey.length);
            out.write(ephemeralPublicKey);

            out.writeByte(iv.length);
            out.write(iv);

            out.writeShort(authTag.length);
            out.write(authTag);

            out.writeInt(ciphertext.length);
            out.write(ciphertext);

            out.flush();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new RuntimeException(
                    StringFog.decrypt(
                            "",
                            ""),
                    e);
        }
    }
}
