// Stand-in for Format of the android YouTube extractor library (at.huber.youtubeExtractor), which
// is not served here: what one stream is, as YouTubeExtractor (also a stand-in) reads it from the
// video page's player data.
package at.huber.youtubeExtractor;

public class Format {
    private final int itag;
    private final String ext;
    private final int height;
    private final int fps;
    private final int audioBitrate;
    private final boolean isDashContainer;

    Format(int itag, String ext, int height, int fps, int audioBitrate, boolean isDashContainer) {
        this.itag = itag;
        this.ext = ext;
        this.height = height;
        this.fps = fps;
        this.audioBitrate = audioBitrate;
        this.isDashContainer = isDashContainer;
    }

    public int getItag() {
        return itag;
    }

    /** File extension: "mp4", "m4a" or "webm". */
    public String getExt() {
        return ext;
    }

    /** Pixel height, -1 for an audio-only stream. */
    public int getHeight() {
        return height;
    }

    /** Frames per second, -1 for an audio-only stream. */
    public int getFps() {
        return fps;
    }

    /** Audio bitrate in kbit/s, -1 where the stream has none given. */
    public int getAudioBitrate() {
        return audioBitrate;
    }

    /** True for a stream with video or audio only (one of the page's adaptive formats). */
    public boolean isDashContainer() {
        return isDashContainer;
    }
}
