/*
 * A dialog button handler that reopens the playlist name input through PlaylistDialog, passing the
 * method-error and creation-failed strings and the playlist name it was built with.
 */
package app.minimizer.ui;

import android.content.DialogInterface;

import com.valnerel.vlasis.youtubeminimizerclassic.R;

public class PlaylistNameErrorDialogListener implements DialogInterface.OnClickListener {
   public final PlaylistDialog controller;
   public final String playlistName;

   public PlaylistNameErrorDialogListener(PlaylistDialog ctrl,
                                          String playlist) {
      controller = ctrl;
      playlistName = playlist;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      // The clicked dialog is not dismissed here; only the new input dialog is requested.
      PlaylistDialog.showPlaylistInputDialog(controller, controller.activity.getString(R.string.method_error),
              controller.activity.getString(R.string.creation_failed), playlistName);
   }
}
