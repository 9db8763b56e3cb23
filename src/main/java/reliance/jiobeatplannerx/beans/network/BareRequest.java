/*
 * Declares nothing beyond ApiResponse, so its state is entirely the base class's.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.ApiResponse;

public class BareRequest extends ApiResponse {

    public BareRequest() {

    }
}
