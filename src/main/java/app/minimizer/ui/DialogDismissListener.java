/*
 * Dialog button handler that closes whichever dialog was clicked, for any button index i.
 */
package app.minimizer.ui;

import android.content.DialogInterface;

public class DialogDismissListener implements DialogInterface.OnClickListener {

    public final PlaylistDialog owner;

    public DialogDismissListener(PlaylistDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The dialog passed to onClick is closed, not one looked up through the stored
        // PlaylistDialog.
        dialogInterface.dismiss();
    }
}
