/*
 * Once per second, runs a script in the activity's static webView that deletes page links whose
 * href is exactly '/premium', exactly '/paid_memberships', or contains 'desktop' anywhere. The
 * script is built by chaining DialogHelper.concat calls, each adding one statement. After loading
 * it, run() posts itself back onto the same handler with a 1000 ms delay, so it keeps repeating as
 * long as that handler runs it.
 */
package app.minimizer.ui;

import android.os.Handler;

import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Activity;
import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Service;

import app.minimizer.util.DialogHelper;

public class PremiumLinkRemover implements Runnable {

    /* removes premium, paid membership and desktop links from the page every second */

    public final Handler handler;

    public PremiumLinkRemover(Minimize_Service service,
                              Handler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        // The script is built one statement at a time with concat; each selector is followed by a
        // loop that removes every match.
        String javascriptLink = DialogHelper
                .concat("javascript:",
                        "var els = document.querySelectorAll(\"a[href='/premium']\");");
        // Each selector is followed by its own loop over the matches.
        javascriptLink = DialogHelper
                .concat(javascriptLink,
                        "for (var i = 0; i < els.length; i++) {");
        javascriptLink = DialogHelper
                .concat(javascriptLink,
                        "els[i].remove();");
        javascriptLink = DialogHelper
                .concat(javascriptLink,
                        "};");
        // Declaring var els again is valid JavaScript because var is function-scoped; the second
        // block simply reassigns it.
        javascriptLink = DialogHelper
                .concat(javascriptLink,
                        "var els = document.querySelectorAll(\"a[href='/paid_memberships']\");");
        javascriptLink = DialogHelper
                .concat(javascriptLink,
                        "for (var i = 0; i < els.length; i++) {");
        javascriptLink = DialogHelper
                .concat(javascriptLink,
                        "els[i].remove();");
        javascriptLink = DialogHelper
                .concat(javascriptLink,
                        "};");
        // The *= selector matches any href that contains the text desktop anywhere within it, not
        // only a whole path.
        javascriptLink = DialogHelper
                .concat(javascriptLink,
                        "var els = document.querySelectorAll(\"a[href*='desktop']\");");
        // querySelectorAll returns a static list, so removing elements inside the loop does not
        // shift or skip later matches.
        javascriptLink = DialogHelper
                .concat(javascriptLink,
                        "for (var i = 0; i < els.length; i++) {");
        javascriptLink = DialogHelper
                .concat(javascriptLink,
                        "els[i].remove();");
        javascriptLink = DialogHelper
                .concat(javascriptLink,
                        "};");
        // The script acts on whatever page is loaded at that moment; links added after this run
        // are caught by the next one.
        Minimize_Activity.webView.loadUrl(javascriptLink);
        // Reposting after the work means each new run is scheduled 1000 ms after the previous one
        // finishes loading its script.
        handler.postDelayed(this, 1000);
    }
}
