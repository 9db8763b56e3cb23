// Stand-in for com.google.firebase.perf.application.AppStateMonitor (firebase-perf internals), which is not served here.
// Tracks whether the app is in the foreground and tells the registered callbacks of the cold start (the first activity
// start).
package com.google.firebase.perf.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches the app's activities.
 */
public class AppStateMonitor implements Application.ActivityLifecycleCallbacks {

    /**
     * Told once, when the first activity of the process starts.
     */
    public interface AppColdStartCallback {
        void onAppColdStart();
    }

    private static AppStateMonitor instance;

    private final List<AppColdStartCallback> coldStartCallbacks = new ArrayList<>();
    private boolean registered;
    private boolean coldStarted;
    private int startedActivities;

    AppStateMonitor() {
    }

    public static synchronized AppStateMonitor getInstance() {
        if (instance == null) {
            instance = new AppStateMonitor();
        }
        return instance;
    }

    public synchronized void registerActivityLifecycleCallbacks(Context context) {
        if (registered) {
            return;
        }
        Context app = context.getApplicationContext();
        if (app instanceof Application) {
            ((Application) app).registerActivityLifecycleCallbacks(this);
            registered = true;
        }
    }

    public void registerForAppColdStart(AppColdStartCallback callback) {
        synchronized (coldStartCallbacks) {
            coldStartCallbacks.add(callback);
        }
    }

    public synchronized boolean isForeground() {
        return startedActivities > 0;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        boolean first;
        synchronized (this) {
            startedActivities++;
            first = !coldStarted;
            coldStarted = true;
        }
        if (first) {
            List<AppColdStartCallback> callbacks;
            synchronized (coldStartCallbacks) {
                callbacks = new ArrayList<>(coldStartCallbacks);
            }
            for (AppColdStartCallback callback : callbacks) {
                callback.onAppColdStart();
            }
        }
    }

    @Override
    public synchronized void onActivityStopped(Activity activity) {
        if (startedActivities > 0) {
            startedActivities--;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
