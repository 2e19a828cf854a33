/*
 * Stand-in for SafeDK's application hook (an ad-quality SDK that is not in this tree): logs the
 * call and does nothing else.
 */
package com.safedk.android.internal;

import android.content.Context;
import android.util.Log;

public class DexBridge {
    public static void appClassOnCreateBefore(Context application) {
        Log.d("SafeDK", "appClassOnCreateBefore " + application.getClass().getName());
    }
}
