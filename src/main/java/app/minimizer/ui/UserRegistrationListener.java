package app.minimizer.ui;

import com.valnerel.vlasis.youtubeminimizerclassic.R;
import com.android.volley.Response;
import com.google.android.material.snackbar.Snackbar;

/**
 * Handles the server's plain-text reply to registering the user; any reply other than the known
 * failure is taken as the new user id.
 */
public class UserRegistrationListener implements Response.Listener<String> {

    public final PlaylistDialog host;

    public UserRegistrationListener(PlaylistDialog host) {
        this.host = host;
    }

    @Override
    public void onResponse(String response) {
        switch (response) {
            case "Server connection failed":
                Snackbar.make(host.playlistGrid, host.activity.getString(R.string.serverConnectionFailed),
                        Snackbar.LENGTH_LONG).addCallback(new PlaylistSnackbarCallback(host)).show();
                break;
            default:
                // Registered: the reply is the user id, as after a login
                this.host.userId = response;
                PlaylistDialog.loadPlaylists(this.host, response);
                break;
        }
    }
}
