package reliance.jiobeatplannerx.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import reliance.jiobeatplannerx.network.google.GoogleRequest;
import reliance.jiobeatplannerx.util.FileLogger;

/**
 * Connectivity state and the map web requests (place search, details, geocoding, directions)
 * of the screens.
 */
public class NetworkManager {

    private static final String TAG = "NetworkManager";

    private static NetworkManager networkManager = null;

    private Context appContext = null;

    private OkHttpClient client = null;

    private NetworkManager() {
    }

    public static synchronized NetworkManager getInstance() {
        if (networkManager == null) {
            networkManager = new NetworkManager();
        }
        return networkManager;
    }

    public void init(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    /**
     * True when the active network is connected.
     */
    public boolean isDeviceOnline(Context context) {
        Context ctx = context != null ? context : appContext;
        if (ctx == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Sends a map web request ("get", or "post" with the request's JSON) to the app's server
     * (ApiUrls.getGoogleApiUrl) and puts the answer text into the request's JSON.
     *
     * @return the request holding the answer, or null when no answer was read
     */
    public GoogleRequest sendGoogleSearchHttpRequest(GoogleRequest request) {
        if (request == null || request.getUrl() == null) {
            return null;
        }
        String url = ApiUrls.getGoogleApiUrl(request.getUrl());
        try {
            Request.Builder builder = new Request.Builder().url(url);
            if ("post".equalsIgnoreCase(request.getRequestmethod())) {
                String json = request.getJson() == null ? "" : request.getJson();
                builder.post(RequestBody.create(MediaType.parse("application/json"), json));
            }
            Response response = getClient().newCall(builder.build()).execute();
            try {
                if (!response.isSuccessful() || response.body() == null) {
                    FileLogger.error(TAG, "sendGoogleSearchHttpRequest() : HTTP " + response.code(), false);
                    return null;
                }
                request.setJson(response.body().string());
            } finally {
                response.close();
            }
            return request;
        } catch (Exception e) {
            FileLogger.error(TAG, "sendGoogleSearchHttpRequest() : " + e, false);
            return null;
        }
    }

    private synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }
}
