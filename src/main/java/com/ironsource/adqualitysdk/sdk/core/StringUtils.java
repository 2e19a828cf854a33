package com.ironsource.adqualitysdk.sdk.core;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

public abstract class StringUtils {
    public static boolean isLengthWithin(String value, int maxLength) {
        return !TextUtils.isEmpty(value) && value.length() >= 1 && value.length() <= maxLength;
    }

    public static int compareVersions(String v1, String v2) {
        String[] oldVer = v1.replaceAll(StringFog.decrypt("", ""), "").split(StringFog.decrypt("", ""));
        String[] newVer = v2.replaceAll(StringFog.decrypt("", ""), "").split(StringFog.decrypt("", ""));
        int idx = 0;
        while (idx < oldVer.length && idx < newVer.length && oldVer[idx].equals(newVer[idx])) {
            idx++;
        }
        if (idx >= oldVer.length || idx >= newVer.length) {
            return Integer.signum(oldVer.length - newVer.length);
        }
        return Integer.signum(Integer.valueOf(oldVer[idx]).compareTo(Integer.valueOf(newVer[idx])));
    }

    public static String toHexDigest(String text) {
        if (text == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance(StringFog.decrypt("", "")).digest(text.getBytes(StringFog.decrypt("", "")));
            StringBuilder hexString = new StringBuilder(digest.length * 2);
            for (byte hash : digest) {
                hexString.append(String.format(StringFog.decrypt("", ""), Integer.valueOf(hash & 255)));
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException err) {
            throw new RuntimeException(StringFog.decrypt("", ""), err);
        } catch (UnsupportedEncodingException err2) {
            throw new RuntimeException(err2);
        }
    }

    public static String findFirst(String bodyString, String pattern, boolean pat) {
        if (pat && !TextUtils.isEmpty(pattern)) {
            if (!pattern.startsWith(StringFog.decrypt("", ""))) {
                pattern = TextJoiner.join("", "", new StringBuilder(), pattern);
            }
            if (!pattern.endsWith(StringFog.decrypt("", ""))) {
                pattern = LogFormatter.format("meETtgGRLw==\n", "wr1g6lLMBXI=\n", new StringBuilder().append(pattern));
            }
        }
        ArrayList<String> result = findAll(bodyString, pattern, true);
        if (result.size() > 0) {
            return result.get(0);
        }
        return null;
    }

    public static ArrayList<String> findAll(String bodyString, String pattern, boolean first) {
        ArrayList<String> result = new ArrayList<>();
        Matcher matcher = Pattern.compile(pattern).matcher(bodyString);
        while (matcher.find()) {
            if (matcher.groupCount() != 0) {
                int i = 1;
                while (true) {
                    if (i > matcher.groupCount()) {
                        break;
                    }
                    result.add(matcher.group(i));
                    if (first) {
                        break;
                    } else {
                        i++;
                    }
                }
            } else {
                result.add(matcher.group());
                if (first) {
                    break;
                }
            }
            if (first) {
                return result;
            }
        }
        return result;
    }

    public static boolean isGzipBase64(String compressed) {
        Handler handler = ThreadDispatcher.mainHandler;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return false;
        }
        try {
            new GZIPInputStream(new ByteArrayInputStream(Base64.decode(compressed, 0))).close();
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    public static String gunzipBase64(String compressed) {
        if (compressed != null) {
            Handler handler = ThreadDispatcher.mainHandler;
            if (Looper.myLooper() != Looper.getMainLooper() && isGzipBase64(compressed)) {
                int totalBytesRead = 0;
                try {
                    byte[] bytes = Base64.decode(compressed, 0);
                    ByteArrayInputStream decompressedBinaryStream = new ByteArrayInputStream(bytes);
                    GZIPInputStream zipStream = new GZIPInputStream(decompressedBinaryStream);
                    ByteArrayOutputStream decompressed = new ByteArrayOutputStream();
                    byte[] byteBuffer = new byte[8192];
                    while (true) {
                        int redBytes = zipStream.read(byteBuffer, 0, 8192);
                        if (redBytes == -1) {
                            break;
                        }
                        decompressed.write(byteBuffer, 0, redBytes);
                        totalBytesRead += redBytes;
                    }
                    zipStream.close();
                    decompressedBinaryStream.close();
                    return new String(decompressed.toByteArray(), 0, totalBytesRead, StringFog.decrypt("", ""));
                } catch (Throwable t) {
                    return null;
                }
            }
        }
        return null;
    }
}
