package reliance.jiobeatplannerx.util;

import android.content.Context;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import reliance.jiobeatplannerx.beans.FaceMatchResponse;

/**
 * Face recognition requests: what a face check is for (the type constants), the request bodies
 * the FR service gets for the logged-in user, and the FR answer as the bean the FR status report
 * (request 227) carries.
 */
public class FrRequestFactory {

    private static final String TAG = "FrRequestFactory";

    public static final int LOGIN = 0;
    public static final int CHECKIN = 2;
    public static final int CHECKOUT = 3;
    public static final int CHECKOUT_IMAGE = 4;
    public static final int REREGISTER = 5;

    public FrRequestFactory() {
    }

    /**
     * Name of a face check type in the FR status report; "" for an unknown type.
     */
    public static String getTransactionForType(int type) {
        switch (type) {
            case LOGIN:
                return "Login";
            case CHECKIN:
                return "CheckIn";
            case CHECKOUT:
                return "CheckOut";
            case CHECKOUT_IMAGE:
                return "CheckOutImage";
            case REREGISTER:
                return "ReRegister";
            default:
                return "";
        }
    }

    /**
     * The FR answer body as a FaceMatchResponse; null for no body or a body it can't read.
     */
    public static FaceMatchResponse generateFRResponseBody(JSONObject responseBody) {
        if (responseBody == null) {
            return null;
        }
        try {
            return new Gson().fromJson(responseBody.toString(), FaceMatchResponse.class);
        } catch (Exception e) {
            FileLogger.error(TAG, "generateFRResponseBody() : " + e, true);
            return null;
        }
    }

    /**
     * Reference status request of the logged-in user: {"user_id": domain id}.
     */
    public static JSONObject checkUserReferenceRequest(Context context) {
        JSONObject request = new JSONObject();
        put(request, "user_id", getUserId());
        return request;
    }

    /**
     * Registration request of the logged-in user with the detected face's id.
     */
    public JSONObject uploadReferenceRequest(Context context, String faceId) {
        JSONObject request = checkUserReferenceRequest(context);
        put(request, "face_id", faceId);
        return request;
    }

    /**
     * Verification request of the logged-in user with the face score and the detection delay.
     */
    public JSONObject verifyFrRequest(Context context, String faceScore, String delay) {
        JSONObject request = checkUserReferenceRequest(context);
        put(request, "face_score", faceScore);
        put(request, "delay", delay);
        return request;
    }

    /**
     * The user's domain id as the log-in screen stored it.
     */
    private static String getUserId() {
        String domainId = SPref.getPersistentString("DOMAINID_PERSPREF");
        return domainId == null ? "" : domainId.trim();
    }

    private static void put(JSONObject request, String key, String value) {
        try {
            request.put(key, value == null ? "" : value);
        } catch (JSONException e) {
            FileLogger.error(TAG, "put() : " + e, true);
        }
    }
}
