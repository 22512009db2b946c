/*
 * Dialog button listener that closes the dialog the click came from, which the framework passes
 * in.
 */
package app.minimizer.ui;

import android.content.DialogInterface;

public class DismissClickListener implements DialogInterface.OnClickListener {
    public final PlaylistDialog owner;

    public DismissClickListener(PlaylistDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
