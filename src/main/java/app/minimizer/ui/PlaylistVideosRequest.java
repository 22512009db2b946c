/*
 * Volley string request that sends the stored playlist id as its only form parameter, playlistID,
 * while method, URL and listeners go straight to StringRequest.
 */
package app.minimizer.ui;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class PlaylistVideosRequest extends StringRequest {
    public final PlaylistDialog dialog;
    public final String playlistId;

    public PlaylistVideosRequest(PlaylistDialog dialog, int method, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener, String playlistId) {
        super(method, url, responseListener, errorListener);
        this.dialog = dialog;
        this.playlistId = playlistId;
    }

    /**
     * Volley form-encodes this map into the body of POST and PUT requests; with GET the parameter
     * is not sent.
     */
    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        // Params handling
        Map<String, String> params = new HashMap<>();
        params.put("playlistID", playlistId);
        return params;
    }
}
