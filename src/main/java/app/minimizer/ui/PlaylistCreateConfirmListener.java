package app.minimizer.ui;

import android.content.DialogInterface;
import android.widget.EditText;

/** Create a playlist with the entered name, or dismiss the dialog if the name is blank.
 * It is used by the {@link PlaylistRenameClickListener} for API Level >= 22 in Light theme. */
public class PlaylistCreateConfirmListener implements DialogInterface.OnClickListener {

    public final PlaylistDialog playlist;
    public final EditText input;

    public PlaylistCreateConfirmListener(PlaylistDialog playlist, EditText input) {
        this.playlist = playlist;
        this.input = input;
    }

    /**
     * On the create path this method does not dismiss the dialog itself.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Trimmed only to test for a blank name; whitespace-only input just closes the dialog.
        String text = input.getText().toString().trim();
        // For input "  Mix " the check sees "Mix", but createPlaylist receives "  Mix " unchanged.
        if (text.length() == 0) {
            dialogInterface.dismiss();
        } else {
            // Sends the untrimmed text, so leading and trailing spaces reach the server.
            PlaylistDialog.createPlaylist(playlist, playlist.userId, input.getText().toString());
        }
    }
}
