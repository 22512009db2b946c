/*
 * Launches the app under Robolectric and checks what its start does: the mobile site is loaded and
 * the service is bound, and the replies to its server checks set the allow flag, the menu rows,
 * the ad interval and the update dialog. A test that needs particular replies rewrites the
 * settings file through serve before it launches, since BackendServer reads that file anew on each
 * settings request. restoreSettings puts the old bytes back after each test. A local HttpServer
 * that waits 30 s before answering shows that the start is not held for the full wait.
 */
package com.valnerel.vlasis.youtubeminimizerclassic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;

import androidx.appcompat.app.AlertDialog;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Relative to the working directory; this is the backend.properties that BackendServer reads
     * while the backend.dir property keeps its default of stubs.
     */
    private static final File SETTINGS = new File("stubs/backend.properties");
    /**
     * Holds the file's original bytes, set by serve; it stays null in tests that never call serve,
     * so restoreSettings then leaves the file alone.
     */
    private byte[] saved;

    /** The backend's settings file, which it reads on each request. */
    private void serve(String settings) throws Exception {
        // Read before the write so the original can be put back; a second call in the same test
        // would keep the first call's text instead.
        saved = Files.readAllBytes(SETTINGS.toPath());
        Files.write(SETTINGS.toPath(), settings.getBytes());
    }

    /**
     * Runs after each test, passed or failed, so the next test sees the file as it was.
     */
    @After
    public void restoreSettings() throws Exception {
        if (saved != null) {
            Files.write(SETTINGS.toPath(), saved);
        }
    }

    @Test
    public void launcherShowsTheSiteAndBindsTheService() throws Exception {
        Minimize_Activity activity = (Minimize_Activity) AppHost.launch();
        assertEquals("https://m.youtube.com/", shadowOf(Minimize_Activity.webView).getLastLoadedUrl());
        assertTrue(activity.connected);
        // assertSame needs the very object Minimize_Service.serviceRef holds, not merely an equal
        // one.
        assertSame(Minimize_Service.serviceRef.get(), activity.service);
    }

    @Test
    public void serverAllowsAsksForTheUpdateAndSetsTheAdInterval() throws Exception {
        serve("allow=1\nversion=3\nads_interval=1\n");
        Minimize_Activity a = (Minimize_Activity) AppHost.launch();
        assertTrue(a.getSharedPreferences("allow_shared_prefs", Context.MODE_PRIVATE).getBoolean("allow", false));
        assertTrue(Minimize_Activity.navigationView.getMenu().findItem(R.id.nav_dim).isEnabled());
        // first start: the ad counter (1) has reached the interval
        assertEquals(1, a.adInterval);
        assertTrue(a.snackbar.isShownOrQueued());

        AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(a.updateDialogShown && update.isShowing());
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the click posted to the main looper, so the store intent has been started
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=com.valnerel.vlasis.youtubeminimizerclassic", store.getDataString());
        assertFalse(update.isShowing());
    }

    @Test
    public void aServerThatDoesNotAnswerHoldsTheStartOnlyForItsTimeouts() throws Exception {
        // Kept so the finally block can restore the property as it stood after startBackend.
        AppHost.startBackend();
        String server = System.getProperty("minimizer.server");
        // a server that answers each check with "1", but only after 30 s
        HttpServer slow = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        slow.createContext("/", ex -> {
            try {
                // An interrupt skips the reply, but the exchange is still closed below.
                Thread.sleep(30000);
                ex.sendResponseHeaders(200, 1);
                ex.getResponseBody().write('1');
            } catch (InterruptedException ignored) {
            }
            ex.close();
        });
        // A cached pool gives each request its own thread, so several checks sleep side by side
        // instead of queueing behind one another.
        slow.setExecutor(Executors.newCachedThreadPool());
        slow.start();
        System.setProperty("minimizer.server", "http://localhost:" + slow.getAddress().getPort());
        long start = System.nanoTime();
        try {
            Minimize_Activity a = (Minimize_Activity) AppHost.launch();
            // The launch must return before 30 s have passed, which is before any reply could
            // arrive.
            assertTrue(System.nanoTime() - start < TimeUnit.SECONDS.toNanos(30));
            // The same 4 is left when the server gives no usable value, as in
            // otherRepliesLeaveTheDefaults.
            assertEquals(4, a.adInterval);
        } finally {
            System.setProperty("minimizer.server", server);
            // stop(0) closes at once, without waiting for the exchanges that are still sleeping.
            slow.stop(0);
        }
    }

    @Test
    public void otherRepliesLeaveTheDefaults() throws Exception {
        // version one ahead only; no ads_interval: "Value retrieval failed"
        serve("allow=0\nversion=2\n");
        Minimize_Activity a = (Minimize_Activity) AppHost.launch();
        assertFalse(a.getSharedPreferences("allow_shared_prefs", Context.MODE_PRIVATE).getBoolean("allow", false));
        Menu menu = Minimize_Activity.navigationView.getMenu();
        assertFalse(menu.findItem(R.id.nav_dim).isEnabled());
        assertFalse(menu.findItem(R.id.nav_theme_switch).isEnabled());
        assertFalse(menu.findItem(R.id.nav_and_drive_backup).isEnabled());
        assertFalse(a.updateDialogShown);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(4, a.adInterval);
        // The snackbar field is never assigned on this path.
        assertNull(a.snackbar);
    }
}
