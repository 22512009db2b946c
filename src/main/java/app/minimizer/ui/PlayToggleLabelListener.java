/*
 * Click handler that flips the static playToggleActive flag in Minimize_Service and recolors the
 * shared play-toggle button and label to match. The colors depend on the dark-theme preference in
 * the checkIfDark preferences. The off state uses colorAccent in the light theme or black in the
 * dark theme. The on state uses colorPrimary or darker_gray.
 */
package app.minimizer.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Activity;
import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Service;
import com.valnerel.vlasis.youtubeminimizerclassic.R;

import app.minimizer.util.DialogHelper;

public class PlayToggleLabelListener implements View.OnClickListener {
    public final Minimize_Activity activity;

    public PlayToggleLabelListener(Minimize_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The flag is static, so every listener instance and the service read and write the same
        // toggle state; the branch taken depends on its value before the click.
        if (Minimize_Service.playToggleActive) {
            Minimize_Service.playToggleActive = false;

            // Preferences come from the activity held in instanceRef, not from the stored
            // activity, so instanceRef must still hold an activity here; a missing key counts as
            // the light theme.
            SharedPreferences preferences = Minimize_Activity.instanceRef.get().getSharedPreferences("checkIfDark", Context.MODE_PRIVATE);
            if (!preferences.getBoolean("IsDarkThemeActive", false)) {
                DialogHelper.setButtonColor(activity, R.color.colorAccent, Minimize_Activity.playToggleButton);
                DialogHelper.setTextColor(activity, R.color.colorAccent, Minimize_Activity.playToggleLabel);
            } else {
                DialogHelper.setButtonColor(activity, android.R.color.black, Minimize_Activity.playToggleButton);
                DialogHelper.setTextColor(activity, android.R.color.black, Minimize_Activity.playToggleLabel);
            }
        } else {
            Minimize_Service.playToggleActive = true;

            SharedPreferences preferences = Minimize_Activity.instanceRef.get().getSharedPreferences("checkIfDark", Context.MODE_PRIVATE);
            if (!preferences.getBoolean("IsDarkThemeActive", false)) {
                DialogHelper.setButtonColor(activity, R.color.colorPrimary, Minimize_Activity.playToggleButton);
                DialogHelper.setTextColor(activity, R.color.colorPrimary, Minimize_Activity.playToggleLabel);
            } else {
                DialogHelper.setButtonColor(activity, android.R.color.darker_gray, Minimize_Activity.playToggleButton);
                DialogHelper.setTextColor(activity, android.R.color.darker_gray, Minimize_Activity.playToggleLabel);
            }
        }
    }
}
