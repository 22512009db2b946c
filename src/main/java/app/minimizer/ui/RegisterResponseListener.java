/*
 * Volley response handler for a PlaylistDialog's account lookup; it acts on the exact reply text.
 * Two error replies each show a long snackbar on the playlist grid with their own dismiss
 * callback. The account-not-found reply sends a registration request whose reply comes back to
 * this same listener. Any other text is taken as the user id, stored on the dialog and used to
 * load the playlists.
 */
package app.minimizer.ui;

import com.valnerel.vlasis.youtubeminimizerclassic.R;
import com.valnerel.vlasis.youtubeminimizerclassic.YouTube_Minimizer;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.google.android.material.snackbar.Snackbar;

public class RegisterResponseListener implements Response.Listener<String> {
    public final PlaylistDialog host;

    public RegisterResponseListener(PlaylistDialog host) {
        this.host = host;
    }

    @Override
    public void onResponse(String response) {
        switch (response) {
            case "Server connection failed":
                Snackbar.make(host.playlistGrid, host.activity.getString(R.string.serverConnectionFailed),
                        Snackbar.LENGTH_LONG).addCallback(new DialogSnackbarCallback(this)).show();
                break;
            case "User login failed":
                Snackbar.make(host.playlistGrid, host.activity.getString(R.string.permissionFailed),
                        Snackbar.LENGTH_LONG).addCallback(new PermissionSnackbarCallback(this)).show();
                break;
            case "Gmail not found": {
                // Unknown account: register the user on the server
                GmailParamsRequest registerRequest = new GmailParamsRequest(host, Request.Method.POST,
                        YouTube_Minimizer.serverUrl("https://www.playlist-server.example/SECRET_PATH_playlists/register_user.php"),
                        this, new VolleyErrorListener(host));
                Volley.newRequestQueue(host.activity).add(registerRequest);
                break;
            }
            default:
                // Because the registration reply also comes through this switch, an id returned by
                // registration ends up here as well.
                this.host.userId = response;
                PlaylistDialog.loadPlaylists(this.host, response);
                break;
        }
    }
}
