/*
 * Tests the support entry's feedback mail and the start-counted rating prompt under Robolectric.
 * Each test starts the app with AppHost.launch and works the dialog on screen through click. The
 * rating tests write the counter before a launch and read both preference files after it, so each
 * seeded value decides what the next start shows. A test's result depends on this order: write the
 * counter, launch, click, then read the stored state.
 */
package com.valnerel.vlasis.youtubeminimizerclassic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The feedback e-mail of the side menu's support entry, and the rating prompt. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The same file and key the app counts starts in: a launch raises the value from 34 to 35.
     */
    private final SharedPreferences counter = app.getSharedPreferences("rate_counter_preferences", 0);
    /**
     * Read with a default of true, so a missing key counts as still counting.
     */
    private final SharedPreferences counting = app.getSharedPreferences("shouldICountforRating", 0);

    @Test
    public void feedbackMailCarriesTheDevicesDetails() throws Exception {
        AppHost.launch();
        // Selects the menu item as a tap would; the idle afterwards lets the dialog appear before
        // the button is pressed.
        Minimize_Activity.navigationView.getMenu().performIdentifierAction(R.id.nav_impressum, 0);
        shadowOf(Looper.getMainLooper()).idle();
        click(DialogInterface.BUTTON_POSITIVE); // "Send feedback"
        // The mail is wrapped in a chooser, so the send intent itself is read from the chooser's
        // EXTRA_INTENT.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("message/rfc822", mail.getType());
        assertArrayEquals(new String[]{"support@minimizer.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Feedback, version 1.0", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        // The body opens with the release name and the SDK level, and the model, manufacturer and
        // brand lines follow.
        assertTrue(body.startsWith("Android " + Build.VERSION.RELEASE + ", API " + Build.VERSION.SDK_INT));
        assertTrue(body.contains("Model: " + Build.MODEL));
        assertTrue(body.contains("Manufacturer: " + Build.MANUFACTURER));
        assertTrue(body.contains("Brand: " + Build.BRAND));
    }

    @Test
    public void theRatingPromptComesOnTheStartAfterTheCounterReaches35() throws Exception {
        // From 34, the first launch raises the counter to 35 but shows nothing: the prompt waits
        // for the next start.
        counter.edit().putInt("rate_counter", 34).commit();
        AppHost.launch();
        assertEquals(35, counter.getInt("rate_counter", 0));
        assertNull(ShadowDialog.getLatestDialog());

        // The counter is now 35, so this start shows the prompt.
        AppHost.launch();
        assertEquals("Rate it", click(DialogInterface.BUTTON_POSITIVE));
        // Choosing to rate clears the counting flag.
        assertFalse(counting.getBoolean("isItGoodtoCountforRate", true));
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.valnerel.vlasis.youtubeminimizerclassic", store.getDataString());
        // The counter is still 35 after another start, so starts are no longer counted.
        AppHost.launch();
        assertEquals(35, counter.getInt("rate_counter", 0));
    }

    @Test
    public void laterAsksAgainAfter35MoreStartsAndNoThanksNeverAsks() throws Exception {
        // A counter already at 35 brings the prompt on this start.
        counter.edit().putInt("rate_counter", 35).commit();
        AppHost.launch();
        assertEquals("Later", click(DialogInterface.BUTTON_NEGATIVE));
        // Later sets the counter back to 0 and leaves counting on, so the prompt returns after 35
        // more starts.
        assertEquals(0, counter.getInt("rate_counter", -1));
        assertTrue(counting.getBoolean("isItGoodtoCountforRate", true));

        // Writing 35 again brings the prompt back on the next start, where No, thanks is chosen
        // instead.
        counter.edit().putInt("rate_counter", 35).commit();
        AppHost.launch();
        assertEquals("No, thanks", click(DialogInterface.BUTTON_NEUTRAL));
        assertFalse(counting.getBoolean("isItGoodtoCountforRate", true));
    }

    /** Clicks a button of the latest dialog and gives back its label. */
    private static String click(int button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The label is read before the click, because by default the click dismisses the dialog.
        String label = dialog.getButton(button).getText().toString();
        dialog.getButton(button).performClick();
        // AlertDialog hands button clicks to a handler, so the looper must run before the listener
        // has acted.
        shadowOf(Looper.getMainLooper()).idle();
        return label;
    }
}
