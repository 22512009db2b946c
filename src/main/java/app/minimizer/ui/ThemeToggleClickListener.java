package app.minimizer.ui;

import android.content.Context;
import android.view.View;

import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Activity;
import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Service;

/**
 * Flips playlist mode and recolors the play toggle to match it and the dark-theme setting.
 */
public class ThemeToggleClickListener implements View.OnClickListener {
    public final Minimize_Activity activity;

    public ThemeToggleClickListener(Minimize_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (Minimize_Service.isPlaylistMode) {
            Minimize_Service.isPlaylistMode = false;
            // Light theme uses app colors, dark theme uses system black or dark gray, so each mode
            // shows differently in each theme.
            if (!Minimize_Activity.instanceRef.get().getSharedPreferences("checkIfDark", Context.MODE_PRIVATE).getBoolean("IsDarkThemeActive", false)) {
                d.b.b.a.a_2.D(activity, 2131034321, Minimize_Activity.playToggleButton);
                d.b.b.a.a_2.E(activity, 2131034321, Minimize_Activity.playToggleLabel);
            } else {
                d.b.b.a.a_2.D(activity, android.R.color.black, Minimize_Activity.playToggleButton);
                d.b.b.a.a_2.E(activity, android.R.color.black, Minimize_Activity.playToggleLabel);
            }
        } else {
            Minimize_Service.isPlaylistMode = true;
            if (!Minimize_Activity.instanceRef.get().getSharedPreferences("checkIfDark", Context.MODE_PRIVATE).getBoolean("IsDarkThemeActive", false)) {
                d.b.b.a.a_2.D(activity, 2131034320, Minimize_Activity.playToggleButton);
                d.b.b.a.a_2.E(activity, 2131034320, Minimize_Activity.playToggleLabel);
            } else {
                d.b.b.a.a_2.D(activity, android.R.color.darker_gray, Minimize_Activity.playToggleButton);
                d.b.b.a.a_2.E(activity, android.R.color.darker_gray, Minimize_Activity.playToggleLabel);
            }
        }
    }
}
