// Stand-in for com.google.firebase.messaging.RemoteMessage (firebase-messaging), which is not served here.
package com.google.firebase.messaging;

import android.os.Bundle;

import androidx.collection.ArrayMap;

import java.util.Map;

/**
 * A message delivered to {@link FirebaseMessagingService#onMessageReceived}: its data payload.
 */
public final class RemoteMessage {

    private final Bundle bundle;
    private Map<String, String> data;

    /** The message whose data are the bundle's string extras (the "google."/"gcm." keys FCM adds are left out). */
    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle == null ? new Bundle() : bundle;
    }

    /** The data payload, as an androidx ArrayMap (as the SDK gives it). */
    public Map<String, String> getData() {
        if (data == null) {
            ArrayMap<String, String> map = new ArrayMap<>();
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")
                        && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                    map.put(key, (String) value);
                }
            }
            data = map;
        }
        return data;
    }
}
