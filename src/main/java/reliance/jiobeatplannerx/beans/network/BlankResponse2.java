package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.ApiResponse;

/**
 * Everything this response carries comes from ApiResponse.
 */
public class BlankResponse2 extends ApiResponse{
    /*
     * Response that carries no fields of its own.
     */
}
