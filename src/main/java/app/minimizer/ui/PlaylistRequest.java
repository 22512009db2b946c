package app.minimizer.ui;

import java.util.HashMap;
import java.util.Map;

import d.b.c.p.a_2;
import d.b.c.p.b_2;
import d.b.c.v.h_2;

/**
 * Request that sends the playlist id as the form parameter "playlist_id".
 */
public class PlaylistRequest extends h_2 {

    public final PlaylistDialog host;
    public final String playlistId;

    public PlaylistRequest(PlaylistDialog owner, int method, String url, b_2 playlistListener, a_2 errorListener, String playlistId) {
        super(method, url, playlistListener, errorListener);
        this.host = owner;
        this.playlistId = playlistId;
    }

    /**
     * Each call builds a new map, so the id sent is always the one given to the constructor.
     */
    @Override
    public Map<String, String> g() {
        Map<String, String> params = new HashMap<>();
        params.put("playlist_id",playlistId);
        return params;
    }
}
