/*
 * Runs on the main looper to report one progress step of an audio download that is written to a
 * file. It sets the shared notification's percentage and broadcasts the same percentage and the
 * title under the "video_snackbar_post" action. It then restarts the throttle clock that the
 * download loop reads before it posts again.
 */
package com.valnerel.vlasis.youtubeminimizerclassic;

import android.content.Intent;
import android.os.Bundle;

/**
 * Same update as AudioMediaStoreProgressUpdate, posted by the path that writes to a file in the
 * audio folder.
 */
public class AudioFileProgressUpdate implements Runnable {
    /**
     * The download whose notification builder, manager and throttle arrays this update reads and
     * resets.
     */
    public final DownloadTask downloadTask;
    public final long bytesRead;
    public final int totalBytes;

    public AudioFileProgressUpdate(DownloadTask downloadTask, long bytesRead, int totalBytes) {
        this.downloadTask = downloadTask;
        this.bytesRead = bytesRead;
        this.totalBytes = totalBytes;
    }

    @Override
    public void run() {
        // The product is computed in long, so large sizes do not overflow before the division:
        // 4,096 of 8,192 bytes gives 409,600 / 8,192 = 50. totalBytes must be above zero, and the
        // posting loop only builds updates when the content length is positive.
        downloadTask.progress.setProgress(100, (int) (bytesRead * 100 / totalBytes), false);
        downloadTask.notificationManager.notify(1326, downloadTask.progress.build());

        Intent downloadProgressUpdateIntent = new Intent("video_snackbar_post");
        Bundle downloadProgressUpdateExtras = new Bundle();
        downloadProgressUpdateExtras.putString("videoTitle", Minimize_Service.videoTitle);
        downloadProgressUpdateExtras.putInt("downloadProgress", (int) (bytesRead * 100 / totalBytes));
        downloadProgressUpdateExtras.putString("snackbarStatus","update");
        downloadProgressUpdateExtras.putString("mediaType", "audio");
        downloadProgressUpdateIntent.putExtras(downloadProgressUpdateExtras);
        Minimize_Service.serviceRef.get().sendBroadcast(downloadProgressUpdateIntent);

        // Moving startTime to now and zeroing elapsed makes the loop wait a fresh 500 ms before it
        // posts the next update.
        downloadTask.startTime[0] = System.currentTimeMillis();
        downloadTask.elapsed[0] = 0;
    }
}
