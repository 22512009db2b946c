/*
 * Robolectric tests for the settings dialog opened from the side menu: overlay opacity, the bottom
 * bar, what Home does, restoring the player on unlock, and the allow flag that gates the slider.
 * Each test resets the static mode flags and launches a fresh activity, changes a control in the
 * dialog, and then checks the effect after a pause standing for Home, after a relaunch, or after
 * screen off and unlock broadcasts. openSettings opens the dialog from the menu and returns the
 * latest dialog.
 */
package com.valnerel.vlasis.youtubeminimizerclassic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The settings dialog of the side menu: its choices are saved and used. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * The activity launched for each test; lockAndUnlock sends its broadcasts through it.
     */
    private Minimize_Activity a;

    @Before
    public void setUp() throws Exception {
        // Both flags are static and set by earlier pauses, so they are cleared before each launch.
        Minimize_Activity.isInMinimizedMode = Minimize_Activity.isInMusicMode = false;
        a = (Minimize_Activity) AppHost.launch();
    }

    @Test
    public void opacityAndBottomBarAreSavedAndUsed() throws Exception {
        Dialog settings = openSettings();
        SeekBar opacity = settings.findViewById(R.id.seekBar);
        // The slider is set to 30 and the stop-tracking callback is called by hand, since
        // setProgress does not call it; the 0.3 alpha below follows from it.
        opacity.setProgress(30);
        shadowOf(opacity).getOnSeekBarChangeListener().onStopTrackingTouch(opacity);
        settings.findViewById(R.id.sw_pip_bottom).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A newer dialog now sits above the settings dialog.
        assertNotSame(settings, ShadowDialog.getLatestDialog()); // "Settings saved", restart to see it
        settings.findViewById(R.id.close).performClick();
        assertFalse(settings.isShowing());
        assertEquals("Changes applied", ShadowToast.getTextOfLatestToast());

        InstrumentationRegistry.getInstrumentation().callActivityOnPause(a); // Home: ghost mode
        assertTrue(Minimize_Activity.isInMusicMode);
        // The slider value 30 becomes an overlay alpha of 0.3 in ghost mode.
        assertEquals(0.3f, Minimize_Activity.overlayLayout.getAlpha(), 0.001f);

        // The bottom-bar choice takes effect on the next launch, which constrains the controls to
        // the bottom of the parent.
        AppHost.launch();
        ConstraintLayout.LayoutParams bar = (ConstraintLayout.LayoutParams) Minimize_Activity.controlsLayout.getLayoutParams();
        assertEquals(ConstraintLayout.LayoutParams.PARENT_ID, bar.bottomToBottom);
    }

    @Test
    public void homeToggleSwitchesHomeFromGhostModeToMinimize() {
        Dialog settings = openSettings();
        TextView label = settings.findViewById(R.id.settings_home_text);
        assertEquals("Home puts the video in ghost mode", label.getText().toString());
        // The toggle changes the label at once and makes the next pause minimize the video instead
        // of entering ghost mode.
        settings.findViewById(R.id.roll_home).performClick();
        assertEquals("Home minimizes the video", label.getText().toString());

        InstrumentationRegistry.getInstrumentation().callActivityOnPause(a);
        assertTrue(Minimize_Activity.isInMinimizedMode);
        assertFalse(Minimize_Activity.isInMusicMode);
    }

    @Test
    public void anUnlockBringsTheMinimizedPlayerBackWhenSwitchedOn() {
        Dialog settings = openSettings();
        // Switches restore on unlock on, then minimizes the player so that there is something to
        // restore.
        settings.findViewById(R.id.sw_Unlock_restore).performClick();
        settings.findViewById(R.id.close).performClick();
        Minimize_Activity.minimizeButton.performClick();
        MinimizeTest.press(DialogInterface.BUTTON_POSITIVE); // the first-run explanation
        lockAndUnlock();
        // The unlock brings Minimize_Activity back to the front.
        Intent front = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Minimize_Activity.class.getName(), front.getComponent().getClassName());

        // Switching the option off again means the unlock starts no activity.
        openSettings().findViewById(R.id.sw_Unlock_restore).performClick();
        lockAndUnlock();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The screen goes off and the user unlocks it (the system's broadcasts). */
    private void lockAndUnlock() {
        // The screen-off broadcast comes before USER_PRESENT, in the same order the system sends
        // them.
        a.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        a.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opacityCannotBeSetWithoutTheAllowFlag() {
        // With allow set to false, the opacity slider is disabled when the dialog opens.
        a.getSharedPreferences("allow_shared_prefs", 0).edit().putBoolean("allow", false).commit();
        assertFalse(openSettings().findViewById(R.id.seekBar).isEnabled());
    }

    private static Dialog openSettings() {
        // The nav_force item opens the settings dialog.
        Minimize_Activity.navigationView.getMenu().performIdentifierAction(R.id.nav_force, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }
}
