/*
 * When a Volley request fails, this shows a long snackbar over the playlist grid with the
 * fetching-failed text followed by the error's string form. It closes the playlist dialog once
 * that snackbar is dismissed.
 */
package app.minimizer.ui;

import com.valnerel.vlasis.youtubeminimizerclassic.R;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.snackbar.Snackbar;

public class PlaylistErrorSnackbarListener implements Response.ErrorListener {
   public final PlaylistDialog controller;

   public PlaylistErrorSnackbarListener(PlaylistDialog ctrl) {
      controller = ctrl;
   }

   @Override
   public void onErrorResponse(VolleyError error) {
      Snackbar
              .make(controller.playlistGrid, controller.activity.getString(R.string.playlist_fetching_failed) +
                      error.toString(), Snackbar.LENGTH_LONG)
              .addCallback(new Snackbar.Callback() {
                 @Override
                 public void onDismissed(Snackbar snackbar, int event) {
                    // The dialog stays open while the message shows, so the snackbar's anchor view
                    // remains on screen until then.
                    controller.dismiss();
                 }
              })
              .show();
   }
}
