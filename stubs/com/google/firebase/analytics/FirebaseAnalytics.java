// Stand-in for com.google.firebase.analytics.FirebaseAnalytics (firebase-analytics), which is not served here. Keeps the
// logged events.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Logs analytics events; they are kept in this process (nothing is sent).
 */
public final class FirebaseAnalytics {

    /**
     * One logged event.
     */
    public static final class Event {
        public final String name;
        public final Bundle params;
        public final long timeMillis;

        Event(String name, Bundle params, long timeMillis) {
            this.name = name;
            this.params = params;
            this.timeMillis = timeMillis;
        }
    }

    private static FirebaseAnalytics instance;

    private final List<Event> events = new ArrayList<>();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /** Event names are 1-40 letters, digits or underscores, starting with a letter; others are dropped, as the SDK does. */
    public void logEvent(String name, Bundle params) {
        if (name == null || !name.matches("[A-Za-z][A-Za-z0-9_]{0,39}")) {
            Log.w("FA", "Invalid event name, event dropped: " + name);
            return;
        }
        synchronized (events) {
            events.add(new Event(name, params == null ? null : new Bundle(params), System.currentTimeMillis()));
        }
    }

    /** The events logged so far, oldest first. */
    public List<Event> getLoggedEvents() {
        synchronized (events) {
            return Collections.unmodifiableList(new ArrayList<>(events));
        }
    }
}
