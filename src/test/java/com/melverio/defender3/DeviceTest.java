package com.melverio.defender3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class DeviceTest extends GameTestBase {

    private static final int HIDDEN = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN;

    @Test
    public void rateOpensTheStorePageOfThisPackage() {
        AppActivity activity = startGame();
        RateHelperForJNI.rate();
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.melverio.defender3", rate.getDataString());
    }

    @Test
    public void deviceAndAppInfo() {
        AppActivity activity = startGame();
        assertEquals(1, DeviceIdHelper.getVersionCode());
        assertEquals("1.0", DeviceIdHelper.getVersionName());
        assertEquals("com.melverio.defender3", DeviceIdHelper.getPackageName());
        assertEquals(TimeZone.getDefault().getID(), DeviceIdHelper.getTimeZoneID());
        assertSame(activity, ContextHelper.getContext());
        assertEquals(activity.getExternalFilesDir(null).getAbsolutePath(), DeviceIdHelper.getBackupDir());

        // The game reads ANDROID_ID through Settings.System, which a device answers from Settings.Secure;
        // Robolectric keeps the two apart, so the value goes where the game reads it.
        Settings.System.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        String first = DeviceIdHelper.getDeviceId();
        assertTrue(first, first.matches("a1b2c3[0-9a-f-]{36}"));
        assertNotEquals(first, DeviceIdHelper.getDeviceId());

        Settings.System.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, null);
        assertTrue(DeviceIdHelper.getDeviceId().matches("MelveRio[0-9a-f-]{36}"));
    }

    @Test
    public void storagePermissionIsAskedOnlyWhileNotGranted() {
        AppActivity activity = startGame();
        PermissionManager.getInstance().requestPermissions(activity);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1001, request.requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        PermissionManager.getInstance().requestPermissions(activity);
        assertSame(request, shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void touchesGoToSafeDkThenToTheGameAndSystemBarsHideAgain() {
        AppActivity activity = startGame();
        View glView = activity.getGLSurfaceView();
        List<MotionEvent> received = new ArrayList<>();
        glView.setOnTouchListener((view, event) -> received.add(event));

        long now = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertTrue(logs("SafeDK").contains("activityOnTouch org.coco2dx ACTION_DOWN"));
        assertEquals(1, received.size());

        // Focus comes back with the bars showing.
        glView.setSystemUiVisibility(0);
        activity.onWindowFocusChanged(true);
        assertEquals(HIDDEN, glView.getSystemUiVisibility() & HIDDEN);

        // The bars show, and the change is reported more than once within a second: they are
        // hidden again once, a second after the last report.
        glView.setSystemUiVisibility(0);
        glView.dispatchSystemUiVisibilityChanged(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        glView.dispatchSystemUiVisibilityChanged(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertEquals(0, glView.getSystemUiVisibility() & HIDDEN);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(HIDDEN, glView.getSystemUiVisibility() & HIDDEN);
    }
}
