/*
 * Flips the service's static loopActive flag on each click and recolors the shared loop button and
 * label to match. The theme check reads the checkIfDark preferences through the activity's static
 * instance reference, while the color resources come from the activity passed to the constructor.
 */
package app.minimizer.ui;

import android.content.Context;
import android.view.View;

import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Activity;
import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Service;
import com.valnerel.vlasis.youtubeminimizerclassic.R;

/**
 * Toggles repeat mode and recolors the loop button to show its state.
 */
public class LoopToggleListener implements View.OnClickListener {
   public final Minimize_Activity activity;

   public LoopToggleListener(Minimize_Activity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      if (Minimize_Service.loopActive) {
         Minimize_Service.loopActive = false;
         // When loop is turned off, the inactive look is the app's darker_gray on the light theme
         // and black on the dark theme.
         if (!Minimize_Activity
                 .instanceRef
                 .get()
                 .getSharedPreferences("checkIfDark", Context.MODE_PRIVATE)
                 .getBoolean("IsDarkThemeActive", false)) {
            Minimize_Activity.loopButton.setColorFilter(activity.getResources().getColor(R.color.darker_gray));
            Minimize_Activity.loopLabel.setTextColor(activity.getResources().getColor(R.color.darker_gray));
         } else {
            Minimize_Activity.loopButton.setColorFilter(activity.getResources().getColor(android.R.color.black));
            Minimize_Activity.loopLabel.setTextColor(activity.getResources().getColor(android.R.color.black));
         }
      } else {
         Minimize_Service.loopActive = true;
         // When loop is turned on, it shows red on the light theme and the platform darker_gray on
         // the dark theme. The dark-theme pair is therefore black for off and gray for on, so both
         // colors must be changed together to keep the states distinct.
         if (!Minimize_Activity
                 .instanceRef
                 .get()
                 .getSharedPreferences("checkIfDark", Context.MODE_PRIVATE)
                 .getBoolean("IsDarkThemeActive", false)) {
            Minimize_Activity.loopButton.setColorFilter(activity.getResources().getColor(R.color.red));
            Minimize_Activity.loopLabel.setTextColor(activity.getResources().getColor(R.color.red));
         } else {
            Minimize_Activity.loopButton.setColorFilter(activity.getResources().getColor(android.R.color.darker_gray));
            Minimize_Activity.loopLabel.setTextColor(activity.getResources().getColor(android.R.color.darker_gray));
         }
      }
   }
}
