package com.melverio.defender3;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.android.billingclient.api.PlayStore;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.facebook.FacebookServer;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the game as Android does (Robolectric has already created DefenderApplication) and runs
 * its main looper, which also serves as the GL queue.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {

    protected static AppActivity startGame() {
        // setup() runs create, start, resume and makes the activity visible, so the GL view is
        // attached to a window.
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        settle();
        // The store connects after onCreate asked it for prices and purchases; both are retried 5 s later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        settle();
        return activity;
    }

    /** Runs the main looper until nothing more is due now, letting background threads post. */
    protected static void settle() {
        // Twenty rounds of 10 ms is about 200 ms of real time; work another thread posts after
        // that is not run.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(10);
        }
    }

    protected static void waitFor(BooleanSupplier condition) {
        // Gives up after 3000 rounds of at least 10 ms, about 30 s, then checks once more before
        // failing.
        for (int i = 0; i < 3000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(10);
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("condition not met in time; log: " + logs(null));
        }
    }

    /** The messages logged under a tag (all tags when null). */
    protected static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (tag == null || tag.equals(item.tag)) {
                messages.add(item.msg);
            }
        }
        return messages;
    }

    protected static List<String> nativeCalls() {
        return logs("Native");
    }

    /**
     * Keeps the interrupt flag set instead of throwing; later sleeps then return at once, so the
     * loops stop pacing.
     */
    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Static state outlives a test in the same JVM: the store, the ad and Facebook stubs and the
     * advertising id service go back to their defaults so one test's setup can't leak into the
     * next.
     */
    @After
    public void stopGame() {
        ((DefenderApplication) RuntimeEnvironment.getApplication()).onTerminate();
        PlayStore.reset();
        FacebookServer.reset();
        MaxRewardedAd.reset();
        AdvertisingIdClient.setServiceAvailable(true);
    }
}
