/*
 * Leaves playlist mode when clicked. It clears the service's shared playlist flag, hides the
 * playlist panels, bars and progress bar, and sends the shared web view back to the mobile YouTube
 * home page.
 */
package app.minimizer.ui;

import android.view.View;

import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Activity;
import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Service;

public class ClosePlaylistViewListener implements View.OnClickListener {
   public final Minimize_Activity activity;

   public ClosePlaylistViewListener(Minimize_Activity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      // The flag is a static on the service, so clearing it changes playlist mode for every reader
      // of that field, not just this activity.
      Minimize_Service.playlistModeActive = false;
      Minimize_Activity.slidingLayer.setVisibility(View.GONE);
      activity.playlistView.setVisibility(View.INVISIBLE);
      activity.constraintLayout.setVisibility(View.GONE);
      activity.bottomBar.setVisibility(View.GONE);
      activity.progressBar.setVisibility(View.GONE);
      Minimize_Activity.webView.loadUrl("https://m.youtube.com/");
   }
}
