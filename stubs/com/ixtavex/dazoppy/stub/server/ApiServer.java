/*
 * Stand-in for the app's API server: a small HTTP server on this machine (loopback, the port of
 * BuildConfig.BASE_URL by default) that answers the numeric endpoints the app calls
 * (POST <base>/<n>/ forms, the multipart /116/, GET /datapoint/) with the {"status":200,"msg":…,"data":…}
 * envelope and the field names of the beans each caller parses. Its titles come from catalogue.json
 * next to this file; accounts, codes, favourites, history and feedback live in memory.
 */
package com.ixtavex.dazoppy.stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixtavex.dazoppy.BuildConfig;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.concurrent.Executors;

public class ApiServer {

    /** Where catalogue.json is read from when it is not on the class path (Maven runs in the project folder). */
    static final String CATALOGUE_FILE = "stubs/com/ixtavex/dazoppy/stub/server/catalogue.json";
    /** How many common fields ApiClient.addCommonParams appends after a request's own fields. */
    static final int COMMON_COUNT = 20;

    private final int port;
    private final JsonObject catalogue;
    private HttpServer server;
    private java.util.concurrent.ExecutorService executor;
    private final Random random = new Random();

    // state, in memory
    private final Map<String, Account> accounts = new LinkedHashMap<>();   // by account name (mail or phone)
    private final Map<String, String> codes = new LinkedHashMap<>();        // account name -> last code sent
    private final Map<String, String> sessions = new LinkedHashMap<>();     // device id -> uid signed in there
    private final Map<String, List<String>> favourites = new LinkedHashMap<>(); // owner -> title ids
    private final Map<String, List<JsonObject>> history = new LinkedHashMap<>(); // owner -> play records
    private final List<JsonObject> feedback = new ArrayList<>();
    private final Map<String, List<JsonObject>> comments = new LinkedHashMap<>(); // title id -> comments
    private final List<String> dataPoints = new ArrayList<>();
    private String lastCode;
    private int nextUid = 10001;

    static class Account {
        String uid;
        String name;
        String password;
        String openId;
        String pid;
        long vipUntil;
    }

    /** A request's fields, by position (the app hides the field names). */
    static class Fields {
        final List<String> values = new ArrayList<>();

        String at(int i) {
            return i >= 0 && i < values.size() ? values.get(i) : "";
        }

        int intAt(int i, int def) {
            try {
                return Integer.parseInt(at(i).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The device id: first of the common fields at the end of every form post. */
        String device() {
            return values.size() >= COMMON_COUNT ? at(values.size() - COMMON_COUNT) : "";
        }
    }

    public ApiServer() {
        this(defaultPort());
    }

    public ApiServer(int port) {
        this.port = port;
        this.catalogue = loadCatalogue();
    }

    /** The port of BuildConfig.BASE_URL. */
    public static int defaultPort() {
        return URI.create(BuildConfig.BASE_URL).getPort();
    }

    /** Starts a server on the port of BuildConfig.BASE_URL. */
    public static ApiServer startDefault() throws IOException {
        return new ApiServer().start();
    }

    public synchronized ApiServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "ApiServer");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.start();
        log("listening on " + baseUrl());
        return this;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            executor.shutdownNow();
        }
    }

    public int getPort() {
        return server != null ? server.getAddress().getPort() : port;
    }

    public String baseUrl() {
        return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + getPort();
    }

    /** The last sign-up / login / reset code the server sent (also printed to its log). */
    public synchronized String getLastCode() {
        return lastCode;
    }

    /** The last code sent to this account (mail or phone). */
    public synchronized String getCode(String account) {
        return codes.get(account);
    }

    /** Makes an account (mail or phone) with this password, as a finished sign-up would. */
    public synchronized void addAccount(String name, String password) {
        newAccount(name, password);
    }

    /** The data points received at /datapoint/, as their query strings. */
    public synchronized List<String> getDataPoints() {
        return new ArrayList<>(dataPoints);
    }

    /** java ... ApiServer [port] : runs the stand-in until the process ends. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : defaultPort();
        new ApiServer(port).start();
    }

    // ------------------------------------------------------------------ HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String[] segs = path.split("/");
            String name = "";
            for (String s : segs) {
                if (!s.isEmpty()) {
                    name = s;
                    break;
                }
            }
            if (name.equals("dl")) { // downloads
                sendDownload(ex, path);
                return;
            }
            if (name.equals("media") || name.equals("img")) {
                sendFile(ex, name, path);
                return;
            }
            if (PAGES.contains(name)) {
                sendPage(ex, name);
                return;
            }
            Fields f = parse(ex);
            JsonObject answer;
            synchronized (this) {
                answer = dispatch(name, f, ex.getRequestURI().getRawQuery());
            }
            String body = new Gson().toJson(answer);
            log(ex.getRequestMethod() + " " + path + " " + f.values + " -> " + shorten(body));
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(200, bytes.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        } catch (RuntimeException e) {
            log("error: " + e);
            byte[] bytes = ("{\"status\":500,\"msg\":\"" + e.getClass().getSimpleName() + "\"}").getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, bytes.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        } finally {
            ex.close();
        }
    }

    /** One endpoint each: the fields are read by their position in the form (see ApiRequests). */
    private JsonObject dispatch(String name, Fields f, String query) {
        switch (name) {
            case "datapoint":
                dataPoints.add(query == null ? "" : query);
                return ok(new JsonObject());
            // configuration
            case "7":
                return webBase();
            case "78":
                return share();
            case "84":
                return adConfig();
            case "250":
                return homeTabs();
            case "350":
                return statusOf(0);
            case "359":
                return notices();
            case "422":
                return tabConfig();
            // home, lists, search
            case "401":
                return home(f.intAt(3, 1));
            case "402":
                return search(f.at(0), f.intAt(1, 1), 20);
            case "156":
                return screen(f.at(0), f.at(1), f.at(2), f.at(3), f.at(5), f.intAt(4, 1), f.intAt(6, 20));
            case "189":
                return stars(f.intAt(0, 1), f.intAt(1, 9));
            case "190":
            case "191":
            case "216":
            case "217":
                return listPage(readableField(f, 2), f.intAt(0, 1), f.intAt(1, 9));
            case "425":
                return listPage(readableField(f, 0), f.intAt(1, 1), f.intAt(2, 30));
            case "429":
                return chart(f.intAt(2, 1), f.intAt(3, 20));
            case "405":
                return stars(f.intAt(1, 1), f.intAt(2, 20));
            case "185":
                return castTitles(f.at(0));
            case "406":
                return searchTags();
            case "426":
                return shortVideos(feedFrom(readableField(f, 0), readableField(f, 1)));
            case "427":
                return shortVideos(readableField(f, 0).replaceAll("[\\[\\] ]", "").split(","));
            case "231": // a board: its key, its sub key, page, size
                return board(readableField(f, 0));
            case "431": // update info of the reminded titles: their ids, comma-separated
                return updateInfo(readableField(f, 0));
            // a title
            case "144":
                return detail(f.at(0));
            case "202":
                return detail(f.at(1));
            case "317": // a movie's download link is an HLS playlist
                return hlsLink(playInfo(f.at(0)), f.at(0));
            case "151":
            case "428":
                return playInfo(f.at(0));
            case "203":
                return episodes(f.at(0));
            case "430":
                return fail(404, "no subtitle");
            // accounts
            case "407":
                return countryCodes();
            case "334":
                return sendCode(f.at(0));
            case "286":
                if (f.values.size() - COMMON_COUNT >= 10) {
                    // outside sign-in: 1 mail, 5 open id, 7 name
                    return loginOutside(f.at(5), f.at(1), f.at(7), f);
                }
                // type 1: sign up with the code sent before; else: login with a password
                return f.at(0).equals("1") ? signUp(f.at(1), f.at(2), f.at(4), f) : login(f.at(1), f.at(2), f);
            case "324":
                return resetPassword(f.at(0), f.at(1), f.at(2), f);
            case "115":
                return userInfo(f.at(0));
            // favourites, history (0 user id)
            case "313":
                return addFavourite(f.at(1), f);
            case "314":
                return removeRecords(f.at(1), f);
            case "315":
                return removeRecords(f.at(1), f);
            case "267":
                boolean sync = !f.at(3).isEmpty();
                return addHistory(f.at(0), sync ? f.at(5) : "", sync ? f.at(6) : "", f.intAt(1, 0), f.intAt(2, 0), f);
            // feedback: the mail and the text are fields 2 and 3, in either order
            case "5":
                boolean mailFirst = f.at(2).contains("@") || !f.at(3).contains("@");
                return addFeedback(f.at(1), mailFirst ? f.at(2) : f.at(3), mailFirst ? f.at(3) : f.at(2));
            case "411":
                return feedbackThread(f.at(0));
            // a comment: 0 user id, 1 text, 2 user name, 3 type, 4 episode, 5 season, 6 title
            case "351":
                return addComment(readableField(f, 6), readableField(f, 1), readableField(f, 2), readableField(f, 4), readableField(f, 5));
            // premium
            case "416":
                return plans();
            case "417":
                return purchase(premiumUid(f), readableField(f, 3));
            case "418":
                return memberInfo(premiumUid(f));
            case "419":
                return expireTime(premiumUid(f));
            case "1": // a gift code, redeemed as /420/ redeems one
            case "420":
                return redeem(readableField(f, 0), f);
            case "421":
                return payLink();
            case "182": // share-to-unlock progress
                return shareTask();
            // the multipart user-info upload (PushUserInfoResponse data)
            case "116":
                return ok("ok");
            default:
                return fail(404, "unknown endpoint");
        }
    }

