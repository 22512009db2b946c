package app.minimizer.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Service;
import com.valnerel.vlasis.youtubeminimizerclassic.R;

/**
 * Image target that fills in the media notification once the thumbnail load either finishes or
 * fails.
 */
public class NotificationImageTarget implements d.g.b.d0 {
    private final Minimize_Service service;
    private final c.a.a.b_2 info;

    public NotificationImageTarget(Minimize_Service service, c.a.a.b_2 info){
        this.service = service;
        this.info = info;
    }

    @Override
    public void a(Exception e, Drawable errorDrawable) {
        // Click intents are attached before the notification is posted again, on both the error
        // path and the success path.
        Minimize_Service.setNotificationClickIntents(service);

        //set the thumbnail image from the picasso target listener if
        //an error is encountered the default icon is used
        service.notificationView.setImageViewResource(R.id.video_thumbnail, R.drawable.default_player_thumbnail);
        // Requires serviceRef to still hold the service, because get() returning null would throw
        // here.
        Minimize_Service.serviceRef.get().notificationView.setTextViewText(R.id.videoNotificationTitle, info.b);
        // The total duration is stored in pendingLabel so it can be reused alongside the current
        // position.
        Minimize_Service.pendingLabel = Minimize_Service.formatDuration(Minimize_Service.serviceRef.get(), Long.toString(info.e));
        Minimize_Service.serviceRef.get().notificationView.setTextViewText(R.id.videoNotificationDurationMin, Minimize_Service.formatDuration(Minimize_Service.serviceRef.get(), Minimize_Service.currentPosition) + " - " + Minimize_Service.pendingLabel);
        //Attach the custom view to the notification builder
        service.notificationBuilder.q = service.notificationView;
        //Post the notification built from the builder
        service.notificationManager.notify(8423, service.notificationBuilder.a());
    }

    @Override
    public void b(Drawable placeHolderDrawable) {
        //do nothing
    }

    @Override
    public void c(Bitmap bitmap, d.g.b.u.d_2 from) {
        Minimize_Service.setNotificationClickIntents(service);

        //set the thumbnail image from the picasso target listener
        service.notificationView.setImageViewBitmap(R.id.video_thumbnail, bitmap);
        Minimize_Service.serviceRef.get().notificationView.setTextViewText(R.id.videoNotificationTitle, info.b);
        Minimize_Service.pendingLabel = Minimize_Service.formatDuration(Minimize_Service.serviceRef.get(), Long.toString(info.e));
        Minimize_Service.serviceRef.get().notificationView.setTextViewText(R.id.videoNotificationDurationMin, Minimize_Service.formatDuration(Minimize_Service.serviceRef.get(), Minimize_Service.currentPosition) + " - " + Minimize_Service.pendingLabel);
        //Attach the custom view to the notification builder
        service.notificationBuilder.q = service.notificationView;
        //Post the notification built from the builder
        service.notificationManager.notify(8423, service.notificationBuilder.a());
    }
}
