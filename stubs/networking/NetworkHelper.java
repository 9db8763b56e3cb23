// Stand-in for the NetworkHelper class of the Sukshi "vishwamfrlib" face-recognition SDK (proprietary,
// no artifact). One type for the spellings networking/network/frclient.NetworkHelper and the minified
// ha.b_2.
//
// Contract with the backend stand-in (stubs/server):
//   base https:// + ServerConfig.getFRURL1() (the `url` argument, a host name with no port, is not used);
//   every call is POST, Content-Type application/json, body = the app's JSON object with these fields added:
//     env (int), device_id (string); for register/verify also image_224 and image_full (base64 of the JPEG files).
//   The user is the app-built field user_id.
//   POST /fr/initialize -> 200 {"product_id": string}
//   POST /fr/status     -> 200 {"user_exists": boolean}             (postRequest)
//   POST /fr/register   -> 200 {"status": "registered", "user_id"}  | 400 {"error"}      (uploadReference)
//   POST /fr/verify     -> 200 {"match": true, "score"} | 401 {"error", "match": false, "score"}
//                          | 404 {"error"} (nothing registered) | 400 {"error"}         (verifyFace)
//   Every answer carries the header X-Callid. No answer at all -> onResponse("0", FrResponseError, null, null).
package networking;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import frcallback.SdkInitCallback;
import frcore.DeviceFingerprint;
import frcore.ResponseCallback;
import frnetwork.FrResponseError;
import reliance.jiobeatplannerx.control.ServerConfig;
import requests.RequestBuilder;

/**
 * Makes the SDK's calls to the FR server on a background thread and answers on the main thread.
 */
public class NetworkHelper {

    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();
    private static int timeoutSecs = 30;

    public NetworkHelper(int env, Context context, Activity activity) {
    }

    /**
     * Registers this app and device with the FR server, then calls back with the product id it gave
     * (null when it could not be reached), so the caller goes on either way.
     */
    public void initialize(int env, String url, JSONObject request, final SdkInitCallback callback) {
        timeoutSecs = request.optInt("timeout_secs", timeoutSecs);
        final JSONObject body = withCommonFields(request, env);
        WORKER.execute(new Runnable() {
            @Override
            public void run() {
                String productId = null;
                try {
                    RequestBuilder.Answer answer = RequestBuilder.post(address("/fr/initialize"), body, timeoutSecs);
                    if (answer.code == 200) {
                        productId = answer.body.optString("product_id", null);
                        DeviceFingerprint.initialized = true;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                final String product = productId;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.OnInitialized(product, new DeviceFingerprint());
                    }
                });
            }
        });
    }

    /**
     * Asks whether a face reference is stored for the request's user_id.
     */
    public void postRequest(int env, String url, JSONObject request, ResponseCallback callback) {
        send("/fr/status", withCommonFields(request, env), null, null, callback);
    }

    /**
     * Compares the two images with the reference stored for the request's user_id.
     */
    public void verifyFace(int env, String url, String path224, String pathFull, JSONObject request, ResponseCallback callback) {
        send("/fr/verify", withCommonFields(request, env), path224, pathFull, callback);
    }

    /**
     * Stores the two images as the reference of the request's user_id.
     */
    public void uploadReference(int env, String url, String path224, String pathFull, JSONObject request, ResponseCallback callback) {
        send("/fr/register", withCommonFields(request, env), path224, pathFull, callback);
    }

    private void send(final String path, final JSONObject body, final String path224, final String pathFull,
                      final ResponseCallback callback) {
        WORKER.execute(new Runnable() {
            @Override
            public void run() {
                RequestBuilder.Answer answer = null;
                String failure = null;
                try {
                    if (path224 != null || pathFull != null) {
                        body.put("image_224", readBase64(path224));
                        body.put("image_full", readBase64(pathFull));
                    }
                    answer = RequestBuilder.post(address(path), body, timeoutSecs);
                } catch (IOException | JSONException e) {
                    failure = e.getMessage() == null ? e.toString() : e.getMessage();
                }
                final RequestBuilder.Answer result = answer;
                final String error = failure;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            callback.onResponse(String.valueOf(result.code), null, result.body, result.headers);
                        } else {
                            callback.onResponse("0", new FrResponseError(0, error), null, null);
                        }
                    }
                });
            }
        });
    }

    private JSONObject withCommonFields(JSONObject request, int env) {
        JSONObject body = new JSONObject();
        try {
            Iterator<String> keys = request.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                body.put(key, request.get(key));
            }
            body.put("env", env);
            body.put("device_id", RequestBuilder.getDeviceId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body;
    }

    private static String address(String path) {
        return "https://" + ServerConfig.getFRURL1() + path;
    }

    private static String readBase64(String path) throws IOException {
        if (path == null) {
            return "";
        }
        File file = new File(path);
        byte[] bytes = new byte[(int) file.length()];
        FileInputStream in = new FileInputStream(file);
        try {
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
        } finally {
            in.close();
        }
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