    private static Fields parse(HttpExchange ex) throws IOException {
        Fields f = new Fields();
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
            parseMultipart(body, type, f);
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8), f);
        } else if (ex.getRequestURI().getRawQuery() != null) {
            parseForm(ex.getRequestURI().getRawQuery(), f);
        }
        return f;
    }

    /** "a=1&=2&3": the value after the first '=', or the whole part when it has none. */
    private static void parseForm(String s, Fields f) {
        for (String part : s.split("&", -1)) {
            int eq = part.indexOf('=');
            String v = eq >= 0 ? part.substring(eq + 1) : part;
            try {
                f.values.add(URLDecoder.decode(v, "UTF-8"));
            } catch (Exception e) {
                f.values.add(v);
            }
        }
    }

    /** Parts in order; a file part gives its file name. */
    private static void parseMultipart(byte[] body, String type, Fields f) {
        int b = type.indexOf("boundary=");
        if (b < 0) {
            return;
        }
        String boundary = "--" + type.substring(b + 9).replace("\"", "").split(";")[0].trim();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) {
                continue;
            }
            String headers = part.substring(0, head);
            String content = part.substring(head + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            int fn = headers.indexOf("filename=\"");
            if (fn >= 0) {
                f.values.add(headers.substring(fn + 10, headers.indexOf('"', fn + 10)));
            } else {
                f.values.add(new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    /** Web pages the app opens (privacy, terms, the web tab, pay, shared links). */
    private static final List<String> PAGES = java.util.Arrays.asList("privacy", "terms", "web", "pay", "share");

    private static void sendPage(HttpExchange ex, String name) throws IOException {
        byte[] bytes = ("<html><body><h1>" + name + "</h1><p>Page of the stand-in API server.</p></body></html>")
                .getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
        ex.close();
    }

    // downloads

    /** Length of a stand-in download file and of one HLS segment. */
    public static final int DL_LENGTH = 64 * 1024;
    public static final int DL_SEGMENTS = 3;
    public static final int DL_SEGMENT_LENGTH = 4096;

    /** The bytes of /dl/<name>: the same for every request, different for each name. */
    public static byte[] downloadBytes(String name, int length) {
        byte[] bytes = new byte[length];
        int h = name.hashCode();
        for (int i = 0; i < length; i++) {
            bytes[i] = (byte) (h + i * 31 + (i >> 8));
        }
        return bytes;
    }

    /**
     * /317/: the play info with cflink at /dl/<id>.m3u8. The app's hidden field names make its form
     * reach here as its last value only: for an unknown title, an empty cflink (the caller keeps its link).
     */
    private JsonObject hlsLink(JsonObject answer, String id) {
        JsonObject d = answer.has("data") && answer.get("data").isJsonObject() ? answer.getAsJsonObject("data") : new JsonObject();
        d.addProperty("cflink", title(id) != null ? baseUrl() + "/dl/" + id + ".m3u8" : "");
        return ok(d);
    }

    /**
     * /dl/<id>.m3u8: a playlist of {@link #DL_SEGMENTS} segments /dl/<id>/<n>.ts; /dl/gone…: 404 (a dead
     * link); any other /dl/<name>: {@link #DL_LENGTH} bytes, a "Range: bytes=N-" request gets 206 and
     * the bytes from N on.
     */
    private static void sendDownload(HttpExchange ex, String path) throws IOException {
        String name = path.substring(path.indexOf("/dl/") + 4);
        byte[] bytes;
        int code = 200;
        String type = "video/mp4";
        if (name.startsWith("gone")) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        } else if (name.endsWith(".m3u8")) {
            String id = name.substring(0, name.length() - 5);
            StringBuilder sb = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n");
            for (int i = 0; i < DL_SEGMENTS; i++) {
                sb.append("#EXTINF:10.0,\n").append(id).append('/').append(i).append(".ts\n");
            }
            sb.append("#EXT-X-ENDLIST\n");
            bytes = sb.toString().getBytes(StandardCharsets.UTF_8);
            type = "application/vnd.apple.mpegurl";
        } else if (name.endsWith(".ts")) {
            bytes = downloadBytes(name, DL_SEGMENT_LENGTH);
            type = "video/mp2t";
        } else {
            bytes = downloadBytes(name, DL_LENGTH);
            String range = ex.getRequestHeaders().getFirst("Range");
            ex.getResponseHeaders().set("Accept-Ranges", "bytes");
            if (range != null && range.startsWith("bytes=") && range.endsWith("-")) {
                int from = Integer.parseInt(range.substring(6, range.length() - 1));
                ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (bytes.length - 1) + "/" + bytes.length);
                bytes = java.util.Arrays.copyOfRange(bytes, from, bytes.length);
                code = 206;
            }
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
        ex.close();
    }

    /** /media/… and /img/…: a few bytes, so that a length check and a fetch succeed. */
    private static void sendFile(HttpExchange ex, String kind, String path) throws IOException {
        byte[] bytes = kind.equals("img") ? PNG : ("stand-in media " + path).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", kind.equals("img") ? "image/png" : "video/mp4");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
        ex.close();
    }

    // ------------------------------------------------------------------ envelope

    private static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 200);
        o.addProperty("msg", "ok");
        o.add("data", data);
        return o;
    }

    private static JsonObject ok(String data) {
        JsonObject o = ok((JsonElement) null);
        o.addProperty("data", data);
        return o;
    }

    private static JsonObject fail(int status, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        return o;
    }

    private JsonObject statusOf(int status) {
        JsonObject d = new JsonObject();
        d.addProperty("status", status);
        return ok(d);
    }

    // ------------------------------------------------------------------ configuration

    private JsonObject adConfig() {
        JsonObject d = new JsonObject();
        d.addProperty("ad_play_sec", 0);
        d.addProperty("banner_ad_secs", 0);
        d.addProperty("brand_ad", 0);
        d.addProperty("cmdbtn", 0);
        d.addProperty("inter_screen_ad_secs", "0");
        d.addProperty("line_sw_sec", 0);
        d.addProperty("mbanner_secs", 0);
        d.addProperty("mreward", 0);
        d.addProperty("myd", 0);
        d.addProperty("play_lock_tlimit", 0);
        d.addProperty("preload", 0);
        d.addProperty("xcd_availble", 0);
        // the signature list the app checks itself against (not the app's signature)
        d.add("s1", catalogue.getAsJsonArray("signatures").deepCopy());
        return ok(d);
    }

    private JsonObject webBase() {
        JsonObject d = new JsonObject();
        d.addProperty("ymainpage", baseUrl() + "/web/");
        return ok(d);
    }

    private JsonObject share() {
        JsonObject d = new JsonObject();
        for (Map.Entry<String, JsonElement> e : catalogue.getAsJsonObject("share").entrySet()) {
            String v = e.getValue().getAsString();
            d.addProperty(e.getKey(), v.startsWith("/") ? baseUrl() + v : v);
        }
        return ok(d);
    }

    private int shareTaskNeeded = 3;
    private int shareTaskDone = 0;

    /** 182: the shares a user has made toward unlocking, and the count that unlocks. */
    public synchronized void setShareTask(int done, int needed) {
        shareTaskDone = done;
        shareTaskNeeded = needed;
    }

    private synchronized JsonObject shareTask() {
        JsonObject d = new JsonObject();
        d.addProperty("cnts", shareTaskNeeded);
        d.addProperty("cur_cnts", shareTaskDone);
        JsonObject o = ok(d);
        JsonObject row = new JsonObject();
        row.addProperty("text", "Share " + shareTaskNeeded + " times to unlock");
        row.addProperty("color", "#FFFFFF");
        row.addProperty("type", "1");
        JsonArray rows = new JsonArray();
        rows.add(row);
        o.add("data_2", rows);
        return o;
    }

    private JsonObject notices() {
        JsonObject d = new JsonObject();
        d.add("push", new JsonArray());
        return ok(d);
    }

    // ------------------------------------------------------------------ catalogue

    /** Movies and series, in catalogue order. */
    private List<JsonObject> titles() {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : catalogue.getAsJsonArray("movies")) {
            all.add(e.getAsJsonObject());
        }
        for (JsonElement e : catalogue.getAsJsonArray("series")) {
            all.add(e.getAsJsonObject());
        }
        return all;
    }

    private JsonObject title(String id) {
        for (JsonObject t : titles()) {
            if (str(t, "id").equals(id)) {
                return t;
            }
        }
        return null;
    }

    /** The titles of a catalogue section, in its order. */
    private List<JsonObject> titlesOf(JsonObject section) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement id : section.getAsJsonArray("ids")) {
            JsonObject t = title(id.getAsString());
            if (t != null) {
                list.add(t);
            }
        }
        return list;
    }

    private boolean isSeries(JsonObject t) {
        return t.has("seasons");
    }

    private List<JsonObject> ofKind(boolean series) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : titles()) {
            if (isSeries(t) == series) {
                list.add(t);
            }
        }
        return list;
    }

    private String cover(String id) {
        return baseUrl() + "/img/" + id + ".png";
    }

    private String starName(String id) {
        for (JsonElement e : catalogue.getAsJsonArray("stars")) {
            if (str(e.getAsJsonObject(), "id").equals(id)) {
                return str(e.getAsJsonObject(), "name");
            }
        }
        return "";
    }

    private int episodeCount(JsonObject t) {
        int n = 0;
        if (isSeries(t)) {
            for (JsonElement s : t.getAsJsonArray("seasons")) {
                n += s.getAsJsonObject().getAsJsonArray("episodes").size();
            }
        }
        return n;
    }

    /** A title as the list item (Movies20Bean) the home rows and lists show. */
    private JsonObject item(JsonObject t) {
        JsonObject o = new JsonObject();
        o.addProperty("id", str(t, "id"));
        o.addProperty("title", str(t, "title"));
        o.addProperty("cover", cover(str(t, "id")));
        o.addProperty("rate", str(t, "rate"));
        o.addProperty("quality", str(t, "quality"));
        o.addProperty("pub_date", str(t, "year"));
        o.addProperty("m_type", str(t, "type"));
        o.addProperty("m_type_2", str(t, "type"));
        o.addProperty("new_flag", "0");
        o.addProperty("open_type", "0");
        if (isSeries(t)) {
            JsonArray seasons = t.getAsJsonArray("seasons");
            JsonObject last = seasons.get(seasons.size() - 1).getAsJsonObject();
            o.addProperty("cnts", String.valueOf(episodeCount(t)));
            o.addProperty("ss_eps", "S" + seasons.size() + " E" + last.getAsJsonArray("episodes").size());
            o.addProperty("update", String.valueOf(last.getAsJsonArray("episodes").size()));
        }
        return o;
    }

    /** A title as the search / filter result (SearchMovieDetailBean2). */
    private JsonObject brief(JsonObject t) {
        JsonObject o = new JsonObject();
        o.addProperty("id", str(t, "id"));
        o.addProperty("title", str(t, "title"));
        o.addProperty("m_type_2", str(t, "type"));
        o.addProperty("cover", cover(str(t, "id")));
        o.addProperty("rate", str(t, "rate"));
        o.addProperty("pub_date", str(t, "year"));
        return o;
    }

    private JsonObject star(JsonObject s) {
        JsonObject o = new JsonObject();
        o.addProperty("id", str(s, "id"));
        o.addProperty("star_name", str(s, "name"));
        o.addProperty("title", str(s, "name"));
        o.addProperty("cover", cover(str(s, "id")));
        return o;
    }

    private static <T> List<T> page(List<T> all, int page, int size) {
        if (page < 1) {
            page = 1;
        }
        if (size < 1) {
            size = all.size();
        }
        int from = Math.min((page - 1) * size, all.size());
        return all.subList(from, Math.min(from + size, all.size()));
    }

    private JsonArray items(List<JsonObject> titles) {
        JsonArray a = new JsonArray();
        for (JsonObject t : titles) {
            a.add(item(t));
        }
        return a;
    }

    private JsonArray briefs(List<JsonObject> titles) {
        JsonArray a = new JsonArray();
        for (JsonObject t : titles) {
            a.add(brief(t));
        }
        return a;
    }

    /** Home (MovieHomeBean): the catalogue's sections, one page. */
    private JsonObject home(int page) {
        JsonArray sections = new JsonArray();
        if (page <= 1) {
            for (JsonElement e : catalogue.getAsJsonArray("sections")) {
                JsonObject s = e.getAsJsonObject();
                List<JsonObject> movies = new ArrayList<>();
                List<JsonObject> series = new ArrayList<>();
                for (JsonObject t : titlesOf(s)) {
                    (isSeries(t) ? series : movies).add(t);
                }
                JsonObject row = new JsonObject();
                row.addProperty("name", str(s, "name"));
                row.addProperty("secname", str(s, "key"));
                row.addProperty("playlist_key", str(s, "key"));
                row.addProperty("data_type", str(s, "data_type"));
                row.addProperty("display_type", str(s, "display_type"));
                row.addProperty("info_type", series.isEmpty() ? "1" : "2");
                row.addProperty("open_mode", "0");
                row.addProperty("moreflag", "0");
                row.addProperty("seeall", "0");
                row.addProperty("total", String.valueOf(movies.size() + series.size()));
                row.addProperty("cover", "");
                JsonObject d = new JsonObject();
                d.add("movies_20", items(movies));
                d.add("tvshow_info", items(series));
                JsonArray data = new JsonArray();
                data.add(d);
                row.add("data", data);
                sections.add(row);
            }
        }
        JsonObject o = ok(sections);
        o.add("kws", catalogue.getAsJsonArray("kws").deepCopy());
        o.add("shortcut", new JsonArray());
        o.addProperty("pagecnt", 1);
        o.addProperty("total", 1);
        return o;
    }

    /** Search over titles (and star names), SearchMovieDetailResponse: data.mtt_list and data.minfo. */
    private JsonObject search(String word, int page, int size) {
        String w = word.trim().toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject t : titles()) {
            boolean hit = str(t, "title").toLowerCase(Locale.ROOT).contains(w);
            for (JsonElement s : t.getAsJsonArray("stars")) {
                hit |= !w.isEmpty() && starName(s.getAsString()).toLowerCase(Locale.ROOT).contains(w);
            }
            for (JsonElement g : t.getAsJsonArray("tags")) {
                hit |= !w.isEmpty() && g.getAsString().toLowerCase(Locale.ROOT).equals(w);
            }
            if (hit && !w.isEmpty()) {
                found.add(t);
            }
        }
        JsonObject d = new JsonObject();
        JsonArray list = briefs(page(found, page, size > 0 ? size : 20));
        d.add("mtt_list", list);
        d.add("minfo", list.deepCopy());
        d.addProperty("total", found.size());
        return ok(d);
    }

    /** Titles matching a filter: type ("1" movie, "2" series), tag, country, year; "", "0" or "100" is "any". */
    private List<JsonObject> filter(String type, String tag, String country, String year, String orderby) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject t : titles()) {
            if (!any(type) && !str(t, "type").equals(type)) {
                continue;
            }
            if (!any(tag) && !contains(t.getAsJsonArray("tags"), tag)) {
                continue;
            }
            if (!any(country) && !str(t, "country").equalsIgnoreCase(country)) {
                continue;
            }
            if (!any(year) && !str(t, "year").equals(year)) {
                continue;
            }
            found.add(t);
        }
        if (orderby.equals("1")) {
            found.sort((a, b) -> str(b, "rate").compareTo(str(a, "rate")));
        } else if (orderby.equals("2")) {
            found.sort((a, b) -> str(b, "year").compareTo(str(a, "year")));
        }
        return found;
    }

    private static boolean any(String v) {
        return v == null || v.trim().isEmpty() || v.trim().equals("0") || v.trim().equals("100");
    }

    private static boolean contains(JsonArray a, String v) {
        for (JsonElement e : a) {
            if (e.getAsString().equalsIgnoreCase(v)) {
                return true;
            }
        }
        return false;
    }

    /** The filter screen (ScreenResponse data: filter choices and minfo). */
    private JsonObject screen(String orderby, String type, String tag, String year, String country, int page, int size) {
        List<JsonObject> found = filter(type, tag, country, year, orderby);
        JsonObject choices = new JsonObject();
        choices.add("type", choices(new String[][]{{"100", "All"}, {"1", "Movies"}, {"2", "Series"}}, type));
        choices.add("orderby", choices(new String[][]{{"0", "Popular"}, {"1", "Rating"}, {"2", "Newest"}}, orderby));
        List<String> tags = new ArrayList<>();
        List<String> countries = new ArrayList<>();
        List<String> years = new ArrayList<>();
        for (JsonObject t : titles()) {
            for (JsonElement g : t.getAsJsonArray("tags")) {
                if (!tags.contains(g.getAsString())) {
                    tags.add(g.getAsString());
                }
            }
            if (!countries.contains(str(t, "country"))) {
                countries.add(str(t, "country"));
            }
            if (!years.contains(str(t, "year"))) {
                years.add(str(t, "year"));
            }
        }
        choices.add("genre", choices(tags, tag));
        choices.add("country", choices(countries, country));
        years.sort((a, b) -> b.compareTo(a));
        choices.add("pub", choices(years, year));
        JsonObject d = new JsonObject();
        d.add("filter", choices);
        d.add("minfo", briefs(page(found, page, size)));
        return ok(d);
    }

    private static JsonArray choices(String[][] pairs, String selected) {
        JsonArray a = new JsonArray();
        for (String[] p : pairs) {
            JsonObject o = new JsonObject();
            o.addProperty("id", p[0]);
            o.addProperty("title", p[1]);
            o.addProperty("isselect", p[0].equals(selected));
            a.add(o);
        }
        return a;
    }

    private static JsonArray choices(List<String> values, String selected) {
        List<String[]> pairs = new ArrayList<>();
        pairs.add(new String[]{"100", "All"});
        for (String v : values) {
            pairs.add(new String[]{v, v});
        }
        return choices(pairs.toArray(new String[0][]), any(selected) ? "100" : selected);
    }

    /** One page of a home row or list (MovieListResponse): movies_info, tvshow_info, stars_info, minfo, total. */
    private JsonObject listPage(String listKey, int page, int size) {
        List<JsonObject> movies = new ArrayList<>();
        List<JsonObject> series = new ArrayList<>();
        for (JsonElement e : catalogue.getAsJsonArray("sections")) {
            JsonObject s = e.getAsJsonObject();
            if (str(s, "key").equals(listKey)) {
                for (JsonObject t : titlesOf(s)) {
                    (isSeries(t) ? series : movies).add(t);
                }
            }
        }
        List<JsonObject> all = new ArrayList<>(movies);
        all.addAll(series);
        JsonObject d = new JsonObject();
        d.add("movies_info", items(page(movies, page, size)));
        d.add("tvshow_info", items(page(series, page, size)));
        d.add("minfo", briefs(page(all, page, size)));
        d.add("stars_info", new JsonArray());
        d.addProperty("total", all.size());
        return ok(d);
    }

    /** Chart titles (data.bean.AppConfig: conf, data at the top level), by rating. */
    private JsonObject chart(int page, int size) {
        List<JsonObject> all = filter("", "", "", "", "1");
        JsonObject o = ok(new JsonObject());
        o.add("conf", new JsonArray());
        o.add("data", items(page(all, page, size)));
        return o;
    }

    /** A board (data.bean.AppConfig: conf, data at the top level): the section of that key, its one sub list the section itself. */
    private JsonObject board(String key) {
        JsonArray conf = new JsonArray();
        List<JsonObject> titles = new ArrayList<>();
        for (JsonElement e : catalogue.getAsJsonArray("sections")) {
            JsonObject s = e.getAsJsonObject();
            if (str(s, "key").equals(key)) {
                JsonObject sub = new JsonObject();
                sub.addProperty("sid", key);
                sub.addProperty("title", str(s, "name"));
                JsonObject c = new JsonObject();
                c.addProperty("id", key);
                c.add("sub", new JsonArray());
                c.getAsJsonArray("sub").add(sub);
                conf.add(c);
                titles.addAll(titlesOf(s));
            }
        }
        JsonObject o = ok(new JsonObject());
        o.add("conf", conf);
        o.add("data", items(titles));
        return o;
    }

    /** The update info (quality, ss_eps, update, new_flag of the list item) of the titles asked for, by id. */
    private JsonObject updateInfo(String ids) {
        JsonObject byId = new JsonObject();
        for (String id : ids.split(",")) {
            JsonObject t = title(id.trim());
            if (t != null) {
                JsonObject info = item(t);
                info.addProperty("", str(t, "quality")); // the app reads each of the four under one blank name
                byId.add(id.trim(), info);
            }
        }
        JsonObject o = ok(byId);
        o.add("", byId); // the app reads the map under a blank name
        return o;
    }

    /** Stars (MovieListResponse data.stars_info). */
    private JsonObject stars(int page, int size) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : catalogue.getAsJsonArray("stars")) {
            all.add(e.getAsJsonObject());
        }
        JsonArray a = new JsonArray();
        for (JsonObject s : page(all, page, size)) {
            a.add(star(s));
        }
        JsonObject d = new JsonObject();
        d.add("stars_info", a);
        d.addProperty("total", all.size());
        return ok(d);
    }

    /** The search tags (TagListResponse). */
    private JsonObject searchTags() {
        return ok(catalogue.getAsJsonArray("searchTags").deepCopy());
    }

    /** Details of a title (MovieDetailResponse); for a series, season ids in ssn_list. */
    private JsonObject detail(String id) {
        JsonObject t = title(id);
        if (t == null) {
            return fail(404, "no such title");
        }
        JsonObject d = new JsonObject();
        d.addProperty("id", id);
        d.addProperty("title", str(t, "title"));
        d.addProperty("cover", cover(id));
        d.addProperty("description", str(t, "description"));
        d.addProperty("country", str(t, "country"));
        d.addProperty("pub_date", str(t, "year"));
        d.addProperty("rate", str(t, "rate"));
        d.addProperty("tags", join(t.getAsJsonArray("tags")));
        StringBuilder names = new StringBuilder();
        JsonArray casts = new JsonArray();
        for (JsonElement s : t.getAsJsonArray("stars")) {
            names.append(names.length() > 0 ? ", " : "").append(starName(s.getAsString()));
            JsonObject c = new JsonObject();
            c.addProperty("id", s.getAsString());
            c.addProperty("star_name", starName(s.getAsString()));
            casts.add(c);
        }
        d.addProperty("stars", names.toString());
        d.addProperty("casts", new Gson().toJson(casts));
        d.addProperty("logout", 0);
        d.addProperty("mflx_vid", id);
        d.addProperty("next_epsdate", "");
        for (JsonElement e : catalogue.getAsJsonArray("sections")) {
            JsonObject s = e.getAsJsonObject();
            if (contains(s.getAsJsonArray("ids"), id)) { // the first section that holds it is its board
                d.addProperty("board", str(s, "name"));
                d.addProperty("board_id_1", str(s, "key"));
                d.addProperty("board_id_2", str(s, "key"));
                break;
            }
        }
        JsonArray ssn = new JsonArray();
        if (isSeries(t)) {
            for (JsonElement e : t.getAsJsonArray("seasons")) {
                JsonObject s = new JsonObject();
                s.addProperty("id", str(e.getAsJsonObject(), "id"));
                s.addProperty("title", str(e.getAsJsonObject(), "title"));
                ssn.add(s);
            }
            d.addProperty("cflink", "");
        } else {
            d.addProperty("cflink", baseUrl() + str(t, "link"));
            JsonObject s = new JsonObject(); // movie season: the movie is its one season
            s.addProperty("id", id);
            s.addProperty("title", str(t, "title"));
            ssn.add(s);
        }
        d.add("ssn_list", ssn);
        JsonObject o = ok(d);
        // titles that share a tag, as one more row
        List<JsonObject> like = new ArrayList<>();
        for (JsonObject other : titles()) {
            if (other != t) {
                for (JsonElement g : t.getAsJsonArray("tags")) {
                    if (contains(other.getAsJsonArray("tags"), g.getAsString()) && !like.contains(other)) {
                        like.add(other);
                    }
                }
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("name", "More like this");
        row.addProperty("data_type", "1");
        row.addProperty("display_type", "1");
        row.addProperty("module_key", "like");
        row.add("data", items(like));
        JsonArray rows = new JsonArray();
        rows.add(row);
        o.add("data_2", rows);
        return o;
    }

    /** Episodes of a season, or of every season of a series (EpisodeBean data.eps_list: id, title, link). */
    private JsonObject episodes(String seasonId) {
        JsonArray a = new JsonArray();
        for (JsonObject t : ofKind(true)) {
            for (JsonElement s : t.getAsJsonArray("seasons")) {
                if (str(s.getAsJsonObject(), "id").equals(seasonId) || str(t, "id").equals(seasonId)) {
                    for (JsonElement e : s.getAsJsonObject().getAsJsonArray("episodes")) {
                        JsonObject ep = new JsonObject();
                        ep.addProperty("id", Long.parseLong(str(e.getAsJsonObject(), "id")));
                        ep.addProperty("title", str(e.getAsJsonObject(), "title"));
                        ep.addProperty("sid", str(s.getAsJsonObject(), "id"));
                        ep.addProperty("link", baseUrl() + str(e.getAsJsonObject(), "link"));
                        a.add(ep);
                    }
                }
            }
        }
        JsonObject movie = title(seasonId); // movie episode: a movie's one season holds the movie
        if (a.size() == 0 && movie != null && !isSeries(movie)) {
            JsonObject ep = new JsonObject();
            ep.addProperty("id", Long.parseLong(seasonId));
            ep.addProperty("title", str(movie, "title"));
            ep.addProperty("sid", seasonId);
            ep.addProperty("link", baseUrl() + str(movie, "link"));
            a.add(ep);
        }
        if (a.size() == 0) {
            return fail(404, "no such season");
        }
        JsonObject d = new JsonObject();
        d.add("eps_list", a);
        return ok(d);
    }

    /** A star's titles (CastMovieResponse data: cast_movie, cast_tvshow). */
    private JsonObject castTitles(String starId) {
        List<JsonObject> movies = new ArrayList<>();
        List<JsonObject> series = new ArrayList<>();
        for (JsonObject t : titles()) {
            if (contains(t.getAsJsonArray("stars"), starId)) {
                (isSeries(t) ? series : movies).add(t);
            }
        }
        JsonObject d = new JsonObject();
        d.add("cast_movie", items(movies));
        d.add("cast_tvshow", items(series));
        d.add("cast_movie_20", new JsonArray());
        d.add("cast_tvshow_20", new JsonArray());
        return ok(d);
    }

    /** The home tabs the server hands out (dp_type, title); a test may set others. */
    private String[][] homeTabs = {{"3", "Home"}, {"1", "All"}, {"6", "Stars"}};

    public synchronized void setHomeTabs(String[][] tabs) {
        homeTabs = tabs;
    }

    /** The home screen's tabs (ChannelInfo data.flex) with the first page of home. */
    private JsonObject homeTabs() {
        JsonObject d = new JsonObject();
        d.addProperty("flag", "3");
        JsonArray flex = new JsonArray();
        String[][] tabs = homeTabs;
        for (int i = 0; i < tabs.length; i++) {
            JsonObject tab = new JsonObject();
            tab.addProperty("id", String.valueOf(i + 1));
            tab.addProperty("dp_type", tabs[i][0]);
            tab.addProperty("title", tabs[i][1]);
            tab.addProperty("api", "");
            tab.addProperty("bgcolor", "");
            tab.add("params", new JsonArray());
            flex.add(tab);
        }
        d.add("flex", flex);
        d.add("push", new JsonArray());
        d.add("gi_lst", new JsonArray());
        JsonObject o = ok(d);
        // the app reads the first page of home from two fields whose names it hides (blank)
        JsonObject page = new JsonObject();
        page.addProperty("", new Gson().toJson(home(1)));
        o.add("", page);
        return o;
    }

    /** Which tabs are on (TabConfigResponse data). */
    private JsonObject tabConfig() {
        JsonObject d = new JsonObject();
        d.addProperty("prize_video_time", "0");
        d.addProperty("search_union", "0");
        JsonArray items = new JsonArray();
        for (JsonElement e : catalogue.getAsJsonArray("tabs")) {
            JsonObject t = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("api1", "");
            item.addProperty("dp", "");
            item.add("img2", new JsonArray());
            item.addProperty("resolution", str(t, "resolution"));
            item.addProperty("sword", str(t, "sword"));
            items.add(item);
        }
        JsonObject tab1 = new JsonObject();
        tab1.add("data", items);
        tab1.addProperty("msg", "");
        d.add("tab1", tab1);
        for (String k : new String[]{"tab5", "tab7", "tab9"}) {
            JsonObject tab = new JsonObject();
            tab.addProperty("resolution", "0");
            tab.addProperty("resolution_tmp", "0");
            tab.addProperty("resolution_tmp_tt", "0");
            d.add(k, tab);
        }
        return ok(d);
    }

    /** Where to play a title or an episode (DetailResponse): hd / sd links. */
    private JsonObject playInfo(String id) {
        String link = null;
        String size = "0";
        JsonObject t = title(id);
        if (t != null && !isSeries(t)) {
            link = str(t, "link");
            size = str(t, "size");
        }
        for (JsonObject s : ofKind(true)) {
            for (JsonElement season : s.getAsJsonArray("seasons")) {
                for (JsonElement e : season.getAsJsonObject().getAsJsonArray("episodes")) {
                    if (str(e.getAsJsonObject(), "id").equals(id)) {
                        link = str(e.getAsJsonObject(), "link");
                    }
                }
            }
        }
        if (link == null) {
            return fail(404, "no such title");
        }
        JsonObject hd = new JsonObject();
        hd.addProperty("link", baseUrl() + link);
        hd.addProperty("size", size);
        JsonObject d = new JsonObject();
        d.add("hd", hd);
        d.add("sd", hd.deepCopy());
        d.addProperty("cflink", baseUrl() + link);
        d.addProperty("mflx_url", baseUrl() + link);
        d.addProperty("mflx_vid", id);
        d.addProperty("quality", "HD");
        d.addProperty("status", "1");
        d.addProperty("lock", "0");
        d.addProperty("play_lock", "0");
        d.addProperty("k5", System.currentTimeMillis() / 1000); // k5: the link time, now
        return ok(d);
    }

    /** The short-video feed from a title: type "2" starts at it, "1" goes on after it; none without one. */
    private String[] feedFrom(String sid, String type) {
        JsonObject from = title(sid);
        if (from == null) {
            return new String[0];
        }
        List<String> ids = new ArrayList<>();
        for (JsonObject t : ofKind(isSeries(from))) {
            ids.add(str(t, "id"));
        }
        int start = ids.indexOf(sid) + (type.equals("2") ? 0 : 1);
        return ids.subList(start, ids.size()).toArray(new String[0]);
    }

    /** Short videos (VideoDataBean data: id, title, cover, link, type) of the titles asked for. */
    private JsonObject shortVideos(String[] ids) {
        JsonArray a = new JsonArray();
        for (String id : ids) {
            JsonObject t = title(id);
            if (t == null) {
                continue;
            }
            JsonObject v = new JsonObject();
            v.addProperty("id", str(t, "id"));
            v.addProperty("sid", str(t, "id"));
            v.addProperty("title", str(t, "title"));
            v.addProperty("cover", cover(str(t, "id")));
            v.addProperty("link", baseUrl() + str(t, "link"));
            v.addProperty("type", str(t, "type"));
            a.add(v);
        }
        return ok(a);
    }

    private JsonObject countryCodes() {
        return ok(catalogue.getAsJsonArray("countryCodes").deepCopy());
    }

    // ------------------------------------------------------------------ accounts

    private String newCode(String account) {
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        codes.put(account, code);
        lastCode = code;
        log("code for " + account + ": " + code);
        return code;
    }

    /** Sends a sign-up / login / reset code to a mail or phone (here: to the log). */
    private JsonObject sendCode(String account) {
        if (account.trim().isEmpty()) {
            return fail(400, "no account");
        }
        newCode(account.trim());
        return ok(new JsonObject());
    }

    private Account account(String name) {
        return accounts.get(name.trim());
    }

    private Account accountByUid(String uid) {
        for (Account a : accounts.values()) {
            if (a.uid.equals(uid)) {
                return a;
            }
        }
        return null;
    }

    private Account newAccount(String name, String password) {
        Account a = new Account();
        a.uid = String.valueOf(nextUid++);
        a.pid = "p" + a.uid;
        a.name = name.trim();
        a.password = password;
        accounts.put(a.name, a);
        log("account " + a.name + " uid " + a.uid);
        return a;
    }

    /** Sign-up with the code sent before: 504 wrong code, 501 account exists. */
    private JsonObject signUp(String name, String password, String code, Fields f) {
        String sent = codes.get(name.trim());
        if (sent == null || !sent.equals(code.trim())) {
            return fail(504, "wrong code");
        }
        if (account(name) != null) {
            return fail(501, "account exists");
        }
        codes.remove(name.trim());
        return signedIn(newAccount(name, password), f);
    }

    /** Login with a password: 502 no such account, 503 wrong password. */
    private JsonObject login(String name, String password, Fields f) {
        Account a = account(name);
        if (a == null) {
            return fail(502, "no such account");
        }
        if (!a.password.equals(password)) {
            return fail(503, "wrong password");
        }
        return signedIn(a, f);
    }

    /** Login by an outside sign-in: the account is made on first use. */
    private JsonObject loginOutside(String openId, String mail, String name, Fields f) {
        for (Account a : accounts.values()) {
            if (openId.equals(a.openId)) {
                return signedIn(a, f);
            }
        }
        Account a = newAccount(!mail.trim().isEmpty() ? mail : (!name.trim().isEmpty() ? name : openId), "");
        a.openId = openId;
        return signedIn(a, f);
    }

    /** A new password with the code sent before. */
    private JsonObject resetPassword(String name, String code, String password, Fields f) {
        Account a = account(name);
        if (a == null) {
            return fail(502, "no such account");
        }
        String sent = codes.get(a.name);
        if (sent == null || !sent.equals(code.trim())) {
            return fail(504, "wrong code");
        }
        codes.remove(a.name);
        a.password = password;
        return signedIn(a, f);
    }

    /** AppInfoResponse: uid, fid, pid, master, val. */
    private JsonObject signedIn(Account a, Fields f) {
        sessions.put(f.device(), a.uid);
        JsonObject d = new JsonObject();
        d.addProperty("uid", a.uid);
        d.addProperty("fid", a.uid);
        d.addProperty("pid", a.pid);
        d.addProperty("master", "1");
        d.addProperty("val", isVip(a) ? 1 : 0);
        d.addProperty("appname", "");
        d.addProperty("fav_plid", "fav" + a.uid);
        d.addProperty("iconlink", "");
        return ok(d);
    }

    private boolean isVip(Account a) {
        return a.vipUntil > System.currentTimeMillis();
    }

    /** The user record (UserInfo / UserInfoResponse.Data). */
    private JsonObject user(Account a) {
        JsonObject d = new JsonObject();
        boolean vip = isVip(a);
        d.addProperty("uid", a.uid);
        d.addProperty("fid", a.uid);
        d.addProperty("pid", a.pid);
        d.addProperty("master", "1");
        d.addProperty("val", vip ? 1 : 0);
        d.addProperty("value", vip ? 1 : 0);
        d.addProperty("sub", vip ? "1" : "0");
        d.addProperty("logout", 0);
        d.addProperty("bb", false);
        d.addProperty("tbu", false);
        d.addProperty("ubt", false);
        d.addProperty("mail", a.name.contains("@") ? a.name : "");
        d.addProperty("email", a.name.contains("@") ? a.name : "");
        d.addProperty("phone", a.name.contains("@") ? "" : a.name);
        d.addProperty("user_name", a.name);
        d.addProperty("msync", "1");
        d.addProperty("expires_date_ms", vip ? String.valueOf(a.vipUntil) : "");
        d.addProperty("startTimeMillis", "");
        d.addProperty("app_id", "");
        d.addProperty("app_os", "");
        d.addProperty("app_name", "");
        d.addProperty("shelf", "");
        return d;
    }

    /** The user as one object (login callers). */
    private JsonObject userInfo(String uid) {
        Account a = accountByUid(uid);
        return a == null ? fail(502, "no such account") : ok(user(a));
    }

    /** The user as a one-item list (member-status callers). */
    private JsonObject memberInfo(String uid) {
        Account a = accountByUid(uid);
        if (a == null) {
            return fail(502, "no such account");
        }
        JsonArray list = new JsonArray();
        list.add(user(a));
        return ok(list);
    }

    private JsonObject expireTime(String pid) {
        for (Account a : accounts.values()) {
            if (a.pid.equals(pid) || a.uid.equals(pid)) {
                JsonObject d = new JsonObject();
                d.addProperty("expire", isVip(a) ? date(a.vipUntil) : "");
                return ok(d);
            }
        }
        return fail(502, "no such account");
    }

    // ------------------------------------------------------------------ premium

    /** The plans (PlanInfo data): week / month / year, also under data1.person. */
    private JsonObject plans() {
        JsonObject d = new JsonObject();
        JsonObject person = new JsonObject();
        for (JsonElement e : catalogue.getAsJsonArray("plans")) {
            JsonObject p = e.getAsJsonObject();
            JsonObject price = new JsonObject();
            price.addProperty("id", str(p, "id"));
            price.addProperty("name", str(p, "name"));
            price.addProperty("price", str(p, "price"));
            price.addProperty("pType", str(p, "key"));
            price.addProperty("show", "1");
            price.addProperty("freeDays", "0");
            d.add(str(p, "key"), price);
            person.add(str(p, "key"), price.deepCopy());
        }
        JsonObject data1 = new JsonObject();
        data1.add("person", person);
        data1.add("family", familyPlans()); // the family plans (data1.family)
        d.add("data1", data1);
        return ok(d);
    }

    // the requests' own fields have blank (hidden) names, so only the last common field arrives
    private String blankField = "";

    /** What the unreadable field of a request holds: /417/ the uploaded purchase's JSON, /1/ and /420/ the code, /425/ and the home lists the list key, /426/ the title, /427/ and /431/ the ids, /231/ the board key, /351/ every field of the comment. */
    public synchronized void answerBlankFieldWith(String value) {
        blankField = value;
    }

    /** The uid of field 0 when it names an account, else the newest account (the one user of the app). */
    private String premiumUid(Fields f) {
        if (accountByUid(f.at(0)) != null) {
            return f.at(0);
        }
        String uid = "";
        for (Account a : accounts.values()) {
            uid = a.uid;
        }
        return uid;
    }

    /** Field i when the request's fields arrived, else what a test named. */
    private String readableField(Fields f, int i) {
        return f.values.size() > COMMON_COUNT ? f.at(i) : blankField;
    }

    /** The family plans (PlanInfo data1.family): catalogue "familyPlans" by key. */
    private JsonObject familyPlans() {
        JsonObject family = new JsonObject();
        for (JsonElement e : catalogue.getAsJsonArray("familyPlans")) {
            JsonObject p = e.getAsJsonObject();
            JsonObject price = new JsonObject();
            price.addProperty("id", str(p, "id"));
            price.addProperty("name", str(p, "name"));
            price.addProperty("price", str(p, "price"));
            price.addProperty("pType", "0");
            price.addProperty("show", "1");
            family.add(str(p, "key"), price);
        }
        return family;
    }

    /** An uploaded purchase (product ids in the purchase JSON) makes the user VIP for the plan's days. */
    private JsonObject purchase(String uid, String purchases) {
        Account a = accountByUid(uid);
        if (a == null) {
            return fail(502, "no such account");
        }
        int days = 0;
        JsonArray all = catalogue.getAsJsonArray("plans").deepCopy();
        all.addAll(catalogue.getAsJsonArray("familyPlans")); // family plans too
        for (JsonElement e : all) {
            if (purchases.contains(str(e.getAsJsonObject(), "id"))) {
                days = Math.max(days, e.getAsJsonObject().get("days").getAsInt());
            }
        }
        if (days == 0) {
            return fail(400, "no known product in the purchase");
        }
        extend(a, days);
        return memberInfo(uid);
    }

    /** A redeemed code makes the signed-in user VIP for the code's days; each code once. */
    private JsonObject redeem(String code, Fields f) {
        Account a = accountByUid(sessions.containsKey(f.device()) ? sessions.get(f.device()) : premiumUid(f));
        if (a == null) {
            return fail(401, "not signed in");
        }
        JsonObject codes = catalogue.getAsJsonObject("redeemCodes");
        if (!codes.has(code.trim())) {
            return fail(400, "unknown code");
        }
        int days = codes.remove(code.trim()).getAsInt();
        extend(a, days);
        return memberInfo(a.uid);
    }

    /** A page to pay on (PayUrlResponse data.url); paying there is not part of the stand-in. */
    private JsonObject payLink() {
        JsonObject d = new JsonObject();
        d.addProperty("url", baseUrl() + "/pay/");
        return ok(d);
    }

    private void extend(Account a, int days) {
        long from = Math.max(a.vipUntil, System.currentTimeMillis());
        a.vipUntil = from + days * 86400000L;
        log("vip " + a.uid + " until " + date(a.vipUntil));
    }

    // ------------------------------------------------------------------ favourites, history, feedback

    /** Whose favourites / history: the user of field 0, else the one signed in on the device, else the device. */
    private String owner(Fields f) {
        if (accountByUid(f.at(0)) != null) {
            return f.at(0);
        }
        String uid = sessions.get(f.device());
        return uid != null ? uid : "device:" + f.device();
    }

    private JsonObject addFavourite(String id, Fields f) {
        List<String> list = favourites.computeIfAbsent(owner(f), k -> new ArrayList<>());
        if (!list.contains(id)) {
            list.add(id);
        }
        return ok(new JsonObject());
    }

    /** Removes titles ("id" or "[id, id]") from the favourites and the history. */
    private JsonObject removeRecords(String ids, Fields f) {
        List<String> favs = favourites.computeIfAbsent(owner(f), k -> new ArrayList<>());
        List<JsonObject> played = history.computeIfAbsent(owner(f), k -> new ArrayList<>());
        for (String id : ids.replace("[", "").replace("]", "").split(",")) {
            favs.remove(id.trim());
            played.removeIf(h -> str(h, "id").equals(id.trim()));
        }
        return ok(new JsonObject());
    }

    /** A play record: title id, season / episode, position and length (ms). */
    private JsonObject addHistory(String id, String sid, String eid, long progress, long total, Fields f) {
        List<JsonObject> list = history.computeIfAbsent(owner(f), k -> new ArrayList<>());
        list.removeIf(h -> str(h, "id").equals(id));
        JsonObject t = title(id);
        JsonObject h = new JsonObject();
        h.addProperty("id", id);
        h.addProperty("sid", sid);
        h.addProperty("eid", eid);
        h.addProperty("title", t != null ? str(t, "title") : "");
        h.addProperty("cover", cover(id));
        h.addProperty("m_type", t != null ? str(t, "type") : "");
        h.addProperty("rate", t != null ? str(t, "rate") : "");
        h.addProperty("st", String.valueOf(progress));
        h.addProperty("et", String.valueOf(total));
        h.addProperty("total", String.valueOf(total));
        h.addProperty("uptime", System.currentTimeMillis() / 1000);
        list.add(0, h);
        return ok(new JsonObject());
    }

    /** A feedback message (ApiResponse data: id, create_time, update_time); a reply follows at once. */
    private JsonObject addFeedback(String titleId, String mail, String content) {
        JsonObject fb = new JsonObject();
        String id = String.valueOf(feedback.size() + 1);
        String now = date(System.currentTimeMillis());
        fb.addProperty("id", id);
        fb.addProperty("feedbackId", id);
        fb.addProperty("mid", titleId);
        fb.addProperty("mail", mail);
        fb.addProperty("content", content);
        fb.addProperty("create_time", now);
        fb.addProperty("update_time", now);
        feedback.add(fb);
        JsonObject d = new JsonObject();
        d.addProperty("id", id);
        d.addProperty("create_time", now);
        d.addProperty("update_time", now);
        return ok(d);
    }

    /** A comment kept with its title; the answer (CommentResponse data) is that title's comment count. */
    private JsonObject addComment(String titleId, String text, String userName, String episode, String season) {
        JsonObject c = new JsonObject();
        c.addProperty("content", text);
        c.addProperty("user_name", userName);
        c.addProperty("eid", episode);
        c.addProperty("sid", season);
        c.addProperty("create_time", date(System.currentTimeMillis()));
        List<JsonObject> list = comments.computeIfAbsent(titleId, k -> new ArrayList<>());
        list.add(c);
        return ok(String.valueOf(list.size()));
    }

    /** A feedback thread (FeedbackResponse data: fb, reply). */
    private JsonObject feedbackThread(String id) {
        for (JsonObject fb : feedback) {
            if (str(fb, "id").equals(id)) {
                JsonObject d = new JsonObject();
                JsonObject first = new JsonObject();
                first.addProperty("content", str(fb, "content"));
                d.add("fb", first);
                JsonArray reply = new JsonArray();
                JsonObject r = new JsonObject();
                r.addProperty("content", "Thank you, we have received your message.");
                r.addProperty("viewType", 1);
                reply.add(r);
                d.add("reply", reply);
                return ok(d);
            }
        }
        return fail(404, "no such feedback");
    }

    // ------------------------------------------------------------------ helpers

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static String join(JsonArray a) {
        StringBuilder sb = new StringBuilder();
        for (JsonElement e : a) {
            sb.append(sb.length() > 0 ? ", " : "").append(e.getAsString());
        }
        return sb.toString();
    }

    private static String date(long ms) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(ms));
    }

    private static JsonObject loadCatalogue() {
        try (InputStream in = openCatalogue(); Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("catalogue.json: " + e, e);
        }
    }

    private static InputStream openCatalogue() throws IOException {
        InputStream in = ApiServer.class.getResourceAsStream("catalogue.json");
        if (in != null) {
            return in;
        }
        return new FileInputStream(new File(System.getProperty("user.dir"), CATALOGUE_FILE));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static String shorten(String s) {
        return s.length() > 300 ? s.substring(0, 300) + "…" : s;
    }

    private static void log(String s) {
        System.out.println("[ApiServer] " + s);
    }

    /** A 1x1 PNG, for cover images. */
    private static final byte[] PNG = {
        (byte) 0x89, 'P', 'N', 'G', 0x0D, 0x0A, 0x1A, 0x0A, 0, 0, 0, 0x0D, 'I', 'H', 'D', 'R', 0, 0, 0, 1, 0, 0, 0, 1,
        8, 6, 0, 0, 0, 0x1F, 0x15, (byte) 0xC4, (byte) 0x89, 0, 0, 0, 0x0D, 'I', 'D', 'A', 'T', 0x78, (byte) 0x9C,
        0x63, 0x60, 0, 0, 0, 0x02, 0, 0x01, (byte) 0xE5, 0x27, (byte) 0xDE, (byte) 0xFC, 0, 0, 0, 0, 'I', 'E', 'N',
        'D', (byte) 0xAE, 0x42, 0x60, (byte) 0x82
    };
}
