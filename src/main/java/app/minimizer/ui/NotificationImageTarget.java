package app.minimizer.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Service;
import com.valnerel.vlasis.youtubeminimizerclassic.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import at.huber.youtubeExtractor.VideoMeta;

/**
 * Image target that fills in the media notification once the thumbnail load either finishes or
 * fails.
 */
public class NotificationImageTarget implements Target {
    private final Minimize_Service service;
    private final VideoMeta info;

    public NotificationImageTarget(Minimize_Service service, VideoMeta info){
        this.service = service;
        this.info = info;
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
        // Click intents are attached before the notification is posted again, on both the error
        // path and the success path.
        Minimize_Service.setNotificationClickIntents(service);

        //set the thumbnail image from the picasso target listener if
        //an error is encountered the default icon is used
        service.notificationView.setImageViewResource(R.id.notification_image, R.drawable.default_player_thumbnail);
        // Requires serviceRef to still hold the service, because get() returning null would throw
        // here.
        Minimize_Service.serviceRef.get().notificationView.setTextViewText(R.id.notification_title, info.getTitle());
        // The total duration is stored in pendingLabel so it can be reused alongside the current
        // position.
        Minimize_Service.pendingLabel = Minimize_Service.formatDuration(Minimize_Service.serviceRef.get(), Long.toString(info.getVideoLength()));
        Minimize_Service.serviceRef.get().notificationView.setTextViewText(R.id.notification_subtitle, Minimize_Service.formatDuration(Minimize_Service.serviceRef.get(), Minimize_Service.currentPosition) + " - " + Minimize_Service.pendingLabel);
        //Attach the custom view to the notification builder
        service.notificationBuilder.setContent(service.notificationView);
        //Post the notification built from the builder
        service.notificationManager.notify(8423, service.notificationBuilder.build());
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
        //do nothing
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        Minimize_Service.setNotificationClickIntents(service);

        //set the thumbnail image from the picasso target listener
        service.notificationView.setImageViewBitmap(R.id.notification_image, bitmap);
        Minimize_Service.serviceRef.get().notificationView.setTextViewText(R.id.notification_title, info.getTitle());
        Minimize_Service.pendingLabel = Minimize_Service.formatDuration(Minimize_Service.serviceRef.get(), Long.toString(info.getVideoLength()));
        Minimize_Service.serviceRef.get().notificationView.setTextViewText(R.id.notification_subtitle, Minimize_Service.formatDuration(Minimize_Service.serviceRef.get(), Minimize_Service.currentPosition) + " - " + Minimize_Service.pendingLabel);
        //Attach the custom view to the notification builder
        service.notificationBuilder.setContent(service.notificationView);
        //Post the notification built from the builder
        service.notificationManager.notify(8423, service.notificationBuilder.build());
    }
}
