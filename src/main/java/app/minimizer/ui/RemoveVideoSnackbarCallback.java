/*
 * Runs when the snackbar it is attached to is dismissed: unless the adapter's loading flag is set,
 * it sends a video removal request for the adapter's last url; otherwise it only clears that flag.
 */
package app.minimizer.ui;

import com.android.volley.toolbox.Volley;
import com.google.android.material.snackbar.Snackbar;
import com.valnerel.vlasis.youtubeminimizerclassic.YouTube_Minimizer;

public class RemoveVideoSnackbarCallback extends Snackbar.Callback{

    public final PlaylistAdapter target;

    public RemoveVideoSnackbarCallback(PlaylistAdapter target){
        this.target = target;
    }

    @Override
    public void onDismissed(Snackbar snackbar, int event) {
        if (!target.loading) {
            String url = target.lastUrl;
            //send delete command to server
            VideoIdRequest videoIdRequest = new VideoIdRequest(target, 1, YouTube_Minimizer.serverUrl("https://www.app-backend.example/YOUR_PATH_TOKEN_playlists/remove_video.php"), new SnackbarHolder(target), new RemoveVideoErrorListener(target), url);
            // A new Volley request queue is created from the adapter's context just for this
            // request.
            Volley.newRequestQueue(target.context).add(videoIdRequest);
        } else {
            // The flag cancels exactly one dismissal and is then reset, so the next dismissal
            // sends the request.
            target.loading = false;
        }
    }
    
    @Override
    public void onShown(Snackbar snackbar) {
    }
}
