/*
 * Sends a request to add one video to a playlist when a view in a playlist dialog is clicked. The
 * click builds the request from the video id and the status held by Minimize_Activity, and queues
 * it on Volley. It then resets the dialog title and clears the shared dialog-showing flag at once,
 * while AddVideoResponseListener and SnackbarErrorListener handle the reply later.
 */
package app.minimizer.ui;

import android.view.View;

import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Activity;
import com.valnerel.vlasis.youtubeminimizerclassic.R;
import com.valnerel.vlasis.youtubeminimizerclassic.YouTube_Minimizer;
import com.android.volley.toolbox.Volley;

public class AddVideoClickListener implements View.OnClickListener {
    public final PlaylistDialog owner;
    public final String videoId;

    public AddVideoClickListener(PlaylistDialog owner, String videoId) {
        this.owner = owner;
        this.videoId = videoId;
    }

    @Override
    public void onClick(View v) {
        // Read at click time, so the request carries whatever status is current at that moment.
        String lastStatus = Minimize_Activity.lastStatus;
        // Method 1 is Volley's POST.
        AddVideoRequest request = new AddVideoRequest(owner, 1, YouTube_Minimizer.serverUrl("https://minimizer.example/PATH_TOKEN_PLACEHOLDER_playlists/add_video.php"),
                new AddVideoResponseListener(owner), new SnackbarErrorListener(owner), videoId, lastStatus);
        // A new request queue is made on each click, and add returns before any reply arrives.
        Volley.newRequestQueue(owner.activity).add(request);
        owner.titleView.setText(owner.activity.getResources().getString(R.string.title_enter_name));
        Minimize_Activity.isDialogShowing = false;
    }
}
