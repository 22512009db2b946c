package app.minimizer.ui;

import com.valnerel.vlasis.youtubeminimizerclassic.R;
import com.google.android.material.snackbar.Snackbar;

import d.b.c.p.a_2;

/**
 * Network error handler for playlist deletion.
 */
public class PlaylistErrorListener implements a_2 {


    public final PlaylistDialog dialog;

    public PlaylistErrorListener(PlaylistDialog a){
        this.dialog = a;
    }

    @Override
    public void a(d.b.c.t error) {

        // The playlist dialog itself closes only after the snackbar has finished, so the message
        // stays visible until then.
        Snackbar.make(dialog.playlistGrid, dialog.activity.getString(R.string.volley_error_text) + error.toString(), Snackbar.LENGTH_LONG).addCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar transientBottomBar, int event) {
                dialog.dismiss();
            }
        }).show(); //Informing the user about the app failure

    }
}
