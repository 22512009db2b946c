package app.minimizer.ui;

import com.valnerel.vlasis.youtubeminimizerclassic.R;
import com.google.android.material.snackbar.Snackbar;

/**
 * Error listener for the playlist delete request; it reports the error in a snackbar and then
 * closes the dialog.
 */
public class SnackbarErrorListener2 implements d.b.c.p.a_2 {

    private final PlaylistDialog helper;

    public SnackbarErrorListener2(PlaylistDialog helper){
        this.helper = helper;
    }

    @Override
    public void a(d.b.c.t error) {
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
        snackbar.show();
    }
}
