/*
 * Holds a question's integer id, title and list of answer options, all required with no defaults.
 */
package reliance.jiobeatplannerx.beans.network

data class Question(val questionId: Int, val questionTitle: String, val answerOptions: ArrayList<AnswerOptions>)
