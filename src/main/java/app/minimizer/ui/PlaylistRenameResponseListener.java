/*
 * Matches the server's plain-text reply to a rename against three exact strings. Each of the two
 * failure replies shows a long Snackbar on the playlist grid with a dismiss callback, and success
 * rebuilds the grid from the server.
 */
package app.minimizer.ui;

import com.valnerel.vlasis.youtubeminimizerclassic.R;
import com.android.volley.Response;
import com.google.android.material.snackbar.Snackbar;

/** Handles the server's response to renaming a playlist.
 * It is used by the PlaylistDialog class. */
public class PlaylistRenameResponseListener implements Response.Listener<String> {

    public final PlaylistDialog playlist;

    public PlaylistRenameResponseListener(PlaylistDialog playlist) {
        this.playlist = playlist;
    }

    @Override
    public void onResponse(String response) {
        // Matching is exact and case-sensitive; any other text does nothing, and a null response
        // throws NullPointerException in the switch.
        switch (response) {
            case "Server connection failed":
                Snackbar.make(playlist.playlistGrid, playlist.activity.getString(R.string.server_failure_message), Snackbar.LENGTH_LONG)
                        .addCallback(new RenameServerErrorDismissCallback(this)).show();
                break;
            case "Can't rename playlist at the moment":
                // RenameResultSnackbarCallback closes the PlaylistDialog when this Snackbar is
                // dismissed.
                Snackbar.make(playlist.playlistGrid, playlist.activity.getString(R.string.playlist_unchanged_failure_message), Snackbar.LENGTH_LONG)
                        .addCallback(new RenameResultSnackbarCallback(this)).show();
                break;
            case "Renaming playlist successful":
                // The grid is emptied before the reload for the same user id, so the reload starts
                // from an empty grid.
                playlist.playlistGrid.removeAllViews();
                PlaylistDialog.loadPlaylists(playlist, playlist.userId);
                break;
        }
    }
}
