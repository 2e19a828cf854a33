package com.ironsource.adqualitysdk.sdk.core;

import android.content.Context;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class SdkInitializer {

    public final EventSerializer loader;
    public final KeyCache keyCache;
    public final EciesCrypto keyStore;
    public final Registry registry;
    public final ClientInfo config;
    public volatile EventPayload settings;
    public Context appContext;
    public ProviderRegistry providerRegistry;

    public SdkInitializer(ClientInfo clientInfo) {
        EciesCrypto eciesCrypto = new EciesCrypto();
        SettingsBuilder settingsBuilder = new SettingsBuilder();
        this.settings = new EventPayload(settingsBuilder);
        this.config = clientInfo;
        this.keyStore = eciesCrypto;
        this.registry = new Registry();
        this.loader = new EventSerializer(keyStore, registry, clientInfo);
        this.keyCache = new KeyCache();
    }

    public final void initialize(Context context) {
        appContext = context.getApplicationContext();
        providerRegistry = new ProviderRegistry(appContext, Arrays.asList(
                new NetworkInfoCollector(appContext),
                new AppInfoProvider(appContext),
                new InstalledAppsCollector(appContext),
                new DeviceInfoProvider(appContext)
        ));
        collectSettings();
    }

    public final EventPayload collectSettings() {
        if (providerRegistry == null) {
            throw new IllegalStateException(StringFog.decrypt("", ""));
        }
        ArrayList errorCodes = new ArrayList();
        ArrayList allFields = new ArrayList();
        PermissionResult permissionResult;
        try {
            permissionResult = PermissionChecker.check(providerRegistry.context);
        } catch (Exception e) {
            errorCodes.add(StringFog.decrypt("", "") + e.getMessage());
            ArrayList fallbackCodes = new ArrayList();
            fallbackCodes.add(Integer.valueOf(7));
            permissionResult = new PermissionResult(true, true, fallbackCodes);
        }
        allFields.addAll(permissionResult.codes);
        DetectionResult detectionResult;
        try {
            detectionResult = TamperDetector.detect(providerRegistry.context);
        } catch (Exception e) {
            errorCodes.add(StringFog.decrypt("", "") + e.getMessage());
            ArrayList fallbackCodes = new ArrayList();
            fallbackCodes.add(Integer.valueOf(21));
            detectionResult = new DetectionResult(true, true, true, true, fallbackCodes);
        }
        allFields.addAll(detectionResult.codes);
        HashMap sourceNames = new HashMap();
        ArrayList checkerIds = new ArrayList();
        ArrayList maliciousList = new ArrayList();
        ArrayList providerEntries = new ArrayList();
        List sources = providerRegistry.sources;
        for (Object sourceObj : sources) {
            AppListSource source = (AppListSource) sourceObj;
            try {
                SettingsSnapshot snapshot = source.collect();
                providerEntries.add(new ProviderEntry(source.getName(), snapshot));
                allFields.addAll(snapshot.items);
                if (!snapshot.enabled && snapshot.token != null) {
                    errorCodes.add(source.getName() + StringFog.decrypt("", "") + snapshot.token);
                }
                if (snapshot.label != null) {
                    sourceNames.put(source.getName(), snapshot.label);
                }
                source.getName();
                // Tags 60-64 go to checkerIds and 50-56 to maliciousList; all others are skipped
                for (Integer tag : (List<Integer>) snapshot.items) {
                    int tagInt = tag.intValue();
                    if (tagInt != 30 && tagInt != 31 && tagInt != 33 && tagInt != 32 && tagInt != 40 && tagInt != 42 && tagInt != 44 && tagInt != 41) {
                        if (tagInt != 63 && tagInt != 64 && tagInt != 61 && tagInt != 62 && tagInt != 60) {
                            if (tagInt >= 50 && tagInt <= 56) {
                                maliciousList.add(tag);
                            }
                            continue;
                        }
                        checkerIds.add(tag);
                    }
                }
            } catch (Exception e) {
                errorCodes.add(source.getName() + StringFog.decrypt("", "") + e.getMessage());
                providerEntries.add(new ProviderEntry(source.getName(), new SettingsSnapshot(false, Collections.emptyList(), null, null)));
            }
        }
        boolean secondaryGranted = permissionResult.secondaryGranted;
        boolean primaryGranted = permissionResult.primaryGranted;
        boolean firstPassed = detectionResult.firstPassed;
        boolean secondPassed = detectionResult.secondPassed;
        boolean thirdPassed = detectionResult.thirdPassed;
        boolean fourthPassed = detectionResult.fourthPassed;
        // One point per unset permission flag, two if no detection flag is set,
        // plus the weight (default one) of every enabled source
        int i = !primaryGranted ? 1 : 0;
        if (!secondaryGranted) {
            i++;
        }
        if (!firstPassed && !secondPassed && !thirdPassed && !fourthPassed) {
            i += 2;
        }
        for (ProviderEntry providerEntry : (ArrayList<ProviderEntry>) providerEntries) {
            if (providerEntry.snapshot.enabled) {
                Integer weight = (Integer) ProviderRegistry.sourceWeights.get(providerEntry.name);
                i += weight != null ? weight.intValue() : 1;
            }
        }
        SettingsBuilder settingsBuilder = new SettingsBuilder();
        settingsBuilder.score = i;
        settingsBuilder.checkerIds = checkerIds;
        settingsBuilder.maliciousIds = maliciousList;
        settingsBuilder.labels = sourceNames;
        settingsBuilder.codes = allFields;
        settingsBuilder.errors = errorCodes;
        return this.settings = new EventPayload(settingsBuilder);
    }

    public final byte[] decryptPayload(byte[] encryptedPayload, String keyId) {
        KeyCache keyManager = this.keyCache;
        CachedKey retrievedKey = (CachedKey) keyManager.keys.remove(keyId);
        if (retrievedKey != null && System.currentTimeMillis() - retrievedKey.createdAt > keyManager.ttlMillis) {
            retrievedKey = null;
        }
        if (retrievedKey == null) {
            throw new IllegalStateException(MessageFormatter.buildMessage("", "",
                    new StringBuilder(), keyId));
        }
        return PayloadDecryptor.decrypt(encryptedPayload, retrievedKey, this.keyStore);
    }
}
