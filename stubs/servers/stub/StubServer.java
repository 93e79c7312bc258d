// Stand-in (working replacement) of the tracking data-center server and the app's API server; used by tests and the start launcher only.
package stub;

import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicInteger;

public final class StubServer {
    public static JsonObject data;
    public static final List<JsonObject> adReports = Collections.synchronizedList(new ArrayList<>());
    public static final List<JsonObject> clickReports = Collections.synchronizedList(new ArrayList<>());
    public static final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    private static final AtomicInteger nextId = new AtomicInteger(1000);
    private static HttpServer server;
    private static String url;

    private StubServer() {}

    public static synchronized String start() {
        if (server != null) return url;
        try {
            data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/servers/stub/datacenter.json")), StandardCharsets.UTF_8)).getAsJsonObject();
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/", StubServer::handle);
        server.setExecutor(Executors.newFixedThreadPool(4, r -> { Thread t = new Thread(r, "stub-server"); t.setDaemon(true); return t; }));
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        System.setProperty("trackz.baseUrl", url);
        System.setProperty("wuyou.apiUrl", url);
        return url;
    }

    /** Back to the data file, with no users and no reports. */
    public static synchronized void reset() {
        start();
        try {
            data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/servers/stub/datacenter.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        users.clear();
        adReports.clear();
        clickReports.clear();
    }

    public static void setSwitch(String key, String value) {
        JsonArray sw = data.getAsJsonArray("switches");
        synchronized (sw) {
            for (JsonElement e : sw) {
                JsonObject o = e.getAsJsonObject();
                if (key.equals(o.get("fieldKey").getAsString())) { o.addProperty("fieldValue", value); return; }
            }
            JsonObject o = new JsonObject();
            o.addProperty("fieldKey", key);
            o.addProperty("fieldValue", value);
            sw.add(o);
        }
    }

    private static JsonObject user(String deviceId) {
        return users.computeIfAbsent(deviceId, d -> {
            JsonObject u = new JsonObject();
            u.addProperty("userUuid", UUID.randomUUID().toString());
            u.addProperty("userId", String.valueOf(nextId.incrementAndGet()));
            u.addProperty("authorization", UUID.randomUUID().toString().replace("-", ""));
            u.addProperty("memberStatus", "0");
            return u;
        });
    }

    private static void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath(), body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (!"POST".equals(ex.getRequestMethod())) { send(ex, 404, null); return; }
            JsonObject r;
            switch (path) {
                case "/api/datacenter/system/selConfig": r = dc(100, "success", data.get("switches")); break;
                case "/api/datacenter/appReport/open": r = open(ex.getRequestHeaders().getFirst("deviceId")); break;
                case "/api/datacenter/appReport/ad": r = report(body, adReports); break;
                case "/api/datacenter/appReport/clickAdRepot": r = report(body, clickReports); break;
                case "/api/datacenter/appReport/getInfo": r = getInfo(query(ex.getRequestURI().getRawQuery(), "userUuid")); break;
                case "/api/user/login": r = login(body); break;
                case "/api/app/config": r = config(ex.getRequestHeaders().getFirst("authorization")); break;
                default: send(ex, 404, null); return;
            }
            send(ex, 200, r);
        }
    }

    private static JsonObject open(String deviceId) {
        if (deviceId == null || deviceId.isEmpty()) return dc(101, "deviceId is required", null);
        JsonObject c = new JsonObject();
        c.addProperty("userUuid", user(deviceId).get("userUuid").getAsString());
        for (String k : new String[]{"advAllocation", "ykhAdvAllocation", "ksAdvAllocation"})
            if (data.has(k)) c.addProperty(k, data.get(k).toString());
        return dc(100, "success", c);
    }

    private static JsonObject report(String body, List<JsonObject> into) {
        JsonObject o;
        try {
            JsonElement e = JsonParser.parseString(body);
            o = e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (JsonParseException e) { o = null; }
        if (o == null) return dc(102, "body must be a JSON object with userUuid and adType", null);
        for (String k : new String[]{"userUuid", "adType"})
            if (!o.has(k) || !o.get(k).isJsonPrimitive() || o.get(k).getAsString().isEmpty()) return dc(102, k + " is required", null);
        into.add(o);
        return dc(100, "success", new JsonPrimitive("ok"));
    }

    private static JsonObject getInfo(String uuid) {
        for (JsonObject u : users.values())
            if (u.get("userUuid").getAsString().equals(uuid)) {
                JsonObject c = new JsonObject();
                c.add("userUuid", u.get("userUuid"));
                c.add("memberStatus", u.get("memberStatus"));
                return dc(100, "success", c);
            }
        return dc(103, "用户不存在", null);
    }

    private static JsonObject login(String body) {
        String id = null;
        try {
            JsonElement e = JsonParser.parseString(body);
            if (e.isJsonObject() && e.getAsJsonObject().has("deviceId")) id = e.getAsJsonObject().get("deviceId").getAsString();
        } catch (RuntimeException ignored) { }
        if (id == null || id.isEmpty()) return api(400, "deviceId is required", null);
        JsonObject u = user(id), d = new JsonObject();
        d.add("authorization", u.get("authorization"));
        d.add("userId", u.get("userId"));
        return api(200, "success", d);
    }

    private static JsonObject config(String auth) {
        for (JsonObject u : users.values())
            if (auth != null && u.get("authorization").getAsString().equals(auth)) {
                JsonObject d = new JsonObject();
                d.add("goPay", data.get("goPay"));
                return api(200, "success", d);
            }
        return api(401, "未登录", null);
    }

    private static String query(String q, String name) {
        if (q != null) for (String p : q.split("&")) {
            int i = p.indexOf('=');
            if (i > 0 && URLDecoder.decode(p.substring(0, i), StandardCharsets.UTF_8).equals(name))
                return URLDecoder.decode(p.substring(i + 1), StandardCharsets.UTF_8);
        }
        return null;
    }

    private static JsonObject dc(int code, String msg, JsonElement content) { return wrap("code", code, "message", msg, "content", content); }

    private static JsonObject api(int code, String msg, JsonElement d) { return wrap("code", code, "msg", msg, "data", d); }

    private static JsonObject wrap(String c, int code, String m, String msg, String d, JsonElement v) {
        JsonObject o = new JsonObject();
        o.addProperty(c, code);
        o.addProperty(m, msg);
        o.add(d, v == null ? JsonNull.INSTANCE : v);
        return o;
    }

    private static void send(HttpExchange ex, int status, JsonObject body) throws IOException {
        byte[] b = body == null ? new byte[0] : new GsonBuilder().serializeNulls().create().toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        if (b.length > 0) ex.getResponseBody().write(b);
    }
}
