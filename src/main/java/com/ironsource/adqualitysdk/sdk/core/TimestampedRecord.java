package com.ironsource.adqualitysdk.sdk.core;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class TimestampedRecord implements Comparable {
    public final JsonEnvelope envelope;

    public TimestampedRecord(final JsonEnvelope wrapper) {
        this.envelope = wrapper;
    }

    @Override
    public int compareTo(final Object other) {
        final TimestampedRecord otherEvent = (TimestampedRecord) other;
        final long timestamp = getTimestamp();
        final long otherTimestamp = otherEvent.getTimestamp();

        if (timestamp < otherTimestamp) {
            return -1;
        } else if (timestamp == otherTimestamp) {
            final long priority = getPriority();
            final long otherPriority = otherEvent.getPriority();

            if (priority < otherPriority) {
                return -1;
            } else if (priority == otherPriority) {
                return 0;
            }
        }
        return 1;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || TimestampedRecord.class != obj.getClass()) {
            return false;
        }
        final TimestampedRecord otherEnvelope = (TimestampedRecord) obj;
        return envelope.requestId.equals(otherEnvelope.envelope.requestId);
    }

    @Override
    public int hashCode() {
        return envelope.requestId.hashCode();
    }

    @Override
    public String toString() {
        return getJson().toString();
    }

    public String getLabel() {
        JSONObject json = getJson();
        return json.optString(StringFog.decrypt("", ""), null);
    }

    public void setLabel(final String label) {
        try {
            JSONObject json = getJson();
            json.put(StringFog.decrypt("", ""), label);
        } catch (JSONException ignored) {
            // do nothing
        }
    }

    public long getTimestamp() {
        JSONObject json = getJson();
        return json.optLong(StringFog.decrypt("", ""));
    }

    public long getPriority() {
        JSONObject json = getJson();
        return json.optInt(StringFog.decrypt("", ""));
    }

    public synchronized JSONObject getJson() {
        return envelope.json;
    }

    public synchronized void fillParams(final int truncateLimit, final HashMap<String, String> params) {
        JSONObject json = getJson();
        if (json != null) {
            JsonUtils.truncateStrings(json, truncateLimit, params);
        }
    }
}
