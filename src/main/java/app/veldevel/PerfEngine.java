package app.veldevel;

import com.google.android.datatransport.TransportFactory;
import com.google.firebase.FirebaseApp;
import com.google.firebase.perf.config.ConfigResolver;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;
import com.google.firebase.perf.transport.RateLimiter;

/**
 * The performance-monitoring engine (Firebase Performance's entry object). PerfEngineProvider makes
 * it from the Firebase app and its parts; getInstance hands back the one made.
 */
public class PerfEngine {

    private static PerfEngine instance;

    private final FirebaseApp firebaseApp;
    private final TransportFactory transportFactory;
    private final RateLimiter rateLimiter;
    private final TransportFactory eventTransportFactory;
    private final RemoteConfigManager remoteConfigManager;
    private final ConfigResolver configResolver;
    private final SessionManager sessionManager;

    public PerfEngine(FirebaseApp firebaseApp, TransportFactory transportFactory, RateLimiter rateLimiter,
                      TransportFactory eventTransportFactory, RemoteConfigManager remoteConfigManager,
                      ConfigResolver configResolver, SessionManager sessionManager) {
        this.firebaseApp = firebaseApp;
        this.transportFactory = transportFactory;
        this.rateLimiter = rateLimiter;
        this.eventTransportFactory = eventTransportFactory;
        this.remoteConfigManager = remoteConfigManager;
        this.configResolver = configResolver;
        this.sessionManager = sessionManager;
        synchronized (PerfEngine.class) {
            instance = this;
        }
    }

    /**
     * The engine of the default Firebase app. Throws IllegalStateException when Firebase is not
     * initialized or the engine has not been made yet.
     */
    public static PerfEngine getInstance() {
        FirebaseApp.getInstance();
        synchronized (PerfEngine.class) {
            if (instance == null) {
                throw new IllegalStateException("PerfEngine has not been created by PerfEngineProvider");
            }
            return instance;
        }
    }
}
