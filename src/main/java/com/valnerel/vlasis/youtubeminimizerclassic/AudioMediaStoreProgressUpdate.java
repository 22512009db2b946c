/*
 * Reports one progress step of an audio download that is written through a MediaStore output
 * stream, and is posted to the main looper by the download loop. It updates notification 1326 with
 * the percentage, which is the same notification DownloadTask later completes or cancels. It then
 * broadcasts a snackbar update and resets the loop's throttle.
 */
package com.valnerel.vlasis.youtubeminimizerclassic;

import android.content.Intent;
import android.os.Bundle;

public class AudioMediaStoreProgressUpdate implements Runnable {
    public final DownloadTask downloadTask;
    public final long bytesRead;
    public final int totalBytes;

    public AudioMediaStoreProgressUpdate(DownloadTask downloadTask, long bytesRead, int totalBytes) {
        this.downloadTask = downloadTask;
        this.bytesRead = bytesRead;
        this.totalBytes = totalBytes;
    }

    @Override
    public void run() {
        // The percentage is computed in long arithmetic, e.g. 3,000,000 of 12,000,000 bytes gives
        // 300,000,000 / 12,000,000 = 25.
        downloadTask.progress.setProgress(100, (int) (bytesRead * 100 / totalBytes), false);
        downloadTask.notificationManager.notify(1326, downloadTask.progress.build());

        Intent downloadProgressUpdateIntent = new Intent("video_snackbar_post");
        Bundle downloadProgressUpdateExtras = new Bundle();
        downloadProgressUpdateExtras.putString("videoTitle", Minimize_Service.videoTitle);
        downloadProgressUpdateExtras.putInt("downloadProgress", (int) (bytesRead * 100 / totalBytes));
        downloadProgressUpdateExtras.putString("snackbarStatus","update");
        // This extra marks the update as audio; the video updates send "video" under the same
        // action.
        downloadProgressUpdateExtras.putString("mediaType", "audio");
        downloadProgressUpdateIntent.putExtras(downloadProgressUpdateExtras);
        Minimize_Service.serviceRef.get().sendBroadcast(downloadProgressUpdateIntent);

        // This starts a new interval for the loop's throttle check, which only posts once elapsed
        // exceeds 500 ms.
        downloadTask.startTime[0] = System.currentTimeMillis();
        downloadTask.elapsed[0] = 0;
    }
}
