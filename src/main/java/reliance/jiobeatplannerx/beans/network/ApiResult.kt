/*
 * Groups a request id, success flag, status code, error list and resource, each with a default
 * value.
 */
package reliance.jiobeatplannerx.beans.network

data class ApiResult(
        val requestId: String = "",
        val success: Boolean = false,
        val status: Int = 0,
        val errors: List<Error> = listOf(),
        val resource: Resource = Resource()
) {
    /**
     * Prints with the label Result, and each error and the resource show through their own
     * toString.
     */
    override fun toString(): String =
            "Result(requestId=$requestId, success=$success, status=$status, errors=$errors, resource=$resource)"
}
