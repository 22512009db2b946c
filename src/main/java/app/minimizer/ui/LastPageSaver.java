package app.minimizer.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.webkit.WebView;

import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Activity;
import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Service;

// Stores the current YouTube page every two seconds when it has changed
public class LastPageSaver implements Runnable {

    public final Minimize_Service service;
    public final Handler handler2;

    public LastPageSaver(Minimize_Service svc, Handler h) {
        this.service = svc;
        this.handler2 = h;
    }

    @Override
    public void run() {
        // The null checks keep the loop alive before the activity creates its web view and while
        // no page is loaded.
        WebView webView = Minimize_Activity.webView;
        if (webView != null) {
            if (webView.getUrl() != null) {
                // service.lastStatus must already be non-null, because equals is called on it.
                if (!service.lastStatus.equals(Minimize_Activity.webView.getUrl())
                        && Minimize_Activity.webView.getUrl().startsWith("https://m.youtube.com/")) {
                    SharedPreferences.Editor ed =
                            service.getSharedPreferences("thisIsTheLastPage", Context.MODE_PRIVATE).edit();
                    ed.putString("loadTheLastPage", Minimize_Activity.webView.getUrl());
                    ed.apply();
                    service.lastStatus = Minimize_Activity.webView.getUrl();
                }
            }
        }
        // The task is posted again every time, so the loop runs until its callbacks are removed
        // from handler2. Posting it a second time would start two loops.
        handler2.postDelayed(this, 2000L);
    }

}
