/*
 * Stand-in for SafeDK's touch tracker (an ad-quality SDK that is not in this tree): logs each
 * touch it is handed and does nothing else.
 */
package com.safedk.android.analytics.brandsafety;

import android.util.Log;
import android.view.MotionEvent;

public class DetectTouchUtils {
    public static void activityOnTouch(String sdkPackage, MotionEvent event) {
        Log.d("SafeDK", "activityOnTouch " + sdkPackage + " " + MotionEvent.actionToString(event.getAction()));
    }
}
