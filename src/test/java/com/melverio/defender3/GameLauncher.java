package com.melverio.defender3;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the game the way Android does (DefenderApplication, then the launcher activity
 * AppActivity), runs the main looper and the GL queue, and prints the log and the calls that
 * reached the native side. Not part of the test run: start it with mvn -q test -Dtest=GameLauncher
 */
public class GameLauncher extends GameTestBase {

    /**
     * Asserts nothing: it passes whatever the game did, and the printed output is there to be
     * read.
     */
    @Test
    public void launch() {
        AppActivity activity = startGame();
        System.out.println("== " + activity.getClass().getName() + " started; log:");
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println(item.tag + ": " + item.msg);
        }
        // Only calls logged under the Native tag appear here, since nativeCalls reads the log.
        System.out.println("== calls that reached the native side:");
        for (String call : nativeCalls()) {
            System.out.println(call);
        }
    }
}
