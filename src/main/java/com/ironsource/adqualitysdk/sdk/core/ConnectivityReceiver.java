package com.ironsource.adqualitysdk.sdk.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.HashSet;

public final class ConnectivityReceiver extends BroadcastReceiver {

    public static final String LOG_TAG = StringFog.decrypt("", "");

    public final HashSet<ConnectivityListener> listeners = new HashSet<>();
    public final Context appContext;
    public boolean connected = false;

    public final synchronized boolean isConnected() {
        return connected;
    }
    public static void setConnected(final ConnectivityReceiver receiver, final boolean connected) {
        synchronized (receiver) {
            receiver.connected = connected;
        }
    }


    public ConnectivityReceiver(final Context context) {
        appContext = context.getApplicationContext();

        Logger2.logInfo(LOG_TAG, StringFog.decrypt("", ""));
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(StringFog.decrypt("", ""));
        appContext.registerReceiver(this, intentFilter);
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        ThreadDispatcher.postBackground(new IntentActionTask(this,intent, context));
    }

    public final void notifyListeners() {
        final HashSet<ConnectivityListener> copyOfListeners;
        synchronized (this) {
            copyOfListeners = new HashSet<>(listeners);
        }

        for (final ConnectivityListener listener : copyOfListeners) {
        }
    }

    public static boolean checkConnection(final ConnectivityReceiver receiver, final Context context) {
        final NetworkInfo networkInfo = context != null ? ((ConnectivityManager) context.getSystemService(StringFog.decrypt("", ""))).getActiveNetworkInfo() : null;

        if (networkInfo != null && networkInfo.isConnected()) {
            Logger2.logDebug2(LOG_TAG, StringFog.decrypt("", "") + networkInfo.getTypeName() + StringFog.decrypt("", ""));
            return true;
        }
        return false;
    }
}
