package app.minimizer.ui;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * Closes the given snackbar on click; the view holder passed in is not kept.
 */
public class SnackbarDismissListener implements View.OnClickListener {

    public final Snackbar snackbar;

    public SnackbarDismissListener(RemovedItemsAdapter.ViewHolder owner, Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    @Override
    public void onClick(View view) {
        snackbar.dismiss();
    }
}
