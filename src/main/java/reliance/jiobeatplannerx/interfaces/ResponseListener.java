package reliance.jiobeatplannerx.interfaces;

import reliance.jiobeatplannerx.classes.NetResponse;

/**
 * Interface to observe network response callbacks
 */
public interface ResponseListener {
    /**
     * Success and failure both carry a NetResponse, so a failure can still be inspected.
     */
    void onResponseReceived(NetResponse response);
    void onFailure(NetResponse response);
}
