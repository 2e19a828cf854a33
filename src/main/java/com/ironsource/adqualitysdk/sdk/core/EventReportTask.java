package com.ironsource.adqualitysdk.sdk.core;

import com.ironsource.adqualitysdk.sdk.StringFog;

import org.json.JSONObject;

public final class EventReportTask implements Runnable {
    public final JSONObject payload;

    public final ReportScheduler scheduler;

    public final long timestamp;

    public final int count;

    public final boolean flag;

    public EventReportTask(ReportScheduler scheduler, JSONObject payload, boolean flag, long timestamp, int count) {
        this.scheduler = scheduler;
        this.payload = payload;
        this.flag = flag;
        this.timestamp = timestamp;
        this.count = count;
    }

    @Override
    public final void run() {
        SdkController controller = SdkController.getInstance();
        boolean sdkStarted;
        synchronized (controller) {
            sdkStarted = controller.sdkStarted;
        }
        if (!sdkStarted) {
            try {
                if (!(scheduler.baseTime <= 0 || timestamp <= 0)) {
                    payload.put(StringFog.decrypt("", ""), timestamp - scheduler.baseTime);
                }
                if (scheduler.baseCount > 0 && count > 0) {
                    payload.put(StringFog.decrypt("", ""), count - scheduler.baseCount);
                }
                payload.put(StringFog.decrypt("", ""), flag);
            } catch (Exception e) {
                SdkLogger.logError(ReportScheduler.TAG, ReportScheduler.TAG, StringFog.decrypt("", ""), e, null, false);
            }
            scheduler.manager.session.settings.context.core.reporter.report(StringFog.decrypt("", ""), payload);
        }
    }
}
