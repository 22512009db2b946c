/*
 * Cancel button for a playlist input dialog. It closes only the dialog it is attached to and never
 * touches the owning playlist dialog.
 */
package app.minimizer.ui;

import android.content.DialogInterface;

public class PlaylistInputCancelListener implements DialogInterface.OnClickListener {

    public final PlaylistDialog owner;

    public PlaylistInputCancelListener(PlaylistDialog o) { this.owner = o; }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
