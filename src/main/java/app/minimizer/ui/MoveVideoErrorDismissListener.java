package app.minimizer.ui;

import android.view.View;

import com.android.volley.Response;
import com.google.android.material.snackbar.Snackbar;

/**
 * Closes the given snackbar on click; the response listener passed in is not kept.
 */
public class MoveVideoErrorDismissListener implements View.OnClickListener {

    public final Snackbar snackbar;

    public MoveVideoErrorDismissListener(Response.Listener<String> owner, Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    @Override
    public void onClick(View view) {
        // Dismissing the snackbar this way runs its dismiss callbacks with the manual dismiss
        // event.
        snackbar.dismiss();
    }
}
