/*
 * Carries a single string, IncommingTransactionId, as a DataCollector.
 */
package reliance.jiobeatplannerx.beans.network

import reliance.jiobeatplannerx.beans.DataCollector

data class GetAssignmentRequest(
    val IncommingTransactionId: String
) : DataCollector() {
    /**
     * Prints with the label LMSGetAssignmentRequest.
     */
    override fun toString(): String = "LMSGetAssignmentRequest(IncommingTransactionId=$IncommingTransactionId)"
}
