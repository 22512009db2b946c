/*
 * A Volley string request that sends a playlist id as its only form parameter, keeping the owning
 * dialog alongside.
 */
package app.minimizer.ui;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class PlaylistRequest extends StringRequest {

    public final PlaylistDialog host;
    public final String playlistId;

    public PlaylistRequest(PlaylistDialog owner, int method, String url, Response.Listener<String> playlistListener, Response.ErrorListener errorListener, String playlistId) {
        super(method, url, playlistListener, errorListener);
        this.host = owner;
        this.playlistId = playlistId;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = new HashMap<>();
        params.put("playlist_id",playlistId);
        return params;
    }
}
