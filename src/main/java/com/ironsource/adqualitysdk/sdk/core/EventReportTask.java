package com.ironsource.adqualitysdk.sdk.core;

import com.ironsource.adqualitysdk.sdk.StringFog;

import org.json.JSONObject;

public final class EventReportTask implements Runnable {
    public final JSONObject payload;

    public final ReportScheduler scheduler;

    public final long timestamp;

    public final int count;

    public final boolean flag;

    public EventReportTask(ReportScheduler reportScheduler, JSONObject jSONObject, boolean z, long j, int i) {
        this.scheduler = reportScheduler;
        this.payload = jSONObject;
        this.flag = z;
        this.timestamp = j;
        this.count = i;
    }

    @Override
    public final void run() {
        ReportScheduler reportScheduler = this.scheduler;
        JSONObject jSONObject = this.payload;
        boolean z = this.flag;
        long j = this.timestamp;
        int i = this.count;
        SdkController controller = SdkController.getInstance();
        boolean sdkStarted;
        synchronized (controller) {
            sdkStarted = controller.sdkStarted;
        }
        if (!sdkStarted) {
            try {
                if (!(reportScheduler.baseTime <= 0 || j <= 0)) {
                    jSONObject.put(StringFog.decrypt("", ""), j - reportScheduler.baseTime);
                }
                if (reportScheduler.baseCount > 0 && i > 0) {
                    jSONObject.put(StringFog.decrypt("", ""), i - reportScheduler.baseCount);
                }
                jSONObject.put(StringFog.decrypt("", ""), z);
            } catch (Exception e) {
                SdkLogger.logError(ReportScheduler.TAG, ReportScheduler.TAG, StringFog.decrypt("", ""), e, null, false);
            }
            reportScheduler.manager.session.settings.context.core.reporter.report(StringFog.decrypt("", ""), jSONObject);
        }
    }
}
