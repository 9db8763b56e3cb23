/*
 * Adds nothing to ApiResponse; it exposes exactly the members ApiResponse declares.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.ApiResponse;

public class EmptyResponse extends ApiResponse {

}
