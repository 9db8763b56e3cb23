/*
 * Callback with one method and no arguments, signalling that a status has arrived.
 */
package reliance.jiobeatplannerx.interfaces;

public interface StatusListener {
    void onStatusReceived();
}
