/*
 * Error listener for playlist requests. It shows a long snackbar with the error text appended to
 * the error_msg string and closes the owning playlist dialog when the snackbar is dismissed.
 */
package app.minimizer.ui;

import com.valnerel.vlasis.youtubeminimizerclassic.R;
import com.google.android.material.snackbar.Snackbar;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class VolleyErrorListener implements Response.ErrorListener {

    public final PlaylistDialog owner;

    public VolleyErrorListener(PlaylistDialog o) {
        this.owner = o;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Snackbar
                .make(owner.playlistGrid,
                        owner.activity.getString(R.string.error_msg) + error.toString(),
                        Snackbar.LENGTH_LONG)
                .addCallback(new Snackbar.Callback() {
                    @Override
                    public void onDismissed(Snackbar s, int e) {
                        owner.dismiss();
                    }
                })
                .show();
    }
}
