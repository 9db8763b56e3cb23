package reliance.jiobeatplannerx.beans.network

/**
 * One answer given in an LMS quiz: the question's id and the chosen option's id.
 */
data class AnsweredOption(val qid: String = "", val answerId: String = "")
