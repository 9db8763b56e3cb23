// Stand-in for com.google.firebase.perf.logging.AndroidLogger (firebase-perf internals), which is not served here. Writes to
// the platform log under the tag "FirebasePerformance".
package com.google.firebase.perf.logging;

import android.util.Log;

import java.util.Locale;

/**
 * Firebase Performance's log.
 */
public class AndroidLogger {

    private static final String TAG = "FirebasePerformance";
    private static final AndroidLogger INSTANCE = new AndroidLogger();

    private AndroidLogger() {
    }

    public static AndroidLogger getInstance() {
        return INSTANCE;
    }

    public void warn(String format, Object... args) {
        Log.w(TAG, String.format(Locale.ENGLISH, format, args));
    }
}
