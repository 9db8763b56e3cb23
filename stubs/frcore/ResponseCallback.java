// Stand-in for the ResponseCallback interface of the Sukshi "vishwamfrlib" face-recognition SDK (proprietary,
// no artifact). One type for the spellings frcore/frnetwork/callbacks.ResponseCallback.
package frcore;

import org.json.JSONObject;

import frnetwork.FrResponseError;

/**
 * Answer of one FR call, delivered on the main thread.
 */
public interface ResponseCallback {

    /**
     * @param responseCode the HTTP status as a string ("200" on success), or "0" when there was no answer
     * @param error set only when there was no answer
     * @param responseBody the JSON body, or null when there was no answer
     * @param responseHeaders the response headers as {name: value}, or null when there was no answer
     */
    void onResponse(String responseCode, FrResponseError error, JSONObject responseBody, JSONObject responseHeaders);
}
