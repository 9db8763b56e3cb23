// Stand-in for the backend's web pages and web-form service (see Backend): the JSV plan selector
// page, the JioForms web library page with the form templates, submissions and file uploads it
// calls, the file upload service of the ER audit's photos, and the web pages at the content.example
// addresses the seed hands the app. Pages and form definitions are files under stubs/server/web.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Under /web/ on the API port: GET jsv/planselector (the plan selector page), GET
 * jioforms/index.html (the web library page), POST jioforms/formTemplate/{formId} (the form's
 * fields), POST jioforms/formSubmission/ (checks the required answers and keeps the submission,
 * "jioform") and POST jioforms/fileUploadMultiPart/ (keeps the file, "photo"). The form service
 * speaks the web library's JSON (status "101" success, "102" refused) and takes the user's session
 * token in the body (the upload: in its Authorization header). At the own path of each
 * content.example address the seed names (JioCentral, dashboards, portals, the COVID declaration),
 * on every port the backend listens on, a GET gets its page, web/&lt;path with "-" for "/"&gt;.html.
 */
final class WebApi {

    static final String DIR = "stubs/server/web";
    /** The host of the web pages the seed names (dashboards, portals, declarations). */
    static final String CONTENT = "https://content.example/";

    private final State state;
    private final JsonObject forms;
    /** The paths of the seed's content.example addresses that have a page here (see page). */
    final Set<String> pages = new TreeSet<>();

    WebApi(State state) {
        this.state = state;
        this.forms = JsonParser.parseString(read("jioforms-forms.json")).getAsJsonObject();
        addresses(state.seed);
    }

    /** The page file of a content.example path: /jsv/dashboard -> jsv-dashboard.html. */
    private static String pageFile(String path) {
        return path.substring(1).replace('/', '-') + ".html";
    }

