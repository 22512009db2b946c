/*
 * Snackbar callback that closes the dialog held by a DeletePlaylistResponseListener once the
 * Snackbar goes away.
 */
package app.minimizer.ui;

import com.google.android.material.snackbar.Snackbar;

public class DeleteConnectionFailedCallback extends Snackbar.Callback {

    public final DeletePlaylistResponseListener holder;

    public DeleteConnectionFailedCallback(DeletePlaylistResponseListener holder) {
        this.holder = holder;
    }

    @Override
    public void onDismissed(Snackbar snackbar, int event) {
        // The event code is ignored, so a timeout, swipe or action dismissal each close the
        // dialog.
        holder.dialog.dismiss();
    }
}
