/*
 * A dialog button handler that only dismisses the clicked dialog; the PlaylistDialog controller it
 * holds is not touched on click.
 */
package app.minimizer.ui;

import android.content.DialogInterface;

public class PlaylistDialogDismissListener implements DialogInterface.OnClickListener {
   public final PlaylistDialog controller;

   public PlaylistDialogDismissListener(PlaylistDialog ctrl) {
      controller = ctrl;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {

      dialog.dismiss();
   }
}
