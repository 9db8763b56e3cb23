// Stand-in for com.androidnetworking.AndroidNetworking (Fast Android Networking,
// com.amitshekhar.android:android-networking), which is not served here. Requests run on OkHttp.
// Members are called by their real names and by the release build's minified names (a/b/c).
package com.androidnetworking;

import android.content.Context;

import com.androidnetworking.common.ANRequest;

/**
 * Entry point: initialize once, then build POST or multipart upload requests.
 */
public final class AndroidNetworking {

    private AndroidNetworking() {
    }

    /** Nothing to set up: every request runs on the OkHttp client it is given (or a default one). */
    public static void initialize(Context context) {
    }

    /** Minified name of {@link #initialize(Context)}. */
    public static void a(Context context) {
        initialize(context);
    }

    /** A form-encoded POST to the url. */
    public static ANRequest.PostRequestBuilder post(String url) {
        return new ANRequest.PostRequestBuilder(url);
    }

    /** Minified name of {@link #post(String)}. */
    public static ANRequest.PostRequestBuilder b(String url) {
        return post(url);
    }

    /** A multipart/form-data POST to the url. */
    public static ANRequest.MultiPartBuilder upload(String url) {
        return new ANRequest.MultiPartBuilder(url);
    }

    /** Minified name of {@link #upload(String)}. */
    public static ANRequest.MultiPartBuilder c(String url) {
        return upload(url);
    }
}
