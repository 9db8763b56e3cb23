/*
 * Carries question, answer, date and employee id strings as a DataCollector subclass, all typed
 * String.
 */
package reliance.jiobeatplannerx.beans.network

import reliance.jiobeatplannerx.beans.DataCollector

data class FeelingFormSubmitRequest(val questionId : String, val answerId : String, val date: String, val employeeId: String): DataCollector()
