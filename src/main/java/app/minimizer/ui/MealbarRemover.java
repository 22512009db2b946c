/*
 * Strips page elements from the activity's static web view on a timer: each run loads a
 * javascript: URL that removes every element matching the selector, then posts itself again on the
 * same handler 1000 ms later, so it repeats every second for as long as that handler runs it.
 */
package app.minimizer.ui;

import android.os.Handler;

import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Activity;
import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Service;

import app.minimizer.util.DialogHelper;

public class MealbarRemover implements Runnable {

    public final Handler handler;

    public MealbarRemover(Minimize_Service service, Handler handler){
        this.handler = handler;
    }

    @Override
    public void run() {

        String jsFunction = DialogHelper.concat(DialogHelper.concat(DialogHelper.concat(DialogHelper.concat("javascript:",
                "var els = document.querySelectorAll(\"ytm-mealbar\");"),
                "for (var i = 0; i < els.length; i++) {"),
                "els[i].remove();"),
                "};");

        Minimize_Activity.webView.loadUrl(jsFunction);
        handler.postDelayed(this,1000);
    }
}
