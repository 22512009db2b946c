/*
 * Tests two behaviours of the launched app in a Robolectric run: back walks through the WebView's
 * history before it closes the app, and pulling the page down reloads it. Both tests launch
 * through AppHost, send back to the tutorial bubble with TutorialTest's helpers, and then work on
 * the static webView, backButton and refreshLayout of Minimize_Activity. CloseTest.exitStatus
 * catches the exit, and MinimizeTest.touch builds the pull gesture.
 */
package com.valnerel.vlasis.youtubeminimizerclassic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class BackAndRefreshTest {

    @Test
    public void backGoesBackInTheSiteThenTwoQuickPressesClose() throws Exception {
        Minimize_Activity a = (Minimize_Activity) AppHost.launch();
        TutorialTest.pressBack(TutorialTest.bubble(a));
        // The shadow's history ends on the watch page, so one step back reaches trending and a
        // second reaches the first page.
        ShadowWebView page = shadowOf(Minimize_Activity.webView);
        page.pushEntryToHistory("https://m.youtube.com/");
        page.pushEntryToHistory("https://m.youtube.com/feed/trending");
        page.pushEntryToHistory("https://m.youtube.com/watch?v=nightDrive1");

        Minimize_Activity.backButton.performClick(); // the player's back button
        // The button goes back one entry, from the watch page to the page before it.
        assertEquals("https://m.youtube.com/feed/trending", Minimize_Activity.webView.getUrl());
        a.onBackPressed();
        assertEquals("https://m.youtube.com/", Minimize_Activity.webView.getUrl());

        // at the first page: one press only warns, and the warning lasts two seconds
        assertEquals(-1, CloseTest.exitStatus(a::onBackPressed));
        // An exit status of -1 means System.exit was not asked for; the backPressed flag records
        // that the warning is showing.
        assertTrue(a.backPressed);
        // Moving the main looper's clock on by two seconds runs the delayed reset that the first
        // press posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(a.backPressed);
        // After the reset, a single press only warns again; a second press inside the window exits
        // with status 0.
        assertEquals(-1, CloseTest.exitStatus(a::onBackPressed));
        assertEquals(0, CloseTest.exitStatus(a::onBackPressed));
    }

    @Test
    public void pullingThePageDownReloadsIt() throws Exception {
        Minimize_Activity a = (Minimize_Activity) AppHost.launch();
        TutorialTest.pressBack(TutorialTest.bubble(a));
        pull(Minimize_Activity.refreshLayout);
        // The pull must lead to exactly one reload of the page.
        assertEquals(1, shadowOf(Minimize_Activity.webView).getReloadInvocations());
        // Once the listener has run, the spinner must be off again.
        assertFalse(Minimize_Activity.refreshLayout.isRefreshing());
    }

    /** Pulls the page down and lets go. */
    static void pull(SwipeRefreshLayout layout) throws Exception {
        // A downward drag at x=100 from y=50 to y=400; the finger is lifted where the last move
        // ended.
        MinimizeTest.touch(layout, MotionEvent.ACTION_DOWN, 100, 50);
        MinimizeTest.touch(layout, MotionEvent.ACTION_MOVE, 100, 100);
        MinimizeTest.touch(layout, MotionEvent.ACTION_MOVE, 100, 400);
        MinimizeTest.touch(layout, MotionEvent.ACTION_UP, 100, 400);
        // The release alone puts the layout into its refreshing state, before any listener runs.
        assertTrue(layout.isRefreshing());
        // Robolectric draws no frames, so the spinner's settling animation, at whose end the layout
        // calls its listener, does not run: call the listener as the layout would
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        // mListener is a private field of SwipeRefreshLayout, so this read depends on that field
        // name.
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }
}
