package app.minimizer.ui;

import android.os.Handler;

import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Activity;
import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Service;

import app.minimizer.util.DialogHelper;

/**
 * Reposts itself every 1000 ms until its callbacks are removed from the handler; the service
 * argument is not kept.
 */
public class YoutubeBlockScriptRunner implements Runnable {

    /* Runs a script every second that checks the page for a youtu.be link,
     * clicks the sharing url if one is found and reports the result
     * through Android.getYTBlocked */

    public final Handler handler;

    public YoutubeBlockScriptRunner(Minimize_Service service,
                                    Handler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        // ytBlock starts at 0 and becomes 1 only when a youtu.be link exists, so the bridge always
        // gets 0 or 1.
        String videoScript = DialogHelper.concat("javascript:", "var ytBlock = 0;");
        videoScript = DialogHelper.concat(videoScript,
                "if (document.querySelector('a[href*=\"youtu.be\"]') !== null) {");
        videoScript = DialogHelper.concat(videoScript,
                "var ytBlock = 1;");
        // Assumes the sharing element exists whenever the link does; if not, click() throws and
        // the report line never runs.
        videoScript = DialogHelper.concat(videoScript,
                "document.querySelector('.sharing-renderer-url').click();");
        videoScript = DialogHelper.concat(videoScript,
                "};");
        videoScript = DialogHelper.concat(videoScript,
                "Android.getYTBlocked(ytBlock);");
        Minimize_Activity.webView.loadUrl(videoScript);
        handler.postDelayed(this, 1000);
    }
}
