/*
 * Starts Firebase Performance monitoring during construction and keeps no state. It hands the app
 * context to the config resolver and registers lifecycle monitoring with a FirebaseInitCallback
 * for cold start. It starts the app-start trace when a StartupTime is given, then begins gauge
 * collection through the session manager.
 */
package app.veldevel;

import android.content.Context;

import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.session.SessionManager;

import com.google.firebase.FirebaseApp;
import com.google.firebase.StartupTime;

import java.util.concurrent.Executor;

public class PerfInitializer {

    public PerfInitializer(FirebaseApp firebaseApp, StartupTime processFlag, Executor executor){
        Context context = firebaseApp.getApplicationContext();

        // Hand the application context to the Firebase Performance config.
        com.google.firebase.perf.config.ConfigResolver config = com.google.firebase.perf.config.ConfigResolver.getInstance();
        config.setApplicationContext(context);

        // Set up the application monitor and register the initialization callback.
        com.google.firebase.perf.application.AppStateMonitor firebasePerformance = com.google.firebase.perf.application.AppStateMonitor.getInstance();
        firebasePerformance.registerActivityLifecycleCallbacks(context);
        FirebaseInitCallback initCallback = new FirebaseInitCallback();
        firebasePerformance.registerForAppColdStart(initCallback);


        // Initialize AppStartTrace.
        if(processFlag != null) {
            // Runs only for a non-null processFlag; the trace's start-from-background runnable is
            // queued on the supplied executor rather than run on this thread.
            AppStartTrace appStartTrace = AppStartTrace.getInstance();
            appStartTrace.registerActivityLifecycleCallbacks(context);
            AppStartTrace.StartFromBackgroundRunnable afterCreateRunnable = new AppStartTrace.StartFromBackgroundRunnable(appStartTrace);
            executor.execute(afterCreateRunnable);
        }

        // Initialize SessionManager and start collecting gauge data.
        initializeSessionManager();
    }

    private void initializeSessionManager() {
        SessionManager sessionManager = SessionManager.getInstance();
        // Uses the shared SessionManager instance, so constructing this class again calls
        // initializeGaugeCollection again on the same object.
        sessionManager.initializeGaugeCollection();
    }
}
