package com.ironsource.adqualitysdk.sdk.core;

import com.ironsource.adqualitysdk.sdk.StringFog;

import org.json.JSONObject;

public final class ServerTimeInitializer implements SettingsCallback {

    public final ServerTimeState state;

    public ServerTimeInitializer(ServerTimeState state) {
        this.state = state;
    }

    @Override
    public final void onReady() {
        ProfileData profile = ((Settings2) SettingsProvider.getInstance()).trackingHelper;
        JSONObject data;
        synchronized (profile) {
            data = profile.data;
        }
        long offset = data.optLong(ProfileData.TIME_KEY, 0L);
        if (offset == 0L) {
            state.synced = Boolean.FALSE;
            offset = profile.getLocalStartTime();
            ErrorLogger2.logException(StringFog.decrypt("", ""),
                    StringFog.decrypt("", ""),
                    null, false);
        } else {
            state.synced = Boolean.TRUE;
        }
        state.serverStartTime = profile.getServerStartTime();
        state.localStartTime = profile.getLocalStartTime();
        ServerTimeState state2 = state;
        state2.lastServerOffset = offset - state2.serverStartTime;
        state2.lastLocalOffset = offset - state2.localStartTime;
    }
}
