// Stand-in for com.google.firebase.installations.FirebaseInstallations (firebase-installations), which cannot reach its server
// here. The installation id is made on the device once and stored.
package com.google.firebase.installations;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.security.SecureRandom;

/**
 * This app installation's Firebase installation id (FID).
 */
public class FirebaseInstallations {

    private static final String PREFS = "com.google.firebase.installations";
    private static final String KEY_FID = "fid";
    private static FirebaseInstallations instance;

    private final Context context;

    private FirebaseInstallations(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseInstallations getInstance() {
        if (instance == null) {
            instance = new FirebaseInstallations(FirebaseApp.getInstance().getApplicationContext());
        }
        return instance;
    }

    /** The stored id; made and stored on first use (22 characters, as the SDK makes them). */
    public Task<String> getId() {
        return Tasks.forResult(fid(context));
    }

    /** The installation id, made on first call and kept in the app's preferences. */
    public static synchronized String fid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String fid = prefs.getString(KEY_FID, null);
        if (fid == null) {
            byte[] bytes = new byte[17];
            new SecureRandom().nextBytes(bytes);
            // the SDK's FIDs start with the 4-bit prefix 0111
            bytes[0] = (byte) (0x70 | (bytes[0] & 0x0f));
            fid = Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING).substring(0, 22);
            prefs.edit().putString(KEY_FID, fid).commit();
        }
        return fid;
    }
}
