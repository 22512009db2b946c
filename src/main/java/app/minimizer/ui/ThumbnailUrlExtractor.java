/*
 * Finishes a YouTubeExtractor run by building a thumbnail URL from the extracted video id,
 * choosing the hqdefault or maxresdefault image by the quality string, and passing it with the
 * title to DownloadDialog.loadThumbnail on the dialog held by DownloadDialog.instance; any other
 * quality string does nothing.
 */
package app.minimizer.ui;

import android.content.Context;
import android.util.SparseArray;

import at.huber.youtubeExtractor.VideoMeta;
import at.huber.youtubeExtractor.YouTubeExtractor;
import at.huber.youtubeExtractor.YtFile;

import app.minimizer.util.DialogHelper;

public final class ThumbnailUrlExtractor extends YouTubeExtractor {

    /**
     * Expected to be "hq" or "max"; other values leave the switch without action.
     */
    public final String quality;

    public ThumbnailUrlExtractor(Context context, String quality) {
        super(context);
        this.quality = quality;
    }

    @Override
    public void onExtractionComplete(SparseArray<YtFile> streams, VideoMeta info) {
        // info.getVideoId() is the video id used in the thumbnail url
        switch (quality) {
            case "hq":
                // The URL parts are the fixed i.ytimg.com prefix, the video id and the file name
                // for this quality.
                DownloadDialog.loadThumbnail(DownloadDialog.instance.get(),
                        DialogHelper.appendAll(DialogHelper.newBuilder("http://i.ytimg.com/vi/"),
                                info.getVideoId(), "/hqdefault.jpg"), info.getTitle());
                break;
            // Last case, so the missing break lets nothing fall through.
            case "max":
                DownloadDialog.loadThumbnail(DownloadDialog.instance.get(),
                        DialogHelper.appendAll(DialogHelper.newBuilder("http://i.ytimg.com/vi/"),
                                info.getVideoId(), "/maxresdefault.jpg"), info.getTitle());

        }
    }
}
