package app.minimizer.ui;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/** Request which sends a playlist id and a new playlist name as parameters.
 * It is used by the PlaylistDialog class. */
public class PlaylistIdRequest extends StringRequest {

    public final PlaylistDialog playlist;
    public final String playlistId;
    public final String playlistName;

    public PlaylistIdRequest(PlaylistDialog playlist, int method, String url, Response.Listener<String> response, Response.ErrorListener error, String playlistId, String playlistName) {
        super(method, url, response, error);
        this.playlist = playlist;
        this.playlistId = playlistId;
        this.playlistName = playlistName;
    }
    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> map = new HashMap<>();
        map.put("playlist_id", playlistId);
        map.put("playlist_name", playlistName);
        return map;
    }
}
