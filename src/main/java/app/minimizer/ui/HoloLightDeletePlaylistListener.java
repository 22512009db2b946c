/*
 * A dialog button handler bound to one playlist name at construction; any button index triggers
 * the same static delete call, passing the controller and that name.
 */
package app.minimizer.ui;

import android.content.DialogInterface;

/**
 * Deletes the named playlist through PlaylistDialog.
 */
public class HoloLightDeletePlaylistListener implements DialogInterface.OnClickListener {
   public final PlaylistDialog controller;
   public final String playlistName;

   public HoloLightDeletePlaylistListener(PlaylistDialog controller,
                                      String playlist) {
      this.controller = controller;
      playlistName = playlist;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      PlaylistDialog.deletePlaylist(controller, playlistName);
   }
}
