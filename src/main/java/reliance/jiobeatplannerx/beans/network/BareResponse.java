/*
 * Declares nothing beyond ApiResponse, so its content is whatever the base class holds.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.ApiResponse;

public class BareResponse extends ApiResponse {
    public BareResponse() {

    }
}
