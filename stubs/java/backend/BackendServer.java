// Stand-in for the app's backend: the playlist server, the settings checks, the pages of the videos
// it holds with their streams, and their thumbnails, served on loopback for the tests and for running
// the app here.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import javax.imageio.ImageIO;

/**
 * Replies in the plain-text forms the app compares exactly. Data lives in memory; the settings
 * (allow, version, ads_interval) are read from {@code <dir>/backend.properties} and the videos held
 * from {@code <dir>/backend-videos.tsv} on each request, and their stream files from
 * {@code <dir>/backend-media/}, where dir is the system property backend.dir
 * (default {@code stubs}, relative to the working directory).
 */
public class BackendServer {
    static final String FAILED = "Server connection failed";
    static final File DIR = new File(System.getProperty("backend.dir", "stubs"));

    private final HttpServer server;
    private final Map<String, String> users = new HashMap<>();              // gmail -> user id
    private final Map<String, Playlist> playlists = new LinkedHashMap<>();  // id -> playlist
    private int nextId = 1;

    static class Playlist {
        String userId, name;
        final List<String[]> items = new ArrayList<>();                    // {itemId, videoUrl}
    }

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("localhost"), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on localhost at the port (0 = any free port). */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    /** For example http://localhost:8080, the value for the system property minimizer.server. */
    public String baseUrl() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        BackendServer b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in at " + b.baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String name = path.substring(path.lastIndexOf('/') + 1);
            Map<String, String> q = parse(ex.getRequestURI().getRawQuery());
            if (name.endsWith(".php")) {
                String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                send(ex, 200, "text/plain; charset=utf-8", php(name, parse(body)).getBytes(StandardCharsets.UTF_8));
            } else if (name.equals("watch") && video(q.get("v")) != null) {
                String host = ex.getRequestHeaders().getFirst("Host");
                send(ex, 200, "text/html; charset=utf-8", page(video(q.get("v")), host != null ? "http://" + host : baseUrl())
                        .getBytes(StandardCharsets.UTF_8));
            } else if (name.equals("videoplayback") && stream(q.get("id"), q.get("itag")) != null) {
                String file = stream(q.get("id"), q.get("itag"));
                send(ex, 200, file.endsWith(".m4a") ? "audio/mp4" : "video/mp4",
                        Files.readAllBytes(new File(DIR, "backend-media/" + file).toPath()));
            } else if (path.startsWith("/vi/") && video(path.split("/")[2]) != null
                    && name.matches("(default|hqdefault|maxresdefault)\\.jpg")) {
                send(ex, 200, "image/jpeg", thumbnail(path.split("/")[2], name));
            } else {
                send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    private static Map<String, String> parse(String form) {
        Map<String, String> m = new HashMap<>();
        if (form != null && !form.isEmpty()) {
            for (String pair : form.split("&")) {
                int i = pair.indexOf('=');
                m.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8),
                        i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        return m;
    }

    /** The playlist and settings endpoints; a request without its fields gets FAILED. */
    private String php(String name, Map<String, String> p) {
        switch (name) {
            case "allow_check_classic_862020.php": return setting("allow");
            case "version_check_classic_playstore.php": return setting("version");
            case "ads_try_classic.php": return setting("ads_interval");
            case "user_login.php":
                if (!p.containsKey("gmail")) return FAILED;
                return users.getOrDefault(p.get("gmail"), "Gmail not found");
            case "register_user.php":
                if (!p.containsKey("gmail")) return FAILED;
                return users.computeIfAbsent(p.get("gmail"), g -> String.valueOf(nextId++));
            case "get_user_playlists.php": {
                if (!p.containsKey("UserID")) return FAILED;
                if (!users.containsValue(p.get("UserID"))) return "Failed to get playlists";
                List<String> out = new ArrayList<>();
                playlists.forEach((id, pl) -> { if (pl.userId.equals(p.get("UserID"))) out.add(id + "," + pl.name); });
                return String.join(":", out);
            }
            case "create_playlist.php": {
                if (!p.containsKey("user_id") || !p.containsKey("playlist_name")) return FAILED;
                if (!users.containsValue(p.get("user_id"))) return "Can't create new playlists at the moment";
                Playlist pl = new Playlist();
                pl.userId = p.get("user_id");
                pl.name = p.get("playlist_name");
                String id = String.valueOf(nextId++);
                playlists.put(id, pl);
                return id;
            }
            case "rename_playlist.php": {
                if (!p.containsKey("playlist_id") || !p.containsKey("playlist_name")) return FAILED;
                Playlist pl = playlists.get(p.get("playlist_id"));
                if (pl == null) return "Can't rename playlist at the moment";
                pl.name = p.get("playlist_name");
                return "Renaming playlist successful";
            }
            case "delete_playlist.php":
                if (!p.containsKey("playlist_id")) return FAILED;
                return playlists.remove(p.get("playlist_id")) == null
                        ? "Can't delete this playlist at the moment" : "Playlist deleted successfully";
            case "get_playlist_videos.php": {
                if (!p.containsKey("playlistID")) return FAILED;
                Playlist pl = playlists.get(p.get("playlistID"));
                if (pl == null) return "Failed to get videos";
                List<String> out = new ArrayList<>();
                for (String[] item : pl.items) out.add(item[0] + "," + item[1]);
                return String.join("`", out);
            }
            case "add_video.php": {
                if (!p.containsKey("playlist_id") || !p.containsKey("video_url")) return FAILED;
                Playlist pl = playlists.get(p.get("playlist_id"));
                if (pl == null) return "Can't add new videos at the moment";
                pl.items.add(new String[]{String.valueOf(nextId++), p.get("video_url")});
                return "Video added successfully";
            }
            case "move_video.php": {
                if (!p.containsKey("moving_video_id") || !p.containsKey("next_video_id")) return FAILED;
                for (Playlist pl : playlists.values()) {
                    int a = indexOf(pl, p.get("moving_video_id")), b = indexOf(pl, p.get("next_video_id"));
                    if (a >= 0 && b >= 0) {
                        Collections.swap(pl.items, a, b);
                        return "Video moved successfully";
                    }
                }
                return "Can't move this video at the moment";
            }
            case "remove_video.php":
                if (!p.containsKey("video_id")) return FAILED;
                for (Playlist pl : playlists.values()) {
                    int i = indexOf(pl, p.get("video_id"));
                    if (i >= 0) {
                        pl.items.remove(i);
                        return "Video removed successfully";
                    }
                }
                return "Can't remove this video at the moment";
            default:
                return FAILED;
        }
    }

    private static int indexOf(Playlist pl, String itemId) {
        for (int i = 0; i < pl.items.size(); i++) if (pl.items.get(i)[0].equals(itemId)) return i;
        return -1;
    }

    /** A value of the settings file; FAILED without the file, "Value retrieval failed" without the key. */
    private static String setting(String key) {
        Properties props = new Properties();
        try (Reader r = new FileReader(new File(DIR, "backend.properties"), StandardCharsets.UTF_8)) {
            props.load(r);
        } catch (IOException e) {
            return FAILED;
        }
        return props.getProperty(key, "Value retrieval failed").trim();
    }

    /** The line of the videos file for the id: id, title, author, length in seconds, streams; null if not held. */
    private static String[] video(String id) throws IOException {
        for (String line : Files.readAllLines(new File(DIR, "backend-videos.tsv").toPath(), StandardCharsets.UTF_8)) {
            String[] video = line.split("\t");
            if (!line.startsWith("#") && video.length == 5 && video[0].equals(id)) return video;
        }
        return null;
    }

    /** A video's stream files by itag. */
    private static Map<String, String> streams(String[] video) {
        Map<String, String> files = new LinkedHashMap<>();
        for (String stream : video[4].trim().split("\\s+")) files.put(stream.split("=")[0], stream.split("=")[1]);
        return files;
    }

    /** The stream file of a held video for the itag; null if the video or the stream is not held. */
    private static String stream(String id, String itag) throws IOException {
        String[] video = video(id);
        return video == null ? null : streams(video).get(itag);
    }

    /** What an itag stands for: 18 muxed 360p, 136 video-only 720p, 140 audio m4a. */
    private static final Map<String, String> FORMATS = Map.of(
            "18", "\"mimeType\":\"video/mp4; codecs=\\\"avc1.4d400a, mp4a.40.2\\\"\",\"bitrate\":100000,\"width\":640,\"height\":360,\"fps\":30,\"audioSampleRate\":\"44100\"",
            "136", "\"mimeType\":\"video/mp4; codecs=\\\"avc1.4d400a\\\"\",\"bitrate\":200000,\"width\":1280,\"height\":720,\"fps\":30",
            "140", "\"mimeType\":\"audio/mp4; codecs=\\\"mp4a.40.2\\\"\",\"bitrate\":32000,\"audioSampleRate\":\"44100\"");

    /** A watch page holding the player response with the video's details and its stream formats (18 muxed, the others adaptive). */
    private static String page(String[] video, String base) {
        List<String> formats = new ArrayList<>(), adaptive = new ArrayList<>();
        for (String itag : streams(video).keySet()) {
            (itag.equals("18") ? formats : adaptive).add("{\"itag\":" + itag + ",\"url\":\"" + base + "/videoplayback?id=" + video[0]
                    + "&itag=" + itag + "\"," + FORMATS.get(itag) + "}");
        }
        return "<!DOCTYPE html><html><head><title>" + video[1] + "</title></head><body><script>"
                + "var ytInitialPlayerResponse = {\"videoDetails\":{\"videoId\":\"" + video[0] + "\",\"title\":\"" + json(video[1])
                + "\",\"lengthSeconds\":\"" + video[3] + "\",\"author\":\"" + json(video[2]) + "\"},\"streamingData\":{\"formats\":["
                + String.join(",", formats) + "],\"adaptiveFormats\":[" + String.join(",", adaptive) + "]}};"
                + "</script></body></html>";
    }

    private static String json(String text) {
        return text.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    /** A plain JPEG in the size the name stands for, coloured after the video id. */
    private static byte[] thumbnail(String id, String name) throws IOException {
        int w = name.startsWith("maxres") ? 1280 : name.startsWith("hq") ? 480 : 120;
        BufferedImage img = new BufferedImage(w, w == 1280 ? 720 : w * 3 / 4, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(new Color(id.hashCode() & 0xFFFFFF));
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "jpg", out);
        return out.toByteArray();
    }
}
