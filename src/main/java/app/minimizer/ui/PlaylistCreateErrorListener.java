package app.minimizer.ui;

import com.valnerel.vlasis.youtubeminimizerclassic.R;
import com.google.android.material.snackbar.Snackbar;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error listener for the playlist create request; it reports the error in a snackbar and then
 * closes the dialog.
 */
public class PlaylistCreateErrorListener implements Response.ErrorListener {

    private final PlaylistDialog helper;

    public PlaylistCreateErrorListener(PlaylistDialog helper){
        this.helper = helper;
    }

    /**
     * The message is the playlist_error_on_delete resource followed by the Volley error's
     * toString, with no separator between them.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        //create the snackbar error message; dismiss the dialog when the snackbar goes away
        Snackbar snackbar = Snackbar.make(helper.playlistGrid, helper.activity.getString(R.string.playlist_error_on_delete) + error.toString(), Snackbar.LENGTH_LONG)
                .addCallback(new Snackbar.Callback() {
                    @Override
                    public void onDismissed(Snackbar transientBottomBar, int event) {
                        // The dialog stays open until the snackbar disappears, so the message
                        // remains visible above it.
                        helper.dismiss();
                    }
                });
        // The callback is attached before show, so the dismiss that closes the dialog is always
        // caught.
        snackbar.show();
    }
}
