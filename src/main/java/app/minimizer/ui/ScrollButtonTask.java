/*
 * Runs repeatedly on handler3. Each run compares the static web view's vertical scroll with 1000
 * pixels and shows or hides the activity's floating button. The service argument is not kept.
 */
package app.minimizer.ui;

import android.os.Handler;
import android.view.View;

import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Activity;
import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Service;

// Shows the scroll-to-top button while the page is scrolled down, checked every second
public class ScrollButtonTask implements Runnable {

    public final Handler handler3;

    public ScrollButtonTask(Minimize_Service svc, Handler h) {
        this.handler3 = h;
    }

    @Override
    public void run() {
        // The web view and the button must exist before the first run, since neither is
        // null-checked. A scroll of 1200 shows the button, while exactly 1000 hides it.
        if (Minimize_Activity.webView.getScrollY() > 1000) {
            Minimize_Activity.fab.show();
            // A new click listener is set on each tick while scrolled down. Clicking jumps to the
            // top and hides the button at once, without waiting for the next check.
            Minimize_Activity.fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Minimize_Activity.webView.scrollTo(0, 0);
                    Minimize_Activity.fab.hide();
                }
            });
        } else {
            Minimize_Activity.fab.hide();
        }
        handler3.postDelayed(this, 1000L);
    }
}
