/*
 * Success listener for the playlist list request. Two exact marker strings are treated as errors
 * and shown in a long snackbar whose dismissal closes the owning dialog. Any other body is parsed
 * as the list: the progress bar is hidden, the scroll view is shown, and an "add_new" tile is
 * added before one tile per entry.
 */
package app.minimizer.ui;

import android.view.View;

import com.valnerel.vlasis.youtubeminimizerclassic.R;
import com.google.android.material.snackbar.Snackbar;
import com.android.volley.Response;

public class PlaylistResponseHandler implements Response.Listener<String> {

    public final PlaylistDialog owner;

    public PlaylistResponseHandler(PlaylistDialog o) { this.owner = o; }

    @Override
    public void onResponse(String response) {
        String response2 = (String) response;
        // A switch on a String compares with equals, so the markers must match exactly, including
        // case and spacing.
        switch (response2) {
            case "Server connection failed":
                // Show the "server not available" snackbar
                Snackbar
                        .make(owner.playlistGrid, owner.activity
                                .getString(R.string.server_error_text), Snackbar.LENGTH_LONG)
                        .addCallback(new ServerErrorDismissCallback(this))
                        .show();
                break;
            case "Failed to get playlists":
                // Show the error snackbar
                Snackbar
                        .make(owner.playlistGrid,
                                owner.activity
                                        .getString(R.string.error_action_playlist_dialog),
                                Snackbar.LENGTH_LONG)
                        .addCallback(new PlaylistErrorDismissCallback(this))
                        .show();
                break;
            default:
                owner.progressBar.setVisibility(View.GONE);
                owner.scrollView.setVisibility(View.VISIBLE);
                // The "add_new" tile is added before parsing, so it is added even when the body
                // holds no entries.
                PlaylistDialog.addPlaylistView(owner, "add_new", null);

                // Entries are separated by ':' and each holds two values separated by ','
                String[] results = response2.split(":");
                // For example, "a1,Rock:b2,Jazz" adds tiles (a1, Rock) and (b2, Jazz). An entry
                // without a comma, including the single "" produced by an empty body, throws at
                // index 1. The catch then ends the loop, so later entries are skipped.
                try {
                    for (String playlistStr : results) {
                        String[] playlistStrSplitted = playlistStr.split(",");
                        PlaylistDialog.addPlaylistView(owner, playlistStrSplitted[0],
                                playlistStrSplitted[1]);
                    }
                } catch (ArrayIndexOutOfBoundsException e) {
                }
                break;
        }
    }
}
