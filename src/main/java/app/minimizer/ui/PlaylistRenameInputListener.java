/*
 * Confirm handler for a rename input. Text that is empty after trimming only closes the dialog,
 * and any other text is handed untrimmed to PlaylistDialog.renamePlaylist.
 */
package app.minimizer.ui;

import android.content.DialogInterface;
import android.widget.EditText;

public class PlaylistRenameInputListener implements DialogInterface.OnClickListener {

    public final PlaylistDialog owner;
    public final EditText input;
    public final String name;

    public PlaylistRenameInputListener(PlaylistDialog o, EditText e, String n) {
        this.owner = o;
        this.input = e;
        this.name = n;
    }

    @Override
    public void onClick(DialogInterface di, int w) {
        // For example, "   " trims to length 0 and causes no rename, while " Mix " is renamed with
        // its spaces kept.
        if (input.getText().toString().trim().length() == 0) {
            di.dismiss();
        } else {
            PlaylistDialog.renamePlaylist(owner, name, input.getText().toString());
        }
    }
}
