/*
 * Reports a failed playlist request in a snackbar with the error's text appended, then closes the
 * whole PlaylistDialog once that snackbar goes away.
 */
package app.minimizer.ui;

import com.valnerel.vlasis.youtubeminimizerclassic.R;
import com.google.android.material.snackbar.Snackbar;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class PlaylistErrorListener implements Response.ErrorListener {


    public final PlaylistDialog dialog;

    public PlaylistErrorListener(PlaylistDialog a){
        this.dialog = a;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        Snackbar.make(dialog.playlistGrid, dialog.activity.getString(R.string.volley_error_text) + error.toString(), Snackbar.LENGTH_LONG).addCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar transientBottomBar, int event) {
                // onDismissed runs for every way the snackbar ends (timeout, swipe or being
                // replaced), so any request error always ends the dialog.
                dialog.dismiss();
            }
        }).show(); //Informing the user about the app failure

    }
}
