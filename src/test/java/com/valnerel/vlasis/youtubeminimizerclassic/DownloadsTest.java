/*
 * Runs downloads end to end against the backend that AppHost starts, and in one test against a
 * slow local HttpServer. openDialog opens the download dialog from the side menu, getting past the
 * warning and the storage permission. openFormats waits for the format buttons, and button finds
 * one by its text. download sends the broadcast that a format button sends. The results are read
 * from files in the service's audio and video folders, from the snackbar broadcasts that the
 * shadow application records, and from notification 1326. The work runs on background threads and
 * the backend, so the tests wait with AppHost.waitUntil rather than a single idle.
 */
package com.valnerel.vlasis.youtubeminimizerclassic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.coremedia.iso.IsoFile;
import com.googlecode.mp4parser.authoring.Sample;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.boxes.apple.AppleArtistBox;
import com.googlecode.mp4parser.boxes.apple.AppleNameBox;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.minimizer.ui.DownloadDialog;

@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The shadow of this manager is where the completion notification, id 1326, is read.
     */
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    /** The menu's download item on the page, past the metered-network warning and the storage permission. */
    private DownloadDialog openDialog(String url) {
        // The dialog takes its video from the page's URL; the home page gives the no_valid_url
        // message.
        Minimize_Activity.webView.loadUrl(url);
        Minimize_Activity.navigationView.getMenu().performIdentifierAction(R.id.nav_and_drive_backup, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The idle runs what the warning's positive button posted.
        shadowOf(Looper.getMainLooper()).idle();
        // The activity is read through its instanceRef, the one launched by the calling test.
        Minimize_Activity a = Minimize_Activity.instanceRef.get();
        // The branch runs only while the storage permission is not granted, and answers the
        // request the app made with code 556 as the system would.
        if (a.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // the app asks for storage and the user allows it
            assertEquals(556, shadowOf(a).getLastRequestedPermission().requestCode);
            // The permission is granted before the result is delivered, so the app's own check
            // after the result sees it granted.
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            a.onRequestPermissionsResult(556, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        }
        // The steps above leave the dialog open, and it is read through its static instance.
        return DownloadDialog.instance.get();
    }

    /** The formats dialog of a video, once its formats are listed. */
    private LinearLayout openFormats(String videoId) throws Exception {
        DownloadDialog dialog = openDialog("https://m.youtube.com/watch?v=" + videoId);
        // The formats are listed only after the backend answers, so the test waits until the
        // options container has children.
        AppHost.waitUntil(() -> dialog.optionsContainer.getChildCount() > 0);
        return dialog.optionsContainer;
    }

    private static Button button(LinearLayout options, String text) {
        // Every child is cast to Button; a missing text fails with an AssertionError that names
        // it.
        for (int i = 0; i < options.getChildCount(); i++) {
            if (((Button) options.getChildAt(i)).getText().toString().equals(text)) return (Button) options.getChildAt(i);
        }
        throw new AssertionError("no button " + text);
    }

    /** What the downloads told the activity's snackbar, leaving out the progress updates, whose number depends on timing. */
    private List<String> snackbarPosts() {
        // Each post becomes "status mediaType". Status "start" with mediaType "audio" gives "start
        // audio", and "finish" with no mediaType gives "finish null", which is cut to "finish".
        return shadowOf(app).getBroadcastIntents().stream().filter(i -> i.getAction().equals("video_snackbar_post"))
                .map(i -> (i.getStringExtra("snackbarStatus") + " " + i.getStringExtra("mediaType")).replace(" null", ""))
                .filter(post -> !post.startsWith("update")).collect(Collectors.toList());
    }

    private static boolean shows(Dialog dialog, String text) {
        // This is true when any view in the dialog's window shows the text.
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    private String completion() {
        // The title extra of the completion notification; the tests expect "Download complete".
        return shadowOf(notifications).getNotification(1326).extras.getString("android.title");
    }

    @Test
    public void videoWithAudioIsDownloadedMergedListedAndOpened() throws Exception {
        Minimize_Activity a = (Minimize_Activity) AppHost.launch();
        // The 720p format downloads audio and video as two streams and merges them: the mp4 holds
        // two tracks, and no separate m4a is left behind.
        button(openFormats("paperCraft3"), "Video 720p without 60fps").performClick();
        AppHost.waitUntil(() -> snackbarPosts().contains("finish"));
        assertEquals(Arrays.asList("start audio", "start video", "finish"), snackbarPosts());
        assertEquals("Download complete", completion());
        File video = new File(Minimize_Service.videoFolder(a), "Paper Craft Basics-720p.mp4");
        assertEquals(2, MovieCreator.build(video.getPath()).getTracks().size());
        assertFalse(new File(Minimize_Service.audioFolder(a), "Paper Craft Basics-720p.m4a").exists());

        AppHost.waitUntil(() -> a.actionTextView != null); // the finish broadcast reaches the activity on the main looper
        // The snackbar's action opens the dialog's list. Choosing items and then the file starts
        // an ACTION_VIEW intent whose data is a FileProvider URI.
        a.actionTextView.performClick();
        button(DownloadDialog.instance.get().optionsContainer, a.getString(R.string.items)).performClick();
        button(DownloadDialog.instance.get().optionsContainer, video.getName()).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("com.example.youtubeminimizerv5.fileprovider", open.getData().getAuthority());
    }

    @Test
    public void singleStreamsAreSavedAndTheAudioTaggedFromItsTitle() throws Exception {
        Minimize_Activity a = (Minimize_Activity) AppHost.launch();
        // a video without the 720p stream lists only what it has
        LinearLayout formats = openFormats("harborWalk2");
        // Only two format buttons are listed for this video.
        assertEquals(2, formats.getChildCount());
        button(formats, "Video 360p without 60fps").performClick();
        AppHost.waitUntil(() -> snackbarPosts().contains("finish"));
        assertEquals("Download complete", completion());
        // the 360p stream carries its own sound
        assertEquals(2, MovieCreator.build(new File(Minimize_Service.videoFolder(a), "Harbor Walk at Dawn-360p.mp4").getPath()).getTracks().size());

        // "Lumen Arc - Night Drive" reads as artist "Lumen Arc", title "Night Drive"
        button(openFormats("nightDrive1"), "Audio 32kbit/s").performClick();
        // The test waits for the fourth post and for the task to end, so the audio file is read
        // only after its download has finished.
        AppHost.waitUntil(() -> snackbarPosts().size() == 4 && Minimize_Service.downloadTask.isDone());
        // The broadcasts of both downloads are kept. The single-stream video posts only "start
        // video", and the audio posts only "start audio".
        assertEquals(Arrays.asList("start video", "finish", "start audio", "finish"), snackbarPosts());
        String saved = new File(Minimize_Service.audioFolder(a), "Lumen Arc - Night Drive.m4a").getPath();
        // try-with-resources closes the file after its tags are read; the title is split at " - "
        // into artist and title.
        try (IsoFile audio = new IsoFile(saved)) {
            assertEquals("Lumen Arc", audio.getBoxes(AppleArtistBox.class, true).get(0).getValue());
            assertEquals("Night Drive", audio.getBoxes(AppleNameBox.class, true).get(0).getValue());
        }
        // the tagged file plays the sound that was served
        List<Sample> served = MovieCreator.build("stubs/backend-media/audio.m4a").getTracks().get(0).getSamples();
        // Sample by sample, the saved audio must match the served file byte for byte, so the
        // tagging changed only the metadata.
        List<Sample> played = MovieCreator.build(saved).getTracks().get(0).getSamples();
        assertEquals(served.size(), played.size());
        for (int i = 0; i < served.size(); i++) {
            assertEquals("sample " + i, served.get(i).asByteBuffer(), played.get(i).asByteBuffer());
        }
    }

    @Test
    public void aCancelledDownloadIsDiscardedAfterItsProgressShowed() throws Exception {
        Minimize_Activity a = (Minimize_Activity) AppHost.launch();
        // a stream that comes slowly and then stalls until released
        CountDownLatch release = new CountDownLatch(1);
        HttpServer slow = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        slow.createContext("/", ex -> {
            // The response promises 30000 bytes but writes only 3000 before waiting, so the
            // download cannot complete on its own.
            ex.sendResponseHeaders(200, 30000);
            try (OutputStream out = ex.getResponseBody()) {
                for (int i = 0; i < 3; i++) {
                    out.write(new byte[1000]);
                    out.flush();
                    Thread.sleep(600);
                }
                // The handler holds the connection open until the test releases it after the
                // cancel.
                release.await();
            } catch (InterruptedException ignored) {
            }
        });
        slow.start();
        // The download is audio only, with no video stream.
        download(a, "Slow", "http://localhost:" + slow.getAddress().getPort() + "/slow", null);
        // Progress above zero means the first bytes have arrived, and by then the partial file
        // exists.
        AppHost.waitUntil(() -> a.downloadProgressBar != null && a.downloadProgressBar.getProgress() > 0);
        assertTrue(new File(Minimize_Service.audioFolder(a), "Slow.m4a").exists());

        // The close control sits in the snackbar, so it is found from the root of the activity's
        // view tree.
        a.rootView.getRootView().findViewById(R.id.closeDownload).performClick();
        // The release lets the handler thread finish once the download has been cancelled.
        release.countDown();
        // The test takes the service clearing isPlaybackPaused as the end of the cancelled
        // download.
        AppHost.waitUntil(() -> !Minimize_Service.isPlaybackPaused);
        slow.stop(0);
        // The partial file is deleted, and no completion notification was posted.
        assertFalse(new File(Minimize_Service.audioFolder(a), "Slow.m4a").exists());
        assertEquals(null, shadowOf(notifications).getNotification(1326));
    }

    @Test
    public void aFailedDownloadIsToldAndNotCompleted() throws Exception {
        Minimize_Activity a = (Minimize_Activity) AppHost.launch();
        // This is the base URL that AppHost.startBackend stored.
        String server = System.getProperty("minimizer.server");
        // streams the server does not hold: the audio alone, then the video alone
        download(a, "Gone", server + "/videoplayback?id=notHeld0000&itag=140", null);
        // the next download is asked for once the failed one has also ended its task
        AppHost.waitUntil(() -> snackbarPosts().contains("failed") && Minimize_Service.downloadTask.isDone());
        // The video alone; its failure posts "start video" and then "failed".
        download(a, "Gone", null, server + "/videoplayback?id=notHeld0000&itag=136");
        // The test waits for the fourth post and for the task to end before the next download, as
        // it did after the first failure.
        AppHost.waitUntil(() -> snackbarPosts().size() == 4 && Minimize_Service.downloadTask.isDone());
        // a video part that is no video: both parts come in, their merge fails
        download(a, "Image", server + "/videoplayback?id=nightDrive1&itag=140", server + "/vi/nightDrive1/default.jpg");
        // The third download's three posts make seven in all.
        AppHost.waitUntil(() -> snackbarPosts().size() == 7);
        assertEquals(Arrays.asList("start audio", "failed", "start video", "failed", "start audio", "start video", "failed"), snackbarPosts());
        assertNull(shadowOf(notifications).getNotification(1326));
        // After the failures, the download flag is cleared, and the error text is shown in the
        // activity's window.
        assertFalse(Minimize_Service.downloadRequested);
        ArrayList<View> told = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(told, a.getString(R.string.videoDownloadError), View.FIND_VIEWS_WITH_TEXT);
        assertFalse(told.isEmpty());
    }

    /** What a format button of the dialog broadcasts, for the given streams. */
    private static void download(Minimize_Activity a, String title, String audioUrl, String videoUrl) {
        // Extras are added only for the streams given, and each file name is the title plus ".m4a"
        // or ".mp4".
        Intent download = new Intent("video_download_process");
        download.putExtra("videoTitle", title);
        if (audioUrl != null) {
            download.putExtra("downloadAudioFilename", title + ".m4a");
            download.putExtra("audioFileURL", audioUrl);
        }
        if (videoUrl != null) {
            download.putExtra("downloadVideoFilename", title + ".mp4");
            download.putExtra("videoFileURL", videoUrl);
        }
        a.sendBroadcast(download);
    }

    @Test
    public void theThumbnailIsSavedAndListed() throws Exception {
        Minimize_Activity a = (Minimize_Activity) AppHost.launch();
        openFormats("harborWalk2");
        DownloadDialog dialog = DownloadDialog.instance.get();
        // The max button saves the video's thumbnail.
        dialog.maxButton.performClick();
        // The Pictures folder is found by replacing "Movies" in the video folder's path, so it
        // relies on that name appearing there.
        File png = new File(Minimize_Service.videoFolder(a).getPath().replace("Movies", "Pictures"), "Harbor Walk at Dawn.png");
        // Picasso hands its results over after a delay on its own looper, which runs on the clock
        for (int i = 0; i < 100 && !shows(dialog, a.getString(R.string.saved_thumbnail)); i++) {
            // Each round moves the clock on 200 ms, so the delayed handoff can run, and sleeps for
            // real, so the image's background threads progress; it stops at 100 rounds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(20);
        }
        assertTrue(png.length() > 0);
        dialog.selectionButton.performClick();
        button(dialog.optionsContainer, a.getString(R.string.thumbs)).performClick();
        // button throws when nothing has this text, so the call itself checks that the image is
        // listed.
        button(dialog.optionsContainer, png.getName());
    }

    @Test
    public void theDialogSaysWhatItCannotList() throws Exception {
        Minimize_Activity a = (Minimize_Activity) AppHost.launch();
        // no video open: the dialog says so and closes with its message
        DownloadDialog dialog = openDialog("https://m.youtube.com/");
        // The idle lets the dialog show its message before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(dialog, a.getString(R.string.no_valid_url)));
        // Four seconds later, the dialog has closed itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(dialog.isShowing());

        // no audio downloaded yet
        File[] audio = Minimize_Service.audioFolder(a).listFiles();
        // listFiles returns null when the folder is missing, hence the null check; the files are
        // deleted first so that the folder itself can be deleted.
        for (int i = 0; audio != null && i < audio.length; i++) audio[i].delete();
        Minimize_Service.audioFolder(a).delete();
        openFormats("paperCraft3");
        dialog = DownloadDialog.instance.get();
        dialog.selectionButton.performClick();
        button(dialog.optionsContainer, a.getString(R.string.audios)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With the audio folder gone, the audio category shows nothing_found.
        assertTrue(shows(dialog, a.getString(R.string.nothing_found)));

        // a video the server does not hold
        DownloadDialog failed = openDialog("https://m.youtube.com/watch?v=notHeld0000");
        // This id is not held by the backend, so the dialog shows http_not_found once the answer
        // arrives.
        AppHost.waitUntil(() -> shows(failed, a.getString(R.string.http_not_found)));
    }
}
