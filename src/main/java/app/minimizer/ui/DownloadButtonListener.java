/*
 * Download button handler that refuses while playlist mode is on, refuses when the web view is not
 * on a single YouTube video page, and otherwise stores the URL in lastStatus, sets isDialogShowing
 * and starts the account check.
 */
package app.minimizer.ui;

import android.view.View;

import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Activity;
import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Service;
import com.valnerel.vlasis.youtubeminimizerclassic.R;
import com.google.android.material.snackbar.Snackbar;

public class DownloadButtonListener implements View.OnClickListener {
    public final Minimize_Activity activity;

    public DownloadButtonListener(Minimize_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (Minimize_Service.playlistModeActive) {
            Snackbar.make(activity.rootView, R.string.playlistActiveRestriction, Snackbar.LENGTH_SHORT).show();
        } else {
            // A URL qualifies only if it contains "://youtu.be/" or "youtube.com/watch?v="; a null
            // URL or, say, a channel page shows the noVideoForPlaylist message instead.
            if (Minimize_Activity.webView.getUrl() == null || !(Minimize_Activity.webView.getUrl().contains("://youtu.be/") || Minimize_Activity.webView.getUrl().contains("youtube.com/watch?v="))) {
                Snackbar.make(activity.rootView, R.string.noVideoForPlaylist, Snackbar.LENGTH_SHORT).show();
            } else {
                Minimize_Activity.lastStatus = Minimize_Activity.webView.getUrl();
                Minimize_Activity.isDialogShowing = true;
                activity.checkGmailAccount();
            }
        }
    }
}
