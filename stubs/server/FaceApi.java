// Stand-in for the face-recognition service at ServerConfig.FR_PORT (the FR SDK's server side),
// as the NetworkHelper stand-in's header describes: plain JSON over TLS, no AES (see Backend).
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * /fr/initialize, /fr/status, /fr/register and /fr/verify. A registered face is kept per user_id
 * as a 64-bit average hash of image_224 (or the SHA-256 of its bytes when it is no decodable
 * image); verify matches within 10 differing bits.
 */
final class FaceApi {

    static final int MAX_DISTANCE = 10;

    /** user_id -> reference (hash as "a:<long>" or digest as "s:<hex>"). */
    private final Map<String, String> references = new ConcurrentHashMap<>();

    void serve(HttpExchange ex) throws IOException {
        JsonObject req;
        try (InputStream in = ex.getRequestBody()) {
            java.io.ByteArrayOutputStream buf = new java.io.ByteArrayOutputStream();
            byte[] b = new byte[8192];
            int n;
            while ((n = in.read(b)) > 0) {
                buf.write(b, 0, n);
            }
            String text = new String(buf.toByteArray(), StandardCharsets.UTF_8).trim();
            req = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            req = new JsonObject();
        }
        String path = ex.getRequestURI().getPath().replaceAll("/+$", "");
        JsonObject answer = new JsonObject();
        int status = 200;
        String user = req.has("user_id") ? req.get("user_id").getAsString() : "";
        switch (path) {
            case "/fr/initialize":
                answer.addProperty("product_id", "standin-" + (req.has("app_id") ? req.get("app_id").getAsString() : ""));
                break;
            case "/fr/status":
                if (user.isEmpty()) {
                    status = 400;
                    answer.addProperty("error", "user_id missing");
                } else {
                    answer.addProperty("user_exists", references.containsKey(user));
                }
                break;
            case "/fr/register":
            case "/fr/verify":
                String image = req.has("image_224") ? req.get("image_224").getAsString() : "";
                String full = req.has("image_full") ? req.get("image_full").getAsString() : "";
                if (user.isEmpty() || image.isEmpty() || full.isEmpty()) {
                    status = 400;
                    answer.addProperty("error", user.isEmpty() ? "user_id missing" : "image missing");
                } else if (path.endsWith("register")) {
                    references.put(user, reference(Base64.getDecoder().decode(image)));
                    answer.addProperty("status", "registered");
                    answer.addProperty("user_id", user);
                    Backend.log("FR reference registered for " + user);
                } else if (!references.containsKey(user)) {
                    status = 404;
                    answer.addProperty("error", "No face registered for this user");
                } else {
                    double score = score(references.get(user), reference(Base64.getDecoder().decode(image)));
                    boolean match = score >= 1 - MAX_DISTANCE / 64.0;
                    answer.addProperty("match", match);
                    answer.addProperty("score", score);
                    if (!match) {
                        status = 401;
                        answer.addProperty("error", "Face does not match");
                    }
                }
                break;
            default:
                status = 404;
                answer.addProperty("error", "Not found");
        }
        Backend.log("FR " + path + " user=" + user + " -> " + status);
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.getResponseHeaders().set("X-Callid", UUID.randomUUID().toString());
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String reference(byte[] jpeg) {
        try {
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(jpeg));
            if (img != null) {
                double[] g = new double[64];
                double mean = 0;
                for (int i = 0; i < 64; i++) {
                    int x = (i % 8) * img.getWidth() / 8, y = (i / 8) * img.getHeight() / 8;
                    int rgb = img.getRGB(x, y);
                    g[i] = 0.299 * ((rgb >> 16) & 255) + 0.587 * ((rgb >> 8) & 255) + 0.114 * (rgb & 255);
                    mean += g[i] / 64;
                }
                long hash = 0;
                for (int i = 0; i < 64; i++) {
                    if (g[i] > mean) {
                        hash |= 1L << i;
                    }
                }
                return "a:" + hash;
            }
        } catch (IOException | RuntimeException ignored) {
            // not an image the JDK can read: compare the bytes instead
        }
        try {
            StringBuilder sb = new StringBuilder("s:");
            for (byte b : MessageDigest.getInstance("SHA-256").digest(jpeg)) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** 1 - hamming/64 for two hashes; 1 or 0 for digests. */
    private static double score(String a, String b) {
        if (a.startsWith("a:") && b.startsWith("a:")) {
            long x = Long.parseLong(a.substring(2)) ^ Long.parseLong(b.substring(2));
            return 1 - Long.bitCount(x) / 64.0;
        }
        return a.equals(b) ? 1 : 0;
    }
}
