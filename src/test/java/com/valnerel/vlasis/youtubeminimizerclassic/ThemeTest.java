/*
 * Toggles the dark theme through the side menu's nav_theme_interface item. It checks the stored
 * flag, the checked row, the black controls background and the script last sent to the page. A
 * second launch in the same test reads the stored flag, so it starts with the dark style and the
 * dark navigation view. From then on, the static fields of Minimize_Activity refer to that
 * launch's views.
 */
package com.valnerel.vlasis.youtubeminimizerclassic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;

/** Dark and light theme from the side menu. */
@RunWith(RobolectricTestRunner.class)
public class ThemeTest {
    @Test
    public void darkThemeTurnsThePageDarkAndTheNextStartUsesTheDarkTheme() throws Exception {
        Minimize_Activity a = (Minimize_Activity) AppHost.launch();
        assertEquals(R.style.AppTheme, a.getThemeResId());
        assertEquals(R.id.navigationViewLight, Minimize_Activity.navigationView.getId());
        toggleTheme();
        // The default is false, so this passes only if true was actually stored.
        assertTrue(a.getSharedPreferences("checkIfDark", 0).getBoolean("IsDarkThemeActive", false));
        assertTrue(Minimize_Activity.navigationView.getMenu().findItem(R.id.nav_theme_interface).isChecked());
        assertEquals(Color.BLACK, ((ColorDrawable) Minimize_Activity.controlsLayout.getBackground()).getColor());
        assertTrue(lastScript().contains("mobile-c3-dark"));

        Minimize_Activity b = (Minimize_Activity) AppHost.launch();
        assertEquals(R.style.AppThemeDark, b.getThemeResId());
        assertEquals(R.id.navigationViewDark, Minimize_Activity.navigationView.getId());
        // The shadow WebView records loadUrl without loading a page, so the test calls
        // onPageFinished itself to run the activity's page-finished handling.
        shadowOf(Minimize_Activity.webView).getWebViewClient().onPageFinished(Minimize_Activity.webView, "https://m.youtube.com/");
        assertTrue(Minimize_Activity.navigationView.getMenu().findItem(R.id.nav_theme_interface).isChecked());

        toggleTheme();
        // The default is true, so this passes only if false was actually stored.
        assertFalse(b.getSharedPreferences("checkIfDark", 0).getBoolean("IsDarkThemeActive", true));
        assertFalse(Minimize_Activity.navigationView.getMenu().findItem(R.id.nav_theme_interface).isChecked());
        assertTrue(lastScript().contains("mobile-c3-light"));
    }

    private static void toggleTheme() {
        Minimize_Activity.navigationView.getMenu().performIdentifierAction(R.id.nav_theme_interface, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Shadow.extract gives the WebView's shadow; the cast needs AppHost.PageWebView to be the
     * shadow in effect, or it throws ClassCastException.
     */
    private static String lastScript() {
        return ((AppHost.PageWebView) Shadow.extract(Minimize_Activity.webView)).lastScript;
    }
}
