/*
 * Turns the server's plain-text reply to an add-video request into a snackbar on the playlist
 * dialog's grid. The reply is matched against three known strings. Each match gets its own
 * message, duration and dismiss callback, and the success case closes the dialog once its snackbar
 * is dismissed.
 */
package app.minimizer.ui;

import com.valnerel.vlasis.youtubeminimizerclassic.R;
import com.google.android.material.snackbar.Snackbar;
import com.android.volley.Response;

public class AddVideoResponseListener implements Response.Listener<String> {
    public final PlaylistDialog owner;

    public AddVideoResponseListener(PlaylistDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String response) {
        // Matching is exact and case-sensitive, so any other text, including an empty reply, falls
        // through with no snackbar and this listener does not close the dialog.
        switch (response) {
            case "Server connection failed":
                Snackbar notificationSnackbar = Snackbar.make(owner.playlistGrid, owner.activity.getString(R.string.action_finished_check_your_internet_and_try_again), Snackbar.LENGTH_LONG);
                notificationSnackbar.addCallback(new SnackbarDismissCallback(this));
                notificationSnackbar.show();
                break;
            case "Can't add new videos at the moment":
                Snackbar errorSnackbar = Snackbar.make(owner.playlistGrid, owner.activity.getString(R.string.cant_add_videos_at_the_moment_try_again), Snackbar.LENGTH_LONG);
                errorSnackbar.addCallback(new AddVideoErrorDismissCallback(this));
                errorSnackbar.show();
                break;
            case "Video added successfully":
                // Success uses the short duration, unlike the two failure cases, so its
                // dialog-closing callback comes sooner.
                Snackbar successSnackbar = Snackbar.make(owner.playlistGrid, owner.activity.getString(R.string.video_added_successfully), Snackbar.LENGTH_SHORT);
                successSnackbar.addCallback(new AddVideoDismissCallback(this));
                successSnackbar.show();
                break;
        }
    }
}
