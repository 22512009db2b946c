/*
 * Compares the removal reply exactly with two known failure texts. For each match it shows a long
 * snackbar with its own message and a dismiss action, anchored to the content view of the
 * adapter's activity.
 */
package app.minimizer.ui;

import android.view.View;

import com.valnerel.vlasis.youtubeminimizerclassic.R;
import com.android.volley.Response;
import com.google.android.material.snackbar.Snackbar;

/**
 * Handles the server's plain-text reply to removing a video: the two failure texts get a snackbar
 * with a dismiss action, any other reply is ignored.
 */
public class SnackbarHolder implements Response.Listener<String> {

    public final PlaylistAdapter adapter;

    public SnackbarHolder(PlaylistAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResponse(String response) {
        View parentLayout = adapter.activity.getWindow().getDecorView().findViewById(android.R.id.content);
        // The match is exact and case-sensitive, so any other text, including a success reply,
        // shows nothing.
        switch (response) {
            case "Server connection failed": {
                Snackbar snackbar = Snackbar.make(parentLayout, R.string.serverConnectionFailed, Snackbar.LENGTH_LONG);
                snackbar.setAction(R.string.alternateDismiss, new SnackbarDismissActionListener(this, snackbar)).show();
                break;
            }
            case "Can't remove this video at the moment": {
                // Same shape as the first case, but with the playlist removal error text and a
                // different click listener class.
                Snackbar snackbar = Snackbar.make(parentLayout, R.string.video_removal_failed_on_server_playlists_error, Snackbar.LENGTH_LONG);
                snackbar.setAction(R.string.alternateDismiss, new SnackbarDismissClickListener(this, snackbar)).show();
                break;
            }
        }
    }
}
