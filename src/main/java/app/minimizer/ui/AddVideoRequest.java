/*
 * Builds a Volley string request that posts a playlist id and a video address as form parameters.
 * The listeners passed to the constructor receive the server reply or the failure. The owner
 * dialog is only stored here.
 */
package app.minimizer.ui;

import java.util.HashMap;
import java.util.Map;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;
import com.android.volley.AuthFailureError;

public class AddVideoRequest extends StringRequest {
    public final PlaylistDialog owner;
    public final String playlistId;
    public final String videoUrl;

    public AddVideoRequest(PlaylistDialog o, int method, String url, Response.Listener<String> r,
             Response.ErrorListener err, String playlistIdValue, String vUrl) {
        super(method, url, r, err);
        this.owner = o;
        this.playlistId = playlistIdValue;
        this.videoUrl = vUrl;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = new HashMap<>();
        params.put("playlist_id", this.playlistId);
        params.put("video_url", this.videoUrl);
        return params;
    }
}
