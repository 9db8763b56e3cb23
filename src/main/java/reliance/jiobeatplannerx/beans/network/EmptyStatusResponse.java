/*
 * Response type that adds nothing to ApiResponse, so only inherited members apply.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.ApiResponse;

public class EmptyStatusResponse extends ApiResponse {
}
