/*
 * Dialog button handler that asks the playlist dialog to show its name input dialog, with the
 * title and message strings and the playlist id given at construction.
 */
package app.minimizer.ui;

import android.content.DialogInterface;

import com.valnerel.vlasis.youtubeminimizerclassic.R;

/**
 * Opens the playlist name input dialog, passing the playlist id this listener was created with.
 */
public class PlaylistNameInputClickListener implements DialogInterface.OnClickListener {

    public final PlaylistDialog dialog;
    public final String playlistId;

    public PlaylistNameInputClickListener(PlaylistDialog dialog, String playlistId) {
        this.dialog = dialog;
        this.playlistId = playlistId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog parameter shadows the field, so this.dialog is needed to reach the
        // PlaylistDialog.
        PlaylistDialog.showPlaylistInputDialog(this.dialog, this.dialog.activity.getString(R.string.playlist_name_input_title), this.dialog.activity.getString(R.string.playlist_name_input_message), playlistId);
    }
}
