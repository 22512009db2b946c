/*
 * YouTubeExtractor subclass whose completion callback ignores the extracted stream qualities and
 * hands the video metadata to Minimize_Service.loadThumbnail, together with the service held by
 * serviceRef.
 */
package app.minimizer.ui;

import android.content.Context;
import android.util.SparseArray;

import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Service;

import at.huber.youtubeExtractor.VideoMeta;
import at.huber.youtubeExtractor.YouTubeExtractor;
import at.huber.youtubeExtractor.YtFile;

public final class ServiceNotifier extends YouTubeExtractor {

    public ServiceNotifier(Context context) {
        super(context);
    }

    @Override
    public void onExtractionComplete(SparseArray<YtFile> newQualities, VideoMeta info) {

        // A NullPointerException thrown here is swallowed, so extraction finishing when the
        // service or its fields are gone leaves nothing to update.
        try {
            Minimize_Service.loadThumbnail(Minimize_Service.serviceRef.get(), info);
        } catch (NullPointerException ignored) {
        }
    }
}
