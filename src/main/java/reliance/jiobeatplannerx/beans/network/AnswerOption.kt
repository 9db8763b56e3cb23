/*
 * Holds one answer choice and its id, both defaulting to empty strings.
 */
package reliance.jiobeatplannerx.beans.network

data class AnswerOption(
        val answerId: String = "",
        val answer: String = ""
) {
    /**
     * Prints with the label Option rather than the class name.
     */
    override fun toString(): String = "Option(answerId=$answerId, answer=$answer)"
}
