// Stand-in for com.google.firebase.perf.metrics.AppStartTrace (firebase-perf internals), which is not served here. Records when
// the first activity is created, started and resumed, and whether the process started in the background.
package com.google.firebase.perf.metrics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;

/**
 * The app-start trace.
 */
public class AppStartTrace implements Application.ActivityLifecycleCallbacks {

    /**
     * Run after the application's onCreate: when no activity has been created by then, the process started in the
     * background and the trace is not recorded.
     */
    public static class StartFromBackgroundRunnable implements Runnable {

        private final AppStartTrace trace;

        public StartFromBackgroundRunnable(AppStartTrace trace) {
            this.trace = trace;
        }

        @Override
        public void run() {
            synchronized (trace) {
                if (trace.onCreateTime == 0) {
                    trace.startedFromBackground = true;
                }
            }
        }
    }

    private static AppStartTrace instance;

    private final long processStartTime = SystemClock.elapsedRealtime();
    private boolean registered;
    private boolean startedFromBackground;
    private long onCreateTime;
    private long onStartTime;
    private long onResumeTime;

    AppStartTrace() {
    }

    public static synchronized AppStartTrace getInstance() {
        if (instance == null) {
            instance = new AppStartTrace();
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

    public synchronized boolean isStartedFromBackground() {
        return startedFromBackground;
    }

    /** Milliseconds from process start to the first activity's onResume, or -1 when not (yet) known or not recorded. */
    public synchronized long getAppStartMillis() {
        return startedFromBackground || onResumeTime == 0 ? -1 : onResumeTime - processStartTime;
    }

    @Override
    public synchronized void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (onCreateTime == 0) {
            onCreateTime = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public synchronized void onActivityStarted(Activity activity) {
        if (onStartTime == 0) {
            onStartTime = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public synchronized void onActivityResumed(Activity activity) {
        if (onResumeTime == 0) {
            onResumeTime = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
