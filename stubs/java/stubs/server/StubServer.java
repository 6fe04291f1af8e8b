/*
 * Stand-in for the ETC back end that the app calls through ServerInterfaceConstant: the personal API under
 * <server_address>/prod/std/front/sdkit/... and the enterprise API under <server_address>/gate-big/front/bigsdkit/...,
 * plus the bank's signing page and the image host that its replies name. No such server can be had here, so this
 * one does the work in memory from what the app sends: accounts and passwords (SHA1 upper hex), SMS codes (not sent:
 * printed to this process's log as "[stub-server] SMS to ...", and readable with lastCode), tokens (X-User-Token),
 * real-name data and certificates, vehicles with their OBU state, payment signing and binding, bills, service
 * outlets, audit progress, and the enterprise institutions, branches, managers, agents and company vehicles.
 * Every POST must carry X-App-Id/X-Timestamp/X-Nonce/X-Sign with X-Sign = lower SHA1(appId + appKey + timestamp +
 * nonce), the app keys being listed in data.json. Replies use the envelope the app reads:
 * {"code":"200","message":...,"data":...}; failures carry their own code: 500 not logged in, 401 bad signature,
 * 400 bad field, 6006 wrong or expired SMS code, 6008 OBU bound elsewhere, 6010 not found, 6011 not allowed.
 *
 * OCR (ID card, vehicle licence, business licence): no OCR runs here. The stand-in reads a JSON object that follows
 * the marker OCR inside the uploaded file (any place, e.g. a JPEG comment or a PNG text chunk:
 * OCR{"plateNo":"沪A12345","vin":"LSVAB2BM5KN123456"}) and fills every field it does not name from a SHA-256 of the
 * image bytes, so each picture yields its own stable person, vehicle or company, never one fixed answer.
 * Pictures the replies name (bank icons, outlet photos, trade icons) are plain one-colour PNGs made in Ocr.png.
 *
 * Listens on 127.0.0.1 only. StubServer.start(port) (0 = a free port) from tests, or
 * "java stubs.server.StubServer [port]" by hand (default 8780). Starting lists: stubs/resources/stubs/server/data.json.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class StubServer {
    /** A failure answered with its own code and message. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;

        Fail(String code, String message) {
            super(message, null, false, false);
            this.code = code;
        }
    }

    interface Handler {
        Object handle(Req r);
    }

    /** One API call: its body fields (JSON, or multipart text parts), uploaded files and the caller. */
    static final class Req {
        final JsonObject body;
        final Map<String, byte[]> files;
        final String base;
        final boolean enterprise;
        /** Mobile (personal) or phone (enterprise) of the logged-in caller, null when no valid token came. */
        String user;
        String token;

        Req(JsonObject body, Map<String, byte[]> files, String base, boolean enterprise) {
            this.body = body;
            this.files = files;
            this.base = base;
            this.enterprise = enterprise;
        }

        String s(String k) {
            String v = Store.s(body, k);
            return "null".equals(v) ? "" : v;
        }

        String need(String k) {
            String v = s(k).trim();
            if (v.isEmpty()) throw new Fail("400", "缺少参数" + k);
            return v;
        }

        int i(String k, int def) {
            try {
                return Integer.parseInt(s(k).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        List<String> list(String k) {
            List<String> out = new ArrayList<>();
            JsonElement e = body.get(k);
            if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsString());
            else if (!s(k).isEmpty()) out.add(s(k));
            return out;
        }
    }

    private static final class Route {
        final boolean login;
        final Handler handler;

        Route(boolean login, Handler handler) {
            this.login = login;
            this.handler = handler;
        }
    }

    volatile Store store;
    private final Map<String, Route> routes = new HashMap<>();
    private final HttpServer http;
    private Payments payments;

    private StubServer(int port) throws IOException {
        reset();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts the server on 127.0.0.1:port (0 = a free port); fails with UncheckedIOException when the port is taken. */
    public static StubServer start(int port) {
        StubServer server;
        try {
            server = new StubServer(port);
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        System.out.println("[stub-server] listening on http://127.0.0.1:" + server.port());
        return server;
    }

    /** Drops every change and starts again from the data file. */
    public synchronized void reset() {
        store = new Store();
        new Accounts(store).register(this);
        new Institutions(store).register(this);
        new Vehicles(store).register(this);
        payments = new Payments(store);
        payments.register(this);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code "sent" to this mobile, or null. */
    public String lastCode(String mobile) {
        synchronized (store) {
            String[] c = store.codes.get(mobile);
            return c == null ? null : c[0];
        }
    }

    public static void main(String[] args) {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8780);
    }

    /** Registers a personal (/front/sdkit/) or enterprise (/front/bigsdkit/) endpoint; login = needs the caller's token. */
    void on(String path, boolean login, Handler handler) {
        routes.put((path.startsWith("/front/bigsdkit/") ? "/gate-big" : "/prod/std") + path, new Route(login, handler));
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String base = "http://" + ex.getRequestHeaders().getFirst("Host");
        try {
            if (path.startsWith("/stub-img/")) {
                send(ex, "image/png", Ocr.png(path));
                return;
            }
            if (path.startsWith("/stub-bank/sign")) {
                Map<String, String> q = query(ex.getRequestURI().getRawQuery());
                String page;
                synchronized (store) {
                    page = payments.bankPage(q.getOrDefault("order", ""), "1".equals(q.get("confirm")));
                }
                send(ex, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
                return;
            }
            Route route = routes.get(path);
            if (route == null || !"POST".equals(ex.getRequestMethod())) {
                reply(ex, path, "404", "接口不存在", null);
                return;
            }
            Req r = read(ex, base, path.startsWith("/gate-big/"));
            Object data;
            synchronized (store) {
                checkSign(ex.getRequestHeaders());
                r.token = String.valueOf(ex.getRequestHeaders().getFirst("X-User-Token"));
                String who = store.tokens.get(r.token);
                if (who != null && who.startsWith(r.enterprise ? "E:" : "P:")) r.user = who.substring(2);
                if (route.login && r.user == null) throw new Fail("500", "登录已失效，请重新登录");
                data = route.handler.handle(r);
            }
            reply(ex, path, "200", "成功", data);
        } catch (Fail f) {
            reply(ex, path, f.code, f.getMessage(), null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(ex, path, "9999", "服务异常：" + e, null);
        }
    }

    private void checkSign(Headers h) {
        String appId = String.valueOf(h.getFirst("X-App-Id"));
        JsonElement key = store.data.getAsJsonObject("apps").get(appId);
        if (key == null) throw new Fail("401", "应用未授权：" + appId);
        String expected = Store.sha1(appId + key.getAsString() + h.getFirst("X-Timestamp") + h.getFirst("X-Nonce"));
        if (!expected.equals(h.getFirst("X-Sign"))) throw new Fail("401", "签名错误");
    }

    private static Req read(HttpExchange ex, String base, boolean enterprise) throws IOException {
        byte[] raw = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        JsonObject body = new JsonObject();
        Map<String, byte[]> files = new HashMap<>();
        if (type.startsWith("multipart/")) {
            multipart(raw, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), body, files);
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            query(new String(raw, StandardCharsets.UTF_8)).forEach(body::addProperty);
        } else if (raw.length > 0) {
            JsonElement e = new JsonParser().parse(new String(raw, StandardCharsets.UTF_8));
            if (!e.isJsonObject()) throw new Fail("400", "请求格式错误");
            body = e.getAsJsonObject();
        }
        return new Req(body, files, base, enterprise);
    }

    /** Splits a multipart body: parts with a filename go to files, the others to body as text. */
    private static void multipart(byte[] raw, String boundary, JsonObject body, Map<String, byte[]> files) {
        String all = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head);
            String content = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            String name = attr(headers, "name");
            if (name == null) continue;
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (attr(headers, "filename") != null) files.put(name, bytes);
            else body.addProperty(name, new String(bytes, StandardCharsets.UTF_8));
        }
    }

    private static String attr(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static Map<String, String> query(String q) {
        Map<String, String> out = new HashMap<>();
        if (q != null) for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) out.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8),
                    URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return out;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void reply(HttpExchange ex, String path, String code, String message, Object data) throws IOException {
        System.out.println("[stub-server] " + ex.getRequestMethod() + " " + path + " -> " + code + ("200".equals(code) ? "" : " " + message));
        JsonObject envelope = Store.obj("code", code, "message", message, "data", data);
        send(ex, "application/json; charset=utf-8", Store.GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A JSON array of the given rows (never null). */
    static JsonArray array(List<? extends JsonElement> rows) {
        JsonArray a = new JsonArray();
        rows.forEach(a::add);
        return a;
    }
}
