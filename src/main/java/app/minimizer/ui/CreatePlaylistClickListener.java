/*
 * Confirm button for a playlist name prompt. A blank name just closes the prompt; any other name
 * sends a create-playlist request for the PlaylistDialog's user.
 */
package app.minimizer.ui;

import android.content.DialogInterface;
import android.widget.EditText;

public class CreatePlaylistClickListener implements DialogInterface.OnClickListener{

    public final PlaylistDialog dialog;
    public final EditText input;

    public CreatePlaylistClickListener(PlaylistDialog dialog, EditText input){
        this.dialog = dialog;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Whitespace-only input counts as empty, since "   " trims to length 0.
        if(input.getText().toString().trim().length() == 0){
            dialog.dismiss();

        }
        else{
            // The untrimmed text is sent, so leading and trailing spaces reach the server; the
            // parameter named dialog hides the field, hence this.dialog.
            PlaylistDialog.createPlaylist(this.dialog, this.dialog.userId, input.getText().toString());

        }

    }
}
