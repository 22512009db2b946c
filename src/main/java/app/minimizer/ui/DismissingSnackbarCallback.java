/*
 * Ties a Snackbar's lifetime to the dialog of a DeletePlaylistResponseListener, so the dialog is
 * still open while the message shows.
 */
package app.minimizer.ui;

import com.google.android.material.snackbar.Snackbar;

// Dismisses the holder's dialog when the Snackbar is dismissed
public class DismissingSnackbarCallback extends Snackbar.Callback {

    public final DeletePlaylistResponseListener holder;

    public DismissingSnackbarCallback(DeletePlaylistResponseListener holder) {
        this.holder = holder;
    }

    @Override
    public void onDismissed(Snackbar snackbar, int event) {
        // Runs for every dismissal event, which is not checked.
        holder.dialog.dismiss();
    }
}
