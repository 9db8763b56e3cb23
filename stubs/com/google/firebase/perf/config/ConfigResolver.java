// Stand-in for com.google.firebase.perf.config.ConfigResolver (firebase-perf internals), which is not served here. Keeps the
// context it is given. Carries the real names and the release build's minified ones (g = getInstance,
// O = setApplicationContext).
package com.google.firebase.perf.config;

import android.content.Context;

/**
 * Firebase Performance's configuration holder.
 */
public class ConfigResolver {

    private static ConfigResolver instance;

    private Context applicationContext;

    private ConfigResolver() {
    }

    public static synchronized ConfigResolver getInstance() {
        if (instance == null) {
            instance = new ConfigResolver();
        }
        return instance;
    }

    /** Minified name of {@link #getInstance()}. */
    public static ConfigResolver g() {
        return getInstance();
    }

    public void setApplicationContext(Context context) {
        applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Minified name of {@link #setApplicationContext(Context)}. */
    public void O(Context context) {
        setApplicationContext(context);
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}
