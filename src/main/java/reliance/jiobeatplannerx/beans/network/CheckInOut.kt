/*
 * Holds report, beat plan and store ids, with status as the only mutable field.
 */
package reliance.jiobeatplannerx.beans.network

data class CheckInOut(val reportId : Int, val beatplanId : Int, val storeId: String, var status: Int)
