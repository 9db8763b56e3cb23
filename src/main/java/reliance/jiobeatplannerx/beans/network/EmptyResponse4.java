package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.ApiResponse;

/**
 * Declares nothing beyond ApiResponse, for calls where only the common response fields matter.
 */
public class EmptyResponse4 extends ApiResponse {
    public EmptyResponse4() {
    }
}
