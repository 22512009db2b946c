package app.minimizer.ui;

import com.google.android.material.snackbar.Snackbar;

/**
 * Same as DismissOnSnackbarCallback: closes the owner's controller when the snackbar is dismissed.
 */
public class DismissOnSnackbarCallbackAlt extends Snackbar.Callback {
    public final PlaylistCreateResponseListener owner;

    public DismissOnSnackbarCallbackAlt(PlaylistCreateResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDismissed(Snackbar snackbar, int event) {
        owner.controller.dismiss();
    }
}
