/*
 * Volley error handler that shows the playlist error text followed by the error's toString in a
 * long snackbar on the dialog's grid, and dismisses the playlist dialog only when that snackbar is
 * dismissed.
 */
package app.minimizer.ui;

import com.valnerel.vlasis.youtubeminimizerclassic.R;
import com.google.android.material.snackbar.Snackbar;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * An error listener class for displaying error messages to the user.
 */
public class NetworkErrorListener implements Response.ErrorListener {
    public final PlaylistDialog dialog;

    public NetworkErrorListener(PlaylistDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Dismissing in the callback keeps the dialog open for as long as the message is shown.
        Snackbar.make(dialog.playlistGrid, dialog.activity.getString(R.string.VolleyError_playlists_error) + error.toString(), Snackbar.LENGTH_LONG).addCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar snackbar, int event) {
                dialog.dismiss();
            }
        }).show();
    }
}
