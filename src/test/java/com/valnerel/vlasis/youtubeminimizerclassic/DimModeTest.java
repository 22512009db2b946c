/*
 * Drives dim mode and music mode through the side menu, dialogs and activity lifecycle calls, and
 * reads the window brightness. In the window attributes, -1 is the value that leaves brightness to
 * the system, and 0.01 is the dimmed level. setUp clears the static mode flags before each launch.
 * menu and click idle the main looper after acting, so posted work has run before the asserts.
 * leaveAndComeBackWhileLocked plays the home-screen-off-return sequence after which dimming
 * starts.
 */
package com.valnerel.vlasis.youtubeminimizerclassic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;

import androidx.appcompat.app.AlertDialog;
import androidx.test.platform.app.InstrumentationRegistry;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Dim mode and music mode from the side menu. */
@RunWith(RobolectricTestRunner.class)
public class DimModeTest {
    private final Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
    private Minimize_Activity a;

    @Before
    public void setUp() throws Exception {
        // These flags are static, so they are cleared before launch; each test then starts outside
        // minimized and music modes, with the screen counted as unlocked.
        Minimize_Activity.isInMinimizedMode = Minimize_Activity.isInMusicMode = false;
        Minimize_Service.isScreenLocked = false;
        a = (Minimize_Activity) AppHost.launch();
        MinimizeTest.keepRunning(a);
    }

    @Test
    public void backOverTheLockScreenTheScreenDimsAfterThreeSecondsAndTouchBrightensIt() {
        // Choosing the item turns dim mode on and checks the item.
        menu(R.id.nav_dim);
        assertTrue(Minimize_Activity.navigationView.getMenu().findItem(R.id.nav_dim).isChecked());
        leaveAndComeBackWhileLocked();
        click(DialogInterface.BUTTON_POSITIVE); // the hint's "Got it"
        // Two seconds after the hint, the brightness is still the system's; by four seconds it has
        // dropped to 0.01, so dimming starts between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(-1f, brightness(), 0f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0.01f, brightness(), 0f);
        // A touch on the page brings the system brightness back and starts the countdown again, so
        // four more seconds dim the screen once more.
        Minimize_Activity.webView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(-1f, brightness(), 0f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(0.01f, brightness(), 0f);
    }

    @Test
    public void theHintCanTurnDimModeOffAndIsShownOnce() {
        menu(R.id.nav_dim);
        leaveAndComeBackWhileLocked();
        AlertDialog hint = click(DialogInterface.BUTTON_NEGATIVE); // "Turn it off"
        // Turning it off stores false under the preference key and unchecks the menu item.
        assertFalse(a.getSharedPreferences("shouldIEnableDimmingMode", 0).getBoolean("isItGoodtoEnableDimmingMode", true));
        assertFalse(Minimize_Activity.navigationView.getMenu().findItem(R.id.nav_dim).isChecked());

        // When dim mode is turned on again, the same lock cycle shows no new hint, because the
        // latest dialog is still the old one; the dimming then runs without waiting for an answer.
        menu(R.id.nav_dim);
        leaveAndComeBackWhileLocked();
        assertSame(hint, ShadowDialog.getLatestDialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(0.01f, brightness(), 0f);
    }

    @Test
    public void musicModeKeepsPlayingWhenLockedAndNothingDims() {
        // Dim mode is on first, so the test can check that enabling music mode turns it off.
        menu(R.id.nav_dim);
        menu(R.id.nav_theme_switch);
        click(DialogInterface.BUTTON_POSITIVE); // "Enable"
        assertTrue(Minimize_Activity.navigationView.getMenu().findItem(R.id.nav_theme_switch).isChecked());
        assertFalse(Minimize_Activity.navigationView.getMenu().findItem(R.id.nav_dim).isChecked());
        menu(R.id.nav_dim); // refused while music mode is on
        // The refused choice leaves the stored preference as the first choice set it, true, even
        // though the item is unchecked.
        assertTrue(a.getSharedPreferences("shouldIEnableDimmingMode", 0).getBoolean("isItGoodtoEnableDimmingMode", false));

        // The screen goes off while in music mode. Across the whole test, no pause_playback
        // broadcast may have been sent, no countdown may exist, and the brightness must stay the
        // system's.
        a.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        leaveAndComeBackWhileLocked();
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            assertNotEquals("pause_playback", sent.getAction());
        }
        assertNull(a.countDownTimer);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(-1f, brightness(), 0f);
    }

    private void menu(int id) {
        // The second argument, 0, passes no flags to the menu action.
        Minimize_Activity.navigationView.getMenu().performIdentifierAction(id, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private AlertDialog click(int button) {
        // The latest dialog is the one the previous step opened. It is returned so that a caller
        // can later check whether a new dialog appeared.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /** Home, the screen goes off (the system's broadcast), and the activity is brought back. */
    private void leaveAndComeBackWhileLocked() {
        // The lifecycle calls follow Android's order, and the screen-off broadcast arrives while
        // the activity is stopped, before it restarts and resumes.
        instrumentation.callActivityOnPause(a);
        instrumentation.callActivityOnStop(a);
        a.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        instrumentation.callActivityOnRestart(a);
        instrumentation.callActivityOnStart(a);
        instrumentation.callActivityOnResume(a);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private float brightness() {
        return a.getWindow().getAttributes().screenBrightness;
    }
}
