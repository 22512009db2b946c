/*
 * Volley string request that posts one video id as a form field; the reply and any error go to the
 * listeners passed in.
 */
package app.minimizer.ui;

import java.util.HashMap;
import java.util.Map;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;
import com.android.volley.AuthFailureError;

public class VideoIdRequest extends StringRequest {
    public final String videoId;

    public VideoIdRequest(PlaylistAdapter adapter, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String videoId) {
        super(method, url, listener, errorListener);
        this.videoId = videoId;
    }

    // Request parameters sent to the server
    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = new HashMap<>();
        params.put("video_id", videoId);
        return params;
    }
}
