package app.minimizer.ui;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * Creates a playlist with the typed name for the stored user; blank or whitespace-only input just
 * closes the dialog. Used by {@link PlaylistRenameClickListener} below API 22 in dark theme.
 */
public class SavePlaylistHoloClickListener implements DialogInterface.OnClickListener {
    public final PlaylistDialog host;
    public final EditText input;

    public SavePlaylistHoloClickListener(PlaylistDialog host, EditText input) {
        this.host = host;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (input.getText().toString().trim().length() == 0) {
            dialog.dismiss();
        } else {
            PlaylistDialog.createPlaylist(this.host, this.host.userId, input.getText().toString());
        }
    }
}
