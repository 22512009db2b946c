/*
 * Downloads one audio stream over HTTP and writes it to the audio folder, either directly as a
 * file below Android Q or through a new MediaStore entry from Q on. While copying, it posts
 * throttled progress runnables to the main looper. It shares state with Minimize_Service through
 * static fields: isPlaybackPaused is read in the finally block as the signal to discard the
 * download, isMergingDownload decides whether a video download follows, and outputLabel carries
 * the written path to downloadAudioFile. The startTime and elapsed arrays are shared with the
 * progress runnables, which reset them after each update.
 */
package com.valnerel.vlasis.youtubeminimizerclassic;

import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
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
import java.util.regex.Matcher;

import javax.net.ssl.HttpsURLConnection;

public final class DownloadTask implements Runnable {
    public final String url;
    /**
     * One-element arrays, so that the progress runnables on the main thread can reset the same
     * values this loop reads and updates.
     */
    public final long[] startTime;
    public final long[] elapsed;
    public final NotificationCompat.Builder progress;
    public final NotificationManager notificationManager;

    /**
     * The parameter list puts elapsed before startTime, the reverse of the field order, so callers
     * must pass them in this sequence.
     */
    public DownloadTask(String url, long[] elapsed, NotificationCompat.Builder progress, NotificationManager notificationManager, long[] startTime) {
        this.url = url;
        this.elapsed = elapsed;
        this.progress = progress;
        this.notificationManager = notificationManager;
        this.startTime = startTime;
    }

    @Override
    public void run() {
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            URL url = new URL(this.url);
            connection = (HttpURLConnection) url.openConnection();
            connection.connect();
            // Any status other than 200 is a failed download.
            if (connection.getResponseCode() != HttpsURLConnection.HTTP_OK) throw new IOException("HTTP " + connection.getResponseCode());
            // This is -1 when the server sends no length; total still grows, but no progress
            // update is ever posted then.
            int lengthOfFile = connection.getContentLength();
            long total = 0;
            int count;
            // Below Android Q the bytes go straight into a file in the audio folder. From Q on, a
            // MediaStore audio row is inserted and written through its output stream.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                inputStream = new BufferedInputStream(connection.getInputStream());
                File extStorDirectory = Minimize_Service.audioFolder(Minimize_Service.serviceRef.get());
                // mkdirs also creates missing parent folders. Its result is not checked, so if it
                // fails, the FileOutputStream below throws and the catch block handles it.
                if (!extStorDirectory.exists() || !extStorDirectory.isDirectory()) extStorDirectory.mkdirs();
                outputStream = new BufferedOutputStream(new FileOutputStream(new File(extStorDirectory.getAbsolutePath() + "/" + Minimize_Service.audioFileName)));
                Minimize_Service.outputLabel = extStorDirectory.getAbsolutePath() + "/" + Minimize_Service.audioFileName;
                byte[] data = new byte[8192];
                while ((count = inputStream.read(data)) != -1) {
                    total += count;
                    if (lengthOfFile > 0) {
                        // An update is posted only once more than 500 ms has passed since
                        // startTime; until then, each chunk just refreshes elapsed. The first
                        // chunk read after the interval ends therefore triggers the post.
                        if (elapsed[0] > 500) {
                            new Handler(Looper.getMainLooper()).post(new AudioFileProgressUpdate(DownloadTask.this, total, lengthOfFile));
                        } else
                            elapsed[0] = new Date().getTime() - startTime[0];
                    }
                    outputStream.write(data, 0, count);
                }
            } else {
                inputStream = new BufferedInputStream(connection.getInputStream());
                ContentResolver resolver = Minimize_Service.serviceRef.get().getContentResolver();
                // audioContentValues describes the new entry, and the returned uri is the target
                // of the output stream opened next.
                Uri uri = resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, Minimize_Service.audioContentValues(Minimize_Service.serviceRef.get()));
                outputStream = resolver.openOutputStream(uri);
                // Even on this path, the label is built from the audio folder and the file name,
                // the same form the file branch uses.
                Minimize_Service.outputLabel = Minimize_Service.audioFolder(Minimize_Service.serviceRef.get()).getAbsolutePath() + "/" + Minimize_Service.audioFileName;
                byte[] data = new byte[8192];
                while ((count = inputStream.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    if (lengthOfFile > 0) {
                        if (elapsed[0] > 500) {
                            new Handler(Looper.getMainLooper()).post(new AudioMediaStoreProgressUpdate(DownloadTask.this, total, lengthOfFile));
                        } else
                            elapsed[0] = new Date().getTime() - startTime[0];
                    }
                    outputStream.write(data, 0, count);
                }
            }
        } catch (Exception e) {
            // A failed download is discarded below as a cancelled one is; the user is told unless
            // they cancelled it.
            if (!Minimize_Service.isPlaybackPaused) Minimize_Service.downloadFailed();
            // Setting the flag sends the finally block into the discard branch, whether the
            // download failed or had already been flagged.
            Minimize_Service.isPlaybackPaused = true;
        } finally {
            try {
                // The output is closed first so that buffered bytes are flushed before the input
                // is released; errors while closing are ignored.
                if (outputStream != null) outputStream.close();
                if (inputStream != null) inputStream.close();
            } catch (IOException ignored) {
            }
            if (connection != null) connection.disconnect();
            // This flag takes priority: the partial file, where one was written, is removed and the
            // notification cancelled instead of reporting completion.
            if (Minimize_Service.isPlaybackPaused) {
                File extStorDirectory = Minimize_Service.audioFolder(Minimize_Service.serviceRef.get());
                File downloadedTemp = new File(extStorDirectory.getAbsolutePath() + "/" + Minimize_Service.audioFileName);
                // outputStream is still null when the failure came before a stream was opened, so
                // no file is deleted in that case.
                if (outputStream != null) downloadedTemp.delete();
                ((NotificationManager) Minimize_Service.serviceRef.get().getSystemService(Context.NOTIFICATION_SERVICE)).cancel(1326);
                // Clearing the flag here means the next download starts with it false.
                Minimize_Service.isPlaybackPaused = false;
            } else if (!Minimize_Service.isMergingDownload) {
                // Download finished
                progress.setProgress(100, 100, true);
                // The bar set just above is indeterminate, because the third argument is true, so
                // the notification shows no percentage while the follow-up step runs.
                notificationManager.notify(1326, progress.build());

                // Pass to audio file downloader
                String videoTitleIn;
                String mimeTypeIn = null;
                // Group 1 of titleCleanupPattern becomes the title and group 5 the MIME type; when
                // the pattern finds no match, both stay null.
                Matcher matcher = Minimize_Service.titleCleanupPattern.matcher(Minimize_Service.videoTitle);
                if (matcher.find()) {
                    videoTitleIn = matcher.group(1);
                    mimeTypeIn = matcher.group(5);
                } else
                    videoTitleIn = null;
                // outputLabel is assigned once the stream opens; a failed download does not get here.
                if (Minimize_Service.outputLabel != null)
                    Minimize_Service.downloadAudioFile(Minimize_Service.outputLabel, mimeTypeIn, videoTitleIn);
            } else {
                progress.setProgress(100, 100, true);
                notificationManager.notify(1326, progress.build());
                // Download finished, continue with the video download
                Minimize_Service.isMergingDownload = false;
                // The flag is cleared before the video download starts, so it does not carry over
                // into the next audio download's completion check.
                Minimize_Service.startVideoDownload(Minimize_Service.videoFileUrl);
            }
        }
    }
}
