/*
 * Cold-start callback that fetches the PerfEngine instance so that it gets created. It logs a
 * warning instead of propagating when that call throws IllegalStateException.
 */
package app.veldevel;

import com.google.firebase.perf.logging.AndroidLogger;

/**
 * Callback registered at startup that initializes performance monitoring.
 */
public final class FirebaseInitCallback implements com.google.firebase.perf.application.AppStateMonitor.AppColdStartCallback {
    private static final AndroidLogger logger = AndroidLogger.getInstance();

    @Override
    public void onAppColdStart() {
        try {
            // Initialize the performance engine.
            PerfEngine.getInstance();
        } catch (IllegalStateException e) {
            // The exception fills the %s slot; exception types other than IllegalStateException
            // still propagate.
            logger.warn(
                    "FirebaseApp is not initialized. Firebase Performance will not be collecting any "
                            + "performance metrics until initialized. %s",
                    e);
        }
    }
}
