/*
 * Holds an answer's id, its text and its answerSEQ value, all immutable.
 */
package reliance.jiobeatplannerx.beans.network

data class AnswerOptions(val answerId : Int, val answer : String, val answerSEQ: Int)
