/*
 * Tests ghost mode. The opacity is set in the settings dialog, and the ghost button then moves the
 * page's overlay into the service's window at that alpha, with touches passing through. The page's
 * fullscreen view is placed in the video container and is removed from it again. Setting the
 * opacity first matters, because the overlay takes its alpha when ghost mode starts.
 */
package com.valnerel.vlasis.youtubeminimizerclassic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GhostTest {

    @Before
    public void fullScreen() {
        // These flags are statics, so without this reset they would carry over from the last test
        // run in the same JVM.
        Minimize_Activity.isInMinimizedMode = false;
        Minimize_Activity.isInMusicMode = false;
    }

    @Test
    public void ghostButtonShowsTheSeeThroughOverlayAtTheSettingsOpacity() throws Exception {
        Minimize_Activity a = (Minimize_Activity) AppHost.launch();
        Minimize_Activity.navigationView.getMenu().performIdentifierAction(R.id.nav_force, 0);
        SeekBar opacity = ShadowDialog.getLatestDialog().findViewById(R.id.seekBar);
        // setProgress alone does not call onStopTrackingTouch, so the test calls the listener as
        // if the finger lifted. Progress 30 gives alpha 0.3, a percent scale.
        opacity.setProgress(30);
        shadowOf(opacity).getOnSeekBarChangeListener().onStopTrackingTouch(opacity);
        ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();

        Minimize_Activity.ghostModeButton.performClick();
        MinimizeTest.press(DialogInterface.BUTTON_POSITIVE); // the first-run explanation
        assertTrue(Minimize_Activity.isInMusicMode);
        // The overlay's parent is now the service's root view, so the player has left the
        // activity's layout.
        assertSame(a.service.rootView, Minimize_Activity.overlayLayout.getParent());
        assertEquals(0.3f, Minimize_Activity.overlayLayout.getAlpha(), 0.001f);
        // touches pass through to the app below
        int flags = MinimizeTest.window(a.service).flags;
        // Only the FLAG_NOT_TOUCHABLE bit is compared, so other flags on the window do not matter.
        assertEquals(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        // the page's fullscreen video plays in the overlay, and leaving fullscreen takes it out again
        WebChromeClient page = shadowOf(Minimize_Activity.webView).getWebChromeClient();
        // The callback is null; only the container's state is checked.
        page.onShowCustomView(new View(a), null);
        assertEquals(View.VISIBLE, Minimize_Activity.videoContainer.getVisibility());
        page.onHideCustomView();
        assertEquals(0, Minimize_Activity.videoContainer.getChildCount());
        assertEquals(View.GONE, Minimize_Activity.videoContainer.getVisibility());
    }
}
