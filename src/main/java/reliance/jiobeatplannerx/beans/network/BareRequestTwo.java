/*
 * Adds no fields to ApiResponse, so an instance carries only the base class's state.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.ApiResponse;

public class BareRequestTwo extends ApiResponse {

    public BareRequestTwo() {

    }
}
