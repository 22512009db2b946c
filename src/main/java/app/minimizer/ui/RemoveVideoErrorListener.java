/*
 * Answers any failed network request for removing a video with a long snackbar showing the
 * actionFailed text, whatever the error was.
 */
package app.minimizer.ui;

import android.view.View;

import com.valnerel.vlasis.youtubeminimizerclassic.R;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.snackbar.Snackbar;

/**
 * Network error handler for removing a video: a snackbar with a dismiss action on the activity's
 * content view.
 */
public class RemoveVideoErrorListener implements Response.ErrorListener {

    public final PlaylistAdapter adapter;

    public RemoveVideoErrorListener(PlaylistAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The snackbar is anchored to the content view of the adapter's activity window.
        View parentLayout = adapter.activity.getWindow().getDecorView().findViewById(android.R.id.content);
        final Snackbar snackbar = Snackbar.make(parentLayout, R.string.actionFailed, Snackbar.LENGTH_LONG);
        // The action only dismisses the snackbar it belongs to, so the snackbar is held in a final
        // local that the listener captures.
        snackbar.setAction(R.string.alternateDismiss, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                snackbar.dismiss();
            }
        }).show();
    }
}
