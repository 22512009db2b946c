package app.minimizer.ui;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Activity;
import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Service;
import com.valnerel.vlasis.youtubeminimizerclassic.R;

import app.minimizer.util.DialogHelper;

/**
 * Highlights the current video's row in the playlist view, once a new adapter has laid out its rows.
 */
public class RefreshRunnable implements Runnable {

    @Override
    public void run() {
        Minimize_Activity activity = Minimize_Activity.instanceRef.get();
        RecyclerView.ViewHolder currentHolder = activity.playlistView.findViewHolderForAdapterPosition(Minimize_Service.playlistVideoIds.indexOf(Minimize_Service.currentVideoId));
        if (currentHolder == null) {
            // Current video is not in the list or not laid out
            return;
        }
        if (!activity.getSharedPreferences("checkIfDark", Context.MODE_PRIVATE).getBoolean("IsDarkThemeActive", false)) {
            DialogHelper.setItemColor(activity, R.color.colorPrimary, currentHolder.itemView);
        } else {
            DialogHelper.setItemColor(activity, android.R.color.darker_gray, currentHolder.itemView);
        }
    }
}
