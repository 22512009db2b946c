/*
 * Click handler for one download option. It builds a file name from the video title and the
 * format's resolution. It packs the stream addresses into a "video_download_process" broadcast
 * sent through the owning dialog's activity, then closes the dialog. Video and audio parts are
 * added independently, so a format can send either or both.
 */
package app.minimizer.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.minimizer.util.DialogHelper;

public class DownloadClickListener implements View.OnClickListener {

    public final DownloadDialog owner;
    public final String title;
    public final DownloadDialog.DownloadFormat format;

    public DownloadClickListener(DownloadDialog o, String t,
                          DownloadDialog.DownloadFormat f) {
        this.owner = o;
        this.title = t;
        this.format = f;
    }

    @Override
    public void onClick(View v) {
        // Truncate the title and strip characters not allowed in file names
        String filenameTmp = title.length() > 55
                ? title.substring(0, 55) : title;
        // The title is cut to 55 characters, then \ > < " | * ? % : # / are removed. Example:
        // "A/B: clip" becomes "AB clip", and resolution 720 adds a suffix built from "-", 720 and
        // "p". A resolution of -1 adds nothing.
        filenameTmp = DialogHelper.newBuilder(
                filenameTmp.replaceAll("[\\\\><\"|*?%:#/]", ""))
                .append(format.resolution == -1 ? "" :
                        DialogHelper.appendToString(
                                DialogHelper.newBuilder("-"),
                                format.resolution,
                                "p"))
                .toString();

        // Only the keys for the parts present are set, so an audio-only format sends no video file
        // name or video address.
        Intent intent = new Intent("video_download_process");
        Bundle bundle = new Bundle();
        // Both branches write "videoTitle" with the same value, so a format with both parts still
        // carries one consistent title.
        if (format.videoFile != null) {
            bundle.putString("videoTitle", title);
            bundle.putString("downloadVideoFilename",
                    filenameTmp + "." + format.videoFile.getFormat().getExt());
            bundle.putString("videoFileURL", format.videoFile.getUrl());
        }
        if (format.audioFile != null) {
            bundle.putString("videoTitle", title);
            bundle.putString("downloadAudioFilename",
                    filenameTmp + "." + format.audioFile.getFormat().getExt());
            bundle.putString("audioFileURL", format.audioFile.getUrl());
        }
        intent.putExtras(bundle);
        owner.activity.sendBroadcast(intent);

        // The dialog is dismissed only after the broadcast has been sent.
        owner.dismiss();
    }
}
