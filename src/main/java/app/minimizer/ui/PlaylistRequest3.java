package app.minimizer.ui;

import java.util.HashMap;
import java.util.Map;

import d.b.c.p.a_2;
import d.b.c.p.b_2;
import d.b.c.v.h_2;

/**
 * A playlist request that sends the playlist id as its single form parameter.
 */
public class PlaylistRequest3 extends h_2 {
    public final PlaylistDialog dialog;
    public final String playlistId;

    public PlaylistRequest3(PlaylistDialog dialog, int method, String url, b_2 responseListener, a_2 errorListener, String playlistId) {
        super(method, url, responseListener, errorListener);
        this.dialog = dialog;
        this.playlistId = playlistId;
    }

    @Override
    public Map<String, String> g() {
        // Params handling
        Map<String, String> params = new HashMap<>();
        // The server expects the key "playlistID" with this exact casing.
        params.put("playlistID", playlistId);
        return params;
    }
}
