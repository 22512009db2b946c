/*
 * Click handler for a playlist entry. It switches the service into playlist mode, closes the
 * sliding layer with animation, and posts a request for that playlist's videos to the playlist
 * server. Replies go to ServerMessageListener and failures go to NetworkErrorListener.
 */
package app.minimizer.ui;

import android.view.View;

import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Activity;
import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Service;
import com.valnerel.vlasis.youtubeminimizerclassic.YouTube_Minimizer;
import com.android.volley.toolbox.Volley;

public class PlaylistFetchClickListener implements View.OnClickListener {
   public final PlaylistDialog controller;
   public final String playlistName;

   public PlaylistFetchClickListener(PlaylistDialog controller,
                                     String playlist) {
      this.controller = controller;
      playlistName = playlist;
   }

   @Override
   public void onClick(View v) {
      Minimize_Service.playlistModeActive = true;
      // The sliding layer is closed before the request is sent.
      Minimize_Activity.slidingLayer.closeLayer(true);
      // Method 1 is Volley's POST, and the playlist name is the last constructor argument.
      PlaylistVideosRequest request = new PlaylistVideosRequest(controller, 1,
              YouTube_Minimizer.serverUrl("https://playlist-server.example/TOKEN_PLACEHOLDER_playlists/get_playlist_videos.php"),
              new ServerMessageListener(controller),
              new NetworkErrorListener(controller),
              playlistName);
      // A new request queue is created on each click from the activity context, and the request is
      // queued on it at once.
      Volley.newRequestQueue(controller.activity).add(request);
   }
}
