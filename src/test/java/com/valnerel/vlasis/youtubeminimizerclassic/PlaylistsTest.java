/*
 * Robolectric tests that drive the playlist features end to end against a running backend: account
 * login, creating, renaming and deleting playlists in PlaylistDialog, adding the playing video,
 * loading a playlist into the activity's list, play-through with repeat, shuffle, swipe reordering
 * and remove with Undo. Playlist state lives in static fields of Minimize_Service and
 * Minimize_Activity, so the @Before method empties it before each test. openSeededPlaylist builds
 * a user, a playlist named Mix and its videos through direct HTTP posts, and it records the
 * playlist id that videosOnServer reads back. settle pumps the main looper and sleeps so that
 * background threads and backend replies can arrive before the next step.
 */
package com.valnerel.vlasis.youtubeminimizerclassic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import app.minimizer.ui.PlaylistDialog;

import com.google.android.material.snackbar.SnackbarContentLayout;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PlaylistsTest {
    /** Videos the backend holds (stubs/backend-videos.tsv), with their titles. */
    private static final String A = "nightDrive1", B = "harborWalk2", C = "paperCraft3";
    /**
     * Maps each video id to the title the service should report, so the asserts can compare
     * playlistTitles against the ids in their expected order.
     */
    private static final Map<String, String> TITLE = Map.of(A, "Lumen Arc - Night Drive", B, "Harbor Walk at Dawn", C, "Paper Craft Basics");

    @Before
    public void resetPlaylistState() {
        // These lists are static, so they outlive each launched activity; clearing them all keeps
        // the parallel lists the same length, with no current video and every toggle off.
        Minimize_Service.playlistVideoIds.clear();
        Minimize_Service.playlistUrls.clear();
        Minimize_Service.playlistTitles.clear();
        Minimize_Service.playlistThumbnails.clear();
        Minimize_Service.originalVideoIds.clear();
        Minimize_Service.originalExtras.clear();
        Minimize_Service.originalTitles.clear();
        Minimize_Service.originalThumbnails.clear();
        Minimize_Service.currentVideoId = null;
        Minimize_Service.playlistModeActive = Minimize_Service.playToggleActive = false;
        Minimize_Service.loopActive = Minimize_Service.shuffleActive = false;
        Minimize_Activity.isDialogShowing = false;
    }

    @Test
    public void accountPlaylistVideosAndPlayThrough() throws Exception {
        Minimize_Activity a = (Minimize_Activity) AppHost.launch();
        // No account yet: the menu's playlists item asks for one, its result logs in (registering the new user)
        Minimize_Activity.navigationView.getMenu().performIdentifierAction(R.id.nav_gmail, 0);
        // The menu action started the account picker for a result; feeding back an account name
        // stands in for the user choosing one.
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "first@gmail.com"));
        PlaylistDialog dialog = (PlaylistDialog) ShadowDialog.getLatestDialog();
        // A new user has no playlists, so the single child is the tile that opens the name dialog,
        // which is clicked below.
        settle(() -> dialog.playlistGrid.getChildCount() == 1);
        // Logging in stores the chosen account under gmail_prefs, which openSeededPlaylist later
        // writes directly to skip the picker.
        assertEquals("first@gmail.com", a.getSharedPreferences("gmail_prefs", 0).getString("gmail", null));
        dialog.playlistGrid.getChildAt(0).performClick();
        type("Songs");
        settle(() -> tile(dialog, "Songs") != null);
        dialog.dismiss();
        // A condition that is already true still runs settle's minimum of eight rounds, giving the
        // dismissal time to finish.
        settle(() -> true);
        // The add button puts the playing video into the chosen playlist
        for (String id : new String[]{A, B}) {
            // Each pass loads a watch page, adds it to Songs and waits for the add dialog to
            // close, so the next pass gets a fresh dialog as the latest one.
            Minimize_Activity.webView.loadUrl("https://m.youtube.com/watch?v=" + id);
            Minimize_Activity.addToPlaylistButton.performClick();
            PlaylistDialog add = (PlaylistDialog) ShadowDialog.getLatestDialog();
            settle(() -> tile(add, "Songs") != null);
            tile(add, "Songs").performClick();
            settle(() -> !add.isShowing());
        }
        // Opening it lists its videos with their titles and thumbnails
        Minimize_Activity.navigationView.getMenu().performIdentifierAction(R.id.nav_gmail, 0);
        PlaylistDialog browse = (PlaylistDialog) ShadowDialog.getLatestDialog();
        settle(() -> tile(browse, "Songs") != null);
        tile(browse, "Songs").performClick();
        // The thumbnails arrive after the titles, so the wait also requires every bitmap to be
        // decoded at width 80.
        settle(() -> a.playlistView.getChildCount() == 2 && Minimize_Service.playlistThumbnails.stream().allMatch(b -> b.getWidth() == 80));
        assertEquals(Arrays.asList(TITLE.get(A), TITLE.get(B)), Minimize_Service.playlistTitles);
        // Choosing a playlist closes the browse dialog.
        assertFalse(browse.isShowing());
        // A tap plays the item; with play-through on, the end of a video plays the next, and repeat wraps around
        a.playlistView.getChildAt(0).findViewById(R.id.playlistItemContainer).performClick();
        assertEquals("https://m.youtube.com/watch?v=" + A, Minimize_Activity.webView.getUrl());
        // Play-through and repeat are both switched on before the end events.
        Minimize_Activity.playToggleButton.performClick();
        Minimize_Activity.loopButton.performClick();
        // The bridge registered under the name "Android" is the object the page script calls;
        // calling videoEnded on it acts as the player's end event.
        Minimize_Service.YouTubeJavaScriptBridge page = (Minimize_Service.YouTubeJavaScriptBridge) shadowOf(Minimize_Activity.webView).getJavascriptInterface("Android");
        page.videoEnded();
        settle(() -> Minimize_Activity.webView.getUrl().endsWith(B));
        page.videoEnded();
        // With two videos and repeat on, the end of B wraps back to A.
        settle(() -> Minimize_Activity.webView.getUrl().endsWith(A));
    }

    @Test
    public void rowsMoveByShuffleSwipeAndRemoveWithUndo() throws Exception {
        // The seeded playlist Mix holds A, B and C in that order and is already loaded into
        // playlistView.
        Minimize_Activity a = openSeededPlaylist("rows@gmail.com", A, B, C);
        // Shuffle before anything played: the lists stay in step, and shuffling off restores the order
        Minimize_Activity.shuffleButton.performClick();
        settle(() -> true);
        // Shuffling must permute the URL and title lists together: the id after "v=" in each URL,
        // for example "harborWalk2", must map to the title at the same index.
        for (int i = 0; i < 3; i++) {
            String url = Minimize_Service.playlistUrls.get(i);
            assertEquals(TITLE.get(url.substring(url.indexOf("v=") + 2)), Minimize_Service.playlistTitles.get(i));
        }
        Minimize_Activity.shuffleButton.performClick();
        settle(() -> true);
        assertEquals(Arrays.asList(TITLE.get(A), TITLE.get(B), TITLE.get(C)), Minimize_Service.playlistTitles);
        // A swipe left moves a video one place down, here and on the server
        RecyclerView rows = a.playlistView;
        // A left swipe on row 0 moves A below B, so the list reads B, A, C.
        swipe(rows, 0, -1);
        settle(() -> Minimize_Service.playlistTitles.get(1).equals(TITLE.get(A)));
        assertTrue(videosOnServer().indexOf(A) > videosOnServer().indexOf(B));
        // each row keeps its own server id: the rows read as the server's list
        assertEquals(videosOnServer(), IntStream.range(0, 3).mapToObj(i -> Minimize_Service.playlistVideoIds.get(i) + "," + Minimize_Service.playlistUrls.get(i)).collect(Collectors.joining("`")));
        // A swipe right on the first row has no place to go: the row comes back
        swipe(rows, 0, +1);
        settle(() -> true);
        // Drawing the list lets the swiped row's animation run, after which row 0 must be back at
        // zero translation.
        rows.draw(new Canvas(Bitmap.createBitmap(rows.getWidth(), rows.getHeight(), Bitmap.Config.ARGB_8888)));
        assertEquals(0f, rows.findViewHolderForAdapterPosition(0).itemView.getTranslationX(), 0f);
        // The row's remove button takes a video out; Undo puts it back, else the server drops it
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.playlistMenu).performClick();
        assertEquals(2, Minimize_Service.playlistVideoIds.size());
        settle(() -> snackbar(a.getWindow().getDecorView()) != null);
        // the rows below it act on their own videos, before and after the Undo
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.playlistItemContainer).performClick();
        assertEquals("https://m.youtube.com/watch?v=" + C, Minimize_Activity.webView.getUrl());
        // Undo puts B back at index 0, so row 1 is A again.
        snackbar(a.getWindow().getDecorView()).getActionView().performClick();
        settle(() -> true);
        assertEquals(3, Minimize_Service.playlistVideoIds.size());
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.playlistItemContainer).performClick();
        assertEquals("https://m.youtube.com/watch?v=" + A, Minimize_Activity.webView.getUrl());
        // Row 2 is C; no Undo is pressed this time, so the wait ends only once the server no
        // longer lists C.
        rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.playlistMenu).performClick();
        settle(() -> !videosOnServer().contains(C));
        assertEquals(Arrays.asList(TITLE.get(B), TITLE.get(A)), Minimize_Service.playlistTitles);
        // B stays on the server because its removal was undone.
        assertTrue(videosOnServer().contains(B));
    }

    @Test
    public void shuffleAfterTheAppIsOpenedAgainOverTheRunningPlayer() throws Exception {
        // the process lifecycle the activity observes, started at process start on a device
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        Minimize_Activity a = openSeededPlaylist("again@gmail.com", A, B, C);
        // Pausing the activity plays the part of the Home button.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(a); // Home
        settle(() -> Minimize_Service.isDownloadRunning); // the app is in the background
        // the launcher opens a new screen while the device lists the player's service as running
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(a, Minimize_Service.class);
        // The shadow ActivityManager reports Minimize_Service as running, so the second launch
        // sees a player that is still going.
        shadowOf((ActivityManager) a.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        // The second launch keeps the playlist loaded by the first, because the lists are static.
        AppHost.launch();
        // shuffle on and off, nothing played yet: no row to highlight
        Minimize_Activity.shuffleButton.performClick();
        settle(() -> true);
        assertTrue(Minimize_Service.shuffleActive);
        Minimize_Activity.shuffleButton.performClick();
        settle(() -> true);
        // Turning shuffle off restores the seeded order A, B, C, even though nothing has been
        // played.
        assertEquals(Arrays.asList(TITLE.get(A), TITLE.get(B), TITLE.get(C)), Minimize_Service.playlistTitles);
    }

    @Test
    public void playlistDialogRepliesAndFailures() throws Exception {
        // No videos are given, so the Mix playlist exists but is not opened.
        Minimize_Activity a = openSeededPlaylist("dialog@gmail.com");
        // The grid holds the create tile at index 0 and Mix at index 1.
        PlaylistDialog dialog = openDialog();
        // A blank name creates nothing; a rename and a delete reload the grid
        dialog.playlistGrid.getChildAt(0).performClick();
        // A name of only spaces is rejected, which the count of two below confirms.
        type("  ");
        dialog.playlistGrid.getChildAt(1).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle(() -> true);
        type("Renamed");
        settle(() -> tile(dialog, "Renamed") != null);
        // The two children are the create tile and Renamed, so the blank name created nothing.
        assertEquals(2, dialog.playlistGrid.getChildCount());
        // An empty playlist tells so and leaves the dialog open
        tile(dialog, "Renamed").performClick();
        settle(() -> snackbar(dialog.getWindow().getDecorView()) != null);
        assertEquals(a.getString(R.string.playlist_empty), snackbar(dialog.getWindow().getDecorView()).getMessageView().getText().toString());
        assertTrue(dialog.isShowing());
        tile(dialog, "Renamed").performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        settle(() -> dialog.playlistGrid.getChildCount() == 1);
        dialog.dismiss();
        // Without the server the login fails with a snackbar, and the dialog closes after it
        String server = System.getProperty("minimizer.server");
        // Nothing listens on port 1, so every request from the dialog fails.
        System.setProperty("minimizer.server", "http://localhost:1");
        try {
            PlaylistDialog offline = openDialog();
            // openDialog returns once the dialog has closed, and the wait here confirms it stays
            // closed.
            settle(() -> !offline.isShowing());
            assertEquals(0, offline.playlistGrid.getChildCount());
        } finally {
            System.setProperty("minimizer.server", server);
        }
    }

    /** A user with one playlist holding the videos (made on the server), opened from the menu. */
    private static Minimize_Activity openSeededPlaylist(String gmail, String... videos) throws Exception {
        // The backend must be running before the posts below.
        AppHost.startBackend();
        // Each endpoint replies with the new row's id, which the next post uses as a form field.
        String user = post("register_user.php", "gmail=" + gmail);
        String playlist = post("create_playlist.php", "user_id=" + user + "&playlist_name=Mix");
        for (String v : videos) {
            // The watch URL holds ':', '?' and '=', so it is encoded before it goes into the form
            // body.
            post("add_video.php", "playlist_id=" + playlist + "&video_url=" + URLEncoder.encode("https://m.youtube.com/watch?v=" + v, "UTF-8"));
        }
        // videosOnServer reads this playlist, so it always refers to the most recently seeded one.
        lastPlaylist = playlist;
        Minimize_Activity a = (Minimize_Activity) AppHost.launch();
        // With the account already stored, the menu action logs in directly instead of starting
        // the picker.
        a.getSharedPreferences("gmail_prefs", 0).edit().putString("gmail", gmail).apply();
        // An empty playlist would only show the empty snackbar, so it is not opened.
        if (videos.length > 0) {
            PlaylistDialog dialog = openDialog();
            tile(dialog, "Mix").performClick();
            settle(() -> a.playlistView.getChildCount() == videos.length);
        }
        return a;
    }

    /**
     * Static and shared by the helpers; each call to openSeededPlaylist overwrites it.
     */
    private static String lastPlaylist;

    /**
     * Wraps checked exceptions in AssertionError so that it can be called inside BooleanSupplier
     * lambdas, which cannot throw them.
     */
    private static String videosOnServer() {
        try {
            return post("get_playlist_videos.php", "playlistID=" + lastPlaylist);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static PlaylistDialog openDialog() throws Exception {
        Minimize_Activity.navigationView.getMenu().performIdentifierAction(R.id.nav_gmail, 0);
        PlaylistDialog dialog = (PlaylistDialog) ShadowDialog.getLatestDialog();
        // Waits for either outcome: tiles loaded after a login, or the dialog closed after a
        // failed login.
        settle(() -> dialog.playlistGrid.getChildCount() > 0 || !dialog.isShowing());
        return dialog;
    }

    /** Types into the name dialog on top and presses its OK button. */
    private static void type(String text) throws Exception {
        // The name dialog is the latest dialog shown, above PlaylistDialog.
        AlertDialog input = (AlertDialog) ShadowDialog.getLatestDialog();
        // find searches the dialog's view tree, because the EditText has no id that is known here.
        find(input.getWindow().getDecorView(), EditText.class).setText(text);
        input.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle(() -> true);
    }

    /**
     * Returns null when no tile has that title, so settle conditions can wait for a tile to
     * appear.
     */
    private static View tile(PlaylistDialog dialog, String title) {
        for (int i = 0; i < dialog.playlistGrid.getChildCount(); i++) {
            View tile = dialog.playlistGrid.getChildAt(i);
            if (((TextView) tile.findViewById(R.id.playlistTitle)).getText().toString().equals(title)) {
                return tile;
            }
        }
        return null;
    }

    private static SnackbarContentLayout snackbar(View root) {
        return find(root, SnackbarContentLayout.class);
    }

    /**
     * Depth-first search: it returns the view itself if it matches, otherwise the first match in
     * child order, and null if there is none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A finger dragged across half the row's width, right (+1) or left (-1), drawn as the screen would. */
    private static void swipe(RecyclerView rows, int row, int direction) throws Exception {
        long t = SystemClock.uptimeMillis();
        View item = rows.findViewHolderForAdapterPosition(row).itemView;
        // The touch starts at the horizontal centre and the vertical middle of the row.
        float x = rows.getWidth() / 2f, y = item.getTop() + item.getHeight() / 2f;
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves of width/20 each, about 50 px for a 1000 px list, add up to half the
            // width, which the UP event repeats.
            rows.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x + direction * i * rows.getWidth() / 20f, y, 0));
        }
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x + direction * rows.getWidth() / 2f, y, 0));
        Canvas canvas = new Canvas(Bitmap.createBitmap(rows.getWidth(), rows.getHeight(), Bitmap.Config.ARGB_8888));
        // Each of the ten frames advances the looper by 100 ms and draws, for one second in all,
        // so the row's settle or move animation can complete.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            rows.draw(canvas);
        }
    }

    /** Lets the clock run (snackbars, delayed highlights) while background work and the backend answer. */
    private static void settle(BooleanSupplier condition) throws Exception {
        // Runs at least eight rounds and then continues until the condition holds; each round adds
        // 250 ms of looper time and 50 ms of real time for background threads.
        for (int i = 0; i < 8 || !condition.getAsBoolean(); i++) {
            // After 200 rounds, about 50 s of looper time and 10 s of real time, the wait fails.
            if (i == 200) {
                throw new AssertionError("condition not reached");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(50);
        }
    }

    private static String post(String php, String form) throws Exception {
        // The base address comes from the minimizer.server property, which
        // playlistDialogRepliesAndFailures changes temporarily.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("minimizer.server") + "/test_playlists/" + php).openConnection();
        // Enabling output makes HttpURLConnection send a POST with the form as its body.
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        // Returns the response body as text; an error status makes getInputStream throw, which
        // fails the caller.
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
