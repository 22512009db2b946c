/*
 * Rename button for a playlist dialog: blank input just closes the dialog, anything else is passed
 * to PlaylistDialog.renamePlaylist with the stored text.
 */
package app.minimizer.ui;

import android.content.DialogInterface;
import android.widget.EditText;

public class SaveTextListener implements DialogInterface.OnClickListener {

    public final PlaylistDialog owner;
    public final EditText input;
    public final String text;

    public SaveTextListener(PlaylistDialog owner, EditText input, String text) {
        this.owner = owner;
        this.input = input;
        this.text = text;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        // Trimming first means input of only spaces, such as "   ", counts as empty and does not
        // rename.
        if (input.getText().toString().trim().length() == 0) {
            dialog.dismiss();
        } else {
            // The untrimmed input is passed, so leading and trailing spaces end up in the new
            // name; this branch does not close the dialog itself.
            PlaylistDialog.renamePlaylist(owner, text,
                    input.getText().toString());
        }
    }
}
