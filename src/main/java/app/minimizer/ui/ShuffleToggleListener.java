/*
 * Toggles shuffle over the service's four parallel playlist lists: ids, URLs, titles and
 * thumbnails. Turning shuffle on copies the lists into the service's original* backups, then
 * shuffles all four with one seed so their rows stay aligned. Turning it off copies the backups
 * back in order and empties them. In both cases a fresh PlaylistAdapter is set on the playlist
 * view, the shuffle button and label are recolored for the theme, and half a second later the
 * current video's row is highlighted.
 */
package app.minimizer.ui;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Activity;
import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Service;
import com.valnerel.vlasis.youtubeminimizerclassic.R;

import java.util.Collections;
import java.util.Random;

public class ShuffleToggleListener implements View.OnClickListener {
   public final Minimize_Activity activity;

   public ShuffleToggleListener(Minimize_Activity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      // The static flag decides the branch: true means shuffle is on, so this click restores the
      // saved order.
      if (Minimize_Service.shuffleActive) {
         // The live lists are emptied first, so after this branch they hold exactly the backed-up
         // order.
         Minimize_Service.playlistVideoIds.clear();
         Minimize_Service.playlistUrls.clear();
         Minimize_Service.playlistTitles.clear();
         Minimize_Service.playlistThumbnails.clear();
         // Index i walks all four backups together, so each must be at least as long as
         // originalVideoIds. For example, three saved ids need three saved extras, titles and
         // thumbnails.
         for (int i = 0; i < Minimize_Service.originalVideoIds.size(); i++) {
            Minimize_Service.playlistVideoIds.add(Minimize_Service.originalVideoIds.get(i));
            Minimize_Service.playlistUrls.add(Minimize_Service.originalExtras.get(i));
            Minimize_Service.playlistTitles.add(Minimize_Service.originalTitles.get(i));
            Minimize_Service.playlistThumbnails.add(Minimize_Service.originalThumbnails.get(i));
         }
         // The backups are left empty because the shuffle-on branch appends to them rather than
         // replacing them.
         Minimize_Service.originalVideoIds.clear();
         Minimize_Service.originalExtras.clear();
         Minimize_Service.originalTitles.clear();
         Minimize_Service.originalThumbnails.clear();
         // A new adapter is set instead of notifying the old one; the activity is passed for both
         // constructor arguments.
         PlaylistAdapter adapt = new PlaylistAdapter(activity, activity);
         activity.playlistView.setAdapter(adapt);
         adapt.notifyDataSetChanged();
         Minimize_Service.shuffleActive = false;
         // The inactive look is the app's darker_gray on the light theme and black on the dark
         // theme, the same pair the loop toggle uses.
         if (!Minimize_Activity.instanceRef.get().getSharedPreferences("checkIfDark", Context.MODE_PRIVATE).getBoolean("IsDarkThemeActive", false)) {
            Minimize_Activity.shuffleButton.setColorFilter(activity.getResources().getColor(R.color.darker_gray));
            Minimize_Activity.shuffleLabel.setTextColor(activity.getResources().getColor(R.color.darker_gray));
         } else {
            Minimize_Activity.shuffleButton.setColorFilter(activity.getResources().getColor(android.R.color.black));
            Minimize_Activity.shuffleLabel.setTextColor(activity.getResources().getColor(android.R.color.black));
         }
         // The row for the current video is highlighted after the list has laid out; nothing is
         // highlighted when the id is missing (indexOf gives -1) or its row is not on screen.
         Runnable uiUpdater = new Runnable() {
            @Override
            public void run() {
               if (activity.playlistView.findViewHolderForAdapterPosition(Minimize_Service.playlistVideoIds.indexOf(Minimize_Service.currentVideoId)) == null) return;
               // The highlight is red on the light theme and the platform darker_gray on the dark
               // theme.
               if (!activity.getSharedPreferences("checkIfDark", Context.MODE_PRIVATE).getBoolean("IsDarkThemeActive", false)) {
                  activity
                          .playlistView
                          .findViewHolderForAdapterPosition(Minimize_Service.playlistVideoIds.indexOf(Minimize_Service.currentVideoId))
                          .itemView.setBackgroundColor(activity.getResources()
                          .getColor(R.color.red));
               } else {
                  activity
                          .playlistView
                          .findViewHolderForAdapterPosition(Minimize_Service.playlistVideoIds.indexOf(Minimize_Service.currentVideoId))
                          .itemView.setBackgroundColor(activity.getResources()
                          .getColor(android.R.color.darker_gray));
               }
            }
         };
         // new Handler() binds to the looper of the thread handling the click, the main thread, so
         // the runnable may touch views.
         new Handler().postDelayed(uiUpdater, 500);
      } else {
         // Values are appended, so the backups are expected to be empty here, as the restore
         // branch leaves them.
         for (int i = 0; i < Minimize_Service.playlistVideoIds.size(); i++) {
            Minimize_Service.originalVideoIds.add(Minimize_Service.playlistVideoIds.get(i));
            Minimize_Service.originalExtras.add(Minimize_Service.playlistUrls.get(i));
            Minimize_Service.originalTitles.add(Minimize_Service.playlistTitles.get(i));
            Minimize_Service.originalThumbnails.add(Minimize_Service.playlistThumbnails.get(i));
         }
         // One seed gives each list a fresh Random with the same sequence, and Collections.shuffle
         // makes the same swaps on lists of equal size. For example, ids [a,b,c] shuffled to
         // [c,a,b] turn titles [A,B,C] into [C,A,B]. Lists of different lengths would fall out of
         // step.
         long seed = System.nanoTime();
         Collections.shuffle(Minimize_Service.playlistVideoIds, new Random(seed));
         Collections.shuffle(Minimize_Service.playlistUrls, new Random(seed));
         Collections.shuffle(Minimize_Service.playlistTitles, new Random(seed));
         Collections.shuffle(Minimize_Service.playlistThumbnails, new Random(seed));
         PlaylistAdapter adapt = new PlaylistAdapter(activity, activity);
         activity.playlistView.setAdapter(adapt);
         adapt.notifyDataSetChanged();
         // The flag is set only after the lists and adapter are updated; the next click reads it
         // to choose the restore branch.
         Minimize_Service.shuffleActive = true;
         // The active look is red on the light theme and the platform darker_gray on the dark
         // theme.
         if (!Minimize_Activity.instanceRef.get().getSharedPreferences("checkIfDark", Context.MODE_PRIVATE).getBoolean("IsDarkThemeActive", false)) {
            Minimize_Activity.shuffleButton.setColorFilter(activity.getResources().getColor(R.color.red));
            Minimize_Activity.shuffleLabel.setTextColor(activity.getResources().getColor(R.color.red));
         } else {
            Minimize_Activity.shuffleButton.setColorFilter(activity.getResources().getColor(android.R.color.darker_gray));
            Minimize_Activity.shuffleLabel.setTextColor(activity.getResources().getColor(android.R.color.darker_gray));
         }
         // This is the same highlight as in the restore branch, but the current video's position
         // is now its index in the shuffled list.
         Runnable uiUpdater = new Runnable() {
            @Override
            public void run() {
               if (activity.playlistView.findViewHolderForAdapterPosition(Minimize_Service.playlistVideoIds.indexOf(Minimize_Service.currentVideoId)) == null) return;
               if (!activity.getSharedPreferences("checkIfDark", Context.MODE_PRIVATE).getBoolean("IsDarkThemeActive", false)) {
                  activity
                          .playlistView
                          .findViewHolderForAdapterPosition(Minimize_Service.playlistVideoIds.indexOf(Minimize_Service.currentVideoId))
                          .itemView.setBackgroundColor(activity.getResources()
                          .getColor(R.color.red));
               } else {
                  activity
                          .playlistView
                          .findViewHolderForAdapterPosition(Minimize_Service.playlistVideoIds.indexOf(Minimize_Service.currentVideoId))
                          .itemView.setBackgroundColor(activity.getResources()
                          .getColor(android.R.color.darker_gray));
               }
            }
         };
         new Handler().postDelayed(uiUpdater, 500);
      }
   }
}
