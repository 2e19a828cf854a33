/*
 * Stand-in for the Facebook SDK's entry point (the SDK is not in this tree; its server is FacebookServer).
 */
package com.facebook;

import android.content.Context;
import android.util.Log;

public final class FacebookSdk {
    public static void sdkInitialize(Context context) {
        Log.i("FacebookSdk", "sdkInitialize " + context.getPackageName());
    }
}
