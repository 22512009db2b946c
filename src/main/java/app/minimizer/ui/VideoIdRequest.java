package app.minimizer.ui;

import java.util.HashMap;
import java.util.Map;

/**
 * Request that carries one video id to the server as a form parameter.
 */
public class VideoIdRequest extends d.b.c.v.h_2 {
    public final String videoId;

    public VideoIdRequest(PlaylistAdapter adapter, int method, String url, d.b.c.p.b_2 listener, d.b.c.p.a_2 errorListener, String videoId) {
        super(method, url, listener, errorListener);
        this.videoId = videoId;
    }

    // Request parameters sent to the server
    @Override
    public Map<String, String> g() {
        Map<String, String> params = new HashMap<>();
        params.put("video_id", videoId);
        return params;
    }
}
