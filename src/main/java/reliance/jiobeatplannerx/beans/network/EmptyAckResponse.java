package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.ApiResponse;

/**
 * Adds no fields and holds only what ApiResponse defines.
 */
public class EmptyAckResponse extends ApiResponse {
    public EmptyAckResponse() {
    }
}
