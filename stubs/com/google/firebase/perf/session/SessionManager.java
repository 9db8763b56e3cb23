// Stand-in for com.google.firebase.perf.session.SessionManager (firebase-perf internals), which is not served here. Keeps a
// session id and whether gauge collection was started.
package com.google.firebase.perf.session;

import java.util.UUID;

/**
 * Firebase Performance's session.
 */
public class SessionManager {

    private static final SessionManager INSTANCE = new SessionManager();

    private final String sessionId = UUID.randomUUID().toString().replace("-", "");
    private boolean gaugeCollectionStarted;

    private SessionManager() {
    }

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    public synchronized void initializeGaugeCollection() {
        gaugeCollectionStarted = true;
    }

    public synchronized boolean isGaugeCollectionStarted() {
        return gaugeCollectionStarted;
    }

    public String getSessionId() {
        return sessionId;
    }
}
