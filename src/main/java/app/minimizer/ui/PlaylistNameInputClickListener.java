package app.minimizer.ui;

import android.content.DialogInterface;

/**
 * Opens the playlist name input dialog, passing the message this listener was created with.
 */
public class PlaylistNameInputClickListener implements DialogInterface.OnClickListener {

    public final PlaylistDialog dialog;
    public final String message;

    public PlaylistNameInputClickListener(PlaylistDialog dialog, String message) {
        this.dialog = dialog;
        this.message = message;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PlaylistDialog.showPlaylistInputDialog(this.dialog, this.dialog.activity.getString(2131689760), this.dialog.activity.getString(2131689759), message);
    }
}
