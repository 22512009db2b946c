/*
 * Handles the confirm button of a playlist rename dialog, reading the new name from the text field
 * only at click time.
 */
package app.minimizer.ui;

import android.content.DialogInterface;
import android.widget.EditText;

public class PlaylistNameClickListener implements DialogInterface.OnClickListener {

    public final EditText input;
    public final String playlistId;

    public final PlaylistDialog owner;

    public PlaylistNameClickListener(PlaylistDialog owner, EditText input, String playlistId){
        this.owner = owner;
        this.input = input;
        this.playlistId = playlistId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        //a blank name only closes the dialog
        if (input.getText().toString().trim().length() == 0) {
            dialog.dismiss();
        } else {
            // The untrimmed text is passed on; trimming above only decides whether the name counts
            // as blank, so "  a " is sent with its spaces.
            PlaylistDialog.renamePlaylist(owner, playlistId, input.getText().toString());
        }
    }
}
