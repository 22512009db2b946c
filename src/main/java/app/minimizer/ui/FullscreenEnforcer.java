/*
 * A self-rescheduling task. Each second, while the activity is in minimized or music mode and the
 * enableMusicMode preference is off, it asks the page's first video element to enter fullscreen.
 * It reposts itself through the given handler on every run, so it keeps looping until its
 * callbacks are removed from that handler.
 */
package app.minimizer.ui;

import android.content.Context;
import android.os.Handler;

import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Activity;
import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Service;

public class FullscreenEnforcer implements Runnable {
   public final Handler handler;
   public final Minimize_Service service;

   public FullscreenEnforcer(Minimize_Service service,
                             Handler handler) {
      this.service = service;
      this.handler = handler;
   }

   @Override
   public void run() {
      if ((Minimize_Activity.isInMinimizedMode || Minimize_Activity.isInMusicMode)
              && !(service
              .getSharedPreferences("shouldEnableMusicMode", Context.MODE_PRIVATE)
              .getBoolean("enableMusicMode", false))) {
         String problemSimKT = "javascript:";
         problemSimKT = problemSimKT + "var _ytrp_html5_video = document.getElementsByTagName('video')[0];";
         problemSimKT = problemSimKT + "_ytrp_html5_video.webkitEnterFullscreen();";
         Minimize_Activity.webView.loadUrl(problemSimKT);
      }
      handler.postDelayed(this, 1000);
   }
}