    /** Keeps the path of every content.example address in this seed value that has a page file. */
    private void addresses(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                addresses(f.getValue());
            }
        } else if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                addresses(x);
            }
        } else if (e.isJsonPrimitive() && e.getAsString().startsWith(CONTENT)) {
            String path = URI.create(e.getAsString()).getPath();
            if (Files.exists(Paths.get(Backend.file(DIR + "/" + pageFile(path))))) {
                pages.add(path);
            }
        }
    }

    /** GET at a content.example address of the seed: its page (query ignored). */
    void page(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("/+$", "");
        Backend.readAll(ex.getRequestBody());
        int status = pages.contains(path) ? 200 : 404;
        String answer = status == 200 ? read(pageFile(path)) : "<html><body>Not found</body></html>";
        Backend.log("web " + ex.getRequestMethod() + " " + path + " -> " + status);
        Backend.send(ex, status, "text/html; charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
    }

    private static String read(String name) {
        try {
            return new String(Files.readAllBytes(Paths.get(Backend.file(DIR + "/" + name))), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("can't read " + name + ": " + e, e);
        }
    }

    void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/web/", "");
        byte[] body = Backend.readAll(ex.getRequestBody());
        String type = "application/json; charset=utf-8";
        int status = 200;
        String answer;
        try {
            if (path.equals("jsv/planselector")) {
                type = "text/html; charset=utf-8";
                answer = read("jsv-planselector.html");
            } else if (path.equals("jioforms/index.html")) {
                type = "text/html; charset=utf-8";
                answer = read("jioforms.html");
            } else if (path.startsWith("jioforms/formTemplate/")) {
                answer = template(path.substring("jioforms/formTemplate/".length())).toString();
            } else if (path.startsWith("jioforms/formSubmission")) {
                answer = submit(JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject()).toString();
            } else if (path.startsWith("jioforms/fileUploadMultiPart")) {
                answer = upload(ex, body).toString();
            } else {
                status = 404;
                answer = reply("102", "Not found").toString();
            }
        } catch (RuntimeException e) {
            status = 400;
            answer = reply("102", "Bad request: " + e.getMessage()).toString();
        }
        Backend.log("web " + ex.getRequestMethod() + " /web/" + path + " -> " + status);
        Backend.send(ex, status, type, answer.getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject reply(String status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        return o;
    }

    /** The form's title and fields. */
    private JsonObject template(String formId) {
        if (!forms.has(formId)) {
            return reply("102", "No form " + formId);
        }
        JsonObject a = reply("101", "Success");
        a.add("result", forms.getAsJsonObject(formId).deepCopy());
        return a;
    }

    /**
     * Refuses a submission without a live session or with a required answer empty; otherwise keeps
     * it and answers every field with its label, type and value (the app's check-out comment).
     */
    private JsonObject submit(JsonObject req) {
        String formId = AuthApi.str(req, "formId");
        State.User user = state.sessionUser(AuthApi.str(req, "token"), -1);
        if (user == null) {
            return reply("102", "Session expired, please log in again");
        }
        if (!forms.has(formId)) {
            return reply("102", "No form " + formId);
        }
        JsonObject values = new JsonObject();
        for (JsonElement e : req.has("data") ? req.getAsJsonArray("data") : new JsonArray()) {
            values.addProperty(AuthApi.str(e.getAsJsonObject(), "widgetId"), AuthApi.str(e.getAsJsonObject(), "value"));
        }
        JsonArray data = new JsonArray();
        for (JsonElement e : forms.getAsJsonObject(formId).getAsJsonArray("fields")) {
            JsonObject f = e.getAsJsonObject();
            String value = AuthApi.str(values, AuthApi.str(f, "widgetId")).trim();
            if (f.has("required") && f.get("required").getAsBoolean() && value.isEmpty()) {
                return reply("102", AuthApi.str(f, "label") + " is required");
            }
            JsonObject d = new JsonObject();
            d.addProperty("label", AuthApi.str(f, "label"));
            d.addProperty("widgetId", AuthApi.str(f, "widgetId"));
            d.addProperty("type", AuthApi.str(f, "type"));
            if (AuthApi.str(f, "type").equals("checkbox")) {
                // the library answers a check box group as the JSON array of the ticked values
                JsonArray ticked = new JsonArray();
                for (String v : value.split(",")) {
                    if (!v.trim().isEmpty()) {
                        ticked.add(v.trim());
                    }
                }
                value = ticked.toString();
            }
            d.addProperty("value", value);
            data.add(d);
        }
        int n;
        synchronized (state) {
            JsonObject r = req.deepCopy();
            r.remove("token");
            state.record("jioform", user, r);
            n = state.records("jioform").size();
        }
        JsonObject result = new JsonObject();
        result.add("data", data);
        JsonObject meta = new JsonObject();
        meta.addProperty("submissionId", "JFS" + n);
        result.add("metaData", meta);
        JsonObject a = reply("101", "Form submitted");
        a.add("result", result);
        return a;
    }

    /**
     * Keeps an uploaded file (its size) and answers its address; the session token comes in the
     * library's "Authorization: Basic base64(userId:token)" header.
     */
    private JsonObject upload(HttpExchange ex, byte[] body) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String token = null;
        if (auth != null && auth.startsWith("Basic ")) {
            String credentials = new String(java.util.Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8);
            token = credentials.substring(credentials.indexOf(':') + 1);
        }
        State.User user = state.sessionUser(token, -1);
        if (user == null) {
            return reply("102", "Session expired, please log in again");
        }
        JsonObject r = new JsonObject();
        r.addProperty("bytes", body.length);
        r.addProperty("_type", "jioforms");
        JsonObject a = reply("101", "Uploaded");
        JsonObject result = new JsonObject();
        result.addProperty("url", MiscApi.keepPhoto(state, user, r));
        a.add("result", result);
        return a;
    }

    /**
     * The file upload service (/FileUpload/api/FileUpload/FileUpload, the ER audit's photos):
     * keeps the file ("photo") for the session of the "token" header and answers {url, message,
     * statusCode} ("Success", "200"; "401" without a session).
     */
    void fileUpload(HttpExchange ex) throws IOException {
        byte[] body = Backend.readAll(ex.getRequestBody());
        State.User user = state.sessionUser(ex.getRequestHeaders().getFirst("token"), -1);
        JsonObject a = new JsonObject();
        if (user == null) {
            a.addProperty("url", "");
            a.addProperty("message", "Session expired, please log in again");
            a.addProperty("statusCode", "401");
        } else {
            JsonObject r = new JsonObject();
            r.addProperty("bytes", body.length);
            r.addProperty("_type", "fileupload");
            a.addProperty("url", MiscApi.keepPhoto(state, user, r));
            a.addProperty("message", "Success");
            a.addProperty("statusCode", "200");
        }
        Backend.log("web " + ex.getRequestMethod() + " " + ex.getRequestURI().getPath() + " -> " + a.get("statusCode").getAsString());
        Backend.send(ex, 200, "application/json; charset=utf-8", a.toString().getBytes(StandardCharsets.UTF_8));
    }
}
