/*
 * Runs on the main looper to report one progress step of the video Downloader on its file write
 * path. It sets the shared notification to the current percentage and broadcasts that percentage
 * with the title, marked as video. It then resets the Downloader's throttle arrays so that the
 * next update waits a new interval.
 */
package com.valnerel.vlasis.youtubeminimizerclassic;

import android.content.Intent;
import android.os.Bundle;

/**
 * Same update as VideoMediaStoreProgressUpdate, for the other write path of the video Downloader.
 */
public class VideoFileProgressUpdate implements Runnable {
    /**
     * The Downloader whose notification builder, manager and throttle arrays this update reads and
     * resets.
     */
    public final Downloader downloader;
    public final long bytesRead;
    public final int totalBytes;

    public VideoFileProgressUpdate(Downloader downloader, long bytesRead, int totalBytes) {
        this.downloader = downloader;
        this.bytesRead = bytesRead;
        this.totalBytes = totalBytes;
    }

    @Override
    public void run() {
        // The percentage is computed in long: 50,000,000 of 200,000,000 bytes gives 5,000,000,000
        // / 200,000,000 = 25. An int product would overflow here, and totalBytes must not be zero.
        downloader.progress.setProgress(100, (int) (bytesRead * 100 / totalBytes), false);
        downloader.notificationManager.notify(1326, downloader.progress.build());

        Intent downloadProgressUpdateIntent = new Intent("video_snackbar_post");
        Bundle downloadProgressUpdateExtras = new Bundle();
        downloadProgressUpdateExtras.putString("videoTitle", Minimize_Service.videoTitle);
        downloadProgressUpdateExtras.putInt("downloadProgress", (int) (bytesRead * 100 / totalBytes));
        downloadProgressUpdateExtras.putString("snackbarStatus","update");
        // "video" is what separates these broadcasts from the audio updates, which use the same
        // action.
        downloadProgressUpdateExtras.putString("mediaType", "video");
        downloadProgressUpdateIntent.putExtras(downloadProgressUpdateExtras);
        Minimize_Service.serviceRef.get().sendBroadcast(downloadProgressUpdateIntent);

        // The owner's startTime and elapsed are restarted, so the next update is timed from this
        // moment.
        downloader.startTime[0] = System.currentTimeMillis();
        downloader.elapsed[0] = 0;
    }
}
