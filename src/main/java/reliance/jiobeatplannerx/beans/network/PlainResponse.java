/*
 * Adds nothing to ApiResponse; the constructor only calls the base constructor.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.ApiResponse;

public class PlainResponse extends ApiResponse {

    public PlainResponse(){
        super();
    }
}
