// Replacement for the geocoding web API that GeocodingApi calls, which can't be had here: an HTTP server on 127.0.0.1
// answering geocode/json (cities for a postal code, a position for an address, an address for a position) from the
// small gazetteer in stubs/geocoding/gazetteer.json. It asks for no key.
package stubs.geocoding;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GeocodingServer {
    private final HttpServer http;
    private final JsonArray places;

    private GeocodingServer() throws IOException {
        places = JsonParser.parseReader(new InputStreamReader(GeocodingServer.class.getResourceAsStream("/stubs/geocoding/gazetteer.json"), StandardCharsets.UTF_8)).getAsJsonArray();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/geocode/json", this::handle);
        // Started from a daemon thread so that the server's own thread is one too and never keeps a JVM alive.
        Thread t = new Thread(http::start);
        t.setDaemon(true);
        t.start();
        try { t.join(); } catch (InterruptedException e) { throw new IOException(e); }
    }

    public static GeocodingServer start() throws IOException { return new GeocodingServer(); }

    public String baseUrl() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }

    public void stop() { http.stop(0); }

    public static void main(String[] args) throws Exception {
        System.out.println(start().baseUrl());
        Thread.currentThread().join();
    }

    private void handle(HttpExchange ex) throws IOException {
        JsonObject body = new JsonObject();
        try {
            body.add("results", answer(ex));
            body.addProperty("status", body.getAsJsonArray("results").isEmpty() ? "ZERO_RESULTS" : "OK");
        } catch (RuntimeException e) {
            body.add("results", new JsonArray());
            body.addProperty("status", "INVALID_REQUEST");
        }
        byte[] out = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(200, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private JsonArray answer(HttpExchange ex) {
        Map<String, String> q = split(ex.getRequestURI().getRawQuery(), "&", "=", true), c = split(q.get("components"), "\\|", ":", false);
        JsonArray results = new JsonArray();
        // Reverse geocoding here gives at most one result, the nearest gazetteer place closer than
        // 20 km, where Google returns several results from street address up to country.
        if (q.containsKey("latlng")) {
            String[] ll = q.get("latlng").split(",");
            double lat = Double.parseDouble(ll[0].trim()), lng = Double.parseDouble(ll[1].trim()), best = 20;
            JsonObject near = null;
            for (JsonElement e : places) {
                JsonObject p = e.getAsJsonObject();
                double dy = (p.get("lat").getAsDouble() - lat) * 111.2, dx = (p.get("lng").getAsDouble() - lng) * 111.2 * Math.cos(Math.toRadians(lat));
                if (Math.hypot(dx, dy) < best) { best = Math.hypot(dx, dy); near = p; }
            }
            if (near != null) results.add(result(near, true, List.of()));
        } else if (!c.getOrDefault("postal_code", "").isBlank() || !c.getOrDefault("locality", "").isBlank()) {
            List<JsonObject> hits = new ArrayList<>();
            for (JsonElement e : places) {
                JsonObject p = e.getAsJsonObject();
                String country = c.getOrDefault("country", "");
                if (!country.isBlank() && !country.equalsIgnoreCase(s(p, "countryCode")) && !country.equalsIgnoreCase(s(p, "country"))) continue;
                if (!c.getOrDefault("postal_code", "").isBlank() && !c.get("postal_code").equals(s(p, "postalCode"))) continue;
                if (!c.getOrDefault("locality", "").isBlank() && !c.get("locality").trim().equalsIgnoreCase(s(p, "city"))) continue;
                hits.add(p);
            }
            Set<String> cities = new LinkedHashSet<>();
            hits.forEach(p -> cities.add(s(p, "city")));
            // A postal code alone gives one result naming every locality it covers; an address gives one result per place.
            if (!c.containsKey("route") && !c.containsKey("locality") && !hits.isEmpty())
                results.add(result(hits.get(0), false, cities.size() > 1 ? new ArrayList<>(cities) : List.of()));
            else for (JsonObject p : hits) results.add(result(p, true, List.of()));
        }
        return results;
    }

    private static JsonObject result(JsonObject p, boolean withStreet, List<String> localities) {
        JsonArray parts = new JsonArray();
        boolean street = withStreet && !s(p, "street").isEmpty();
        if (street) parts.add(part(s(p, "street"), s(p, "street"), "route"));
        parts.add(part(s(p, "city"), s(p, "city"), "locality", "political"));
        parts.add(part(s(p, "postalCode"), s(p, "postalCode"), "postal_code"));
        parts.add(part(s(p, "country"), s(p, "countryCode"), "country", "political"));
        // Geometry holds only a location here; Google's results also carry a location type and a
        // viewport, and each result has a place_id.
        JsonObject location = new JsonObject(), geometry = new JsonObject(), r = new JsonObject();
        location.add("lat", p.get("lat"));
        location.add("lng", p.get("lng"));
        geometry.add("location", location);
        r.add("address_components", parts);
        r.addProperty("formatted_address", (street ? s(p, "street") + ", " : "") + s(p, "postalCode") + " " + s(p, "city") + ", " + s(p, "country"));
        r.add("geometry", geometry);
        if (!localities.isEmpty()) r.add("postcode_localities", new Gson().toJsonTree(localities));
        r.add("types", new Gson().toJsonTree(List.of(street ? "route" : withStreet ? "locality" : "postal_code")));
        return r;
    }

    private static JsonObject part(String longName, String shortName, String... types) {
        JsonObject o = new JsonObject();
        o.addProperty("long_name", longName);
        o.addProperty("short_name", shortName);
        o.add("types", new Gson().toJsonTree(types));
        return o;
    }

    private static String s(JsonObject o, String k) { return o.get(k).getAsString(); }

    private static Map<String, String> split(String text, String sep, String eq, boolean decode) {
        Map<String, String> m = new HashMap<>();
        if (text != null) for (String kv : text.split(sep)) {
            String[] a = kv.split(eq, 2);
            m.put(decode ? URLDecoder.decode(a[0], StandardCharsets.UTF_8) : a[0], a.length < 2 ? "" : decode ? URLDecoder.decode(a[1], StandardCharsets.UTF_8) : a[1]);
        }
        return m;
    }
}
