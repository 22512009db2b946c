/*
 * YouTube extractor callback that appends each extracted video's title to the shared
 * playlistTitles list and reports the playlist size, taken from the array's length, with
 * sendPlaylistStatus("start", ...).
 */
package app.minimizer.ui;

import android.content.Context;
import android.util.SparseArray;

import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Service;

import at.huber.youtubeExtractor.VideoMeta;
import at.huber.youtubeExtractor.YouTubeExtractor;
import at.huber.youtubeExtractor.YtFile;

public final class TitleLoader extends YouTubeExtractor {
    public final String[] titles;

    public TitleLoader(Context context, String[] titles) {
        super(context);
        this.titles = titles;
    }

    @Override
    public void onExtractionComplete(SparseArray<YtFile> vim, VideoMeta video) {
        // No index is kept, so titles follow the order in which extractions complete.
        Minimize_Service.playlistTitles.add(video.getTitle());
        Minimize_Service.sendPlaylistStatus("start", titles.length);
    }
}
