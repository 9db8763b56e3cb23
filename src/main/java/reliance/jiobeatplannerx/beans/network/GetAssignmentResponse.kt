/*
 * Wraps a single ApiResult under the property Result as an ApiResponse subtype.
 */
package reliance.jiobeatplannerx.beans.network

import reliance.jiobeatplannerx.beans.ApiResponse

data class GetAssignmentResponse(

		val Result: ApiResult
) : ApiResponse() {
	override fun toString(): String = "LMSGetAssignmentResponse(Result=$Result)"
}
