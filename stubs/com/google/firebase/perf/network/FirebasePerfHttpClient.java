// Stand-in for com.google.firebase.perf.network.FirebasePerfHttpClient (firebase-perf), which is not served here. Runs the
// request on the given client and keeps a metric (URL, method, status, duration) for each.
package com.google.firebase.perf.network;

import android.os.SystemClock;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Times Apache HttpClient requests.
 */
public final class FirebasePerfHttpClient {

    /**
     * One timed request.
     */
    public static final class Metric {
        public final String url;
        public final String method;
        /** The HTTP status, or -1 when the request failed. */
        public final int status;
        public final long durationMillis;

        Metric(String url, String method, int status, long durationMillis) {
            this.url = url;
            this.method = method;
            this.status = status;
            this.durationMillis = durationMillis;
        }
    }

    private static final List<Metric> METRICS = new ArrayList<>();

    private FirebasePerfHttpClient() {
    }

    public static HttpResponse execute(HttpClient client, HttpUriRequest request) throws IOException {
        long start = SystemClock.elapsedRealtime();
        int status = -1;
        try {
            HttpResponse response = client.execute(request);
            status = response.getStatusLine() != null ? response.getStatusLine().getStatusCode() : -1;
            return response;
        } finally {
            synchronized (METRICS) {
                METRICS.add(new Metric(String.valueOf(request.getURI()), request.getMethod(), status, SystemClock.elapsedRealtime() - start));
            }
        }
    }

    /** The requests timed so far, oldest first. */
    public static List<Metric> getMetrics() {
        synchronized (METRICS) {
            return Collections.unmodifiableList(new ArrayList<>(METRICS));
        }
    }
}
