/*
 * Closes the given playlist dialog once its snackbar is dismissed, whatever the dismissal event
 * was, so the dialog stays up while the message shows.
 */
package app.minimizer.ui;

import com.google.android.material.snackbar.Snackbar;

public class PlaylistSnackbarCallback extends Snackbar.Callback {
   public final PlaylistDialog controller;

   public PlaylistSnackbarCallback(PlaylistDialog ctrl) {
      controller = ctrl;
   }

   @Override
   public void onDismissed(Snackbar snackbar, int event) {
      controller.dismiss();
   }
}
