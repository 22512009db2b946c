package app.minimizer.ui;

import android.content.DialogInterface;

/** Dismiss the new playlist dialog opened from a {@link PlaylistDialog}. */
public class CancelPlaylistHoloClickListener implements DialogInterface.OnClickListener {
    /**
     * Unused by onClick; only the given dialog is dismissed.
     */
    public final PlaylistDialog playlist;

    public CancelPlaylistHoloClickListener(PlaylistDialog playlist) {
        this.playlist = playlist;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
