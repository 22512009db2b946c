/*
 * Click handler that stops the sleep timer of the activity's service, hides the countdown text and
 * confirms the cancel with a long Snackbar.
 */
package app.minimizer.ui;

import android.view.View;

import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Activity;
import com.valnerel.vlasis.youtubeminimizerclassic.R;
import com.google.android.material.snackbar.Snackbar;

/** {@link Minimize_Activity} layout component
 * OnClickListener which cancels the sleep timer and hides its time text. */
public class MinimizeCancelActionListener implements View.OnClickListener {

    public final Minimize_Activity activity;

    public MinimizeCancelActionListener(Minimize_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Reaches the service through the activity, so the activity must already hold its service
        // reference when this is clicked.
        activity.service.sleepTimer.cancel();
        Minimize_Activity.timeText.setVisibility(View.GONE);
        // Anchored on the static overlay layout; with a null listener the Material Snackbar shows
        // no action button, so only the message appears.
        Snackbar.make(Minimize_Activity.overlayLayout, activity.context.getString(R.string.sleep_timer_cancel_message), Snackbar.LENGTH_LONG)
                .setAction("Action", null)
                .show();
    }
}
