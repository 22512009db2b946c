/*
 * Turns a failed Volley request into a long Snackbar over the PlaylistDialog's grid and closes the
 * dialog only after that Snackbar goes away.
 */
package app.minimizer.ui;

import com.valnerel.vlasis.youtubeminimizerclassic.R;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.snackbar.Snackbar;

// Shows a request error and dismisses the playlist dialog afterwards.
public class PlaylistRenameErrorListener implements Response.ErrorListener {

    public final PlaylistDialog playlist;

    public PlaylistRenameErrorListener(PlaylistDialog playlist) {
        this.playlist = playlist;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The message is the no-network string followed directly by the error's toString, with no
        // separator between them.
        Snackbar.make(playlist.playlistGrid, playlist.activity.getString(R.string.no_network_message)
                + error.toString(), Snackbar.LENGTH_LONG).addCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar snackbar, int event) {
                // Runs on any dismissal, such as timeout or swipe, so the dialog stays open while
                // the error is visible.
                playlist.dismiss();
            }
        }).show();
    }
}
