package com.ironsource.adqualitysdk.sdk.core;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class TaskRequest extends SdkException {

    public TaskRequest(String source, String target, String detail, int code, String message, ParseException cause) {
        super(message, new RequestParams(source, target, detail, code), cause);
    }

    public TaskRequest(String source, String target, String detail, int code, String message) {
        super(message, new RequestParams(source, target, detail, code), null);
    }

    @Override
    public final String getPrefix() {
        return StringFog.decrypt("", "");
    }
}
