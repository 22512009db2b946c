/*
 * Snackbar callback that calls dismiss() on the owner's controller when the snackbar goes away,
 * whatever the dismissal event.
 */
package app.minimizer.ui;

import com.google.android.material.snackbar.Snackbar;

public class SelectionFailedSnackbarCallback extends Snackbar.Callback {
    public final PlaylistCreateResponseListener owner;

    public SelectionFailedSnackbarCallback(PlaylistCreateResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDismissed(Snackbar snackbar, int event) {
        owner.controller.dismiss();
    }
}
