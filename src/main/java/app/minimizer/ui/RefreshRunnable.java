package app.minimizer.ui;

import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Activity;

/**
 * Highlights the current video's row in the playlist view, once a new adapter has laid out its rows.
 */
public class RefreshRunnable extends ShowPlaylistRunnable {

    public RefreshRunnable() {
        // The activity is read once, here. If the reference is already cleared, activity is null;
        // run then throws NullPointerException, which its catch absorbs.
        super(Minimize_Activity.instanceRef.get());
    }
}
