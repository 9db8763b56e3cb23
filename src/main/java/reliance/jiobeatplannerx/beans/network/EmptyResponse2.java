/*
 * Response type with no fields of its own beyond ApiResponse.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.ApiResponse;

public class EmptyResponse2 extends  ApiResponse {

    public EmptyResponse2() {

    }

}
