package com.ironsource.adqualitysdk.sdk.core;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class SessionInfo {
    public final String primary;

    public final String secondary;

    public final String tertiary;

    public final int count;

    public final String suffix;

    public SessionInfo(String primary, String secondary, String tertiary, int count, String suffix) {
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.count = count;
        this.suffix = suffix;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.primary);
        sb.append(StringFog.decrypt("", ""));
        sb.append(this.secondary);
        sb.append(StringFog.decrypt("", ""));
        sb.append(this.tertiary);
        sb.append(StringFog.decrypt("", ""));
        sb.append(this.count);
        String format = LogFormatter.format("Dg==\n", "J1yv7bOdANs=\n", sb);
        if (this.suffix == null) {
            return format;
        }
        StringBuilder sb2 = new StringBuilder();
        sb2.append(format);
        sb2.append(StringFog.decrypt("", ""));
        sb2.append(this.suffix);
        return LogFormatter.format("+A==\n", "xiKm730iFXw=\n", sb2);
    }
}
