/*
 * Volley error handler for a PlaylistDialog request: it shows a long snackbar on the dialog's
 * playlist grid with the failure text followed by the error's description, and closes the whole
 * dialog only once that snackbar is dismissed, for any dismissal cause.
 */
package app.minimizer.ui;

import com.valnerel.vlasis.youtubeminimizerclassic.R;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.snackbar.Snackbar;

public class LoginErrorListener implements Response.ErrorListener {
    public final PlaylistDialog host;

    public LoginErrorListener(PlaylistDialog host) {
        this.host = host;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Snackbar.make(host.playlistGrid, host.activity.getString(R.string.actionFailed) + error.toString(),
                Snackbar.LENGTH_LONG).addCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar snackbar, int event) {
                host.dismiss();
            }
        }).show();
    }
}
