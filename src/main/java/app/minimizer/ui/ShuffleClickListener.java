/*
 * Click handler for the shuffle control, working on the four parallel playlist lists kept
 * statically in Minimize_Service. Each branch first rewrites those lists. It then installs a fresh
 * PlaylistAdapter, flips the flag and recolors the shuffle button and label for the current theme.
 * Half a second later it tints the row of the current video. The backup lists are filled only
 * while shuffle is on, and restoring empties them again.
 */
package app.minimizer.ui;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Activity;
import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Service;
import com.valnerel.vlasis.youtubeminimizerclassic.R;

import java.util.Collections;
import java.util.Random;

import app.minimizer.util.DialogHelper;

/**
 * Toggles shuffle: saves the order into the backup lists and shuffles, or restores from them;
 * shuffleActive marks shuffled state.
 */
public class ShuffleClickListener implements View.OnClickListener {
    public final Minimize_Activity activity;

    public ShuffleClickListener(Minimize_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The backup lists: originalVideoIds holds ids, originalExtras urls, originalTitles
        // titles, and originalThumbnails thumbnails.
        if (Minimize_Service.shuffleActive) {

            // Restore the order saved before shuffling
            Minimize_Service.playlistVideoIds.clear();
            // The live lists are emptied in place rather than replaced, so adapters that point at
            // them see the restored content.
            Minimize_Service.playlistUrls.clear();
            Minimize_Service.playlistTitles.clear();
            Minimize_Service.playlistThumbnails.clear();

            // Assumes all four backups have the same length as originalVideoIds; a shorter one
            // throws here.
            for (int i = 0; i < Minimize_Service.originalVideoIds.size(); i++) {
                Minimize_Service.playlistVideoIds.add(Minimize_Service.originalVideoIds.get(i));
                Minimize_Service.playlistUrls.add(Minimize_Service.originalExtras.get(i));
                Minimize_Service.playlistTitles.add(Minimize_Service.originalTitles.get(i));
                Minimize_Service.playlistThumbnails.add(Minimize_Service.originalThumbnails.get(i));
            }

            // This clear lets the next shuffle save into empty backups. For a 5-video list,
            // skipping it would leave 10 backup entries after the next save, and the following
            // restore would build a 10-row playlist.
            Minimize_Service.originalVideoIds.clear();
            Minimize_Service.originalExtras.clear();
            Minimize_Service.originalTitles.clear();
            Minimize_Service.originalThumbnails.clear();
            // It reads the same static lists, so the fresh adapter shows the restored order; the
            // notify call then redraws its rows.
            PlaylistAdapter adapter = new PlaylistAdapter(activity, activity);
            activity.playlistView.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            // The flag flips only after the lists are rewritten, so it describes the order now
            // shown.
            Minimize_Service.shuffleActive = false;

            // Off state: colorAccent in the light theme and black in the dark theme, the same pair
            // the play toggle uses for off.
            if (!Minimize_Activity.instanceRef.get().getSharedPreferences("checkIfDark", Context.MODE_PRIVATE).getBoolean("IsDarkThemeActive", false)) {
                DialogHelper.setButtonColor(activity, R.color.colorAccent, Minimize_Activity.shuffleButton);
                DialogHelper.setTextColor(activity, R.color.colorAccent, Minimize_Activity.shuffleLabel);
            } else {
                DialogHelper.setButtonColor(activity, android.R.color.black, Minimize_Activity.shuffleButton);
                DialogHelper.setTextColor(activity, android.R.color.black, Minimize_Activity.shuffleLabel);
            }

            // The delay gives the new adapter time to lay out its rows, since
            // findViewHolderForAdapterPosition returns null for a row that has not been created
            // yet.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    RecyclerView.ViewHolder currentHolder = activity.playlistView.findViewHolderForAdapterPosition(Minimize_Service.playlistVideoIds.indexOf(Minimize_Service.currentVideoId));
                    if (currentHolder == null) {
                        // Current video is not in the list or not laid out
                        return;
                    }
                    // This reads the checkIfDark preferences through the stored activity rather
                    // than through instanceRef.
                    if (!activity.getSharedPreferences("checkIfDark", Context.MODE_PRIVATE).getBoolean("IsDarkThemeActive", false)) {
                        View currentVideo = currentHolder.itemView;
                        // The highlight is colorPrimary in the light theme and darker_gray in the
                        // dark theme, the same in both branches.
                        DialogHelper.setItemColor(activity, R.color.colorPrimary, currentVideo);
                    } else {
                        View currentVideo = currentHolder.itemView;
                        DialogHelper.setItemColor(activity, android.R.color.darker_gray, currentVideo);
                    }
                }
            }, 500);
        } else {
            // Save the current order so it can be restored
            for (int i = 0; i < Minimize_Service.playlistVideoIds.size(); i++) {
                // Backups are filled by appending, so they must start empty; every list is read at
                // the same index i, so each one must be at least as long as the id list.
                Minimize_Service.originalVideoIds.add(Minimize_Service.playlistVideoIds.get(i));
                Minimize_Service.originalExtras.add(Minimize_Service.playlistUrls.get(i));
                Minimize_Service.originalTitles.add(Minimize_Service.playlistTitles.get(i));
                Minimize_Service.originalThumbnails.add(Minimize_Service.playlistThumbnails.get(i));
            }

            // Same seed keeps the parallel lists aligned
            long seed = System.nanoTime();
            // Example with equal sizes: ids [a, b, c] and urls [ua, ub, uc] shuffled with one seed
            // get the same permutation, such as [c, a, b] and [uc, ua, ub].
            Collections.shuffle(Minimize_Service.playlistVideoIds, new Random(seed));
            Collections.shuffle(Minimize_Service.playlistUrls, new Random(seed));
            Collections.shuffle(Minimize_Service.playlistTitles, new Random(seed));
            Collections.shuffle(Minimize_Service.playlistThumbnails, new Random(seed));
            PlaylistAdapter adapter = new PlaylistAdapter(activity, activity);
            activity.playlistView.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            Minimize_Service.shuffleActive = true;

            // On state: colorPrimary in the light theme and darker_gray in the dark theme, the
            // same pair used for the current-row highlight.
            if (!Minimize_Activity.instanceRef.get().getSharedPreferences("checkIfDark", Context.MODE_PRIVATE).getBoolean("IsDarkThemeActive", false)) {
                DialogHelper.setButtonColor(activity, R.color.colorPrimary, Minimize_Activity.shuffleButton);
                DialogHelper.setTextColor(activity, R.color.colorPrimary, Minimize_Activity.shuffleLabel);
            } else {
                DialogHelper.setButtonColor(activity, android.R.color.darker_gray, Minimize_Activity.shuffleButton);
                DialogHelper.setTextColor(activity, android.R.color.darker_gray, Minimize_Activity.shuffleLabel);
            }

            // The same delayed highlight as in the restore branch, now finding the current video
            // at its shuffled index.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    RecyclerView.ViewHolder currentHolder = activity.playlistView.findViewHolderForAdapterPosition(Minimize_Service.playlistVideoIds.indexOf(Minimize_Service.currentVideoId));
                    if (currentHolder == null) {
                        // Current video is not in the list or not laid out
                        return;
                    }
                    if (!activity.getSharedPreferences("checkIfDark", Context.MODE_PRIVATE).getBoolean("IsDarkThemeActive", false)) {
                        View currentVideo = currentHolder.itemView;
                        DialogHelper.setItemColor(activity, R.color.colorPrimary, currentVideo);
                    } else {
                        View currentVideo = currentHolder.itemView;
                        DialogHelper.setItemColor(activity, android.R.color.darker_gray, currentVideo);
                    }
                }
            }, 500);
        }
    }
}
