/*
 * Stand-in for Meta Audience Network's ad settings (an ad SDK, not in this tree): logs the data
 * processing options it is given.
 */
package com.facebook.ads;

import android.util.Log;

import java.util.Arrays;

public class AdSettings {
    public static void setDataProcessingOptions(String[] options) {
        Log.i("AdSettings", "setDataProcessingOptions " + Arrays.toString(options));
    }
}
