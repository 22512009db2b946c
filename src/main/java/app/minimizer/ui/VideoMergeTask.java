/*
 * Runs off the main thread to mux a video-only MP4 and an audio-only MP4 into one file with
 * mp4parser. It writes the merged file under a temporary name beside the video, deletes both
 * inputs and renames the result to the original video path. When that succeeds it posts a
 * download-complete notification, broadcasts "video_snackbar_post" marked finish at progress 100,
 * and clears Minimize_Service.downloadRequested. Any IOException or RuntimeException is printed
 * and reported through Minimize_Service.downloadFailed. It reads static state of Minimize_Service,
 * so the service has to still be reachable through serviceRef when the merge ends.
 */
package app.minimizer.ui;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;

import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Service;
import com.valnerel.vlasis.youtubeminimizerclassic.R;
import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;

import java.io.File;
import java.io.IOException;

import androidx.core.app.NotificationCompat;

public final class VideoMergeTask implements Runnable {
    /**
     * Path of the video-only input; it is also the final path of the merged file.
     */
    private final String videoPath;
    /**
     * Path of the audio-only input, deleted after the merged file is written.
     */
    private final String audioPath;

    public VideoMergeTask(String videoPath, String audioPath) {
        this.videoPath = videoPath;
        this.audioPath = audioPath;
    }

    @Override
    public void run() {
        // Directory of the video, including the trailing separator
        String baseDirectory = videoPath.substring(0, videoPath.lastIndexOf("/") + 1);
        // Only the first audio track is added; an audio file without tracks makes get(0) throw
        // IndexOutOfBoundsException, which the RuntimeException branch below catches.
        try {
            // Create a video builder
            Movie video = MovieCreator.build(videoPath);

            // Create a audio builder with given input path
            Movie audio = MovieCreator.build(audioPath);


            //Set audio track to video's movie
            video.addTrack(audio.getTracks().get(0));


            // We got audio and video, now we need to create the *.mp4 file
            Container out = new DefaultMp4Builder().build(video);

            // One timestamp names the temporary file and is reused below to find it again, e.g.
            // tmp-12345.mp4 for a value of 12345.
            long currentTime = System.currentTimeMillis();

            // The merged file is complete on disk before either input is deleted.
            Minimize_Service.writeContainer(out, new File(baseDirectory + "tmp-" + currentTime + ".mp4"));
            //Delete the audio only file
            new File(audioPath).delete();
            //Delete the video only file
            File videoFile = new File(videoPath);
            // Rename, notification, broadcast and the flag reset all depend on the original video
            // file being deleted; if delete returns false, the merged file stays under its tmp-
            // name.
            if (videoFile.delete()) {
                //Rename the merged file
                File out2 = new File(baseDirectory + "tmp-" + currentTime + ".mp4");
                // Both paths share one directory, so the tmp- file takes the original video's
                // name.
                out2.renameTo(videoFile);

                NotificationManager xNotificationManager;
                NotificationCompat.Builder xBuilder;
                //Now set the completed download notifications
                xNotificationManager = (NotificationManager) Minimize_Service.serviceRef.get().getSystemService(Context.NOTIFICATION_SERVICE);
                // Notification channel ID
                final String CHANNEL_ID = "ytm_video_download_complete";
                // Android O and later need a channel; recreating it with the same ID on each merge
                // updates only its name and description, while importance, lights and vibration
                // keep their first values.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // The user-visible name of the channel.
                    final CharSequence name = Minimize_Service.serviceRef.get().getString(R.string.download_complete);
                    NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_HIGH);

                    // Configure the notification channel.
                    // The user-visible description of the channel.
                    mChannel.setDescription(Minimize_Service.serviceRef.get().getString(R.string.download_complete_description));

                    //Configure the lights & Vibration
                    mChannel.enableVibration(true);
                    // Durations in milliseconds, alternating off and on: wait 0, then three 300 ms
                    // buzzes separated by 50 ms pauses.
                    mChannel.setVibrationPattern(new long[]{0, 300, 50, 300, 50, 300});
                    mChannel.enableLights(true);
                    mChannel.setLightColor(Color.CYAN);
                    mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                    xNotificationManager.createNotificationChannel(mChannel);
                    //Notification Builder
                    xBuilder = new NotificationCompat.Builder(Minimize_Service.serviceRef.get().getApplicationContext(), CHANNEL_ID);
                    xBuilder.setOngoing(false);
                    xBuilder.setOnlyAlertOnce(false);
                    xBuilder.setSmallIcon(R.drawable.notification_icon_down);
                    xBuilder.setContentTitle(Minimize_Service.serviceRef.get().getString(R.string.download_complete_title));
                    xBuilder.setContentText(Minimize_Service.videoTitle);
                    xBuilder.setContentIntent(Minimize_Service.serviceRef.get().showDownloadsIntent);
                    // A determinate bar with progress equal to max, 100 of 100, shows as full.
                    xBuilder.setProgress(100, 100, false);
                    // Both branches use ID 1326, so a later completion replaces the earlier
                    // notification rather than adding another.
                    xNotificationManager.notify(1326, xBuilder.build());
                } else {
                    // Before O the channel ID is not used by the platform, so priority, lights and
                    // vibration are set on the notification itself.
                    xBuilder = new NotificationCompat.Builder(Minimize_Service.serviceRef.get().getApplicationContext(), CHANNEL_ID);
                    xBuilder.setOngoing(false);
                    xBuilder.setOnlyAlertOnce(false);
                    xBuilder.setVisibility(Notification.VISIBILITY_PUBLIC);
                    xBuilder.setPriority(Notification.PRIORITY_MAX);
                    // The light flashes 500 ms on and 500 ms off.
                    xBuilder.setLights(Color.CYAN, 500, 500);
                    xBuilder.setVibrate(new long[]{0, 300, 50, 300, 50, 300});
                    xBuilder.setSmallIcon(R.drawable.notification_icon_down);
                    xBuilder.setContentTitle(Minimize_Service.serviceRef.get().getString(R.string.download_complete_title));
                    xBuilder.setContentText(Minimize_Service.videoTitle);
                    xBuilder.setContentIntent(Minimize_Service.serviceRef.get().showDownloadsIntent);
                    xBuilder.setProgress(100, 100, false);
                    xNotificationManager.notify(1326, xBuilder.build());
                }


                // Receivers of the "video_snackbar_post" action read the title, a progress of 100
                // and the status "finish" from these extras.
                Intent finishedIntent = new Intent("video_snackbar_post");
                Bundle snackbarData = new Bundle();
                snackbarData.putString("videoTitle", Minimize_Service.videoTitle);
                snackbarData.putInt("downloadProgress", 100);
                snackbarData.putString("snackbarStatus", "finish");
                finishedIntent.putExtras(snackbarData);
                Minimize_Service.serviceRef.get().sendBroadcast(finishedIntent);
                // A failed merge clears this flag through downloadFailed.
                Minimize_Service.downloadRequested = false;
            }

        } catch (IOException | RuntimeException e) {
            // a part that cannot be read or a merge that cannot be written fails the download
            e.printStackTrace();
            // The exception can come from any step above, so by the time downloadFailed runs the
            // inputs may already be deleted and the merged file renamed.
            Minimize_Service.downloadFailed();
        }
    }
}
