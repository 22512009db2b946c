package app.minimizer.ui;

import android.os.Handler;
import android.webkit.WebView;

import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Activity;
import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Service;
import com.valnerel.vlasis.youtubeminimizerclassic.R;

public class NotificationUpdater implements Runnable {


    /* Every second it checks whether the web view shows a video URL.
     * If it does and the URL is new, a task is started for it and the
     * subtitle shows the formatted position and label. Otherwise the
     * notification view is reset. The notification is then posted again. */

    public final Handler handler;
    public final Minimize_Service service;

    public NotificationUpdater(Minimize_Service service,
                               Handler handler) {
        this.service = service;
        this.handler = handler;
    }

    @Override
    public void run() {
        WebView webView = Minimize_Activity.webView;
        // Counts as a video page only for a short-link or watch url; a missing web view or url
        // counts as no video.
        boolean clickable = webView != null && webView.getUrl() != null &&
                (webView.getUrl().contains("://youtu.be/") ||
                webView.getUrl().contains("youtube.com/watch?v="));

        if (clickable) {
            // Starts a task only when the url changes, so reposting every second does not repeat
            // it; pendingUrl must be non-null.
            if (!service.pendingUrl.equals(webView.getUrl())) {
                service.pendingUrl = webView.getUrl();
                ServiceNotifier task = new ServiceNotifier(Minimize_Service.serviceRef.get());
                task.extract(webView.getUrl(), false, false);
            }
            service.notificationView
                    .setTextViewText(R.id.notification_subtitle,
                            Minimize_Service.formatDuration(service, Minimize_Service.currentPosition) +
                                    " - " + Minimize_Service.pendingLabel);
        } else {
            Minimize_Service.setNotificationClickIntents(service);
            service.notificationView.setImageViewResource(R.id.notification_image,
                    R.drawable.default_player_thumbnail);
            service.notificationView.setTextViewText(R.id.notification_title,
                    service.getResources().getText(R.string.nothing_on_playback));
            service.notificationView.setTextViewText(R.id.notification_subtitle, "");
            // Sets the builder's content view back to the reset view after the fields are cleared.
            service.notificationBuilder.setContent(service.notificationView);
        }

        // Reposts under the fixed id 8423 every time, so the one notification is updated rather
        // than new ones added.
        service.notificationManager
                .notify(8423, service.notificationBuilder.build());

        // Repeats every 1000 ms until its callbacks are removed from the handler.
        handler.postDelayed(this, 1000);
    }
}
