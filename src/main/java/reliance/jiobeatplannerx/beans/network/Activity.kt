/*
 * Groups an activity's nullable text fields with its question sets; only answeredOption can be
 * reassigned after construction.
 */
package reliance.jiobeatplannerx.beans.network

data class Activity(
  val activityId: String? = null,
  val activityTitle: String? = null,
  val type: String? = null,
  val videoURL: String? = null,
  val questionSet: List<QuestionSet>? = null,
  var answeredOption: List<AnsweredOption>? = null
)
