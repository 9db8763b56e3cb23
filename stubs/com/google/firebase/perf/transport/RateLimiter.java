// Stand-in for com.google.firebase.perf.transport.RateLimiter (firebase-perf internals), which is not served here. The app only
// names the type (as a provider's value).
package com.google.firebase.perf.transport;

/**
 * Limits how many performance events are sent (nothing is sent here).
 */
public class RateLimiter {

    public RateLimiter() {
    }
}
