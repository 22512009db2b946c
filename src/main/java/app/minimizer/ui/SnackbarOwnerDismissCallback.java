/*
 * Snackbar callback that closes the owning dialog when the snackbar goes away, reaching it through
 * the controller field of the PlaylistCreateResponseListener it holds.
 */
package app.minimizer.ui;

import com.google.android.material.snackbar.Snackbar;

public class SnackbarOwnerDismissCallback extends Snackbar.Callback {
    private final PlaylistCreateResponseListener holder;

    public SnackbarOwnerDismissCallback(PlaylistCreateResponseListener holder){
        this.holder = holder;
    }

    //On snackbar dismiss, dismiss the owner dialog too
    @Override
    public void onDismissed(Snackbar transientBottomBar, int event) {
        holder.controller.dismiss();
    }
}
