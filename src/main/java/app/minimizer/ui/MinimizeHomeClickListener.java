/*
 * Leaves playlist mode and sends the activity back to the YouTube mobile home page by hiding the
 * player-related views and loading that page in the shared web view.
 */
package app.minimizer.ui;

import android.view.View;

import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Activity;
import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Service;

/** Hide the player views of {@link Minimize_Activity}
 * and load YouTube mobile. */
public class MinimizeHomeClickListener implements View.OnClickListener {

    public final Minimize_Activity activity;

    public MinimizeHomeClickListener(Minimize_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The flag is static on Minimize_Service, so clearing it here affects every reader of it.
        Minimize_Service.playlistModeActive = false;
        Minimize_Activity.slidingLayer.setVisibility(View.GONE);
        // INVISIBLE keeps the playlist view's layout space, unlike the GONE used for the other
        // views.
        activity.playlistView.setVisibility(View.INVISIBLE);
        activity.constraintLayout.setVisibility(View.GONE);
        activity.bottomBar.setVisibility(View.GONE);
        activity.progressBar.setVisibility(View.GONE);
        Minimize_Activity.webView.loadUrl("https://m.youtube.com/");
    }
}
