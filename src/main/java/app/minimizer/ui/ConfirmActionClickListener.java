package app.minimizer.ui;

import android.content.DialogInterface;

/**
 * Forwards the click to the playlist dialog's delete action together with the stored URL.
 */
public class ConfirmActionClickListener implements DialogInterface.OnClickListener {
    public final PlaylistDialog dialog;
    public final String url;

    public ConfirmActionClickListener(PlaylistDialog dialog, String url) {
        this.dialog = dialog;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PlaylistDialog.deletePlaylist(this.dialog, url);
    }
}
