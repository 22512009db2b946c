/*
 * Reports a failed Volley request from the playlist dialog as a long snackbar on its grid, then
 * closes the dialog when that snackbar is dismissed.
 */
package app.minimizer.ui;

import com.valnerel.vlasis.youtubeminimizerclassic.R;
import com.google.android.material.snackbar.Snackbar;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class SnackbarErrorListener implements Response.ErrorListener {
    public final PlaylistDialog owner;

    public SnackbarErrorListener(PlaylistDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The error's toString() is appended to the localized message, so the text includes the
        // exception class name and its message.
        final Snackbar notificationSnackbar = Snackbar.make(owner.playlistGrid, owner.activity.getString(R.string.could_you_check_your_internet_connection) + error.toString(), Snackbar.LENGTH_LONG);
        notificationSnackbar.addCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar snackbar, int event) {
                owner.dismiss();
            }
        });
        notificationSnackbar.show();
    }
}
