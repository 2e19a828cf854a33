package com.ironsource.adqualitysdk.sdk.core;

import android.content.Context;
import android.content.pm.PackageManager;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.safedk.android.internal.partials.IronSourceNetworkBridge;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Checks which packages of three fixed groups are installed. Each group with at least one
 * installed package adds its code (40, 41, 42) to the result, and the installed package
 * names of every group are reported as JSON.
 */
public final class InstalledAppsCollector implements AppListSource {

    public static final String[] PACKAGE_GROUP_40 = {
            StringFog.decrypt("", ""),
            StringFog.decrypt("", ""),
            StringFog.decrypt("", ""),
            StringFog.decrypt("", ""),
            StringFog.decrypt("", "")};
    public static final String[] PACKAGE_GROUP_41 = {
            StringFog.decrypt("", ""),
            StringFog.decrypt("", ""),
            StringFog.decrypt("", ""),
            StringFog.decrypt("", ""),
            StringFog.decrypt("", "")};
    public static final String[] PACKAGE_GROUP_42 = {
            StringFog.decrypt("", ""),
            StringFog.decrypt("", ""),
            StringFog.decrypt("", ""),
            StringFog.decrypt("", ""),
            StringFog.decrypt("", ""),
            StringFog.decrypt("", ""),
            StringFog.decrypt("", ""),
            StringFog.decrypt("", ""),
            StringFog.decrypt("", ""),
            StringFog.decrypt("", ""),
            StringFog.decrypt("", "")};

    public final Context context;

    public InstalledAppsCollector(Context context) {
        this.context = context;
    }

    @Override
    public final String getName() {
        return StringFog.decrypt("", "");
    }

    @Override
    public final SettingsSnapshot collect() {
        List<Integer> fields = new ArrayList<>();
        List<String> packagesGroup40 = filterInstalled(PACKAGE_GROUP_40);
        if (!packagesGroup40.isEmpty()) {
            fields.add(40);
        }
        List<String> packagesGroup41 = filterInstalled(PACKAGE_GROUP_41);
        if (!packagesGroup41.isEmpty()) {
            fields.add(41);
        }
        List<String> packagesGroup42 = filterInstalled(PACKAGE_GROUP_42);
        if (!packagesGroup42.isEmpty()) {
            fields.add(42);
        }

        String extra;
        try {
            JSONObject arrays = IronSourceNetworkBridge.jsonObjectInit();
            arrays.put(StringFog.decrypt("", ""), new JSONArray(packagesGroup40));
            arrays.put(StringFog.decrypt("", ""), new JSONArray(packagesGroup41));
            arrays.put(StringFog.decrypt("", ""), new JSONArray(packagesGroup42));
            extra = arrays.toString();
        } catch (Exception e) {
            extra = StringFog.decrypt("", "");
        }
        return new SettingsSnapshot(fields.isEmpty(), fields, extra, null);
    }

    /**
     * Returns the packages of the given set that the package manager can resolve.
     */
    public final ArrayList<String> filterInstalled(String[] set) {
        PackageManager packageManager = this.context.getPackageManager();
        ArrayList<String> out = new ArrayList<>();
        for (String packageName : set) {
            try {
                packageManager.getPackageInfo(packageName, 0);
                out.add(packageName);
            } catch (PackageManager.NameNotFoundException ignored) {
            } catch (SecurityException ignored) {
            }
        }
        return out;
    }
}
