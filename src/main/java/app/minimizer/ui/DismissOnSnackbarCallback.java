/*
 * Snackbar callback that calls dismiss() on the owner's controller when the snackbar goes away,
 * whatever the dismissal event.
 */
package app.minimizer.ui;

import com.google.android.material.snackbar.Snackbar;

public class DismissOnSnackbarCallback extends Snackbar.Callback {
    public final PlaylistCreateResponseListener owner;

    public DismissOnSnackbarCallback(PlaylistCreateResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDismissed(Snackbar snackbar, int event) {
        owner.controller.dismiss();
    }
}
