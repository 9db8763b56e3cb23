/*
 * Declares an ApiResponse subtype with no fields or methods of its own.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.ApiResponse;

public class SuccessResponse extends ApiResponse {
}
