package app.minimizer.ui;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/** Dismisses a generic snackbar when the action is clicked. */
public class SnackbarDismissClickListener implements View.OnClickListener {

    public final Snackbar snackbar;

    /**
     * The holder is not stored; only the Snackbar is kept.
     */
    public SnackbarDismissClickListener(SnackbarHolder holder, Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    @Override
    public void onClick(View v) {
        snackbar.dismiss();
    }
}
