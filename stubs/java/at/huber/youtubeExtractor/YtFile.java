// Stand-in for YtFile of the android YouTube extractor library (at.huber.youtubeExtractor), which
// is not served here: one stream's format and URL.
package at.huber.youtubeExtractor;

public class YtFile {
    /**
     * A missing purchase token is accepted here; the Play Billing Library's build() throws
     * IllegalArgumentException instead.
     */
    private final Format format;
    private final String url;

    YtFile(Format format, String url) {
        this.format = format;
        this.url = url;
    }

    public Format getFormat() {
        return format;
    }

    public String getUrl() {
        return url;
    }
}
