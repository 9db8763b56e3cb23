/*
 * Groups a learning path list, plan, employee and status ids, result and score strings and a
 * newCourse entry; every parameter has a default, so Resource() builds an all-default instance.
 */
package reliance.jiobeatplannerx.beans.network

data class Resource(val learningPath: List<LearningPath> = emptyList(),
                                      val learningPlanId : String = "",
                                      val employeeId : String = "",
    val statusId : String = "",
    val result : String = "",
    val score: String = "",
                                       val newCourse : LearningPath = LearningPath()
)
