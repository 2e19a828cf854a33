package com.ironsource.adqualitysdk.sdk.core;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public abstract class ThreadDispatcher {

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final Handler workerHandler;
    public static final ScheduledExecutorService scheduledExecutor;

    static {
        Handler handler = null;
        int attempts = 0;
        while (attempts < 3) {
            try {
                HandlerThread thread = null;
                try {
                    thread = new HandlerThread(StringFog.decrypt("", ""));
                    thread.start();
                    handler = new Handler(thread.getLooper());
                    break;
                } catch (Throwable t) {
                    if (thread != null) {
                        thread.quitSafely();
                    }
                }
                Logger2.logError(StringFog.decrypt("", ""),
                        StringFog.decrypt("", ""), true);
                attempts++;
            } catch (Throwable t) {
                Logger2.logError(StringFog.decrypt("", ""),
                        StringFog.decrypt("", ""), true);
                break;
            }
        }
        workerHandler = handler;
        scheduledExecutor = workerHandler == null ? Executors.newSingleThreadScheduledExecutor() : null;
    }

    /**
     * Run task immediately on the main thread if we're already there, otherwise
     * post it to the main handler.
     */
    public static void runOnMain(SafeTask task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            postMain(task);
        }
    }

    /**
     * Post task to a worker thread if called from the main thread,
     * otherwise run it inline on the current thread.
     */
    public static void runOffMain(SafeTask task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            postBackground(task);
        } else {
            task.run();
        }
    }

    public static void postMainDelayed(SafeTask task, long delay) {
        try {
            mainHandler.postDelayed(task, delay);
        } catch (Throwable t) {
            Logger2.logError(StringFog.decrypt("", ""),
                    StringFog.decrypt("", ""), false);
        }
    }

    public static void postBackgroundDelayed(SafeTask task, long delay) {
        try {
            if (workerHandler != null) {
                workerHandler.postDelayed(task, delay);
            } else if (scheduledExecutor != null) {
                scheduledExecutor.schedule(task, delay, TimeUnit.MILLISECONDS);
            } else {
                Logger2.logError(StringFog.decrypt("", ""),
                        StringFog.decrypt("", ""), false);
            }
        } catch (Throwable t) {
            Logger2.logError(StringFog.decrypt("", ""),
                    StringFog.decrypt("", ""), false);
        }
    }

    public static void postMain(SafeTask task) {
        try {
            mainHandler.post(task);
        } catch (Throwable t) {
            Logger2.logError(StringFog.decrypt("", ""),
                    StringFog.decrypt("", ""), false);
        }
    }

    public static void postBackground(SafeTask task) {
        try {
            if (workerHandler != null) {
                workerHandler.post(task);
            } else if (scheduledExecutor != null) {
                scheduledExecutor.execute(task);
            } else {
                Logger2.logError(StringFog.decrypt("", ""),
                        StringFog.decrypt("", ""), false);
            }
        } catch (Throwable t) {
            Logger2.logError(StringFog.decrypt("", ""),
                    StringFog.decrypt("", ""), false);
        }
    }
}
