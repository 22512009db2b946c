// Stand-in for YouTubeExtractor of the android YouTube extractor library (at.huber.youtubeExtractor),
// which is not served here. Written from the app's calls: given a video page's URL it fetches the
// watch page and reads the streams and meta from the player data the page holds
// (var ytInitialPlayerResponse = {...};). Streams whose data carries no plain url are left out, and
// parseDashManifest is accepted but unused (the page's adaptiveFormats are read either way).
// Where the system property minimizer.server is set (e.g. http://localhost:8080), its scheme and
// host replace those of the page URL.
package at.huber.youtubeExtractor;

import android.content.Context;
import android.os.AsyncTask;
import android.util.SparseArray;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class YouTubeExtractor extends AsyncTask<String, Void, SparseArray<YtFile>> {

    private static final Pattern VIDEO_ID = Pattern.compile("(?:youtu\\.be/|[?&]v=)([\\w-]+)");
    private static final Pattern PLAYER_RESPONSE = Pattern.compile("ytInitialPlayerResponse\\s*=\\s*\\{");

    private boolean includeWebM = true;
    private VideoMeta videoMeta;

    /**
     * The context is ignored in this stub, unlike the library, which keeps it and uses its cache
     * directory.
     */
    public YouTubeExtractor(Context context) {
    }

    /** Starts the extraction; the result arrives in onExtractionComplete on the main thread. */
    public void extract(String youtubeLink, boolean parseDashManifest, boolean includeWebM) {
        this.includeWebM = includeWebM;
        execute(youtubeLink);
    }

    /** Streams keyed by itag and the video's meta; both null when the extraction failed. */
    protected abstract void onExtractionComplete(SparseArray<YtFile> ytFiles, VideoMeta videoMeta);

    @Override
    protected SparseArray<YtFile> doInBackground(String... params) {
        try {
            Matcher id = VIDEO_ID.matcher(params[0]);
            if (!id.find()) {
                return null;
            }
            String pageUrl = "https://www.youtube.com/watch?v=" + id.group(1);
            String server = System.getProperty("minimizer.server");
            if (server != null) pageUrl = pageUrl.replaceFirst("^[A-Za-z]+://[^/]+", server);

            String page = fetch(pageUrl);
            Matcher start = PLAYER_RESPONSE.matcher(page);
            if (!start.find()) {
                return null;
            }
            JSONObject player = (JSONObject) new JSONTokener(page.substring(start.end() - 1)).nextValue();

            JSONObject details = player.getJSONObject("videoDetails");
            VideoMeta meta = new VideoMeta(details.getString("videoId"), details.getString("title"),
                    Long.parseLong(details.optString("lengthSeconds", "0")));

            JSONObject streamingData = player.getJSONObject("streamingData");
            SparseArray<YtFile> files = new SparseArray<>();
            addFormats(files, streamingData.optJSONArray("formats"), false);
            addFormats(files, streamingData.optJSONArray("adaptiveFormats"), true);
            videoMeta = meta;
            return files;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(SparseArray<YtFile> ytFiles) {
        onExtractionComplete(ytFiles, ytFiles == null ? null : videoMeta);
    }

    private void addFormats(SparseArray<YtFile> files, JSONArray formats, boolean adaptive) {
        if (formats == null) {
            return;
        }
        for (int i = 0; i < formats.length(); i++) {
            JSONObject f = formats.optJSONObject(i);
            if (f == null || !f.has("url")) {
                continue;
            }
            // e.g. video/mp4; codecs="avc1.4d401e, mp4a.40.2"
            String mimeType = f.optString("mimeType");
            String type = mimeType.split(";")[0].trim();
            boolean audioOnly = type.startsWith("audio/");
            String subtype = type.substring(type.indexOf('/') + 1);
            String ext = subtype.equals("mp4") ? (audioOnly ? "m4a" : "mp4") : subtype;
            if (ext.equals("webm") && !includeWebM) {
                continue;
            }
            int audioBitrate;
            if (audioOnly) {
                audioBitrate = f.optInt("bitrate", -1000) / 1000;
            } else if (adaptive) {
                audioBitrate = -1;
            } else {
                audioBitrate = f.has("audioBitrate") ? f.optInt("audioBitrate") / 1000 : -1;
            }
            // This stub takes each format from the stream's own data; the library looks the itag
            // up in its fixed table and skips unknown itags.
            Format format = new Format(f.optInt("itag"), ext,
                    audioOnly ? -1 : f.optInt("height", -1),
                    audioOnly ? -1 : f.optInt("fps", 30),
                    audioBitrate, adaptive);
            files.put(format.getItag(), new YtFile(format, f.optString("url")));
        }
    }

    private static String fetch(String pageUrl) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(pageUrl).openConnection();
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }
}
