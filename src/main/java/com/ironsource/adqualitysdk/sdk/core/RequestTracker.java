/*
 * Tracks one network request's identity, endpoint details, status, error kind and timestamps, and
 * logs a report when its status changes. setStatus stamps the start, send or receive time for
 * ordinals 1 to 3. For ordinals 3, 4 and 5 it builds a multi-line message of header, URL, host and
 * status. COMPLETED and CANCELLED reports go through ISLogger.logMessage. Other statuses become
 * warnings with an optional error line from describeError. All branches depend on enum ordinal
 * positions.
 */
package com.ironsource.adqualitysdk.sdk.core;

import android.util.Log;

import com.ironsource.adqualitysdk.sdk.ISAdQualityLogLevel;
import com.ironsource.adqualitysdk.sdk.StringFog;

public final class RequestTracker {
    public static final String PLACEHOLDER = StringFog.decrypt("", "");
    public boolean reported;
    public String label;
    public String port;
    public String host;
    public String url;
    public String tag;
    public ConnectorStatus status = ConnectorStatus.IDLE;
    /**
     * Set by callers and kept only while the status is READY.
     */
    public DefaultPolicy errorKind = DefaultPolicy.DEFAULT;
    public long startedAt = 0L;
    public long sentAt = 0L;
    public long receivedAt = 0L;
    public long failedAt = -1L;
    public String id;
    public String name;

    public RequestTracker(String id) {
        this.id = id;
        this.name = id;
    }

    public final void setStatus(final ConnectorStatus status) {
        this.status = status;
        // Any status other than READY clears a previously set error kind.
        if (status != ConnectorStatus.READY) {
            errorKind = DefaultPolicy.DEFAULT;
        }
        // Branches on ordinal position, so reordering ConnectorStatus constants changes which
        // timestamp is set and whether a report is logged. Ordinals 1 and 2 return after stamping.
        // 3 stamps and falls through to the report. 4 and 5 go straight to it. Any other ordinal
        // returns.
        int ordinal = status.ordinal();
        if (ordinal == 1) {
            startedAt = System.currentTimeMillis();
            return;
        } else if (ordinal == 2) {
            sentAt = System.currentTimeMillis();
            return;
        } else if (ordinal == 3) {
            receivedAt = System.currentTimeMillis();
        } else if (ordinal != 4) {
            if (ordinal != 5) {
                return;
            }
        }

        // Requests whose name equals this fixed string produce no report.
        if (name.equals(StringFog.decrypt("", ""))) {
            return;
        }
        final StringBuilder sb = new StringBuilder();
        final String header = MessageBuilder.build("", "",
                new StringBuilder().append(StringFog.decrypt("", ""))
                        .append(name));
        // When a tag is set, it follows the header with a trailing space.
        sb.append(new StringBuilder().append((tag != null ? header + tag + " " : header)
                + StringFog.decrypt("", "")).append("\n").toString());
        String urlLine;
        if (name != null && url != null) {
            String displayUrl = url;
            // The placeholder URL is shown as different text, except when the request was
            // cancelled.
            if (displayUrl.equals(PLACEHOLDER) && this.status != ConnectorStatus.CANCELLED) {
                displayUrl = StringFog.decrypt("", "");
            }
            urlLine = MessageFormatter.format("bLuUD+S+SF8/gb8q/ug=\n", "TOjQRMTILS0=\n", new StringBuilder().append(name), displayUrl);
        } else {
            urlLine = null;
        }
        if (urlLine != null) {
            sb.append(urlLine.concat("\n"));
        }
        String hostLine = null;
        // The host line needs both host and port.
        if (host != null && port != null) {
            hostLine = StringFog.decrypt("", "") + host
                    + StringFog.decrypt("", "") + port;
        }
        if (hostLine != null) {
            sb.append(hostLine.concat("\n"));
        }
        sb.append(new StringBuilder().append(StringFog.decrypt("", ""))
                .append(this.status == ConnectorStatus.READY
                        ? StringFog.decrypt("", "") : this.status.name())
                .append("\n").toString());
        if (this.status != ConnectorStatus.COMPLETED && this.status != ConnectorStatus.CANCELLED) {
            final String description = describeError(errorKind);
            if (description != null) {
                sb.append(StringFog.decrypt("", "") + description);
            }
            final String message = sb.toString();
            final String logTag = StringFog.decrypt("", "");
            // In debug mode the warning always prints. Otherwise it prints only if the log level
            // allows WARNING, and is silently dropped when it does not.
            if (ISLogger.isDebugMode()) {
                Log.w(ISLogger.getTag(logTag), message);
                return;
            }
            if (ISLogger.getLogLevel().shouldPrintLog(ISAdQualityLogLevel.WARNING)) {
                Log.w(ISLogger.getTag(logTag), message);
                return;
            }
        } else {
            final String logTag = StringFog.decrypt("", "");
            ISLogger.logMessage(logTag, logTag, sb.toString(), true);
        }
    }

    /**
     * Maps error-kind ordinals 1 to 7 to messages. Ordinal 1 includes name, url and label, ordinal
     * 2 name and url, and the rest fixed text. Null or any other ordinal gives null, and setStatus
     * then adds no error line.
     */
    public final String describeError(final DefaultPolicy defaultPolicy) {
        if (defaultPolicy != null) {
            switch (defaultPolicy.ordinal()) {
                case 1:
                    return String.format(StringFog.decrypt("",
                            ""), name, url, label);
                case 2:
                    return String.format(StringFog.decrypt("",
                            ""), name, url);
                case 3:
                    return StringFog.decrypt("", "");
                case 4:
                    return StringFog.decrypt("", "");
                case 5:
                    return StringFog.decrypt("", "");
                case 6:
                    return StringFog.decrypt("", "");
                case 7:
                    return StringFog.decrypt("", "");
                default:
                    break;
            }
        }
        return null;
    }
}
