// Stand-in for com.androidnetworking.AndroidNetworking (Fast Android Networking,
// com.amitshekhar.android:android-networking), which is not served here. Requests run on OkHttp.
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

    /** A form-encoded POST to the url. */
    public static ANRequest.PostRequestBuilder post(String url) {
        return new ANRequest.PostRequestBuilder(url);
    }

    /** A multipart/form-data POST to the url. */
    public static ANRequest.MultiPartBuilder upload(String url) {
        return new ANRequest.MultiPartBuilder(url);
    }
}
