package reliance.jiobeatplannerx.control;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Retrofit clients of the view models' requests, one per base URL. The base URL is the part of
 * the request URL up to and including "/api/"; the path after it goes with each call.
 */
public class RetrofitClientProvider {

    private static final HashMap<String, Retrofit> clients = new HashMap<>();

    private RetrofitClientProvider() {
    }

    public static synchronized Retrofit getClient(String url) {
        int apiIndex = url.indexOf("/api/");
        String baseUrl = apiIndex >= 0 ? url.substring(0, apiIndex + 5) : url.substring(0, url.lastIndexOf('/') + 1);
        Retrofit retrofit = clients.get(baseUrl);
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(45, TimeUnit.SECONDS)
                    .readTimeout(45, TimeUnit.SECONDS)
                    .writeTimeout(45, TimeUnit.SECONDS)
                    .build();
            // answers on the main thread, as Retrofit does by itself on a device
            Handler main = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder().baseUrl(baseUrl).client(client).callbackExecutor(main::post).build();
            clients.put(baseUrl, retrofit);
        }
        return retrofit;
    }
}
