/*
 * Handles the server's reply to a playlist creation. Each of three fixed error strings shows a
 * long snackbar over the playlist grid with its own dismiss callback. Any other reply is treated
 * as success and passed, together with the playlist name, to PlaylistDialog.addPlaylistView.
 */
package app.minimizer.ui;

import com.valnerel.vlasis.youtubeminimizerclassic.R;
import com.android.volley.Response;
import com.google.android.material.snackbar.Snackbar;

public class PlaylistCreateResponseListener implements Response.Listener {
   public final PlaylistDialog controller;
   public final String playlistName;

   public PlaylistCreateResponseListener(PlaylistDialog ctrl,
                                 String playlist) {
      controller = ctrl;
      playlistName = playlist;
   }

   @Override
   public void onResponse(Object playlists) {
      // Volley delivers the body as a String, and the raw Listener type makes the cast necessary.
      // The switch matches exact text, so any change in the server's wording falls through to the
      // default branch.
      playlists = (String)playlists;
      switch ((String)playlists) {
         case "Server connection failed":
            Snackbar.make(controller.playlistGrid, controller.activity.getString(R.string.addition_failed), Snackbar.LENGTH_LONG)
                    .addCallback(new SnackbarOwnerDismissCallback(this)).show();
            break;
         case "Can't create new playlists at the moment":
            Snackbar.make(controller.playlistGrid, controller.activity.getString(R.string.I_AM_BOILING), Snackbar.LENGTH_LONG)
                    .addCallback(new DismissOnSnackbarCallback(this)).show();
            break;
         case "Playlist selection failed":
            Snackbar.make(controller.playlistGrid, controller.activity.getString(R.string.selection_failed), Snackbar.LENGTH_LONG)
                    .addCallback(new SelectionFailedSnackbarCallback(this)).show();
            break;
         // A reply that matches none of the messages, including an empty one, is passed on as
         // playlist data.
         default:
            PlaylistDialog.addPlaylistView(controller, (String)playlists, playlistName);
            break;
      }
   }
}
