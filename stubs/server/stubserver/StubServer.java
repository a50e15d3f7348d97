package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Replacement for the app's server, which is not to be had: the JDK's HTTP server answering the
 * URLs of ApiConfig on 127.0.0.1, computing each reply from the seed data (seed.json beside this
 * file) and from its state in memory (sessions, users, answers...). Every reply is the envelope
 * {"s": status, "msg": text, "list": payload, "count", "pgIndex", "pgSize"}.
 */
public class StubServer {

    /** Statuses the app reads. */
    public static final int OK = 10006, NO_DATA = 10009, LOGIN = 10001, DATA_ERROR = 10007, CONFIRM = 20001,
            INCOMPLETE = 10200;
    /** The port of R.string.server_url. */
    public static final int PORT = 18080;

    /** One request: its parameters and its session. */
    public static final class Call {
        public final Map<String, String> params;
        public final Map<String, Object> session;

        Call(Map<String, String> params, Map<String, Object> session) {
            this.params = params;
            this.session = session;
        }

        public String get(String key) {
            String v = params.get(key);
            return v == null ? "" : v;
        }

        public int getInt(String key, int dflt) {
            try {
                return Integer.parseInt(get(key));
            } catch (NumberFormatException e) {
                return dflt;
            }
        }
    }

    /** Answers one URL. */
    public interface Route {
        JSONObject answer(Call call) throws JSONException;
    }

    /** Answers one URL with a PNG image. */
    public interface ImageRoute {
        byte[] answer(Call call) throws IOException;
    }

    private static StubServer running;

    final JSONObject seed;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, ImageRoute> imageRoutes = new HashMap<>();
    /** The last code sent to each phone or e-mail address (SMS, voice or mail). */
    final Map<String, String> codes = new HashMap<>();
    private final Map<String, Map<String, Object>> sessions = new HashMap<>();
    private HttpServer http;

    StubServer(JSONObject seed) {
        this.seed = seed;
        ExamRoutes.register(this);
        AreaRoutes.register(this);
        AccountRoutes.register(this);
        ConsultRoutes.register(this);
        GuideRoutes.register(this);
        ReviewRoutes.register(this);
        CartRoutes.register(this);
        QuesBankRoutes.register(this);
        PaperRoutes.register(this);
        NewQuesBankRoutes.register(this);
        IntegralRoutes.register(this);
        PracticeRoutes.register(this);
        TimedExamRoutes.register(this);
        MockPaperRoutes.register(this);
        ReportRoutes.register(this);
    }

