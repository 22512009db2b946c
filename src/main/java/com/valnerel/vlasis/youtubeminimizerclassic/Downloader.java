/*
 * Downloads a video over HTTP on a worker thread and saves it through the MediaStore on Android 10
 * and later, or to a file in the video folder on older versions. As chunks arrive, it posts
 * progress updates to the main thread. Shared state lives in static fields of Minimize_Service:
 * sourceLabel is set here for the next step, and isPlaybackPaused acts as the cancel flag that
 * cleanup reads. When the stream ends or fails, the finally block does one of three things: it
 * hands off to downloadVideoFile when an audio URL is pending, posts a completion notification and
 * broadcast, or deletes the partial file and clears notification 1326.
 */
package com.valnerel.vlasis.youtubeminimizerclassic;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.core.app.NotificationCompat;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;

/**
 * UI updates go through a main-looper Handler, so run is meant to execute on a worker thread that
 * can block on network reads.
 */
public final class Downloader implements Runnable {

    public final String url;
    /**
     * One-element holder shared with the caller: milliseconds since startTime[0], recomputed here
     * only until it passes 500.
     */
    public final long[] elapsed;
    /**
     * Builder of the ongoing download notification, reused to switch it to an indeterminate bar
     * before the audio stage.
     */
    public final NotificationCompat.Builder progress;
    public final NotificationManager notificationManager;
    /**
     * One-element holder for the start timestamp in milliseconds; the caller sets it and this
     * class only reads it.
     */
    public final long[] startTime;

    public Downloader(String url, long[] elapsed, NotificationCompat.Builder progress, NotificationManager notificationManager, long[] startTime) {
        this.url = url;
        this.elapsed = elapsed;
        this.progress = progress;
        this.notificationManager = notificationManager;
        this.startTime = startTime;
    }

