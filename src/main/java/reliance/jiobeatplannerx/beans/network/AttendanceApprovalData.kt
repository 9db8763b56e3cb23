/*
 * Pairs a date and an employee id with that employee's check-in/out list as a DataCollector, and
 * all three fields are required.
 */
package reliance.jiobeatplannerx.beans.network

import reliance.jiobeatplannerx.beans.DataCollector
import java.util.ArrayList

data class AttendanceApprovalData(
        val date:String,
        val empId:String,
        val checkinouts:ArrayList<CheckInOut>
) : DataCollector() {
    override fun toString(): String =
            "AttendanceApprovalRejectionDataNew(date=$date, empId=$empId, checkinouts=$checkinouts)"
}
