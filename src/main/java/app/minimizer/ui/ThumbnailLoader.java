/*
 * YouTube extractor callback that, once a video's metadata is ready, loads that video's default
 * thumbnail with Picasso, scaled to 80x60 with a centered crop, into the shared
 * Minimize_Service.playlistThumbnails list. A placeholder bitmap is added while loading and on
 * failure, and each callback reports the playlist size with sendPlaylistStatus("start", ...).
 */
package app.minimizer.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.Gravity;

import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Service;
import com.valnerel.vlasis.youtubeminimizerclassic.YouTube_Minimizer;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

import app.minimizer.util.DialogHelper;
import at.huber.youtubeExtractor.VideoMeta;
import at.huber.youtubeExtractor.YouTubeExtractor;
import at.huber.youtubeExtractor.YtFile;

public final class ThumbnailLoader extends YouTubeExtractor {
    /**
     * Compared with the list size to choose between appending and replacing.
     */
    public final int index;
    /**
     * Slot overwritten when the list is already long enough; ServerMessageListener passes the same
     * value as index.
     */
    public final int position;
    /**
     * Only the length is read, as the total count sent with each status.
     */
    public final String[] urls;

    public ThumbnailLoader(Context context, int index, int position, String[] urls) {
        super(context);
        this.index = index;
        this.position = position;
        this.urls = urls;
    }

    @Override
    public void onExtractionComplete(SparseArray<YtFile> vim, VideoMeta video) {
        Picasso picasso = Picasso.get();
        // The URL is built from the extracted video id, so id abc gives ".../vi/abc/default.jpg",
        // and passed through YouTube_Minimizer.serverUrl before loading.
        RequestCreator requestCreator = picasso.load(YouTube_Minimizer.serverUrl(DialogHelper.newBuilder("http://i.ytimg.com/vi/").append(video.getVideoId()).append("/default.jpg").toString()));
        //Resize the thumbnail to 80x60 and crop it around the center
        requestCreator.resize(80, 60);
        requestCreator.centerCrop(Gravity.CENTER);
        requestCreator.into(new Target() {
            @Override
            public void onBitmapFailed(Exception ex, Drawable dabl) {
                Minimize_Service.playlistThumbnails.add(BitmapFactory.decodeResource(Minimize_Service.serviceRef.get().getResources(), 2131165419)); //If a thumbnail fails to be loaded for any reason, an error will be displayed
                Minimize_Service.sendPlaylistStatus("start", urls.length);
            }

            @Override
            public void onPrepareLoad(Drawable dabl) {
                Minimize_Service.playlistThumbnails.add(BitmapFactory.decodeResource(Minimize_Service.serviceRef.get().getResources(), 2131165419));
                Minimize_Service.sendPlaylistStatus("start", urls.length);
            }

            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom lf) {
                // When Picasso serves from its memory cache it calls onBitmapLoaded without
                // onPrepareLoad, so no placeholder was added and the bitmap is appended; otherwise
                // it overwrites slot position.
                if (index >= Minimize_Service.playlistThumbnails.size()) {
                    Minimize_Service.playlistThumbnails.add(bitmap);
                } else {
                    Minimize_Service.playlistThumbnails.set(position, bitmap);
                }
                Minimize_Service.sendPlaylistStatus("start", urls.length);
            }
        });
    }
}
