package app.minimizer.ui;

import android.content.DialogInterface;

/**
 * Despite the name, this listener deletes the named playlist through PlaylistDialog.
 */
public class PlaylistCreateRetryListener implements DialogInterface.OnClickListener {
   public final PlaylistDialog controller;
   public final String playlistName;

   public PlaylistCreateRetryListener(PlaylistDialog controller,
                                      String playlist) {
      this.controller = controller;
      playlistName = playlist;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      PlaylistDialog.deletePlaylist(controller, playlistName);
   }
}
