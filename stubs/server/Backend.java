// Stand-in for the app's backend server (the API at ServerConfig.DEFAULT_PORT, the OTP service at
// ServerConfig.OTP_PORT/JSV_PORT and the face-recognition service at ServerConfig.FR_PORT), which
// can't be had here. It serves the app's own protocol over TLS on loopback, from state seeded by
// stubs/server/seed.json.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import reliance.jiobeatplannerx.control.ServerConfig;
import reliance.jiobeatplannerx.network.ApiUrls;
import reliance.jiobeatplannerx.util.AesCipherUtil;

/**
 * The stand-in backend. {@link #start()} opens HTTPS listeners on 127.0.0.1 at ServerConfig's
 * ports, maps each request path to the engine request type whose ApiUrls URL it is, decrypts the
 * form field "data", lets the type's handler answer from {@link State}, and writes
 * {"data": encrypted answer}. {@link #stop()} closes them. Both are idempotent.
 */
public final class Backend {

    /** Keystore with the certificate for ServerConfig's host names (SAN entries). */
    static final String KEYSTORE = "stubs/server/server.jks";
    static final String SEED = "stubs/server/seed.json";
    static final char[] PASSWORD = "changeit".toCharArray();
    /** The https port of the map web service URLs the app builds (maps.googleapis.com). */
    static final int MAPS_PORT = 443;

    private static Backend running;

    final State state;
    private final List<HttpsServer> servers = new ArrayList<>();
    private final List<ExecutorService> executors = new ArrayList<>();
    /** "port path" -> request types whose URL it is. */
    private final Map<String, List<Integer>> routes = new HashMap<>();
    private final Map<Integer, Api> apis = new HashMap<>();
    private final FaceApi face = new FaceApi();
    private final MapsApi maps;
    private final WebApi web;

    private Backend(State state) {
        this.state = state;
        this.maps = new MapsApi(state);
        this.web = new WebApi(state);
    }

    /** Starts the server on loopback if it is not running. */
    public static synchronized void start() {
        if (running != null) {
            return;
        }
        Backend b = null;
        try {
            b = new Backend(State.load(file(SEED)));
            b.mapRoutes();
            AuthApi.register(b.apis);
            FormApi.register(b.apis);
            BeatApi.register(b.apis);
            MiscApi.register(b.apis);
            TeamApi.register(b.apis);
            ReportApi.register(b.apis);
            CustomerApi.register(b.apis);
            PartnerApi.register(b.apis);
            LeadApi.register(b.apis);
            SSLContext ssl = b.sslContext();
            for (String port : new String[]{ServerConfig.DEFAULT_PORT, ServerConfig.OTP_PORT, ServerConfig.JSV_PORT, ServerConfig.FR_PORT}) {
                b.listen(ssl, Integer.parseInt(port));
            }
            try {
                b.listen(ssl, MAPS_PORT);
            } catch (IOException e) {
                log("port " + MAPS_PORT + " not open (" + e.getMessage() + "): maps.googleapis.com calls are not answered");
            }
            running = b;
            log("listening on 127.0.0.1 ports " + ServerConfig.DEFAULT_PORT + ", " + ServerConfig.OTP_PORT + ", " + ServerConfig.FR_PORT
                    + (b.servers.size() > 3 ? ", " + MAPS_PORT : "")
                    + " for " + ServerConfig.getHostName().replace(":", "") + " (" + b.routes.size() + " paths)");
        } catch (Exception e) {
            if (b != null) {
                b.close();
            }
            throw new IllegalStateException("server did not start: " + e, e);
        }
    }

    /** Stops the server if it is running; its state is dropped, so the next start is fresh. */
    public static synchronized void stop() {
        if (running == null) {
            return;
        }
        running.close();
        running = null;
    }

    /** The OTP last "sent" to the user with this domain id (or to this customer mobile number), or null. */
    public static String lastOtp(String userNameOrMobile) {
        return running == null ? null : running.state.lastOtp(userNameOrMobile);
    }

    /** Runs the server alone until the process is ended. */
    public static void main(String[] args) throws InterruptedException {
        start();
        log("seeded users: " + running.state.describeUsers());
        Thread.currentThread().join();
    }

    static void log(String line) {
        System.out.println("[server] " + line);
    }

    /** A path relative to the project root, also when run from another working directory. */
    static String file(String path) {
        String base = System.getProperty("server.root", "");
        return base.isEmpty() ? path : base + "/" + path;
    }

    private void close() {
        for (HttpsServer s : servers) {
            s.stop(0);
        }
        for (ExecutorService e : executors) {
            e.shutdownNow();
        }
    }

