/*
 * Snackbar callback that closes the playlist dialog held by the given rename response listener
 * once the snackbar is dismissed, whatever the reason for the dismissal.
 */
package app.minimizer.ui;

import com.google.android.material.snackbar.Snackbar;

public class RenameServerErrorDismissCallback extends Snackbar.Callback {
    public final PlaylistRenameResponseListener holder;

    public RenameServerErrorDismissCallback(PlaylistRenameResponseListener holder) {
        this.holder = holder;
    }

    @Override
    public void onDismissed(Snackbar snackbar, int event) {
        holder.playlist.dismiss();
    }
}
