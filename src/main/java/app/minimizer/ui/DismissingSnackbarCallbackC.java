package app.minimizer.ui;

import com.google.android.material.snackbar.Snackbar;

public class DismissingSnackbarCallbackC extends Snackbar.Callback {

    public final DialogHolder holder;

    public DismissingSnackbarCallbackC(DialogHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onDismissed(Snackbar snackbar, int event) {
        holder.dialog.dismiss();
    }
}
