/*
 * Cancel button for the playlist text prompt; it closes only the prompt the click came from and
 * leaves the PlaylistDialog open.
 */
package app.minimizer.ui;

import android.content.DialogInterface;

public class CancelDialogListener implements DialogInterface.OnClickListener{

    public final PlaylistDialog dialog;

    public CancelDialogListener(PlaylistDialog a){
        dialog = a;

    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
