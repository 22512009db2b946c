/*
 * Robolectric tests for the sleep timer: the menu dialog sets a length with its slider, the time
 * text counts down once a second, and when the time runs out a pause script goes to the page. The
 * tests advance the main looper clock and read the scripts recorded by AppHost.PageWebView, so a
 * pause counts only if one of those scripts ends with PAUSE. They also cover cancelling the timer
 * with a tap, rounding the slider to whole five-minute steps with five as the minimum, and a later
 * timer replacing earlier ones.
 */
package com.valnerel.vlasis.youtubeminimizerclassic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SleepTimerTest {
    /**
     * The suffix that marks the script stopping the video; paused looks for it among all scripts
     * run so far.
     */
    private static final String PAUSE = "_ytrp_html5_video.pause();";

    /** The sleep item of the menu, the slider moved to the value (or left alone for -1), then Set. */
    private static void setTimer(int progress) {
        // The nav_no_ads_sub item opens the sleep dialog.
        Minimize_Activity.navigationView.getMenu().performIdentifierAction(R.id.nav_no_ads_sub, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (progress >= 0) ((SeekBar) dialog.findViewById(R.id.seekbar)).setProgress(progress);
        dialog.findViewById(R.id.set).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> scripts() {
        // The shadow of the page records every script it was given, in order.
        return ((AppHost.PageWebView) Shadow.extract(Minimize_Activity.webView)).scripts;
    }

    private static boolean paused() {
        return scripts().stream().anyMatch(s -> s.endsWith(PAUSE));
    }

    @Test
    public void theTimerCountsDownAndStopsThePlayback() throws Exception {
        AppHost.launch();
        setTimer(12);
        // Slider value 12 gives 10 minutes, shown as 9:59 after the first tick.
        assertEquals("9:59", Minimize_Activity.timeText.getText().toString());
        assertEquals(View.VISIBLE, Minimize_Activity.timeText.getVisibility());
        // Two seconds later the countdown shows 9:57.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("9:57", Minimize_Activity.timeText.getText().toString());
        assertFalse(paused());

        // Once the ten minutes pass, the pause script has run and the time is hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        assertTrue(paused());
        assertEquals(View.GONE, Minimize_Activity.timeText.getVisibility());
    }

    @Test
    public void aTapOnTheTimeCancelsTheTimer() throws Exception {
        Minimize_Activity a = (Minimize_Activity) AppHost.launch();
        setTimer(5);
        // Tapping the time hides it and shows the sleepStopped message.
        Minimize_Activity.timeText.performClick();
        assertEquals(View.GONE, Minimize_Activity.timeText.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<View> message = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(message, a.getString(R.string.sleepStopped), View.FIND_VIEWS_WITH_TEXT);
        assertFalse(message.isEmpty());

        // Six minutes is past the cancelled five-minute timer, yet no pause is sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(6));
        assertEquals(View.GONE, Minimize_Activity.timeText.getVisibility());
        assertFalse(paused());
    }

    @Test
    public void theSliderSetsWholeStepsOfFiveMinutesAndAtLeastFive() throws Exception {
        AppHost.launch();
        setTimer(-1);
        // The untouched slider gives five minutes, shown as 4:59.
        assertEquals("4:59", Minimize_Activity.timeText.getText().toString());
        setTimer(3);
        // Slider value 3 is raised to the five-minute minimum.
        assertEquals("4:59", Minimize_Activity.timeText.getText().toString());
        setTimer(13);
        // Slider value 13 rounds down to 10 minutes.
        assertEquals("9:59", Minimize_Activity.timeText.getText().toString());
        // the last choice replaces the earlier timers
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(6));
        // The two five-minute timers would have fired by six minutes; no pause proves they were
        // replaced.
        assertFalse(paused());
        // Ten minutes less six leaves four, shown one tick later as 3:59.
        assertEquals("3:59", Minimize_Activity.timeText.getText().toString());
    }
}
