/*
 * Walks the first-run tour of TapTargetView bubbles. bubble finds the current bubble in the window
 * after letting the main looper run, tapTarget presses the centre of the control the bubble points
 * at, and pressBack dismisses the bubble. The first test taps through every bubble until none is
 * left. The second ends the tour with back, reopens it from the nav_tut menu item and ends it
 * again. Both tests check that the navigation view ends hidden and that showFrunHelp is stored
 * false.
 */
package com.valnerel.vlasis.youtubeminimizerclassic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Rect;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.getkeepsafe.taptargetview.TapTargetView;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// a phone tall enough to lay out the menu rows the tour points at
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class TutorialTest {

    /** The tour's bubble on screen, once its opening animation has run. */
    static TapTargetView bubble(Minimize_Activity a) {
        // Advances the main looper's clock by 2 s so posted animation steps run; find gives null
        // once no bubble is left, which ends the loop in the first test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return find(a.getWindow().getDecorView());
    }

    private static TapTargetView find(View v) {
        // Searches the view tree depth first and returns the first TapTargetView in child order.
        if (v instanceof TapTargetView) return (TapTargetView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TapTargetView found = find(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** Taps the control the bubble points at. */
    static void tapTarget(TapTargetView bubble) throws Exception {
        // targetBounds is a private field of TapTargetView, read by reflection; getDeclaredField
        // throws NoSuchFieldException if the class has no such field.
        Field bounds = TapTargetView.class.getDeclaredField("targetBounds");
        bounds.setAccessible(true);
        Rect target = (Rect) bounds.get(bubble);
        // Sends a down and then an up at the rectangle's centre: for bounds (0,0,100,50) both land
        // at (50,25).
        MinimizeTest.touch(bubble, MotionEvent.ACTION_DOWN, target.centerX(), target.centerY());
        MinimizeTest.touch(bubble, MotionEvent.ACTION_UP, target.centerX(), target.centerY());
    }

    static void pressBack(TapTargetView bubble) {
        bubble.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        bubble.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void firstRunTourShowsTheControlsThenTheMenuOnce() throws Exception {
        Minimize_Activity a = (Minimize_Activity) AppHost.launch();
        int steps = 0;
        for (TapTargetView b = bubble(a); b != null; b = bubble(a)) {
            tapTarget(b);
            steps++;
        }
        // minimize, ghost, video menu, close, menu; then 11 menu rows
        assertEquals(16, steps);
        assertFalse(a.isFrunHelpShown);
        assertEquals(View.GONE, Minimize_Activity.navigationView.getVisibility());
        // The default is true, so this passes only if false was written.
        assertFalse(a.getSharedPreferences("shouldShowFrunHelp", Context.MODE_PRIVATE).getBoolean("showFrunHelp", true));
    }

    @Test
    public void helpMenuItemShowsTheTourAgainAndBackEndsIt() throws Exception {
        Minimize_Activity a = (Minimize_Activity) AppHost.launch();
        pressBack(bubble(a));
        assertNull(bubble(a));
        // Ending the tour with back also stores false.
        assertFalse(a.getSharedPreferences("shouldShowFrunHelp", Context.MODE_PRIVATE).getBoolean("showFrunHelp", true));

        Minimize_Activity.navigationView.getMenu().performIdentifierAction(R.id.nav_tut, 0);
        TapTargetView b = bubble(a);
        assertNotNull(b);
        assertTrue(a.isFrunHelpShown);
        // While the tour that the menu reopened is running, the navigation view is fully
        // transparent; its alpha is back at 1 after back ends the tour.
        assertEquals(0f, Minimize_Activity.navigationView.getAlpha(), 0f);
        pressBack(b);
        assertNull(bubble(a));
        assertFalse(a.isFrunHelpShown);
        assertEquals(View.GONE, Minimize_Activity.navigationView.getVisibility());
        assertEquals(1f, Minimize_Activity.navigationView.getAlpha(), 0f);
    }
}
