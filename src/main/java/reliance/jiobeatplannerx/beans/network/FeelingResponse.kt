/*
 * Extends ApiResponse with a Result field that holds one Question.
 */
package reliance.jiobeatplannerx.beans.network

import reliance.jiobeatplannerx.beans.ApiResponse

data class FeelingResponse(val Result : Question): ApiResponse()
