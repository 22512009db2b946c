/*
 * Dialog button handler that asks PlaylistDialog to delete the playlist named by the value
 * captured at construction; the dialog and the clicked button index are ignored.
 */
package app.minimizer.ui;

import android.content.DialogInterface;

public class DeletePlaylistClickListener implements DialogInterface.OnClickListener {
    private final PlaylistDialog helper;
    private final String value;

    public DeletePlaylistClickListener(PlaylistDialog helper, String value){
        this.helper = helper;
        this.value = value;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PlaylistDialog.deletePlaylist(helper, value);
    }
}
