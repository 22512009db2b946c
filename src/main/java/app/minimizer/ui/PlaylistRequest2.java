package app.minimizer.ui;

import java.util.HashMap;
import java.util.Map;

/**
 * Volley string request posting the playlist id and video URL as form parameters.
 */
public class PlaylistRequest2 extends d.b.c.v.h_2 {
    public final PlaylistDialog owner;
    public final String playlistId;
    public final String videoUrl;

    public PlaylistRequest2(PlaylistDialog o, int method, String url, d.b.c.p.b_2 r,
             d.b.c.p.a_2 err, String playlistIdValue, String vUrl) {
        super(method, url, r, err);
        this.owner = o;
        this.playlistId = playlistIdValue;
        this.videoUrl = vUrl;
    }

    /**
     * The map is rebuilt on every call from the values stored at construction.
     */
    @Override
    public Map<String, String> g() {
        Map<String, String> params = new HashMap<>();
        params.put("playlist_id", this.playlistId);
        params.put("video_url", this.videoUrl);
        return params;
    }
}
