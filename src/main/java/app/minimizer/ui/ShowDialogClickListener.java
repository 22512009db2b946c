package app.minimizer.ui;

import android.content.DialogInterface;

/**
 * Positive button handler that deletes the playlist with the given value, the same action as
 * DeletePlaylistClickListener.
 */
public class ShowDialogClickListener implements DialogInterface.OnClickListener {
    private final PlaylistDialog helper;
    private final String value;

    public ShowDialogClickListener(PlaylistDialog helper, String value){
        this.helper = helper;
        this.value = value;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PlaylistDialog.deletePlaylist(helper, value);
    }
}
