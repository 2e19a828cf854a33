/*
 * Stand-in for Play services' advertising id client, which needs Google's signed Play services
 * app: the id is made once and kept for the install in the app's preferences. A test may make the
 * service unavailable, as on a device without Play services.
 */
package com.google.android.gms.ads.identifier;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.UUID;

public class AdvertisingIdClient {
    private static volatile boolean sAvailable = true;

    public static void setServiceAvailable(boolean available) {
        sAvailable = available;
    }

    /**
     * No main-thread check, unlike Play services, which throws IllegalStateException there.
     */
    public static Info getAdvertisingIdInfo(Context context) throws IOException {
        if (!sAvailable) {
            throw new IOException("advertising id service unavailable");
        }
        SharedPreferences prefs = context.getSharedPreferences("advertising_id", Context.MODE_PRIVATE);
        String id = prefs.getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("id", id).commit();
        }
        return new Info(id);
    }

    public static final class Info {
        private final String mId;

        Info(String id) {
            mId = id;
        }

        public String getId() {
            return mId;
        }
    }
}
