package app.minimizer.ui;

import com.google.android.material.snackbar.Snackbar;

/** Snackbar dismiss callback used by {@link PlaylistRenameResponseListener} for the "Can't rename playlist at the moment" message.
 * Dismisses the dialog when the Snackbar is dismissed. */
public class RenameResultSnackbarCallback extends Snackbar.Callback {

    /**
     * The listener whose playlist dialog is closed when the Snackbar goes away.
     */
    public final PlaylistRenameResponseListener owner;

    public RenameResultSnackbarCallback(PlaylistRenameResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDismissed(Snackbar snackbar, int event) {
        owner.playlist.dismiss();
    }
}
