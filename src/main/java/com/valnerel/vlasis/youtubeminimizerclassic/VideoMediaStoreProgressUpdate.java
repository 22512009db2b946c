/*
 * Reports one progress step of the video Downloader on its MediaStore write path, and is posted to
 * the main looper. It updates notification 1326, broadcasts a snackbar update marked as video, and
 * restarts the Downloader's throttle timing.
 */
package com.valnerel.vlasis.youtubeminimizerclassic;

import android.content.Intent;
import android.os.Bundle;

public class VideoMediaStoreProgressUpdate implements Runnable {
    public final Downloader downloader;
    public final long bytesRead;
    public final int totalBytes;

    public VideoMediaStoreProgressUpdate(Downloader downloader, long bytesRead, int totalBytes) {
        this.downloader = downloader;
        this.bytesRead = bytesRead;
        this.totalBytes = totalBytes;
    }

    @Override
    public void run() {
        // The division truncates: 999 of 1,000 bytes gives 99,900 / 1,000 = 99, so 100 appears
        // only when every byte has been counted.
        downloader.progress.setProgress(100, (int) (bytesRead * 100 / totalBytes), false);
        downloader.notificationManager.notify(1326, downloader.progress.build());

        Intent downloadProgressUpdateIntent = new Intent("video_snackbar_post");
        Bundle downloadProgressUpdateExtras = new Bundle();
        downloadProgressUpdateExtras.putString("videoTitle", Minimize_Service.videoTitle);
        downloadProgressUpdateExtras.putInt("downloadProgress", (int) (bytesRead * 100 / totalBytes));
        downloadProgressUpdateExtras.putString("snackbarStatus","update");
        // Same action and keys as the audio updates; only this value differs.
        downloadProgressUpdateExtras.putString("mediaType", "video");
        downloadProgressUpdateIntent.putExtras(downloadProgressUpdateExtras);
        Minimize_Service.serviceRef.get().sendBroadcast(downloadProgressUpdateIntent);

        // Zeroing elapsed after moving startTime to now restarts the interval that the Downloader
        // measures before posting again.
        downloader.startTime[0] = System.currentTimeMillis();
        downloader.elapsed[0] = 0;
    }
}
