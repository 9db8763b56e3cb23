// Stand-in for the RequestBuilder class of the Sukshi "vishwamfrlib" face-recognition SDK (proprietary,
// no artifact): set up once with the application context, then builds and sends the SDK's HTTPS calls.
package requests;

import android.content.Context;
import android.provider.Settings;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/**
 * Sends one JSON POST and reads the answer (status, JSON body, headers).
 */
public class RequestBuilder {

    private static String deviceId = "";

    /**
     * Reads the device id (Settings.Secure.ANDROID_ID) that every FR call carries.
     */
    public static void init(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        deviceId = id == null ? "" : id;
    }

    public static String getDeviceId() {
        return deviceId;
    }

    /** One HTTP answer. */
    public static class Answer {
        public final int code;
        public final JSONObject body;
        public final JSONObject headers;

        Answer(int code, JSONObject body, JSONObject headers) {
            this.code = code;
            this.body = body;
            this.headers = headers;
        }
    }

    /**
     * POSTs body as JSON to url and returns the answer; blocks, so call it off the main thread.
     *
     * @throws IOException when there is no HTTP answer or the answer is not a JSON object
     */
    public static Answer post(String url, JSONObject body, int timeoutSecs) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(timeoutSecs * 1000);
            connection.setReadTimeout(timeoutSecs * 1000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            OutputStream out = connection.getOutputStream();
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            out.close();
            int code = connection.getResponseCode();
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            String text = in == null ? "{}" : readAll(in);
            JSONObject headers = new JSONObject();
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                if (header.getKey() != null && !header.getValue().isEmpty()) {
                    headers.put(header.getKey(), header.getValue().get(0));
                }
            }
            return new Answer(code, new JSONObject(text), headers);
        } catch (JSONException e) {
            throw new IOException("FR server answer is not JSON: " + e.getMessage(), e);
        } finally {
            connection.disconnect();
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }
}
