/*
 * A Volley string request that carries a user id and a playlist name as form parameters; the
 * response and any error go to the listeners given to the constructor.
 */
package app.minimizer.ui;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class PlaylistCreateRequest extends StringRequest {
   public final String userId;
   public final String playlistName;
   public final PlaylistDialog controller;


   public PlaylistCreateRequest(
           PlaylistDialog ctrl,
           int method,
           String url,
           Response.Listener<String> listener,
           Response.ErrorListener errorListener,
           String userId,
           String playlist
   ) {
      super(method, url, listener, errorListener);
      controller = ctrl;
      this.userId = userId;
      playlistName = playlist;
   }

   @Override
   public Map<String, String> getParams() {
      Map<String, String> parameters = new HashMap<>();
      parameters.put("user_id", userId);
      parameters.put("playlist_name", playlistName);
      return parameters;
   }
}
