/*
 * Tests minimized mode. The player moves from the activity's layout into the service's floating
 * window; a tap there brings the activity to the front, and a drag moves the window instead. What
 * home does follows a stored setting, and a new activity takes the player back. The helpers
 * simulate system events: the lifecycle steps through Instrumentation, touch events, a binding
 * that keeps the service alive, and reading the floating window's layout params through the shadow
 * window manager. The mode flags, views and layoutParams are statics on Minimize_Activity that the
 * tests share, so @Before resets the flags.
 */
package com.valnerel.vlasis.youtubeminimizerclassic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.test.platform.app.InstrumentationRegistry;

import java.time.Duration;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class MinimizeTest {

    /** A new process starts in full screen. */
    @Before
    public void fullScreen() {
        Minimize_Activity.isInMinimizedMode = false;
        Minimize_Activity.isInMusicMode = false;
    }

    /** Presses a button of the dialog on screen. */
    static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // The button's click goes through a handler message, so the looper is run before the
        // caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The started service outlives the activity's binding, and the system lists it as running, as on a device. */
    static void keepRunning(Minimize_Activity a) {
        // The binding is made from the application context, so it outlives the activity's own
        // binding. The connection is empty because only the binding itself matters.
        a.getApplicationContext().bindService(new Intent(a, Minimize_Service.class), new ServiceConnection() {
            public void onServiceConnected(ComponentName name, IBinder binder) {
            }

            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(a, Minimize_Service.class);
        // The shadow ActivityManager now reports this service as running whenever running services
        // are queried.
        shadowOf((ActivityManager) a.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity goes to the background (home, or moveTaskToBack) and later to the front again. */
    static void leave(Minimize_Activity a) {
        Instrumentation i = InstrumentationRegistry.getInstrumentation();
        // Pause and then stop, in the system's order; there is no destroy, so comeBack can bring
        // the same activity back.
        i.callActivityOnPause(a);
        i.callActivityOnStop(a);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void comeBack(Minimize_Activity a) {
        Instrumentation i = InstrumentationRegistry.getInstrumentation();
        // Restart, start and resume, in the order the system calls them.
        i.callActivityOnRestart(a);
        i.callActivityOnStart(a);
        i.callActivityOnResume(a);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void touch(View v, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are equal and metaState is 0; x and y are relative to the view.
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    static WindowManager.LayoutParams window(Minimize_Service s) {
        ShadowWindowManagerImpl windows = Shadow.extract(s.windowManager);
        // Fails here if the floating window was never added, before its params are read.
        assertTrue(windows.getViews().contains(s.rootView));
        // The cast is needed because getLayoutParams is declared to return ViewGroup.LayoutParams.
        return (WindowManager.LayoutParams) s.rootView.getLayoutParams();
    }

    @Test
    public void minimizeButtonFloatsThePlayerAndATapBringsItBack() throws Exception {
        Minimize_Activity a = (Minimize_Activity) AppHost.launch();
        keepRunning(a);
        Minimize_Service s = a.service;
        Minimize_Activity.minimizeButton.performClick();
        press(DialogInterface.BUTTON_POSITIVE); // the first-run explanation
        assertTrue(Minimize_Activity.isInMinimizedMode);
        assertSame(s.rootView, Minimize_Activity.overlayLayout.getParent());
        assertEquals(View.VISIBLE, s.overlayLayout.getVisibility());
        // In minimized mode the window takes touches, unlike in ghost mode.
        assertEquals(0, window(s).flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        leave(a);
        // The finger moves by 2 and 1 pixels between down and up, which still counts as a tap.
        touch(Minimize_Activity.adOverlay, MotionEvent.ACTION_DOWN, 20, 20);
        touch(Minimize_Activity.adOverlay, MotionEvent.ACTION_UP, 22, 21);
        // The tap starts the activity again instead of leaving it in the background.
        Intent front = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Minimize_Activity.class.getName(), front.getComponent().getClassName());
        comeBack(a);
        assertFalse(Minimize_Activity.isInMinimizedMode);
        assertSame(a.rootView, Minimize_Activity.overlayLayout.getParent());
        assertEquals(View.GONE, s.overlayLayout.getVisibility());
        // The same service instance is still in use, so returning to full screen did not restart
        // it.
        assertSame(s, a.service);
    }

    @Test
    public void draggingMovesTheWindowWithoutBringingTheAppBack() throws Exception {
        Minimize_Activity a = (Minimize_Activity) AppHost.launch();
        Minimize_Activity.minimizeButton.performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        int x = Minimize_Activity.layoutParams.x, y = Minimize_Activity.layoutParams.y;
        // From (100,100) to (60,40) the finger moves 40 left and 60 up.
        touch(Minimize_Activity.adOverlay, MotionEvent.ACTION_DOWN, 100, 100);
        touch(Minimize_Activity.adOverlay, MotionEvent.ACTION_MOVE, 60, 40);
        touch(Minimize_Activity.adOverlay, MotionEvent.ACTION_UP, 60, 40);
        // gravity BOTTOM|END: x and y count from the bottom right
        assertEquals(x + 40, window(a.service).x);
        // With that gravity, moving left raises x by 40 and moving up raises y by 60.
        assertEquals(y + 60, window(a.service).y);
        // A drag starts no activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void homeFollowsTheHomeActionOfTheSettings() throws Exception {
        Minimize_Activity a = (Minimize_Activity) AppHost.launch();
        keepRunning(a);
        // by default home puts the player in ghost mode
        leave(a);
        assertTrue(Minimize_Activity.isInMusicMode);
        assertFalse(Minimize_Activity.isInMinimizedMode);
        // With no opacity set, ghost mode uses alpha 0.5.
        assertEquals(0.5f, Minimize_Activity.overlayLayout.getAlpha(), 0.001f);
        assertEquals(a.getString(R.string.ghost_mode_frun_help_message), ShadowToast.getTextOfLatestToast());
        comeBack(a);

        Minimize_Activity.navigationView.getMenu().performIdentifierAction(R.id.nav_force, 0);
        // The roll_home choice stores homeSetting as true in PREFS_HOME, and from then on home
        // minimizes instead.
        ShadowDialog.getLatestDialog().findViewById(R.id.roll_home).performClick();
        assertTrue(a.getSharedPreferences("PREFS_HOME", Context.MODE_PRIVATE).getBoolean("homeSetting", false));
        leave(a);
        assertTrue(Minimize_Activity.isInMinimizedMode);
        assertFalse(Minimize_Activity.isInMusicMode);
        assertSame(a.service.rootView, Minimize_Activity.overlayLayout.getParent());
    }

    @Test
    public void aNewActivityTakesThePlayerBackWithItsControls() throws Exception {
        // the process lifecycle the activity observes, started at process start on a device
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        Minimize_Activity a = (Minimize_Activity) AppHost.launch();
        keepRunning(a);
        Minimize_Activity.minimizeButton.performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        leave(a);
        // ProcessLifecycleOwner sends its stop event after a short delay; idling a second lets it
        // arrive.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // the system destroys the activity in the background; the tap starts a new one
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(a);
        touch(Minimize_Activity.adOverlay, MotionEvent.ACTION_DOWN, 20, 20);
        touch(Minimize_Activity.adOverlay, MotionEvent.ACTION_UP, 20, 20);
        Intent front = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The new activity is built from the intent the tap started, as the system would build it.
        Minimize_Activity b = Robolectric.buildActivity(Minimize_Activity.class, front).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The new activity's root view takes back the overlay that the floating window held.
        assertSame(b.rootView, Minimize_Activity.overlayLayout.getParent());
        assertFalse(Minimize_Activity.isInMinimizedMode);

        // its back button and pull to refresh act on the page
        ShadowWebView page = shadowOf(Minimize_Activity.webView);
        // Two history entries, so going back lands on the first one.
        page.pushEntryToHistory("https://m.youtube.com/");
        page.pushEntryToHistory("https://m.youtube.com/watch?v=nightDrive1");
        Minimize_Activity.backButton.performClick();
        assertEquals("https://m.youtube.com/", Minimize_Activity.webView.getUrl());
        BackAndRefreshTest.pull(Minimize_Activity.refreshLayout);
        assertEquals(1, page.getReloadInvocations());
        // Once the reload is done, the refresh indicator is off.
        assertFalse(Minimize_Activity.refreshLayout.isRefreshing());
        leave(b); // the process lifecycle idle again for later tests
    }
}
