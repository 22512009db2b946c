/*
 * Every second, injects JavaScript into the shared web view. When the page's dialog container
 * mentions watching, the script clicks that dialog's button and then clicks the first video
 * element.
 */
package app.minimizer.ui;

import android.os.Handler;

import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Activity;
import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Service;

public class WatchingDialogDismisser implements Runnable {
   public final Handler handler;

   public WatchingDialogDismisser(Minimize_Service service,
                                  Handler handler) {
      this.handler = handler;
   }

   @Override
   public void run() {
      // No URL or mode check guards this; the script is sent to whatever page is loaded, and the
      // task reposts itself after every run.
      String exitPlaylistMessages = "javascript:";
      exitPlaylistMessages = exitPlaylistMessages + "if (document.querySelector('.dialog-container').innerHTML.indexOf('watching') != -1) {";
      exitPlaylistMessages = exitPlaylistMessages + "document.querySelector('.dialog-container .dialog .dialog-buttons .button-renderer .c3-material-button-button').click();";
      exitPlaylistMessages = exitPlaylistMessages + "document.getElementsByTagName('video')[0].click();";
      exitPlaylistMessages = exitPlaylistMessages + "}";
      Minimize_Activity.webView.loadUrl(exitPlaylistMessages);

      handler.postDelayed(this, 1000);
   }
}
