package com.ironsource.adqualitysdk.sdk.core;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.Arrays;

public final class EcPoint {

    public final byte[] bytes;

    public EcPoint(byte[] bytes) {
        if (bytes.length != 65) {
            throw new IllegalArgumentException(StringFog.decrypt("", "") + bytes.length);
        }

        if (bytes[0] != 0x04) {
            throw new IllegalArgumentException(StringFog.decrypt("", ""));
        }

        this.bytes = Arrays.copyOf(bytes, bytes.length);
    }

    public final byte[] getBytes() {
        return Arrays.copyOf(bytes, bytes.length);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof EcPoint)) {
            return false;
        }

        EcPoint that = (EcPoint) obj;
        return Arrays.equals(this.bytes, that.bytes);
    }

    @Override
    public final int hashCode() {
        return 0x1F + Arrays.hashCode(bytes);
    }

    @Override
    public final String toString() {
        return StringFog.decrypt("", "") + "1" + StringFog.decrypt("", "") + Arrays.toString(bytes) + "}";
    }

    public static EcPoint fromHex(String hexString) {
        if (hexString.startsWith(StringFog.decrypt("", "")) || hexString.startsWith(StringFog.decrypt("", ""))) {
            hexString = hexString.substring(2);
        }

        if (hexString.length() % 2 != 0) {
            throw new IllegalArgumentException(StringFog.decrypt("", ""));
        }

        byte[] bytes = new byte[hexString.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            String substring = hexString.substring(2 * i, 2 * (i + 1));
            bytes[i] = (byte) Integer.parseInt(substring, 16);
        }

        return new EcPoint(bytes);
    }
}
