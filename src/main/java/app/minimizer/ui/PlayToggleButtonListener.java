/*
 * Click handler that flips the shared Minimize_Service.playToggleActive flag and recolors the
 * toggle button and its label to match. Colors depend on IsDarkThemeActive in the checkIfDark
 * preferences, read on each click: active is colorPrimary in light theme or darker_gray in dark
 * theme, inactive is colorAccent or black.
 */
package app.minimizer.ui;

import android.content.Context;
import android.view.View;

import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Activity;
import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Service;
import com.valnerel.vlasis.youtubeminimizerclassic.R;

import app.minimizer.util.DialogHelper;

public class PlayToggleButtonListener implements View.OnClickListener {
    public final Minimize_Activity activity;

    public PlayToggleButtonListener(Minimize_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The flag is set before recoloring, so the colors chosen below always reflect the new
        // value.
        if (Minimize_Service.playToggleActive) {
            Minimize_Service.playToggleActive = false;
            // The theme flag is read through the static instanceRef activity rather than the
            // stored activity; a missing key counts as light theme.
            if (!Minimize_Activity.instanceRef.get().getSharedPreferences("checkIfDark", Context.MODE_PRIVATE).getBoolean("IsDarkThemeActive", false)) {
                DialogHelper.setButtonColor(activity, R.color.colorAccent, Minimize_Activity.playToggleButton);
                DialogHelper.setTextColor(activity, R.color.colorAccent, Minimize_Activity.playToggleLabel);
            } else {
                DialogHelper.setButtonColor(activity, android.R.color.black, Minimize_Activity.playToggleButton);
                DialogHelper.setTextColor(activity, android.R.color.black, Minimize_Activity.playToggleLabel);
            }
        } else {
            Minimize_Service.playToggleActive = true;
            if (!Minimize_Activity.instanceRef.get().getSharedPreferences("checkIfDark", Context.MODE_PRIVATE).getBoolean("IsDarkThemeActive", false)) {
                DialogHelper.setButtonColor(activity, R.color.colorPrimary, Minimize_Activity.playToggleButton);
                DialogHelper.setTextColor(activity, R.color.colorPrimary, Minimize_Activity.playToggleLabel);
            } else {
                DialogHelper.setButtonColor(activity, android.R.color.darker_gray, Minimize_Activity.playToggleButton);
                DialogHelper.setTextColor(activity, android.R.color.darker_gray, Minimize_Activity.playToggleLabel);
            }
        }
    }
}
