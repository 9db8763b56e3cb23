/*
 * Describes one employee's learning plan, with its status, source system, modules and progress, as
 * a DataCollector, and every field must be passed in.
 */
package reliance.jiobeatplannerx.beans.network

import reliance.jiobeatplannerx.beans.DataCollector

/**
 * sourceSystem and modules are var, so reassigning either after construction changes what the
 * generated equals and hashCode return.
 */
data class CompleteAssignmentRequest(

    val employeeId: String,
    var sourceSystem: String,
    val statusId: String,
    val learningPlanId: String,
    val learningPlanTitle: String,
    val learningPlanDescription: String,
    val learningPlanImage: String,
    var modules: List<LearningModule>,
    val progress: Progress
) : DataCollector() {
    /**
     * Prints with the label LMSCompleteAssignmentRequest, and each module shows through its own
     * toString.
     */
    override fun toString(): String =
        "LMSCompleteAssignmentRequest(employeeId=$employeeId, sourceSystem=$sourceSystem, statusId=$statusId, " +
                "learningPlanId=$learningPlanId, learningPlanTitle=$learningPlanTitle, " +
                "learningPlanDescription=$learningPlanDescription, learningPlanImage=$learningPlanImage, " +
                "modules=$modules, progress=$progress)"
}
