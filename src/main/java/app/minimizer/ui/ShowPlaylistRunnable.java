/*
 * Finds the row of currentVideoId among the playlist view's laid-out rows and gives it a
 * background: the primary color in the light theme, dark gray in the dark one. A row that cannot
 * be reached ends the run silently.
 */
package app.minimizer.ui;

import android.content.Context;
import android.view.View;

import app.minimizer.util.DialogHelper;

import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Activity;
import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Service;
import com.valnerel.vlasis.youtubeminimizerclassic.R;

/**
 * Highlights the row of the video now playing once the restored playlist has been laid out.
 */
public class ShowPlaylistRunnable implements Runnable {

    public final Minimize_Activity activity;

    public ShowPlaylistRunnable(Minimize_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // indexOf gives -1 for an id not in the playlist, and a row not laid out gives a null
            // holder; both end in the NullPointerException caught below.
            View itemView = activity.playlistView.findViewHolderForAdapterPosition(Minimize_Service.playlistVideoIds.indexOf(Minimize_Service.currentVideoId)).itemView;
            // The dark theme flag is false when absent.
            if (!activity.getSharedPreferences("checkIfDark", Context.MODE_PRIVATE).getBoolean("IsDarkThemeActive", false)) {
                DialogHelper.setItemColor(activity, R.color.colorPrimary, itemView);
            } else {
                DialogHelper.setItemColor(activity, android.R.color.darker_gray, itemView);
            }
        } catch (NullPointerException ignored) {
            // the row is not laid out yet
        }
    }
}
