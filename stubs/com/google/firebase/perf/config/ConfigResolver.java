// Stand-in for com.google.firebase.perf.config.ConfigResolver (firebase-perf internals), which is not served here. Keeps the
// context it is given.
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

    public void setApplicationContext(Context context) {
        applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}
