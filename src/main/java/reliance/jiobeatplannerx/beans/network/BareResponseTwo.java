/*
 * Adds no fields to ApiResponse, so all its state comes from the base class.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.ApiResponse;

public class BareResponseTwo extends ApiResponse {
    public BareResponseTwo() {

    }
}
