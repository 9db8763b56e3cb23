// Stand-in for com.google.firebase.perf.config.RemoteConfigManager (firebase-perf internals), which is not served here.
// The app only names the type (as a provider's value).
package com.google.firebase.perf.config;

/**
 * Firebase Performance's remote-config reader (no remote config here).
 */
public class RemoteConfigManager {
}
