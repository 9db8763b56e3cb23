/*
 * Declares no members, so instances hold only what ApiResponse defines.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.ApiResponse;

public class EmptyResponseB extends ApiResponse{

}
