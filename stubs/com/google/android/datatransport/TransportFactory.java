// Stand-in for com.google.android.datatransport.TransportFactory (transport-api), which is not served here. The app only names
// the type (as a provider's value).
package com.google.android.datatransport;

/**
 * Makes transports that send events to Google's back ends (none here).
 */
public interface TransportFactory {
}
