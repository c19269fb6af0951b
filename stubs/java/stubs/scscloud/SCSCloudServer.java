// Replacement for the app's REST backend (SCSCloudService), which can't be had here: an in-memory HTTP server on
// 127.0.0.1 serving every call of that interface: accounts, tokens, homes, devices, scenes, guests, pictures, alarm
// read states, and the product catalogue and manuals read from stubs/scscloud/catalogue.json.
package stubs.scscloud;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

public class SCSCloudServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r); t.setDaemon(true); return t; });
    private final String base;
    private final long tokenTtl, refreshTtl;
    private final JsonObject catalogue;
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, Session> byToken = new HashMap<>(), byRefresh = new HashMap<>();
    private final Map<Long, Home> homes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();

    private static class User { String login, password, uuid, firstName, lastName, pictureUrl; final Map<Long, JsonObject> homes = new LinkedHashMap<>(); }
    private static class Session { User user; String token, refresh; long expires, refreshExpires; }
    private static class Home {
        final String master;
        final Map<String, JsonObject> devices = new LinkedHashMap<>(), scenes = new LinkedHashMap<>(), guests = new LinkedHashMap<>();
        final Map<String, List<String>> read = new HashMap<>();
        Home(String master) { this.master = master; }
    }
    private static class Err extends RuntimeException { final int status; Err(int status, String m) { super(m); this.status = status; } }

    private SCSCloudServer(long tokenTtl, long refreshTtl) throws IOException {
        this.tokenTtl = tokenTtl;
        this.refreshTtl = refreshTtl;
        catalogue = JsonParser.parseReader(new InputStreamReader(SCSCloudServer.class.getResourceAsStream("/stubs/scscloud/catalogue.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        for (JsonElement e : catalogue.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            String id = p.get("productId").getAsString();
            files.put(id + ".png", png(id));
            for (JsonElement m : p.getAsJsonArray("pairingModes"))
                for (JsonElement k : m.getAsJsonObject().getAsJsonArray("resources")) {
                    String name = id + "-" + m.getAsJsonObject().get("name").getAsString() + "-" + k.getAsString() + ".png";
                    files.put(name, png(name));
                }
        }
        for (JsonElement e : catalogue.getAsJsonArray("manuals")) {
            JsonObject p = product(e.getAsString());
            String text = p.get("name").getAsString() + " (" + e.getAsString() + ")\nPairing modes:";
            for (JsonElement m : p.getAsJsonArray("pairingModes")) text += " " + m.getAsJsonObject().get("name").getAsString();
            files.put(e.getAsString() + "-manual.txt", (text + "\n").getBytes(StandardCharsets.UTF_8));
        }
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        // Started from a daemon thread so that the server's own thread is one too and never keeps a JVM alive.
        Thread t = new Thread(http::start);
        t.setDaemon(true);
        t.start();
        try { t.join(); } catch (InterruptedException e) { throw new IOException(e); }
    }

    public static SCSCloudServer start() throws IOException { return start(3_600_000L, 30L * 86_400_000L); }

    public static SCSCloudServer start(long tokenTtlMillis, long refreshTtlMillis) throws IOException {
        return new SCSCloudServer(tokenTtlMillis, refreshTtlMillis);
    }

    public String baseUrl() { return base; }

    public void stop() { http.stop(0); pool.shutdownNow(); }

    public synchronized void createAccount(String login, String password, String uuidTuya) {
        if (login == null || password == null || uuidTuya == null) throw new Err(400, "Missing field");
        if (users.containsKey(login)) throw new Err(409, "Login already used");
        User u = new User();
        u.login = login;
        u.password = password;
        u.uuid = uuidTuya;
        users.put(login, u);
    }

    public static void main(String[] args) throws Exception {
        System.out.println(start().baseUrl());
        Thread.currentThread().join();
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        byte[] out = new byte[0];
        String type = "application/json";
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            String[] p = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "").split("/");
            if (ex.getRequestMethod().equals("GET") && is(p, "files", "*")) {
                synchronized (this) { out = files.get(p[1]); }
                if (out == null) throw new Err(404, "No such file");
                type = URLConnection.guessContentTypeFromName(p[1]);
                if (type == null) type = "application/octet-stream";
            } else {
                JsonElement r;
                synchronized (this) { r = route(ex, p, body); }
                if (r != null) out = GSON.toJson(r).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Err e) {
            status = e.status;
            out = GSON.toJson(obj("message", e.getMessage())).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            status = 400;
            out = GSON.toJson(obj("message", String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private JsonElement route(HttpExchange ex, String[] p, byte[] body) {
        String m = ex.getRequestMethod(), ct = ex.getRequestHeaders().getFirst("Content-Type");
        boolean multipart = ct != null && ct.startsWith("multipart/");
        JsonObject in = body.length == 0 || multipart ? new JsonObject() : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        if (m.equals("POST") && is(p, "register")) {
            createAccount(str(in, "login"), str(in, "password"), str(in, "uuidTuya"));
            return null;
        }
        if (m.equals("POST") && is(p, "login")) {
            User u = users.get(str(in, "login"));
            if (u == null || !u.password.equals(str(in, "password"))) throw new Err(403, "Bad login or password");
            Session s = session(u);
            return obj("login", u.login, "uuidTuya", u.uuid, "token", s.token, "refreshToken", s.refresh);
        }
        if (m.equals("POST") && is(p, "refreshToken")) {
            Session old = byRefresh.get(str(in, "refreshToken"));
            if (old == null || old.refreshExpires < System.currentTimeMillis() || !old.token.equals(str(in, "token")))
                throw new Err(403, "Bad refresh token");
            byToken.remove(old.token);
            byRefresh.remove(old.refresh);
            Session s = session(old.user);
            return obj("token", s.token, "refreshToken", s.refresh);
        }
        if (!p[0].equals("api")) throw new Err(404, "No such path");
        Session s = byToken.get(ex.getRequestHeaders().getFirst("token"));
        if (s == null || s.expires < System.currentTimeMillis()) throw new Err(401, "Bad token");
        User u = s.user;
        if (is(p, "api", "user")) {
            if (m.equals("DELETE")) {
                for (Long id : new ArrayList<>(u.homes.keySet())) dropHome(u, id);
                byToken.values().removeIf(x -> x.user == u);
                byRefresh.values().removeIf(x -> x.user == u);
                drop(u.pictureUrl);
                users.remove(u.login);
                return null;
            }
            if (m.equals("PUT")) {
                if (in.has("firstName")) u.firstName = str(in, "firstName");
                if (in.has("lastName")) u.lastName = str(in, "lastName");
            }
            return user(u);
        }
        if (is(p, "api", "user", "picture")) {
            u.pictureUrl = picture(m, ex, body, u.pictureUrl);
            return user(u);
        }
        if (m.equals("GET") && is(p, "api", "user", "homes")) return list(u.homes.values());
        if (m.equals("POST") && is(p, "api", "home")) {
            long id = in.get("homeId").getAsLong();
            if (u.homes.containsKey(id)) throw new Err(409, "Home already exists");
            return saveHome(u, id, homes.computeIfAbsent(id, k -> new Home(u.uuid)), in);
        }
        if (m.equals("GET") && is(p, "api", "products", "manuals")) return manuals(ex.getRequestURI().getRawQuery());
        if (m.equals("GET") && is(p, "api", "products", "*")) {
            JsonObject pr = product(p[2]);
            if (pr == null) throw new Err(404, "Unknown product");
            JsonArray modes = new JsonArray();
            for (JsonElement e : pr.getAsJsonArray("pairingModes")) {
                JsonObject md = e.getAsJsonObject();
                JsonArray res = new JsonArray();
                for (JsonElement k : md.getAsJsonArray("resources"))
                    res.add(obj("key", k.getAsString(), "pictureUrl", base + "files/" + p[2] + "-" + md.get("name").getAsString() + "-" + k.getAsString() + ".png"));
                modes.add(obj("name", md.get("name"), "resources", res, "priority", md.get("priority")));
            }
            return obj("productId", p[2], "name", pr.get("name"), "pairingModes", modes, "type", pr.get("type"));
        }
        if (p.length < 3 || !p[1].equals("home")) throw new Err(404, "No such path");
        long id = Long.parseLong(p[2]);
        JsonObject rec = u.homes.get(id);
        if (rec == null) throw new Err(404, "Unknown home");
        Home h = homes.get(id);
        String[] q = Arrays.copyOfRange(p, 3, p.length);
        if (q.length == 0) {
            if (m.equals("GET")) return rec;
            if (m.equals("PUT")) return saveHome(u, id, h, in);
            if (!m.equals("DELETE")) throw new Err(405, "Method not allowed");
            dropHome(u, id);
            return null;
        }
        if (m.equals("GET") && is(q, "devices")) return list(h.devices.values());
        if (m.equals("GET") && is(q, "scenes")) return list(h.scenes.values());
        if (m.equals("GET") && is(q, "guests")) return list(h.guests.values());
        if (m.equals("POST") && (is(q, "device") || is(q, "device", "tuya"))) {
            String d = str(in, "deviceId"), pid = str(in, "productId");
            if (d == null) throw new Err(400, "Missing deviceId");
            JsonObject dev = h.devices.get(d);
            if (dev != null && q.length == 2) throw new Err(409, "Device already exists");
            if (dev == null) h.devices.put(d, dev = obj("deviceId", d, "productId", null, "pictureUrl", null, "productPictureUrl", null,
                    "gateType", in.get("gateType"), "linkedDeviceId", null, "linkedDeviceChannel", null));
            if (q.length == 2) for (JsonElement e : catalogue.getAsJsonArray("products"))
                if (e.getAsJsonObject().getAsJsonArray("references").contains(in.get("productId"))) pid = e.getAsJsonObject().get("productId").getAsString();
            setProduct(dev, pid);
            return dev;
        }
        if (q.length == 3 && is(q, "device", "*", "alarm")) {
            List<String> read = h.read.computeIfAbsent(q[1], k -> new ArrayList<>());
            if (m.equals("GET")) return GSON.toJsonTree(read);
            if (!read.contains(str(in, "alarmId"))) read.add(str(in, "alarmId"));
            return null;
        }
        if (m.equals("POST") && (is(q, "scene") || is(q, "guest"))) {
            Map<String, JsonObject> map = q[0].equals("scene") ? h.scenes : h.guests;
            String key = str(in, q[0].equals("scene") ? "sceneId" : "memberId");
            if (key == null) throw new Err(400, "Missing id");
            if (map.containsKey(key)) throw new Err(409, "Already exists");
            JsonObject r = in.deepCopy();
            r.add("pictureUrl", null);
            map.put(key, r);
            return r;
        }
        Map<String, JsonObject> map = is(q, "device", "*") || is(q, "device", "*", "picture") ? h.devices
                : is(q, "scene", "*") || is(q, "scene", "*", "picture") ? h.scenes
                : is(q, "guest", "*") || is(q, "guest", "*", "picture") ? h.guests : null;
        if (map == null) throw new Err(404, "No such path");
        JsonObject r = map.get(q[1]);
        if (r == null) throw new Err(404, "Unknown " + q[0]);
        if (q.length == 3) {
            r.addProperty("pictureUrl", picture(m, ex, body, str(r, "pictureUrl")));
            return r;
        }
        if (m.equals("DELETE")) {
            drop(str(map.remove(q[1]), "pictureUrl"));
            if (map == h.devices) h.read.remove(q[1]);
            return null;
        }
        if (!m.equals("GET") && !m.equals("PUT")) throw new Err(405, "Method not allowed");
        if (m.equals("PUT") && map == h.guests && in.has("email")) r.add("email", in.get("email"));
        if (m.equals("PUT") && map == h.devices) {
            if (str(in, "productId") != null) setProduct(r, str(in, "productId"));
            // A body with a gate type changes only that; any other body sets the linked camera (absent = none).
            if (str(in, "gateType") != null) r.add("gateType", in.get("gateType"));
            else for (String k : new String[]{"linkedDeviceId", "linkedDeviceChannel"}) r.add(k, in.get(k));
        }
        return r;
    }

    private Session session(User u) {
        Session s = new Session();
        s.user = u;
        s.token = UUID.randomUUID().toString();
        s.refresh = UUID.randomUUID().toString();
        s.expires = System.currentTimeMillis() + tokenTtl;
        s.refreshExpires = System.currentTimeMillis() + refreshTtl;
        byToken.put(s.token, s);
        byRefresh.put(s.refresh, s);
        return s;
    }

    private JsonObject user(User u) {
        return obj("login", u.login, "firstName", u.firstName, "lastName", u.lastName, "pictureUrl", u.pictureUrl, "uuidTuya", u.uuid);
    }

    private JsonObject saveHome(User u, long id, Home h, JsonObject in) {
        JsonObject r = obj("masterUuid", h.master, "homeId", id, "pictureUrl", str(in, "pictureUrl"));
        for (String k : new String[]{"address", "address2", "city", "zipCode", "country"}) r.addProperty(k, str(in, k) == null ? "" : str(in, k));
        u.homes.put(id, r);
        return r;
    }

    private void dropHome(User u, long id) {
        u.homes.remove(id);
        if (users.values().stream().anyMatch(x -> x.homes.containsKey(id))) return;
        Home h = homes.remove(id);
        for (Map<String, JsonObject> map : List.of(h.devices, h.scenes, h.guests))
            for (JsonObject r : map.values()) drop(str(r, "pictureUrl"));
    }

    private void setProduct(JsonObject dev, String productId) {
        dev.addProperty("productId", productId);
        dev.addProperty("productPictureUrl", product(productId) == null ? null : base + "files/" + productId + ".png");
    }

    private JsonObject product(String id) {
        for (JsonElement e : catalogue.getAsJsonArray("products"))
            if (e.getAsJsonObject().get("productId").getAsString().equals(id)) return e.getAsJsonObject();
        return null;
    }

    private JsonArray manuals(String rawQuery) {
        Map<String, String> q = new HashMap<>();
        if (rawQuery != null) for (String kv : rawQuery.split("&")) {
            String[] a = kv.split("=", 2);
            q.put(URLDecoder.decode(a[0], StandardCharsets.UTF_8), a.length > 1 ? URLDecoder.decode(a[1], StandardCharsets.UTF_8) : "");
        }
        String search = q.getOrDefault("search", "").toLowerCase(Locale.ROOT);
        JsonArray r = new JsonArray();
        for (JsonElement e : catalogue.getAsJsonArray("manuals")) {
            JsonObject p = product(e.getAsString());
            String id = e.getAsString(), name = p.get("name").getAsString();
            if (q.containsKey("type") && p.get("type").getAsInt() != Integer.parseInt(q.get("type"))) continue;
            if (!(name + " " + id).toLowerCase(Locale.ROOT).contains(search)) continue;
            r.add(obj("productId", id, "name", name, "type", p.get("type"), "pictureUrl", base + "files/" + id + ".png", "manualUrl", base + "files/" + id + "-manual.txt"));
        }
        return r;
    }

    // POST stores the request's first file part and gives its URL; DELETE gives none. Either way the old picture goes.
    private String picture(String method, HttpExchange ex, byte[] body, String old) {
        if (!method.equals("POST") && !method.equals("DELETE")) throw new Err(405, "Method not allowed");
        String url = null;
        if (method.equals("POST")) {
            String ct = ex.getRequestHeaders().getFirst("Content-Type"), s = new String(body, StandardCharsets.ISO_8859_1);
            if (ct == null || !ct.contains("boundary=")) throw new Err(400, "Multipart body expected");
            String b = "--" + ct.substring(ct.indexOf("boundary=") + 9).replace("\"", "");
            for (int at = s.indexOf(b); at >= 0 && url == null; at = s.indexOf(b, at + b.length())) {
                int head = s.indexOf("\r\n\r\n", at), end = s.indexOf("\r\n" + b, head);
                String headers = head < 0 ? "" : s.substring(at, head);
                int fn = headers.indexOf("filename=\"");
                if (fn < 0 || end < 0) continue;
                String file = headers.substring(fn + 10, headers.indexOf('"', fn + 10));
                String name = UUID.randomUUID() + (file.contains(".") ? file.substring(file.lastIndexOf('.')) : "");
                files.put(name, Arrays.copyOfRange(body, head + 4, end));
                url = base + "files/" + name;
            }
            if (url == null) throw new Err(400, "No file part");
        }
        drop(old);
        return url;
    }

    private void drop(String url) { if (url != null && url.startsWith(base + "files/")) files.remove(url.substring(base.length() + 6)); }

    private static byte[] png(String name) {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(new Color(name.hashCode() & 0xFFFFFF));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        try { ImageIO.write(img, "png", o); } catch (IOException e) { throw new RuntimeException(e); }
        return o.toByteArray();
    }

    private static boolean is(String[] p, String... q) {
        if (p.length != q.length) return false;
        for (int i = 0; i < q.length; i++) if (!q[i].equals("*") && !q[i].equals(p[i])) return false;
        return true;
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    private static JsonArray list(Iterable<JsonObject> c) {
        JsonArray a = new JsonArray();
        c.forEach(a::add);
        return a;
    }
}
