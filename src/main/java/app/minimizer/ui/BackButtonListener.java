/*
 * Handles a back-button click for the embedded web view. It steps back through the page history,
 * and when there is no history it needs a second press within two seconds to close. The activity's
 * backPressed flag carries the first press over to the second, and a delayed task clears it.
 */
package app.minimizer.ui;

import android.os.Handler;
import android.view.View;
import android.webkit.WebView;

import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Activity;
import com.valnerel.vlasis.youtubeminimizerclassic.R;
import com.google.android.material.snackbar.Snackbar;

public class BackButtonListener implements View.OnClickListener {

    public final Minimize_Activity activity;

    public BackButtonListener(Minimize_Activity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens while the activity's static web view has not been created yet.
        WebView webView = Minimize_Activity.webView;
        if (webView != null) {
            if (webView.canGoBack()) {
                Minimize_Activity.webView.goBack();
            } else {
                // A second press within two seconds closes
                if (activity.backPressed) {
                    // Closing goes through the close button's own click handling; the flag,
                    // snackbar and timer below still run after it.
                    Minimize_Activity.closeButton.performClick();
                }
                activity.backPressed = true;
                Snackbar.make(activity.rootView, R.string.back_request, Snackbar.LENGTH_SHORT).show();
                // The Handler is bound to the calling thread's looper. After 2000 ms the flag
                // resets, so a second press at 2.5 s starts the sequence over.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        activity.backPressed = false;
                    }
                }, 2000L);
            }
        }
    }
}
