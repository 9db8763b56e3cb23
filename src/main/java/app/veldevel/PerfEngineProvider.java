/*
 * javax.inject factory for PerfEngine that holds seven providers. Each get pulls one value from
 * every provider and builds a new engine through providePerfEngine, which can also be called
 * directly with already-resolved values. Nothing is cached, so every get call returns a fresh
 * PerfEngine and queries all providers again.
 */
package app.veldevel;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import com.google.firebase.FirebaseApp;

import com.google.android.datatransport.TransportFactory;

import com.google.firebase.perf.transport.RateLimiter;

import javax.inject.Provider;

public final class PerfEngineProvider implements Provider {
    private final Provider<FirebaseApp> firebaseAppProvider;
    /**
     * transportProvider and transportFactoryProvider both yield a TransportFactory; they feed the
     * second and fourth engine arguments, so swapping them changes which factory plays which role.
     */
    private final Provider<TransportFactory> transportProvider;
    private final Provider<RateLimiter> settingsProvider;
    private final Provider<TransportFactory> transportFactoryProvider;
    private final Provider<RemoteConfigManager> remoteConfigProvider;
    private final Provider<com.google.firebase.perf.config.ConfigResolver> perfConfigProvider;
    private final Provider<SessionManager> sessionManagerProvider;

    /**
     * Raw providers are stored in typed fields without a check; a provider that yields the wrong
     * type fails with ClassCastException only when get uses its value.
     */
    public PerfEngineProvider(Provider firebaseAppProvider, Provider transportProvider, Provider settingsProvider, Provider transportFactoryProvider, Provider remoteConfigProvider, Provider perfConfigProvider, Provider sessionManagerProvider) {
        this.firebaseAppProvider = firebaseAppProvider;
        this.transportProvider = transportProvider;
        this.settingsProvider = settingsProvider;
        this.transportFactoryProvider = transportFactoryProvider;
        this.remoteConfigProvider = remoteConfigProvider;
        this.perfConfigProvider = perfConfigProvider;
        this.sessionManagerProvider = sessionManagerProvider;
    }

    /**
     * Static factory taking the same seven providers in the same order as the constructor.
     */
    public static PerfEngineProvider create(Provider firebaseAppProvider, Provider transportProvider, Provider settingsProvider, Provider transportFactoryProvider, Provider remoteConfigProvider, Provider perfConfigProvider, Provider sessionManagerProvider) {
        return new PerfEngineProvider(firebaseAppProvider, transportProvider, settingsProvider, transportFactoryProvider, remoteConfigProvider, perfConfigProvider, sessionManagerProvider);
    }

    public static PerfEngine providePerfEngine(FirebaseApp firebaseApp, TransportFactory transportFactory, RateLimiter rateLimiter, TransportFactory eventTransportFactory, RemoteConfigManager remoteConfigManager, com.google.firebase.perf.config.ConfigResolver config, SessionManager sessionManager) {
        return new PerfEngine(firebaseApp, transportFactory, rateLimiter, eventTransportFactory, remoteConfigManager, config, sessionManager);
    }

    @Override
    public PerfEngine get() {
        // Arguments are evaluated left to right, so the providers are queried in field order on
        // every call.
        return providePerfEngine(this.firebaseAppProvider.get(), this.transportProvider.get(), this.settingsProvider.get(), this.transportFactoryProvider.get(), this.remoteConfigProvider.get(), this.perfConfigProvider.get(), this.sessionManagerProvider.get());
    }
}
