package app.minimizer.ui;

import com.google.android.material.snackbar.Snackbar;

public class DismissingSnackbarCallbackC extends Snackbar.Callback {

    public final DeletePlaylistResponseListener holder;

    public DismissingSnackbarCallbackC(DeletePlaylistResponseListener holder) {
        this.holder = holder;
    }

    @Override
    public void onDismissed(Snackbar snackbar, int event) {
        holder.dialog.dismiss();
    }
}