    private SSLContext sslContext() throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(file(KEYSTORE))) {
            ks.load(in, PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        return ssl;
    }

    private void listen(SSLContext ssl, int port) throws IOException {
        for (HttpsServer s : servers) {
            if (s.getAddress().getPort() == port) {
                return;
            }
        }
        HttpsServer s = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 50);
        s.setHttpsConfigurator(new HttpsConfigurator(ssl));
        s.createContext("/", this::serve);
        s.createContext("/fr/", face::serve);
        s.createContext("/picture/", ex -> TeamApi.picture(ex, state));
        s.createContext("/maps/api/", maps::serve);
        s.createContext("/api/maps/api/", maps::serve);
        s.createContext("/web/", web::serve);
        for (String page : web.pages) {
            s.createContext(page, web::page);
        }
        s.createContext("/FileUpload/", web::fileUpload);
        ExecutorService executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "server-" + port);
            t.setDaemon(true);
            return t;
        });
        executors.add(executor);
        s.setExecutor(executor);
        s.start();
        servers.add(s);
    }

    /** Builds the path map from the app's own ApiUrls. */
    private void mapRoutes() {
        for (int type = 0; type <= 400; type++) {
            String url;
            try {
                url = ApiUrls.addControllerName(type);
            } catch (RuntimeException e) {
                continue;
            }
            if (url == null || url.isEmpty()) {
                continue;
            }
            String key = routeKey(URI.create(url.trim().replace(" ", "%20")));
            if (key != null) {
                routes.computeIfAbsent(key, k -> new ArrayList<>()).add(type);
            }
        }
    }

    private static String routeKey(URI uri) {
        if (uri.getPath() == null) {
            return null;
        }
        int port = uri.getPort() > 0 ? uri.getPort() : 443;
        String path = uri.getPath().replaceAll("/+$", "").toLowerCase();
        return port + " " + path;
    }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        String body;
        try {
            int port = ex.getLocalAddress().getPort();
            String path = ex.getRequestURI().getPath().replaceAll("/+$", "").toLowerCase();
            List<Integer> types = routes.get(port + " " + path);
            Call call = read(ex);
            Api api = null;
            if (types != null) {
                for (Integer t : types) {
                    if (apis.containsKey(t)) {
                        call.type = t;
                        api = apis.get(t);
                        break;
                    }
                }
            }
            if (api == null) {
                log(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> no handler (types " + types + ")");
                status = 404;
                body = "{\"Status\":5404,\"Message\":\"Not found\"}";
            } else {
                call.user = state.sessionUser(call.token, call.type);
                JsonObject answer;
                if (call.user == null && !AuthApi.OPEN.contains(call.type)) {
                    answer = Api.status(5023, "Session expired, please log in again");
                } else {
                    answer = api.answer(call, state);
                }
                log("type " + call.type + " " + path + " user=" + (call.user == null ? "-" : call.user.userName)
                        + " -> Status " + (answer.has("Status") ? answer.get("Status") : "?"));
                JsonObject wrapped = new JsonObject();
                wrapped.addProperty("data", AesCipherUtil.encryptionUtil.encrypt(answer.toString()));
                body = wrapped.toString();
            }
        } catch (Exception e) {
            log("error on " + ex.getRequestURI() + ": " + e);
            e.printStackTrace();
            status = 500;
            body = "{\"Status\":5000,\"Message\":\"Server error\"}";
        }
        send(ex, status, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    /** Answers the exchange with this status, content type and body. */
    static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Reads the form fields (urlencoded, multipart or JSON), the token and the decrypted data. */
    private Call read(HttpExchange ex) throws Exception {
        Call call = new Call();
        Map<String, String> fields = new LinkedHashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            parseUrlEncoded(query, fields);
        }
        byte[] raw = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type.toLowerCase();
        if (type.startsWith("multipart/")) {
            parseMultipart(raw, type, fields, call.files);
        } else {
            String text = new String(raw, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                JsonObject o = JsonParser.parseString(text).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                    fields.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                }
            } else if (type.startsWith("application/json") && !text.isEmpty()) {
                // the view models (Retrofit) post the encrypted request itself as the body
                fields.put("data", text);
            } else if (!text.isEmpty()) {
                parseUrlEncoded(text, fields);
            }
        }
        call.fields = fields;
        call.token = token(ex.getRequestHeaders(), fields);
        String data = fields.get("data");
        call.req = new JsonObject();
        if (data != null && !data.isEmpty()) {
            String json = AesCipherUtil.encryptionUtil.decrypt(data);
            JsonElement e = JsonParser.parseString(json);
            if (e.isJsonObject()) {
                call.req = e.getAsJsonObject();
            } else {
                call.req.add("list", e);
            }
        }
        return call;
    }

    private static String token(Headers h, Map<String, String> fields) {
        for (String name : new String[]{"token", "accessToken", "Authorization", "RILAccessToken"}) {
            String v = h.getFirst(name);
            if (v == null) {
                v = fields.get(name);
            }
            if (v != null && !v.isEmpty()) {
                return v.startsWith("Bearer ") ? v.substring(7) : v;
            }
        }
        return null;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseUrlEncoded(String text, Map<String, String> fields) throws IOException {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            fields.put(k, v);
        }
    }

    /** Text parts become fields; file parts are kept by field name. */
    private static void parseMultipart(byte[] raw, String contentType, Map<String, String> fields, Map<String, byte[]> files) {
        int b = contentType.indexOf("boundary=");
        if (b < 0) {
            return;
        }
        String boundary = "--" + contentType.substring(b + 9).replace("\"", "").split(";")[0].trim();
        String all = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) {
                continue;
            }
            String head = part.substring(0, headEnd);
            String value = part.substring(headEnd + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!m.find()) {
                continue;
            }
            if (head.contains("filename=")) {
                files.put(m.group(1), value.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                fields.put(m.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    /** One request: its type, decrypted JSON, raw fields and files, token and session user. */
    static final class Call {
        int type;
        JsonObject req;
        Map<String, String> fields;
        Map<String, byte[]> files = new HashMap<>();
        String token;
        State.User user;

        String str(String name) {
            JsonElement e = req.get(name);
            return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        int num(String name) {
            try {
                return (int) Double.parseDouble(str(name));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        double dbl(String name) {
            try {
                return Double.parseDouble(str(name));
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }
}
