/*
 * Stores quizStartTime, wowzaEndTime and isVideoWatched as strings, each empty by default, even
 * the watched flag.
 */
package reliance.jiobeatplannerx.beans.network

data class Progress(
  val quizStartTime: String = "",
  val wowzaEndTime: String = "",
  val isVideoWatched: String = ""
)
