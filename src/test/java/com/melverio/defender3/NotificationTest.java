/*
 * Checks the game's local notifications through NotificationHelper, using Robolectric's records of
 * AlarmManager, NotificationManager and Process instead of real system services. Each test starts
 * the game, schedules or fires alarms, and calls settle so that what was posted to the main looper
 * runs. It then inspects the posted notification, the scheduled alarms, or the Lua bridge log and
 * whether the process was killed. The 5th and 6th arguments of addAlarmRepeat act as a delay and a
 * repeat interval in seconds, as the asserted trigger times and intervals show.
 */
package com.melverio.defender3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowSystem;

public class NotificationTest extends GameTestBase {

    /**
     * Robolectric records alarms set on the application's AlarmManager rather than scheduling
     * them, so tests can list and fire them by hand.
     */
    private static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
    }

    @Test
    public void scheduledNotificationIsPostedWhenItsAlarmGoesOffAndOpensTheGame() {
        startGame();
        // Read before scheduling so the expected trigger can be built from it: a 3600 s delay
        // gives now + 3,600,000 ms.
        long now = ShadowSystem.currentTimeMillis();
        NotificationHelper.addAlarmRepeat("Lives full", "Come back and play", "sub", 2, 3600, 0);

        ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        // The 1000 ms tolerance covers clock time that passes between reading now and the helper
        // reading the time itself.
        assertEquals(now + 3600_000L, alarm.triggerAtTime, 1000);
        // Firing delivers the alarm's PendingIntent, but the notification only exists once settle
        // has let the main looper run what that delivery posted.
        alarms().fireAlarm(alarm);
        settle();

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("Lives full", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Come back and play", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("sub", notification.extras.getCharSequence(Notification.EXTRA_SUB_TEXT).toString());
        assertEquals(R.drawable.ic_notifaction, notification.getSmallIcon().getResId());
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        // The content intent is what a tap on the notification sends; it must be an activity
        // intent aimed at AppActivity so that the tap reopens the game.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertTrue(shadowOf(notification.contentIntent).isActivityIntent());
        assertEquals(AppActivity.class.getName(), open.getComponent().getClassName());
    }

    @Test
    public void alarmsAreOneShotOrRepeatingAndCanBeCancelled() {
        startGame();
        // Request codes 1, 2 and 3 identify the alarms; the third has a negative delay and must
        // not be scheduled, which leaves two.
        NotificationHelper.addAlarmRepeat("Weekend", "Discount", "", 1, 60, 86400);
        NotificationHelper.addAlarmRepeat("Lives", "Full", "", 2, 30, 0);
        NotificationHelper.addAlarmRepeat("Never", "Negative delay", "", 3, -1, 0);

        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms().getScheduledAlarms();
        assertEquals(2, scheduled.size());
        for (ShadowAlarmManager.ScheduledAlarm alarm : scheduled) {
            int requestCode = shadowOf(alarm.operation).getRequestCode();
            // Code 1 repeats every 86400 s (86,400,000 ms); code 2 was given 0 and so fires once,
            // with no interval.
            assertEquals(requestCode == 1 ? 86400_000L : 0L, alarm.interval);
        }

        // Cancelling by request code removes only that alarm, so just code 2 is left.
        NotificationHelper.cancelAlarm(1);
        scheduled = alarms().getScheduledAlarms();
        assertEquals(1, scheduled.size());
        assertEquals(2, shadowOf(scheduled.get(0).operation).getRequestCode());
    }

    @Test
    public void notificationAutoHandsTheItemToTheLuaHandlerOnTheGlThreadThenEndsTheProcess() {
        startGame();
        int pid = Process.myPid();

        // No handler set yet: the process just ends.
        NotificationHelper.addNotificationAuto("item41");
        // The kill is not done inside addNotificationAuto; it happens only after settle runs the
        // work that call posted.
        assertFalse(ShadowProcess.wasKilled(pid));
        settle();
        assertTrue(ShadowProcess.wasKilled(pid));
        assertTrue(logs("Cocos2dxLuaJavaBridge").isEmpty());

        // Clears the record of the first kill so that the check after the second call reflects
        // that call alone.
        ShadowProcess.clearKilledProcesses();
        NotificationHelper.setNotificationHandler(7);
        NotificationHelper.addNotificationAuto("item42");
        settle();
        // The handler id is retained, called once with the item, then released back to zero
        // references before the process ends.
        assertEquals(List.of("retainLuaFunction(7) references=1", "callLuaFunctionWithString(7, item42)",
                "releaseLuaFunction(7) references=0"), logs("Cocos2dxLuaJavaBridge"));
        assertTrue(ShadowProcess.wasKilled(pid));
    }
}
