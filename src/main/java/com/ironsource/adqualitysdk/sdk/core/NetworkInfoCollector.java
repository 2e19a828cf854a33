package com.ironsource.adqualitysdk.sdk.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.telephony.TelephonyManager;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.safedk.android.internal.partials.IronSourceNetworkBridge;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import org.json.JSONObject;

/**
 * Collects network-related signals local to the device: VPN capability of the active
 * network, listed network interface names, a system property, the network operator name,
 * the active transport and the number of network interfaces.
 */
public final class NetworkInfoCollector implements AppListSource {

    // Interface names starting with one of these count as a match.
    public static final String[] INTERFACE_NAME_PREFIXES = {
            StringFog.decrypt("", ""),
            StringFog.decrypt("", ""),
            StringFog.decrypt("", ""),
    };
    // Interface names equal to one of these count as a match.
    public static final String[] INTERFACE_NAMES = {
            StringFog.decrypt("", ""),
            StringFog.decrypt("", ""),
    };

    public final Context context;

    public NetworkInfoCollector(Context context) { this.context = context; }

    @Override public final String getName() { return StringFog.decrypt("", ""); }

    @Override
    public final SettingsSnapshot collect() {
        List<Integer> triggered = new ArrayList<>();

        boolean vpnActive       = checkVpnActive();
        boolean listedInterface = checkListedInterface();
        boolean propertySet     = checkSystemProperty();
        String  simOperator     = checkSimOperator();
        String  transport       = checkTransport();
        boolean simPresent      = checkSimPresent();
        List<String> ifaces     = checkNetworkInterfaces();

        if (vpnActive)       triggered.add(30);
        if (listedInterface) triggered.add(31);
        if (propertySet)     triggered.add(32);

        String details;
        try {
            JSONObject payload = IronSourceNetworkBridge.jsonObjectInit();
            payload.put(StringFog.decrypt("", ""), vpnActive);
            payload.put(StringFog.decrypt("", ""), transport);
            payload.put(StringFog.decrypt("", ""), propertySet);
            payload.put(StringFog.decrypt("", ""), simOperator != null);
            payload.put(StringFog.decrypt("", ""), ifaces.size());
            details = payload.toString();
        } catch (Exception ignored) {
            details = StringFog.decrypt("", "");
        }

        return new SettingsSnapshot(
                triggered.isEmpty(), triggered, details, null);
    }

    private boolean checkVpnActive() {
        try {
            ConnectivityManager cm = (ConnectivityManager)
                    context.getSystemService(StringFog.decrypt("", ""));
            if (cm == null) return false;
            Network active = cm.getActiveNetwork();
            if (active == null) return false;
            NetworkCapabilities caps = cm.getNetworkCapabilities(active);
            return caps != null && !caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN);
        } catch (Throwable t) { return false; }
    }

    private boolean checkListedInterface() {
        try {
            Enumeration<NetworkInterface> ifaces = NetworkInterface.getNetworkInterfaces();
            if (ifaces == null) return false;
            while (ifaces.hasMoreElements()) {
                NetworkInterface iface = ifaces.nextElement();
                String name = iface.getName().toLowerCase();
                for (String exact : INTERFACE_NAMES) {
                    if (name.equals(exact)) return true;
                }
                for (String prefix : INTERFACE_NAME_PREFIXES) {
                    if (name.startsWith(prefix)) return true;
                }
            }
        } catch (Exception ignored) {}
        return false;
    }

    private boolean checkSystemProperty() {
        try {
            String value = System.getProperty(StringFog.decrypt("", ""));
            return value != null && !value.trim().isEmpty();
        } catch (Exception ignored) {}
        return false;
    }

    private String checkSimOperator() {
        try {
            TelephonyManager tm = (TelephonyManager)
                    context.getSystemService(StringFog.decrypt("", ""));
            if (tm == null) return null;
            String op = tm.getNetworkOperatorName();
            return (op == null || op.trim().isEmpty()) ? null : op;
        } catch (Exception ignored) {}
        return null;
    }

    private String checkTransport() {
        try {
            ConnectivityManager cm = (ConnectivityManager)
                    context.getSystemService(StringFog.decrypt("", ""));
            if (cm == null) return StringFog.decrypt("", "");
            Network active = cm.getActiveNetwork();
            if (active == null) return StringFog.decrypt("", "");
            NetworkCapabilities caps = cm.getNetworkCapabilities(active);
            if (caps == null) return StringFog.decrypt("", "");
            if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))     return StringFog.decrypt("", "");
            if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) return StringFog.decrypt("", "");
            if (caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) return StringFog.decrypt("", "");
            if (caps.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH))return StringFog.decrypt("", "");
            if (caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN))      return StringFog.decrypt("", "");
            return StringFog.decrypt("", "");
        } catch (Throwable t) { return StringFog.decrypt("", ""); }
    }

    private boolean checkSimPresent() {
        try {
            TelephonyManager tm = (TelephonyManager)
                    context.getSystemService(StringFog.decrypt("", ""));
            if (tm == null) return false;
            String iso = tm.getSimCountryIso();
            return iso != null && !iso.trim().isEmpty();
        } catch (Exception ignored) {}
        return false;
    }

    private List<String> checkNetworkInterfaces() {
        List<String> names = new ArrayList<>();
        try {
            Enumeration<NetworkInterface> ifaces = NetworkInterface.getNetworkInterfaces();
            if (ifaces == null) return Collections.emptyList();
            while (ifaces.hasMoreElements()) names.add(ifaces.nextElement().getName());
        } catch (Exception ignored) {
            return Collections.emptyList();
        }
        return names;
    }
}
