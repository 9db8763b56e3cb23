// Stand-in for com.google.firebase.messaging.FirebaseMessaging (firebase-messaging), which cannot reach FCM here. The token is
// made on the device from the installation id once and stored; when first made it is handed to the app's messaging service
// (onNewToken), as FCM does.
package com.google.firebase.messaging;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.installations.FirebaseInstallations;

import java.security.SecureRandom;
import java.util.List;

/**
 * This installation's FCM registration token.
 */
public class FirebaseMessaging {

    private static final String PREFS = "com.google.firebase.messaging";
    private static final String KEY_TOKEN = "token";
    private static FirebaseMessaging instance;

    private final Context context;

    private FirebaseMessaging(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging(FirebaseApp.getInstance().getApplicationContext());
        }
        return instance;
    }

    public Task<String> getToken() {
        String token;
        boolean made = false;
        synchronized (FirebaseMessaging.class) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            token = prefs.getString(KEY_TOKEN, null);
            if (token == null) {
                byte[] bytes = new byte[105];
                new SecureRandom().nextBytes(bytes);
                token = FirebaseInstallations.fid(context) + ":APA91b"
                        + Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
                prefs.edit().putString(KEY_TOKEN, token).commit();
                made = true;
            }
        }
        if (made) {
            deliverNewToken(token);
        }
        return Tasks.forResult(token);
    }

    private void deliverNewToken(String token) {
        Intent query = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).setPackage(context.getPackageName());
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(query, 0);
        if (services == null || services.isEmpty() || services.get(0).serviceInfo == null) {
            return;
        }
        Intent intent = new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN)
                .setComponent(new ComponentName(context.getPackageName(), services.get(0).serviceInfo.name))
                .putExtra(FirebaseMessagingService.EXTRA_TOKEN, token);
        try {
            context.startService(intent);
        } catch (IllegalStateException | SecurityException e) {
            // background start not allowed now; the app reads the token through getToken()
        }
    }
}