    public void run() {
        Handler mainHandler;
        HttpURLConnection connection = null;
        InputStream in = null;
        OutputStream outputStream = null;
        ContentResolver resolver;
        Uri fileUri;
        File dest;
        try {
            URL ur = new URL(this.url);
            connection = (HttpURLConnection) ur.openConnection();
            connection.connect();
            // Any status other than 200 is a failed download.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                // Content-Length as an int is -1 when the server omits it or it exceeds
                // Integer.MAX_VALUE, and then no progress updates are posted below.
                int lengthOfFile = connection.getContentLength();
                long total = 0;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    in = new BufferedInputStream(connection.getInputStream());
                    resolver = Minimize_Service.serviceRef.get().getContentResolver();
                    // Creates the MediaStore row from the service's content values; the stream
                    // opened from the returned Uri receives the bytes.
                    fileUri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, Minimize_Service.videoContentValues(Minimize_Service.serviceRef.get()));
                    outputStream = resolver.openOutputStream(fileUri);
                    // sourceLabel records the saved file's path in both branches for the later
                    // downloadVideoFile call.
                    Minimize_Service.sourceLabel = Minimize_Service.videoFolder(Minimize_Service.serviceRef.get()).getAbsolutePath() + "/" + Minimize_Service.videoFileName;
                }
                else {
                    in = new BufferedInputStream(connection.getInputStream());
                    dest = Minimize_Service.videoFolder(Minimize_Service.serviceRef.get());
                    // Creates the folder and any missing parents before the FileOutputStream
                    // opens, which would otherwise fail with FileNotFoundException.
                    if (!dest.exists() || !dest.isDirectory()) {
                        dest.mkdirs();
                    }
                    outputStream = new BufferedOutputStream(new FileOutputStream(new File(dest.getAbsolutePath() + "/" + Minimize_Service.videoFileName)));
                    Minimize_Service.sourceLabel = dest.getAbsolutePath() + "/" + Minimize_Service.videoFileName;
                }
                // Reads in 8 KiB chunks; read returns -1 only at end of stream.
                byte data[] = new byte[8192];
                int count;
                while ((count = in.read(data)) != -1) {
                    total += count;

                    if (lengthOfFile > 0) {
                        // Until elapsed[0] passes 500 ms, each chunk only refreshes it; once past,
                        // it is never recomputed, so every later chunk posts an update. For
                        // example, startTime[0]=1000 and now=1600 give 600, so the next chunk
                        // posts.
                        if (this.elapsed[0] > 500) {
                            mainHandler = new Handler(Looper.getMainLooper());

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                // The update receives this downloader, the bytes so far and the
                                // total, for example 4096 of 8192 for half done.
                                mainHandler.post(new VideoMediaStoreProgressUpdate(this, total, lengthOfFile));
                            }
                            else {
                                mainHandler.post(new VideoFileProgressUpdate(this, total, lengthOfFile));
                            }
                        }
                        else {
                            this.elapsed[0] = (new Date()).getTime() - this.startTime[0];
                        }
                    }
                    outputStream.write(data, 0, count);
                }
            } else {
                // Throwing sends a non-200 response through the same catch and finally handling as
                // a network error.
                throw new IOException("HTTP " + connection.getResponseCode());
            }
        }
        catch (Exception e) {
            // a failed or rejected download is discarded below as a cancelled one is; the user is
            // told unless they cancelled it
            if (!Minimize_Service.isPlaybackPaused) Minimize_Service.downloadFailed();
            // Setting the flag steers the finally block into the discard branch, which resets it.
            Minimize_Service.isPlaybackPaused = true;
        }
        finally {
            // Output is closed first so buffered bytes are flushed before the input is released.
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (IOException ignored) {
            }
            if (connection != null) {
                connection.disconnect();
            }
            // The flag is false here only for a download that finished without an error or a
            // cancel.
            if (!Minimize_Service.isPlaybackPaused) {
                if (Minimize_Service.audioFileUrl != null) {
                    // An indeterminate bar on the same notification ID 1326 shows that the next
                    // stage is running.
                    progress.setProgress(100, 100, true);
                    notificationManager.notify(1326, progress.build());
                    Minimize_Service.downloadVideoFile(Minimize_Service.outputLabel, Minimize_Service.sourceLabel);
                }
                else {

                    // Reusing ID 1326 below replaces the progress notification with the completion
                    // notice.
                    NotificationManager notificationManager = (NotificationManager) Minimize_Service.serviceRef.get().getSystemService(Context.NOTIFICATION_SERVICE);

                    //post notification for video download completed
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        String channel_name = Minimize_Service.serviceRef.get().getString(R.string.downloadNotificationChannel);

                        // Creating a channel that already exists only updates its name and
                        // description, so repeated downloads do not duplicate it.
                        NotificationChannel channel = new NotificationChannel("ytm_video_download_complete", channel_name, NotificationManager.IMPORTANCE_HIGH);
                        channel.setDescription(Minimize_Service.serviceRef.get().getString(R.string.downloadNotificationDescription));

                        channel.enableVibration(true);
                        // No initial delay, then three 300 ms pulses separated by 50 ms pauses.
                        channel.setVibrationPattern(new long[]{0, 300, 50, 300, 50, 300});
                        channel.enableLights(true);
                        channel.setLightColor(Color.CYAN);
                        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

                        notificationManager.createNotificationChannel(channel);

                        NotificationCompat.Builder builder = new NotificationCompat.Builder(Minimize_Service.serviceRef.get().getApplicationContext(), "ytm_video_download_complete");

                        builder.setOngoing(false);
                        builder.setOnlyAlertOnce(false);

                        builder.setSmallIcon(R.drawable.ic_stat_download);

                        builder.setContentTitle(Minimize_Service.serviceRef.get().getString(R.string.download_complete));
                        builder.setContentText(Minimize_Service.videoTitle);
                        // Tapping the notification fires the service's showDownloadsIntent.
                        builder.setContentIntent(Minimize_Service.serviceRef.get().showDownloadsIntent);
                        builder.setProgress(100, 100, false);
                        notificationManager.notify(1326, builder.build());
                    }
                    else {
                        NotificationCompat.Builder builder = new NotificationCompat.Builder(Minimize_Service.serviceRef.get().getApplicationContext(), "ytm_video_download_complete");

                        builder.setOngoing(false);
                        builder.setOnlyAlertOnce(false);

                        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
                        // Before Android 8 there are no channels, so priority, lights and
                        // vibration are set on the notification itself.
                        builder.setPriority(NotificationCompat.PRIORITY_MAX);
                        builder.setLights(Color.CYAN, 500, 500);
                        builder.setVibrate(new long[]{0, 300, 50, 300, 50, 300});

                        builder.setSmallIcon(R.drawable.ic_stat_download);

                        builder.setContentTitle(Minimize_Service.serviceRef.get().getString(R.string.download_complete));
                        builder.setContentText(Minimize_Service.videoTitle);
                        builder.setContentIntent(Minimize_Service.serviceRef.get().showDownloadsIntent);
                        builder.setProgress(100, 100, false);
                        notificationManager.notify(1326, builder.build());
                    }

                    // Broadcast carrying status finish and progress 100 so a listening screen can
                    // show its snackbar.
                    Intent intent = new Intent("video_snackbar_post");
                    Bundle bundle = new Bundle();
                    bundle.putString("videoTitle", Minimize_Service.videoTitle);
                    bundle.putInt("downloadProgress", 100);
                    bundle.putString("snackbarStatus", "finish");
                    intent.putExtras(bundle);
                    Minimize_Service.serviceRef.get().sendBroadcast(intent);
                    // Cleared only on this completion path; the audio hand-off and discard
                    // branches leave it unchanged.
                    Minimize_Service.downloadRequested = false;

                }
            }
            else {
                // remove the downloaded file, where one was written, and its notification
                String filePath = Minimize_Service.videoFolder(Minimize_Service.serviceRef.get()).getAbsolutePath() + "/" + Minimize_Service.videoFileName;

                // The path matches sourceLabel; deletion is attempted only when an output stream
                // was opened, so nothing is removed if the failure came before any file existed.
                File fileToDelete = new File(filePath);
                //noinspection ResultOfMethodCallIgnored
                if (outputStream != null) fileToDelete.delete();

                NotificationManager notificationManager = (NotificationManager) Minimize_Service.serviceRef.get().getSystemService(Context.NOTIFICATION_SERVICE);
                // Removes the progress notification, since no completion notice replaces it on
                // this path.
                notificationManager.cancel(1326);
                // Reset so the next download does not start out looking cancelled.
                Minimize_Service.isPlaybackPaused = false;
            }
        }

    }
}
