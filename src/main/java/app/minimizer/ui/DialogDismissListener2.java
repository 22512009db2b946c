package app.minimizer.ui;

import android.content.DialogInterface;

/**
 * Cancel button: closes only this dialog, the playlist dialog stays open.
 */
public class DialogDismissListener2 implements DialogInterface.OnClickListener {

    public final PlaylistDialog owner;

    public DialogDismissListener2(PlaylistDialog o) { this.owner = o; }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
