/*
 * Thin wrappers over android.util.Log that drop every message when LOGGABLE is false.
 */
package com.melverio.defender3.Jalrotra;

import android.util.Log;

public class LogUtil {
    /**
     * Public and mutable, and read on each call, so any code can switch all output on or off at
     * runtime.
     */
    public static boolean LOGGABLE = true;


    public static void i(String TAG, String log) {
        if (LOGGABLE) {
            Log.i(TAG, log);
        }
    }

    /**
     * The throwable forms also print the stack trace to standard error, so a non-null throwable
     * appears in both outputs while logging is on.
     */
    public static void i(String TAG, String log, Throwable e) {
        if (LOGGABLE) {
            Log.i(TAG, log, e);
            if (e != null) {
                e.printStackTrace();
            }
        }
    }

    public static void d(String TAG, String log) {
        if (LOGGABLE) {
            Log.d(TAG, log);
        }
    }

    public static void d(String TAG, String log, Throwable e) {
        if (LOGGABLE) {
            Log.d(TAG, log, e);
            if (e != null) {
                e.printStackTrace();
            }
        }
    }

    public static void e(String TAG, String log) {
        if (LOGGABLE) {
            Log.e(TAG, log);
        }
    }

    public static void e(String TAG, String log, Throwable e) {
        if (LOGGABLE) {
            Log.e(TAG, log, e);
            if (e != null) {
                e.printStackTrace();
            }
        }
    }

    public static void w(String TAG, String log) {
        if (LOGGABLE) {
            Log.w(TAG, log);
        }
    }


    public static void w(String TAG, String log, Throwable e) {
        if (LOGGABLE) {
            Log.w(TAG, log, e);

            if (e != null) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The private constructor leaves only the static methods to be used.
     */
    private LogUtil() {
    }


}
