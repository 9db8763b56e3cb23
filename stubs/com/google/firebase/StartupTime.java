// Stand-in for com.google.firebase.StartupTime (firebase-common), which is not served here.
package com.google.firebase;

/**
 * When the process started, by the wall clock and the elapsed-realtime clock.
 */
public class StartupTime {

    private final long epochMillis;
    private final long elapsedRealtime;

    public StartupTime(long epochMillis, long elapsedRealtime) {
        this.epochMillis = epochMillis;
        this.elapsedRealtime = elapsedRealtime;
    }

    public long getEpochMillis() {
        return epochMillis;
    }

    public long getElapsedRealtime() {
        return elapsedRealtime;
    }
}
