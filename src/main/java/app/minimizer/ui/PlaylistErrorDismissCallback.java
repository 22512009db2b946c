/*
 * Closes the playlist dialog, reached through the response handler, once the "failed to get
 * playlists" snackbar is dismissed for any reason.
 */
package app.minimizer.ui;

import com.google.android.material.snackbar.Snackbar;

public class PlaylistErrorDismissCallback extends Snackbar.Callback {
    public final PlaylistResponseHandler owner;
    public PlaylistErrorDismissCallback(PlaylistResponseHandler o) { this.owner = o; }

    @Override
    public void onDismissed(Snackbar snackbar, int event) {
        owner.owner.dismiss();
    }
}
