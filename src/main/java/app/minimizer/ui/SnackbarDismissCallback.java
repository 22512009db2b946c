/*
 * Snackbar callback that calls dismiss() on the owner field of the given AddVideoResponseListener
 * when the snackbar closes.
 */
package app.minimizer.ui;

import com.google.android.material.snackbar.Snackbar;

public class SnackbarDismissCallback extends Snackbar.Callback {

    public final AddVideoResponseListener owner;

    public SnackbarDismissCallback(AddVideoResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDismissed(Snackbar transientBottomBar, int event) {
        // Runs for every dismissal event, whatever its cause.
        owner.owner.dismiss();
    }
}
