package app.minimizer.ui;

import android.content.DialogInterface;

/** Dismiss the rename dialog opened from a {@link PlaylistDialog}. */
public class PlaylistDialogCancelListener implements DialogInterface.OnClickListener {

    /**
     * Unused by onClick; only the dialog passed in is dismissed.
     */
    public final PlaylistDialog playlist;

    public PlaylistDialogCancelListener(PlaylistDialog playlist) {
        this.playlist = playlist;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
