/*
 * Describes one poll option, with its text and optional vote count, selection and vote id.
 */
package app.model

data class PollAnswer(
    @JvmField
    val optionId: String,
    @JvmField
    val widgetId: String,
    @JvmField
    val answer: String,
    @JvmField
    val voteCount: Int?,
    @JvmField
    val selected: Boolean?,
    @JvmField
    val voteId: String?
)
