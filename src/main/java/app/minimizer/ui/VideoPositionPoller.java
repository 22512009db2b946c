/*
 * A self-rescheduling task that runs every half second. When the shared web view shows a
 * youtube.com watch page or a youtu.be link, it runs JavaScript that reads the first video
 * element's currentTime and hands it to the page's Android bridge object through getPosition.
 */
package app.minimizer.ui;

import android.os.Handler;

import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Activity;
import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Service;

public class VideoPositionPoller implements Runnable {
   public final Handler handler;

   public VideoPositionPoller(Minimize_Service service,
                              Handler handler) {
      this.handler = handler;
   }

   @Override
   public void run() {
      // When the web view is missing or has no URL yet, the script is skipped, but the task is
      // still rescheduled below.
      if (Minimize_Activity.webView != null
              && Minimize_Activity.webView.getUrl() != null
              && (Minimize_Activity.webView.getUrl().contains("://youtu.be/")
              || Minimize_Activity.webView.getUrl().contains("youtube.com/watch?v="))) {

         String fetchVideoPositionKT = "javascript:";
         fetchVideoPositionKT = fetchVideoPositionKT + "var _ytrp_html5_video = document.getElementsByTagName('video')[0];";
         fetchVideoPositionKT = fetchVideoPositionKT + "var position = (_ytrp_html5_video.currentTime);";
         fetchVideoPositionKT = fetchVideoPositionKT + "Android.getPosition(position);";

         Minimize_Activity.webView.loadUrl(fetchVideoPositionKT);
      }
      // The task reposts itself on every run, so polling continues until its callbacks are removed
      // from this handler.
      handler.postDelayed(this, 500);
   }
}
