/*
 * Remuxes a downloaded MP4 audio file in place and then announces that the download has finished.
 * run() parses the file at inputPath, rebuilds it as a new container, embeds artist and album
 * metadata when an artist is given, writes the result to a timestamped temporary file in
 * outputDir, and moves that file onto the original path. Whatever happens in that work, the
 * finally block posts a completion notification, broadcasts a "finish" status and clears
 * Minimize_Service.downloadRequested. All of that goes through static state on Minimize_Service,
 * so serviceRef must yield the running service when the task runs.
 */
package app.minimizer.ui;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Service;
import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;

import java.io.File;
import java.io.IOException;

import androidx.core.app.NotificationCompat;

public final class AudioDownloadTask implements Runnable {
    /**
     * Read as the source and, after a successful swap, the path that holds the remuxed result.
     */
    public final String inputPath;
    public final String artist;
    public final String album;
    /**
     * Joined to the file name by plain concatenation, so it must end with a path separator; for
     * example "/music/" with timestamp 12345 gives "/music/tmp-12345.m4a".
     */
    public final String outputDir;

    public AudioDownloadTask(String inputPath, String artist, String album, String outputDir) {
        this.inputPath = inputPath;
        this.artist = artist;
        this.album = album;
        this.outputDir = outputDir;
    }

    @Override
    public void run() {
        try {
            Movie movie = MovieCreator.build(inputPath);
            Container container = new DefaultMp4Builder().build(movie);
            // A null artist skips metadata entirely, so album is only used when artist is set.
            if (artist != null) {
                Minimize_Service.embedMetadata(container, artist, album);
            }
            // Read once so that the write and the later rename name the same temporary file; a
            // second clock read would point at a file that does not exist.
            long timestamp = System.currentTimeMillis();
            Minimize_Service.writeContainer(container, new File(outputDir + "tmp-" + timestamp + ".m4a"));
            File inputFile = new File(inputPath);
            // The original is deleted first because the rename targets its path; if deletion
            // fails, the original is kept and the temporary file stays in outputDir.
            if (inputFile.delete()) {
                File outputFile = new File(outputDir + "tmp-" + timestamp + ".m4a");
                outputFile.renameTo(inputFile);
            }
        } catch (IOException | RuntimeException ioException) {
            // The downloaded file stays as it was when it cannot be read or remuxed
            ioException.printStackTrace();
        } finally { //The completion notification is pushed even if an exception occurred
            NotificationManager notificationManager = (NotificationManager) Minimize_Service.serviceRef.get().getSystemService(Context.NOTIFICATION_SERVICE);
            String CHANNEL_ID = "ytm_video_download_complete";
            // On Android O and later the alert settings live on this channel; below O the same
            // vibration, lights, visibility and priority are set on the builder instead.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                int importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, Minimize_Service.serviceRef.get().getString(2131689595), importance);
                mChannel.setDescription(Minimize_Service.serviceRef.get().getString(2131689596));
                mChannel.enableVibration(true);
                // Values alternate off and on in milliseconds: start at once, then three 300 ms
                // pulses separated by 50 ms pauses.
                mChannel.setVibrationPattern(new long[]{0, 300, 50, 300, 50, 300});
                mChannel.enableLights(true);
                mChannel.setLightColor(Color.CYAN);
                mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                notificationManager.createNotificationChannel(mChannel);
                //A notification is pushed with 100% progress when the download is complete
                NotificationCompat.Builder downloadCompleteNotification = new NotificationCompat.Builder(Minimize_Service.serviceRef.get().getApplicationContext(), CHANNEL_ID);
                downloadCompleteNotification.setOngoing(false);
                // Alerting is not limited to the first post, so each completion posted under the
                // same id vibrates again.
                downloadCompleteNotification.setOnlyAlertOnce(false);
                downloadCompleteNotification.setSmallIcon(2131165417);
                downloadCompleteNotification.setContentTitle(Minimize_Service.serviceRef.get().getString(2131689600));
                downloadCompleteNotification.setContentText(Minimize_Service.videoTitle);
                downloadCompleteNotification.setContentIntent(Minimize_Service.serviceRef.get().showDownloadsIntent);
                downloadCompleteNotification.setProgress(100, 100, false);
                // Both branches post under the same id, so a newer completion replaces an older
                // one instead of stacking.
                notificationManager.notify(1326, downloadCompleteNotification.build());
            } else {
                NotificationCompat.Builder downloadCompleteNotification = new NotificationCompat.Builder(Minimize_Service.serviceRef.get().getApplicationContext(), CHANNEL_ID);
                downloadCompleteNotification.setOngoing(false);
                downloadCompleteNotification.setOnlyAlertOnce(false);
                downloadCompleteNotification.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
                downloadCompleteNotification.setPriority(NotificationCompat.PRIORITY_MAX);
                downloadCompleteNotification.setLights(Color.CYAN, 500, 500);
                downloadCompleteNotification.setVibrate(new long[]{0, 300, 50, 300, 50, 300});
                downloadCompleteNotification.setSmallIcon(2131165417);
                downloadCompleteNotification.setContentTitle(Minimize_Service.serviceRef.get().getString(2131689600));
                downloadCompleteNotification.setContentText(Minimize_Service.videoTitle);
                downloadCompleteNotification.setContentIntent(Minimize_Service.serviceRef.get().showDownloadsIntent);
                downloadCompleteNotification.setProgress(100, 100, false);
                notificationManager.notify(1326, downloadCompleteNotification.build());
            }
            //Report the finished download to the listening UI
            Intent broadcastIntent = new Intent("video_snackbar_post");
            // Receivers of the video_snackbar_post action get the title, a progress of 100 and the
            // "finish" status.
            Bundle extras = new Bundle();
            extras.putString("videoTitle", Minimize_Service.videoTitle);
            extras.putInt("downloadProgress", 100);
            extras.putString("snackbarStatus", "finish");
            broadcastIntent.putExtras(extras);
            Minimize_Service.serviceRef.get().sendBroadcast(broadcastIntent);
            // Cleared last, after the notification and broadcast, whether or not the remux
            // succeeded.
            Minimize_Service.downloadRequested = false;
        }
    }
}
