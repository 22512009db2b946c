/*
 * Handles the end of YouTube stream extraction for the download dialog. If formats were found, it
 * rebuilds the dialog's options list with formats of unknown height or at least 360 pixels tall,
 * sorts them by resolution, adds one button per option and shows maxButton. If nothing was
 * extracted, it shows a not-found snackbar that closes the dialog when dismissed. The dialog is
 * looked up again through DownloadDialog.instance.get() at each use.
 */
package app.minimizer.ui;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import com.valnerel.vlasis.youtubeminimizerclassic.R;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import at.huber.youtubeExtractor.VideoMeta;
import at.huber.youtubeExtractor.YouTubeExtractor;
import at.huber.youtubeExtractor.YtFile;

public final class VideoFormatsLoader extends YouTubeExtractor {

    public VideoFormatsLoader(Context context) {
        super(context);
    }

    @Override
    public void onExtractionComplete(SparseArray<YtFile> videoformats,
                  VideoMeta streamInfo) {
        try {
            // If instance.get() returns null at any step, the resulting NullPointerException is
            // caught below and the callback ends quietly, possibly with only part of the work
            // done.
            DownloadDialog.instance.get().progressBar.setVisibility(View.GONE);
            if (videoformats != null) {
                DownloadDialog.instance.get().options = new ArrayList<>();
                for (int i = 0; i < videoformats.size(); i++) {
                    YtFile formatData = videoformats.get(videoformats.keyAt(i));
                    // Skip low-resolution formats
                    if (formatData.getFormat().getHeight() == -1 || formatData.getFormat().getHeight() >= 360) {
                        DownloadDialog.addStream(DownloadDialog.instance.get(), formatData, videoformats);
                    }
                }
                Collections.sort(DownloadDialog.instance.get().options, new Comparator<DownloadDialog.DownloadFormat>() {
                    @Override
                    public int compare(DownloadDialog.DownloadFormat arg0, DownloadDialog.DownloadFormat arg1) {
                        // Sorts in ascending order. Comparing 1080 with 360 gives 720, which is
                        // positive, so 360 comes first, and options with resolution -1 come before
                        // all others. For pixel heights the subtraction cannot overflow.
                        return arg0.resolution - arg1.resolution;
                    }
                });
                // add the buttons on the dialog
                for (DownloadDialog.DownloadFormat format : DownloadDialog.instance.get().options) {
                    // streamInfo is assumed non-null when formats exist. If it is null, the catch
                    // ends the loop with only some buttons added.
                    DownloadDialog.addStreamButton(DownloadDialog.instance.get(), streamInfo.getTitle(), format);
                }
                DownloadDialog.instance.get().maxButton.setVisibility(View.VISIBLE);
            } else {
                // No formats were extracted
                Snackbar errorSnack = Snackbar
                        .make(DownloadDialog.instance.get().optionsContainer,
                                R.string.http_not_found, Snackbar.LENGTH_LONG);
                // Close the dialog once the snackbar is dismissed
                errorSnack.addCallback(new Snackbar.Callback() {
                    @Override
                    public void onDismissed(Snackbar arg0, int arg1) {
                        // instance is read at dismissal time, so this closes whatever dialog
                        // instance.get() returns then.
                        DownloadDialog.instance.get().dismiss();
                    }
                });
                // Show it
                errorSnack.show();
            }
        } catch (NullPointerException ex) {
            // The dialog may already be gone when loading finishes
        }
    }
}
