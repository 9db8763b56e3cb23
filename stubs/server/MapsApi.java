// Stand-in for the Google Maps web services the app calls by URL (maps.googleapis.com:
// place autocomplete/details/nearby/text search, geocode, directions), answered from the
// server's own places and stores (see Backend; the hosts file maps the name to 127.0.0.1).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Google's JSON shapes ("status", "predictions", "result", "results", "routes") for the places
 * of seed.json ("places") and every beat store. Directions are the straight legs between origin,
 * waypoints and destination, with an encoded polyline.
 */
final class MapsApi {

    private final State state;

    MapsApi(State state) {
        this.state = state;
    }

    void serve(HttpExchange ex) throws IOException {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        String path = ex.getRequestURI().getPath();
        JsonObject answer;
        if (path.contains("/place/autocomplete")) {
            answer = autocomplete(q.getOrDefault("input", ""));
        } else if (path.contains("/place/details")) {
            answer = details(q.containsKey("placeid") ? q.get("placeid") : q.containsKey("place_id") ? q.get("place_id") : q.getOrDefault("reference", ""));
        } else if (path.contains("/place/nearbysearch") || path.contains("/place/textsearch")) {
            answer = search(q.getOrDefault("query", q.getOrDefault("keyword", "")), q.get("location"));
        } else if (path.contains("/geocode")) {
            answer = q.containsKey("latlng") ? search("", q.get("latlng")) : search(q.getOrDefault("address", ""), null);
        } else if (path.contains("/directions")) {
            answer = directions(q.getOrDefault("origin", ""), q.getOrDefault("destination", ""), q.getOrDefault("waypoints", ""));
        } else {
            answer = new JsonObject();
            answer.addProperty("status", "NOT_FOUND");
        }
        Backend.log("maps " + path + " -> " + answer.get("status").getAsString());
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private List<JsonObject> places() {
        return places(state);
    }

    /** Every place: the seed's places and the beat stores, as {id, name, address, lat, lng, phone}. */
    static List<JsonObject> places(State state) {
        List<JsonObject> list = new ArrayList<>();
        if (state.seed.has("places")) {
            for (JsonElement e : state.seed.getAsJsonArray("places")) {
                list.add(e.getAsJsonObject());
            }
        }
        synchronized (state) {
            for (JsonObject b : state.beats.values()) {
                for (JsonElement e : b.getAsJsonArray("stores")) {
                    JsonObject st = e.getAsJsonObject();
                    JsonObject p = new JsonObject();
                    p.addProperty("id", AuthApi.str(st, "partnerPrmId"));
                    p.addProperty("name", AuthApi.str(st, "prmStoreName"));
                    p.addProperty("address", AuthApi.str(st, "address1") + ", " + AuthApi.str(st, "city"));
                    p.add("lat", st.get("latitude"));
                    p.add("lng", st.get("longitude"));
                    p.addProperty("phone", AuthApi.str(st, "mobileNumber"));
                    list.add(p);
                }
            }
        }
        return list;
    }

    static boolean matches(JsonObject p, String text) {
        String t = text.toLowerCase(Locale.ROOT).trim();
        return t.isEmpty() || (AuthApi.str(p, "name") + " " + AuthApi.str(p, "address")).toLowerCase(Locale.ROOT).contains(t);
    }

    private JsonObject autocomplete(String input) {
        JsonArray predictions = new JsonArray();
        for (JsonObject p : places()) {
            if (!input.trim().isEmpty() && matches(p, input)) {
                JsonObject o = new JsonObject();
                o.addProperty("description", AuthApi.str(p, "name") + ", " + AuthApi.str(p, "address"));
                o.addProperty("place_id", AuthApi.str(p, "id"));
                o.addProperty("reference", AuthApi.str(p, "id"));
                JsonObject f = new JsonObject();
                f.addProperty("main_text", AuthApi.str(p, "name"));
                f.addProperty("secondary_text", AuthApi.str(p, "address"));
                o.add("structured_formatting", f);
                predictions.add(o);
            }
        }
        JsonObject a = new JsonObject();
        a.add("predictions", predictions);
        a.addProperty("status", predictions.size() > 0 ? "OK" : "ZERO_RESULTS");
        return a;
    }

    private JsonObject details(String id) {
        JsonObject a = new JsonObject();
        for (JsonObject p : places()) {
            if (AuthApi.str(p, "id").equals(id)) {
                a.add("result", result(p));
                a.addProperty("status", "OK");
                return a;
            }
        }
        a.addProperty("status", "NOT_FOUND");
        return a;
    }

    /** Places matching the text, nearest the location ("lat,lng") first when one is given. */
    private JsonObject search(String text, String location) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : places()) {
            if (matches(p, text)) {
                found.add(p);
            }
        }
        if (location != null && location.contains(",")) {
            final double lat = Double.parseDouble(location.split(",")[0].trim());
            final double lng = Double.parseDouble(location.split(",")[1].trim());
            found.sort((x, y) -> Double.compare(
                    BeatApi.meters(lat, lng, x.get("lat").getAsDouble(), x.get("lng").getAsDouble()),
                    BeatApi.meters(lat, lng, y.get("lat").getAsDouble(), y.get("lng").getAsDouble())));
        }
        JsonArray results = new JsonArray();
        for (JsonObject p : found) {
            results.add(result(p));
        }
        JsonObject a = new JsonObject();
        a.add("results", results);
        a.addProperty("status", results.size() > 0 ? "OK" : "ZERO_RESULTS");
        return a;
    }

    private static JsonObject result(JsonObject p) {
        JsonObject r = new JsonObject();
        r.addProperty("place_id", AuthApi.str(p, "id"));
        r.addProperty("reference", AuthApi.str(p, "id"));
        r.addProperty("name", AuthApi.str(p, "name"));
        r.addProperty("formatted_address", AuthApi.str(p, "address"));
        r.addProperty("vicinity", AuthApi.str(p, "address"));
        r.addProperty("formatted_phone_number", AuthApi.str(p, "phone"));
        r.add("geometry", geometry(p.get("lat").getAsDouble(), p.get("lng").getAsDouble()));
        return r;
    }

    private static JsonObject geometry(double lat, double lng) {
        JsonObject g = new JsonObject();
        g.add("location", latLng(lat, lng));
        return g;
    }

    private static JsonObject latLng(double lat, double lng) {
        JsonObject l = new JsonObject();
        l.addProperty("lat", lat);
        l.addProperty("lng", lng);
        return l;
    }

    /** Straight legs through origin, waypoints ("|"-separated "lat,lng") and destination. */
    private JsonObject directions(String origin, String destination, String waypoints) {
        List<double[]> points = new ArrayList<>();
        JsonObject a = new JsonObject();
        try {
            points.add(point(origin));
            if (!waypoints.isEmpty()) {
                for (String w : waypoints.split("\\|")) {
                    if (!w.startsWith("optimize")) {
                        points.add(point(w.replace("via:", "")));
                    }
                }
            }
            points.add(point(destination));
        } catch (RuntimeException e) {
            a.addProperty("status", "NOT_FOUND");
            return a;
        }
        JsonArray legs = new JsonArray();
        for (int i = 1; i < points.size(); i++) {
            double[] from = points.get(i - 1), to = points.get(i);
            int meters = (int) Math.round(BeatApi.meters(from[0], from[1], to[0], to[1]));
            int seconds = (int) Math.round(meters / 5.0);
            JsonObject leg = new JsonObject();
            leg.add("distance", textValue(String.format(Locale.US, "%.1f km", meters / 1000.0), meters));
            leg.add("duration", textValue((seconds / 60) + " mins", seconds));
            leg.add("start_location", latLng(from[0], from[1]));
            leg.add("end_location", latLng(to[0], to[1]));
            JsonObject step = new JsonObject();
            step.add("distance", leg.get("distance"));
            step.add("duration", leg.get("duration"));
            step.add("start_location", leg.get("start_location"));
            step.add("end_location", leg.get("end_location"));
            JsonObject poly = new JsonObject();
            poly.addProperty("points", encode(points.subList(i - 1, i + 1)));
            step.add("polyline", poly);
            step.addProperty("html_instructions", "Head to " + String.format(Locale.US, "%.5f,%.5f", to[0], to[1]));
            JsonArray steps = new JsonArray();
            steps.add(step);
            leg.add("steps", steps);
            legs.add(leg);
        }
        JsonObject overview = new JsonObject();
        overview.addProperty("points", encode(points));
        JsonObject route = new JsonObject();
        route.add("legs", legs);
        route.add("overview_polyline", overview);
        route.addProperty("summary", "Direct");
        JsonArray routes = new JsonArray();
        routes.add(route);
        a.add("routes", routes);
        a.addProperty("status", "OK");
        return a;
    }

    private static double[] point(String latLng) {
        String[] p = latLng.split(",");
        return new double[]{Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim())};
    }

    private static JsonObject textValue(String text, int value) {
        JsonObject o = new JsonObject();
        o.addProperty("text", text);
        o.addProperty("value", value);
        return o;
    }

    /** Google's encoded polyline format. */
    static String encode(List<double[]> points) {
        StringBuilder sb = new StringBuilder();
        long lastLat = 0, lastLng = 0;
        for (double[] p : points) {
            long lat = Math.round(p[0] * 1e5), lng = Math.round(p[1] * 1e5);
            encodeValue(lat - lastLat, sb);
            encodeValue(lng - lastLng, sb);
            lastLat = lat;
            lastLng = lng;
        }
        return sb.toString();
    }

    private static void encodeValue(long v, StringBuilder sb) {
        v = v < 0 ? ~(v << 1) : v << 1;
        while (v >= 0x20) {
            sb.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        sb.append((char) (v + 63));
    }
}
