package app.minimizer.ui;

import android.content.DialogInterface;

/** Dismiss the rename dialog opened from a {@link PlaylistDialog}. */

public class PlaylistCancelDialogListener implements DialogInterface.OnClickListener {

    /**
     * Unused by onClick; only the given dialog is dismissed.
     */
    public final PlaylistDialog playlist;

    public PlaylistCancelDialogListener(PlaylistDialog playlist) {
        this.playlist = playlist;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
