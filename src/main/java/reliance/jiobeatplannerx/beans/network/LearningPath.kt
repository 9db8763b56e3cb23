/*
 * Describes a learning plan and its modules; every field has a default, and sourceSystem, modules
 * and completeStatus can be reassigned.
 */
package reliance.jiobeatplannerx.beans.network

data class LearningPath(
  val employeeId: String = "",
  var sourceSystem: String = "",
  val statusId: String = "",
  val learningPlanId: String = "",
  val learningPlanTitle: String = "",
  val learningPlanDescription: String = "",
  val learningPlanImage: String = "",
  var modules: List<LearningModule> = listOf(),
  var completeStatus: Boolean = false
)
