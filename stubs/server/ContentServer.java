/*
 * Stand-in for the content server: the VOD catalogue (search with paging, details, play URLs),
 * the media the stand-in player opens, subtitles and images. Plain JDK HTTP on 127.0.0.1; the
 * catalogue is stubs/data/catalogue.json.
 * The live playlist (stubs/data/playlist.json) and its channels' streams.
 */
package server;

import com.github.promeg.pinyinhelper.Pinyin;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;

public final class ContentServer {
    public static final Path DATA = Path.of("stubs", "data");
    // Every episode lasts a minute.
    public static final int EPISODE_MS = 60_000;

    public final HttpServer server;
    public final List<JsonObject> movies = new ArrayList<>();
    // Requests answered so far, by path prefix ("search", "detail", ...).
    public final Map<String, AtomicInteger> requests = new HashMap<>();

    public ContentServer(int port) throws IOException {
        JsonObject catalogue = JsonParser.parseString(Files.readString(DATA.resolve("catalogue.json"))).getAsJsonObject();
        for (JsonElement movie : catalogue.getAsJsonArray("movies")) {
            movies.add(movie.getAsJsonObject());
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public ContentServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public int count(String kind) {
        AtomicInteger n = requests.get(kind);
        return n == null ? 0 : n.get();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String[] parts = path.substring(1).split("/");
        synchronized (requests) {
            requests.computeIfAbsent(parts.length > 1 ? parts[1] : parts[0], k -> new AtomicInteger()).incrementAndGet();
        }
        try {
            if (path.equals("/vod/search")) {
                send(exchange, 200, "application/json", search(query).toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/vod/detail")) {
                JsonObject movie = movie(Integer.parseInt(query.get("vodId")));
                send(exchange, movie == null ? 404 : 200, "application/json", json(movie == null ? null : detail(movie)));
            } else if (path.equals("/vod/playurl")) {
                JsonObject movie = movie(Integer.parseInt(query.get("vodId")));
                int pos = Integer.parseInt(query.get("pos"));
                boolean found = movie != null && pos >= 0 && pos < movie.get("videoTotal").getAsInt();
                send(exchange, found ? 200 : 404, "application/json", json(found ? playUrl(movie, pos) : null));
            } else if (path.startsWith("/vod/media/")) {
                // vod/media/<vodId>/<index>.json: what the stand-in player opens.
                JsonObject movie = movie(Integer.parseInt(parts[2]));
                boolean found = movie != null && !movie.has("broken");
                send(exchange, found ? 200 : 404, "application/json", json(found ? media(movie) : null));
            } else if (path.startsWith("/vod/sub/")) {
                // vod/sub/<vodId>/<language tag, as sub_val_arr names it>/<episode>.srt
                JsonObject movie = movie(Integer.parseInt(parts[2]));
                boolean found = movie != null && movie.get("subtitle").getAsBoolean();
                send(exchange, found ? 200 : 404, "text/plain; charset=utf-8",
                        found ? subtitles(parts[3], parts[4].replace(".srt", "")).getBytes(StandardCharsets.UTF_8) : new byte[0]);
            } else if (path.equals("/live/playlist")) {
                send(exchange, 200, "application/json", Files.readAllBytes(DATA.resolve("playlist.json")));
            } else if (path.startsWith("/live/media/")) {
                // live/media/<n>.json: the stream of the playlist's channel with that URL.
                boolean found = Files.readString(DATA.resolve("playlist.json")).contains('"' + path.substring(1) + '"');
                send(exchange, found ? 200 : 404, "application/json", json(found ? liveMedia() : null));
            } else if (path.startsWith("/img/")) {
                send(exchange, 200, "image/png", Files.readAllBytes(DATA.resolve(path.startsWith("/img/bg/") ? "background.png" : "poster.png")));
            } else {
                send(exchange, 404, "text/plain", new byte[0]);
            }
        } catch (RuntimeException e) {
            send(exchange, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    // keywordType 1: a Han keyword in the title; 2: letters in the title's pinyin initials. A
    // voice query (pinyin) is looked for in the titles (searchName), or in the titles, directors
    // and actors (searchNameDirectorActor).
    private JsonObject search(Map<String, String> query) {
        String keyword = query.getOrDefault("keyword", "");
        String name = query.get("searchName");
        String any = query.get("searchNameDirectorActor");
        boolean voice = name != null || any != null;
        Predicate<JsonObject> match = voice ? m -> spoken(m, name != null ? name : any, name == null)
                : "1".equals(query.get("keywordType"))
                ? m -> m.get("title").getAsString().contains(keyword)
                : m -> m.get("py").getAsString().contains(keyword.toLowerCase());
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject movie : movies) {
            if ((voice || !keyword.isEmpty()) && match.test(movie)) found.add(movie);
        }
        return page(found, query);
    }

    // Whole syllables of the spoken pinyin in the title's pinyin, or a director's or actor's.
    private static boolean spoken(JsonObject movie, String pinyin, boolean alsoPeople) {
        String wanted = " " + pinyin.trim() + " ";
        List<String> names = new ArrayList<>(List.of(movie.get("title").getAsString()));
        if (alsoPeople) {
            names.addAll(List.of((movie.get("director").getAsString() + "," + movie.get("actor").getAsString()).split(",")));
        }
        for (String text : names) {
            if (wanted.trim().length() > 0 && (" " + Pinyin.toPinyin(text, " ") + " ").contains(wanted)) return true;
        }
        return false;
    }

    static JsonObject page(List<JsonObject> found, Map<String, String> query) {
        int pageSize = Math.max(1, Integer.parseInt(query.getOrDefault("pageSize", "20")));
        int page = Math.max(1, Integer.parseInt(query.getOrDefault("page", "1")));
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * pageSize; i < Math.min(found.size(), page * pageSize); i++) {
            items.add(found.get(i));
        }
        JsonObject result = new JsonObject();
        result.addProperty("page", page);
        result.addProperty("total", found.size());
        result.addProperty("totalPages", (found.size() + pageSize - 1) / pageSize);
        result.add("movies", items);
        return result;
    }

    private JsonObject movie(int vodId) {
        for (JsonObject movie : movies) {
            if (movie.get("vodId").getAsInt() == vodId) return movie;
        }
        return null;
    }

    private static JsonObject detail(JsonObject movie) {
        JsonObject detail = new JsonObject();
        detail.addProperty("imgUrl", movie.get("img").getAsString());
        detail.addProperty("bgImgUrl", movie.get("bgImg").getAsString());
        detail.addProperty("hfImg", movie.get("hfImg").getAsString());
        detail.addProperty("language", movie.get("lang").getAsString());
        detail.addProperty("vDesc", movie.get("desc").getAsString());
        detail.addProperty("content", movie.get("desc").getAsString());
        detail.addProperty("haveSub", movie.get("subtitle").getAsBoolean());
        for (String key : new String[]{"title", "typeId", "vClass", "vVersion", "area", "director", "actor", "year",
                "score", "videoNum", "videoTotal"}) {
            detail.add(key, movie.get(key));
        }
        JsonArray urls = new JsonArray();
        for (int pos = 0; pos < movie.get("videoTotal").getAsInt(); pos++) {
            urls.add(playUrl(movie, pos));
        }
        detail.add("playUrls", urls);
        return detail;
    }

    private static JsonObject playUrl(JsonObject movie, int pos) {
        JsonObject url = new JsonObject();
        url.addProperty("vodId", movie.get("vodId").getAsInt());
        url.addProperty("urlIndex", pos);
        url.addProperty("title", String.valueOf(pos + 1));
        url.addProperty("url", "vod/media/" + movie.get("vodId").getAsInt() + "/" + pos + ".json");
        return url;
    }

    // One video track and one audio track, two audio tracks for titles with extra audio.
    private static JsonObject media(JsonObject movie) {
        JsonObject media = new JsonObject();
        media.addProperty("duration", EPISODE_MS);
        media.addProperty("width", 1920);
        media.addProperty("height", 1080);
        JsonArray tracks = new JsonArray();
        tracks.add(track(1, "und"));
        tracks.add(track(2, "chi"));
        if (movie.get("audio").getAsBoolean()) tracks.add(track(2, "eng"));
        media.add("tracks", tracks);
        return media;
    }

    // A live stream runs for a day: one video track and one audio track.
    private static JsonObject liveMedia() {
        JsonObject media = new JsonObject();
        media.addProperty("duration", 24 * 3600_000);
        media.addProperty("width", 1920);
        media.addProperty("height", 1080);
        JsonArray tracks = new JsonArray();
        tracks.add(track(1, "und"));
        tracks.add(track(2, "chi"));
        media.add("tracks", tracks);
        return media;
    }

    private static JsonObject track(int type, String language) {
        JsonObject track = new JsonObject();
        track.addProperty("type", type);
        track.addProperty("language", language);
        return track;
    }

    // A cue every 5 s of the episode: "[language] <episode>-<n>".
    private static String subtitles(String language, String episode) {
        StringBuilder srt = new StringBuilder();
        for (int n = 1; n * 5000 <= EPISODE_MS; n++) {
            srt.append(n).append('\n').append(time((n - 1) * 5000)).append(" --> ").append(time(n * 5000 - 500))
                    .append('\n').append('[').append(language).append("] ").append(episode).append('-').append(n).append("\n\n");
        }
        return srt.toString();
    }

    private static String time(int ms) {
        return String.format("%02d:%02d:%02d,%03d", ms / 3600000, ms / 60000 % 60, ms / 1000 % 60, ms % 1000);
    }

    static byte[] json(JsonObject object) {
        return object == null ? new byte[0] : object.toString().getBytes(StandardCharsets.UTF_8);
    }

    static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
