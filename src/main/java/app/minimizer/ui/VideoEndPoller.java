/*
 * Runs every 500 ms on the given handler. While playlist mode is on, it injects script into the
 * shared web view that hooks the end event of the page's first video element to the object the
 * page knows as Android.
 */
package app.minimizer.ui;

import android.os.Handler;

import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Activity;
import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Service;

public class VideoEndPoller implements Runnable {

    public final Handler handler;

    public VideoEndPoller(Minimize_Service activity, Handler handler) {
        this.handler = handler;

    }

    @Override
    public void run() {
        if (Minimize_Service.playlistModeActive) {
            // Assigning onended replaces any earlier handler, so re-injecting on every tick leaves
            // one hook per video element rather than a growing chain.
            String jsCode = "javascript:" +
                    "var _ytrp_html5_video = document.getElementsByTagName('video')[0];" +
                    "_ytrp_html5_video.onended = function(e) {" +
                    "Android.videoEnded();" +
                    "};";
            Minimize_Activity.webView.loadUrl(jsCode);
        }

        // Reposts itself on every run, whether playlist mode is active or not, so the loop
        // continues until its callbacks are removed from the handler.
        handler.postDelayed(this, 500);
    }
}