    /** Starts the server once for this JVM, on PORT. */
    public static synchronized StubServer start() throws IOException {
        if (running == null) {
            Path seedFile = Paths.get(System.getProperty("stub.seed", "stubs/server/seed.json"));
            try {
                JSONObject seed = new JSONObject(new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8));
                // each part may keep its tables in a seed-PART.json beside seed.json
                try (java.nio.file.DirectoryStream<Path> parts = Files.newDirectoryStream(
                        seedFile.toAbsolutePath().getParent(), "seed-*.json")) {
                    for (Path part : parts) {
                        JSONObject tables = new JSONObject(new String(Files.readAllBytes(part), StandardCharsets.UTF_8));
                        for (java.util.Iterator<String> it = tables.keys(); it.hasNext(); ) {
                            String table = it.next();
                            seed.put(table, tables.get(table));
                        }
                    }
                }
                running = new StubServer(seed);
            } catch (JSONException e) {
                throw new IOException("bad seed data " + seedFile, e);
            }
            running.listen();
        }
        return running;
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("stub server on http://127.0.0.1:" + PORT);
    }

    /** Adds a URL: /api/NAME (or /page/NAME). */
    void route(String name, Route route) {
        routes.put(name, route);
    }

    /** Adds a URL that answers with an image: /api/NAME. */
    void image(String name, ImageRoute route) {
        imageRoutes.put(name, route);
    }

    /**
     * For tests, which read what a user would read on the phone: the last code the server sent to
     * the phone or e-mail address, or null.
     */
    public static String lastCode(String phoneOrEmail) {
        synchronized (running) {
            return running.codes.get(phoneOrEmail);
        }
    }

    /**
     * For tests, which read what a user would read off the captcha picture: the code of the last
     * captcha drawn for the session, or null.
     */
    public static String captchaOf(String sessionId) {
        synchronized (running) {
            Map<String, Object> session = running.sessions.get(sessionId);
            return session == null ? null : (String) session.get("captcha");
        }
    }

    /** The seed's table; one not there yet is made empty and kept (the state tables grow in it). */
    JSONArray table(String name) {
        JSONArray t = seed.optJSONArray(name);
        if (t == null) {
            t = new JSONArray();
            try {
                seed.put(name, t);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return t;
    }

    private void listen() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        Map<String, String> params = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), params);
        if ("POST".equals(ex.getRequestMethod())) {
            parse(read(ex.getRequestBody()), params);
        }
        String sid = sessionId(ex.getRequestHeaders().getFirst("Cookie"));
        if (sid == null || !sessions.containsKey(sid)) {
            sid = UUID.randomUUID().toString();
            sessions.put(sid, new HashMap<>());
            ex.getResponseHeaders().add("Set-Cookie", "ASP.NET_SessionId=" + sid + "; Path=/");
        }
        Route route = routes.get(name);
        ImageRoute imageRoute = imageRoutes.get(name);
        // The web pages the app shows (agreement, help...) are rows of the seed's "pages".
        JSONArray page = path.startsWith("/page/") ? where(table("pages"), "name", name) : new JSONArray();
        byte[] body;
        int code = 200;
        try {
            body = page.length() > 0 ? page.getJSONObject(0).getString("html").getBytes(StandardCharsets.UTF_8)
                    : imageRoute != null ? imageRoute.answer(new Call(params, sessions.get(sid)))
                    : route == null ? "no such page".getBytes(StandardCharsets.UTF_8)
                    : route.answer(new Call(params, sessions.get(sid))).toString().getBytes(StandardCharsets.UTF_8);
            code = route == null && imageRoute == null && page.length() == 0 ? 404 : 200;
        } catch (JSONException | RuntimeException e) {
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            code = 500;
        }
        ex.getResponseHeaders().add("Content-Type", page.length() > 0 ? "text/html; charset=utf-8"
                : imageRoute != null && code == 200 ? "image/png" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static String sessionId(String cookie) {
        if (cookie == null) {
            return null;
        }
        for (String part : cookie.split(";")) {
            String[] kv = part.trim().split("=", 2);
            if (kv.length == 2 && kv[0].equals("ASP.NET_SessionId")) {
                return kv[1];
            }
        }
        return null;
    }

    private static void parse(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            String[] kv = pair.split("=", 2);
            into.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }

    // ---- the envelope ----

    static JSONObject reply(int status, String msg, Object list) throws JSONException {
        JSONObject o = new JSONObject();
        o.put("s", status);
        o.put("msg", msg);
        o.put("list", list == null ? "" : list);
        return o;
    }

    static JSONObject ok(Object list) throws JSONException {
        return reply(OK, "", list);
    }

    static JSONObject fail(int status, String msg) throws JSONException {
        return reply(status, msg, "");
    }

    /** One page of rows, with count, pgIndex (from 1) and pgSize; no rows gives NO_DATA. */
    static JSONObject page(JSONArray rows, int pageIndex, int pageSize) throws JSONException {
        JSONArray part = new JSONArray();
        int from = (Math.max(pageIndex, 1) - 1) * pageSize;
        for (int i = from; i < rows.length() && i < from + pageSize; i++) {
            part.put(rows.get(i));
        }
        return paged(reply(part.length() == 0 ? NO_DATA : OK, part.length() == 0 ? "暂无数据" : "", part),
                rows.length(), pageIndex, pageSize);
    }

    /** The reply with the paging fields: count (of all rows), pgIndex and pgSize. */
    static JSONObject paged(JSONObject reply, int count, int pageIndex, int pageSize) throws JSONException {
        reply.put("count", count);
        reply.put("pgIndex", pageIndex);
        reply.put("pgSize", pageSize);
        return reply;
    }

    /** Rows of a table whose field equals the value. */
    static JSONArray where(JSONArray table, String field, String value) {
        JSONArray out = new JSONArray();
        for (int i = 0; i < table.length(); i++) {
            JSONObject row = table.optJSONObject(i);
            if (row != null && value.equals(row.optString(field))) {
                out.put(row);
            }
        }
        return out;
    }

    /** The first row of a table whose field equals the value, or null. */
    static JSONObject first(JSONArray table, String field, String value) {
        JSONArray rows = where(table, field, value);
        return rows.length() == 0 ? null : rows.optJSONObject(0);
    }
}
