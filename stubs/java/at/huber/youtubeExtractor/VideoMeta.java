// Stand-in for VideoMeta of the android YouTube extractor library (at.huber.youtubeExtractor),
// which is not served here: the video's id, title and length from the page's player data.
package at.huber.youtubeExtractor;

public class VideoMeta {
    private final String videoId;
    private final String title;
    private final long videoLength;

    VideoMeta(String videoId, String title, long videoLength) {
        this.videoId = videoId;
        this.title = title;
        this.videoLength = videoLength;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getTitle() {
        return title;
    }

    /** Length in seconds. */
    public long getVideoLength() {
        return videoLength;
    }
}
