/*
 * View click handler that forwards every tap to the activity's showStopServiceDialog; it keeps no
 * state besides the activity reference.
 */
package app.minimizer.ui;

import android.view.View;

import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Activity;

public class MinimizeButtonClickListener implements View.OnClickListener {
    private final Minimize_Activity activity;

    public MinimizeButtonClickListener(Minimize_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showStopServiceDialog();
    }
}
