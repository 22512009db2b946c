/*
 * Reacts to the server's reply to a delete-playlist request by matching the exact body text. On
 * success the grid is cleared and the playlists are reloaded. Each of the two known failure texts
 * shows its own snackbar.
 */
package app.minimizer.ui;

import com.valnerel.vlasis.youtubeminimizerclassic.R;
import com.google.android.material.snackbar.Snackbar;

import com.android.volley.Response;

public class DeletePlaylistResponseListener implements Response.Listener<String> {


    public final PlaylistDialog dialog;

    public DeletePlaylistResponseListener(PlaylistDialog a){
        this.dialog = a;
    }

    @Override
    public void onResponse(String response) {

        // Matching is exact and case-sensitive, so any other body, even one differing only in
        // capitalization, falls through and nothing is shown.
        switch (response) {
            case "Playlist deleted successfully":
                // The grid is emptied before the reload so the old tiles are not kept beside the
                // refreshed ones.
                dialog.playlistGrid.removeAllViews();
                PlaylistDialog.loadPlaylists(dialog, dialog.userId);
                break;

            case "Can't delete this playlist at the moment":
                Snackbar.make(dialog.playlistGrid, dialog.activity.getString(R.string.delete_playlist_failed), Snackbar.LENGTH_LONG).addCallback(new DismissingSnackbarCallback(this)).show();
                break;

            case "Server connection failed":
                Snackbar.make(dialog.playlistGrid, dialog.activity.getString(R.string.server_connection_failed), Snackbar.LENGTH_LONG).addCallback(new DeleteConnectionFailedCallback(this)).show();
                break;

        }
    }
}
