/*
 * Tests what the close button does. With no download running, it exits with status 0, finishes the
 * activity, stops the service, releases its wake lock and clears the saved last page. During a
 * download, it asks first: the negative answer changes nothing, and the positive one cancels the
 * task, pauses playback and exits. exitStatus catches System.exit through a SecurityManager that
 * it installs only for the call. The @After method resets the static download fields of
 * Minimize_Service, whose values would otherwise carry into later tests.
 */
package com.valnerel.vlasis.youtubeminimizerclassic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import java.security.Permission;
import java.util.concurrent.FutureTask;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CloseTest {

    /** Runs the action and what it posts; returns the status the app asked System.exit for, or -1. */
    static int exitStatus(Runnable action) {
        // This is a one-element array so that the anonymous manager can record the code.
        final int[] status = {-1};
        // Every permission check passes, so only exits are intercepted; checkExit records the code
        // and throws, so System.exit never ends the JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("System.exit(" + code + ")");
            }
        });
        try {
            action.run();
            // The idle runs whatever the action posted to the main looper, since the exit may come
            // from posted work.
            shadowOf(Looper.getMainLooper()).idle();
        } catch (SecurityException e) {
            // A SecurityException thrown without a recorded exit did not come from System.exit, so
            // it is rethrown.
            if (status[0] < 0) throw e;
        } finally {
            // The manager is removed in finally, so later code runs without it even when the
            // action throws.
            System.setSecurityManager(null);
        }
        return status[0];
    }

    @After
    public void noDownload() {
        // The second test sets these static fields, so they are cleared after each test.
        Minimize_Service.downloadRequested = false;
        Minimize_Service.isPlaybackPaused = false;
        Minimize_Service.downloadTask = null;
    }

    @Test
    public void closeButtonExitsTheApp() throws Exception {
        Minimize_Activity a = (Minimize_Activity) AppHost.launch();
        // The service is read before the close, so it can still be checked after the activity
        // finishes.
        Minimize_Service s = a.service;
        // the settings' reset button: the next start shows the home page
        Minimize_Activity.navigationView.getMenu().performIdentifierAction(R.id.nav_force, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.reset_homscreen_button).performClick();
        // The last page is saved after the reset was chosen; the close must remove it.
        a.getSharedPreferences("thisIsTheLastPage", Context.MODE_PRIVATE).edit().putString("loadTheLastPage", "https://m.youtube.com/watch?v=nightDrive1").apply();

        // The click leads to System.exit(0).
        assertEquals(0, exitStatus(() -> Minimize_Activity.closeButton.performClick()));
        assertTrue(a.isFinishing());
        assertTrue(shadowOf(s).isStoppedBySelf());
        assertFalse(s.wakeLock.isHeld());
        assertFalse(a.getSharedPreferences("thisIsTheLastPage", Context.MODE_PRIVATE).contains("loadTheLastPage"));
    }

    @Test
    public void closeDuringADownloadAsksFirst() throws Exception {
        Minimize_Activity a = (Minimize_Activity) AppHost.launch();
        // a download as the service starts it
        Minimize_Service.downloadRequested = true;
        // This task is never run; it exists so the test can see whether the close cancels it.
        FutureTask<Void> download = new FutureTask<>(() -> null);
        Minimize_Service.downloadTask = download;
        // This is the start broadcast that the activity's snackbar receives when a download
        // begins.
        Intent start = new Intent("video_snackbar_post").putExtra("snackbarStatus", "start")
                .putExtra("mediaType", "video").putExtra("videoTitle", "Title");
        a.sendBroadcast(start);
        shadowOf(Looper.getMainLooper()).idle();

        // Pressing the negative button means no exit, the activity keeps running and the task is
        // not cancelled.
        assertEquals(-1, exitStatus(() -> {
            Minimize_Activity.closeButton.performClick();
            MinimizeTest.press(DialogInterface.BUTTON_NEGATIVE);
        }));
        assertFalse(a.isFinishing());
        assertFalse(download.isCancelled());

        // The click happens outside exitStatus to show the dialog again, so that only the positive
        // press is measured.
        Minimize_Activity.closeButton.performClick();
        assertEquals(0, exitStatus(() -> MinimizeTest.press(DialogInterface.BUTTON_POSITIVE)));
        assertTrue(download.isCancelled());
        assertTrue(Minimize_Service.isPlaybackPaused);
        assertTrue(a.isFinishing());
    }
}
