package com.ironsource.adqualitysdk.sdk.core;

import android.os.Handler;

import com.ironsource.adqualitysdk.sdk.StringFog;

import org.json.JSONException;
import org.json.JSONObject;

public final class ServerTimeState {
    public static final String TAG = StringFog.decrypt("", "");

    public final int sessionType;

    public Boolean synced;

    public long serverStartTime;
    public long localStartTime;
    public long lastServerOffset;

    public long lastLocalOffset;

    public ServerTimeState(int sessionType) {
        this.synced = null;
        this.sessionType = sessionType;
        SettingsProvider settings = SettingsProvider.getInstance();
        ServerTimeInitializer initializer = new ServerTimeInitializer(this);
        Settings2 settingsImpl = (Settings2) settings;
        Handler handler = settingsImpl.handler;
        if (handler != null) {
            handler.post(new SettingsCallbackTask(settingsImpl, initializer));
        }
    }

    public final void applyOffsets(JSONObject payload) {
        long timestamp;
        boolean useServerTime;
        try {
            if (payload.optInt(StringFog.decrypt("", ""), 1) != this.sessionType
                    && Math.abs(this.localStartTime - this.serverStartTime
                    - (payload.optLong(StringFog.decrypt("", "")) 
                    - payload.optLong(StringFog.decrypt("", "")))) > 10L) {
                timestamp = this.lastLocalOffset + payload.optLong(StringFog.decrypt("", ""));
                useServerTime = false;
                payload.put(StringFog.decrypt("", ""), this.lastLocalOffset);
            } else {
                timestamp = this.lastServerOffset + payload.optLong(StringFog.decrypt("", ""));
                useServerTime = true;
                payload.put(StringFog.decrypt("", ""), this.lastServerOffset);
            }

            payload.put(JsonKeys.TIMESTAMP, timestamp);
            if (!this.synced) {
                payload.put(StringFog.decrypt("", ""), false);
            }

            adjustTimestampField(payload, useServerTime);
            adjustNestedTimestamps(payload, useServerTime);
        } catch (JSONException ignored) {
        }
    }

    public final boolean tryApplyOffsets(JSONObject payload) {
        if (payload.has(StringFog.decrypt("", "")) 
                || payload.has(StringFog.decrypt("", "")) 
                || this.synced == null) {
            return false;
        }
        try {
            applyOffsets(payload);
            return true;
        } catch (Exception e) {
            ErrorLogger2.logException(TAG, StringFog.decrypt("", ""), e, false);
            return false;
        }
    }

    public final void adjustNestedTimestamps(JSONObject root, boolean useServerTime) {
        try {
            JSONObject nested = root.optJSONObject(StringFog.decrypt("", ""));
            if (nested == null) {
                return;
            }

            Long adjustedTimestamp;
            if (useServerTime) {
                long epoch = nested.optLong(StringFog.decrypt("", ""));
                if (!(epoch > 0L)) {
                    adjustedTimestamp = null;
                } else {
                    adjustedTimestamp = epoch + this.lastServerOffset;
                }
            } else {
                long epoch = nested.optLong(StringFog.decrypt("", ""));
                if (!(epoch > 0L)) {
                    adjustedTimestamp = null;
                } else {
                    adjustedTimestamp = epoch + this.lastLocalOffset;
                }
            }

            if (adjustedTimestamp != null) {
                nested.put(StringFog.decrypt("", ""), adjustedTimestamp);
            }
        } catch (JSONException ignored) {
        }
    }

    public final void adjustTimestampField(JSONObject payload, boolean useServerTime) {
        if (!payload.has(StringFog.decrypt("", ""))) {
            return;
        }

        long adjusted = useServerTime
                ? payload.optLong(StringFog.decrypt("", "")) + this.lastServerOffset
                : payload.optLong(StringFog.decrypt("", "")) + this.lastLocalOffset;

        try {
            payload.put(StringFog.decrypt("", ""), adjusted);
        } catch (JSONException ignored) {
        }
    }
}
