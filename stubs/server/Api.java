// Stand-in for the app's backend server: one request type's handler (see Backend).
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Answers one engine request type from the server's state with the JSON of the response bean
 * that the screens cast that type to (ApiResponse: Status, Message, Result...).
 */
interface Api {

    JsonObject answer(Backend.Call call, State state);

    /** An ApiResponse with only Status and Message. */
    static JsonObject status(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("Status", status);
        o.addProperty("Message", message);
        return o;
    }

    /** A 5001 answer carrying result (may be null). */
    static JsonObject ok(JsonElement result) {
        JsonObject o = status(5001, "Success");
        if (result != null) {
            o.add("Result", result);
        }
        return o;
    }
}
