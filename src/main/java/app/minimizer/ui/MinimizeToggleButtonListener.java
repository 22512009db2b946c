/*
 * Flips the service's static repeat flag and recolors the loop button and its label to match the
 * new state. The color comes from a two-by-two choice of repeat state and dark-theme preference:
 * off with light theme gives accent_material_light, off with dark gives black, on with light gives
 * accent_material_dark, on with dark gives darker_gray.
 */
package app.minimizer.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import app.minimizer.util.DialogHelper;

import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Activity;
import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Service;
import com.valnerel.vlasis.youtubeminimizerclassic.R;

/** {@link Minimize_Activity} layout component
 * ClickListener for the media player repeating button. */
public class MinimizeToggleButtonListener implements View.OnClickListener {

    public final Minimize_Activity activity;

    public MinimizeToggleButtonListener(Minimize_Activity activity) {
        this.activity = activity;
    }

    /** Toggles repeating and recolors the button and its label for the current theme. */
    @Override
    public void onClick(View view) {
        // The branch follows the state before the click, so a click while repeat is off takes the
        // else branch.
        if (Minimize_Service.loopActive) {
            Minimize_Service.loopActive = false;
            // The theme is read through the static instance reference, which must still hold a
            // live activity; a missing key counts as light theme.
            SharedPreferences mPrefs = Minimize_Activity.instanceRef.get().getSharedPreferences("checkIfDark", Context.MODE_PRIVATE);
            boolean mIsDarkThemeActive = mPrefs.getBoolean("IsDarkThemeActive", false);
            if (!mIsDarkThemeActive) {
                // Example: repeat was on and the theme is light, so the flag becomes false and
                // both views get accent_material_light.
                DialogHelper.setButtonColor(activity,
                        R.color.accent_material_light, Minimize_Activity.loopButton);
                DialogHelper.setTextColor(activity,
                        R.color.accent_material_light, Minimize_Activity.loopLabel);
            } else {
                DialogHelper.setButtonColor(activity,
                        android.R.color.black, Minimize_Activity.loopButton);
                DialogHelper.setTextColor(activity,
                        android.R.color.black, Minimize_Activity.loopLabel);
            }
        } else {
            // Example: repeat was off and the theme is dark, so the flag becomes true and both
            // views get darker_gray.
            Minimize_Service.loopActive = true;
            SharedPreferences mPrefs = Minimize_Activity.instanceRef.get().getSharedPreferences("checkIfDark", Context.MODE_PRIVATE);
            boolean mIsDarkThemeActive = mPrefs.getBoolean("IsDarkThemeActive", false);
            if (!mIsDarkThemeActive) {
                DialogHelper.setButtonColor(activity,
                        R.color.accent_material_dark, Minimize_Activity.loopButton);
                DialogHelper.setTextColor(activity,
                        R.color.accent_material_dark, Minimize_Activity.loopLabel);
            } else {
                DialogHelper.setButtonColor(activity,
                        android.R.color.darker_gray, Minimize_Activity.loopButton);
                DialogHelper.setTextColor(activity,
                        android.R.color.darker_gray, Minimize_Activity.loopLabel);
            }
        }
    }
}
