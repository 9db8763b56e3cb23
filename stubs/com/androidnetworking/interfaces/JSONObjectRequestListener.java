// Stand-in for com.androidnetworking.interfaces.JSONObjectRequestListener (Fast Android Networking),
// which is not served here.
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

import org.json.JSONObject;

/**
 * Gets a request's answer parsed as a JSON object, or its error, on the main thread.
 */
public interface JSONObjectRequestListener {

    void onResponse(JSONObject response);

    void onError(ANError anError);
}
