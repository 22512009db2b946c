/*
 * Closes the playlist dialog, reached through the response handler, when the "server not
 * available" snackbar is dismissed for any reason.
 */
package app.minimizer.ui;

import com.google.android.material.snackbar.Snackbar;

public class ServerErrorDismissCallback extends Snackbar.Callback {
    public final PlaylistResponseHandler owner;
    public ServerErrorDismissCallback(PlaylistResponseHandler o) { this.owner = o; }

    @Override
    public void onDismissed(Snackbar snackbar, int event) {
        owner.owner.dismiss();
    }
}
