package app.minimizer.ui;

import android.view.View;

import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Activity;
import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Service;

/**
 * Starts loading a playlist's videos. It marks the request as pending in the service, then queues
 * a POST-style Volley request.
 */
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
      Minimize_Service.isPlaylistRequested = true;
      // The sliding layer is opened before the request is sent.
      Minimize_Activity.slidingLayer.j(0, true, false);
      // Method 1 is Volley's POST, so the parameters go in the request body.
      PlaylistVideosRequest request = new PlaylistVideosRequest(controller, 1,
              "https://playlist-server.example/TOKEN_PLACEHOLDER_playlists/get_playlist_videos.php",
              new ServerMessageListener(controller),
              new NetworkErrorListener(controller),
              playlistName);
      // The request is added to a queue obtained from the activity.
      b.w.x.J(controller.activity).a(request);
   }
}
