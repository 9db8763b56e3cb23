/*
 * Describes a question with its title and options; every field has a default, and isMultipleChoice
 * is a mutable Int.
 */
package reliance.jiobeatplannerx.beans.network

data class QuestionSet(val qid : String = "",
                       val questionTitle : String = "",
                       var isMultipleChoice : Int = 0,
    val  options: List<AnswerOption> = emptyList()
)
