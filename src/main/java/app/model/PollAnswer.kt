package app.model

/**
 * voteCount, selected and voteId may be null for an option.
 */
data class PollAnswer(
    val optionId: String,
    val widgetId: String,
    val answer: String,
    val voteCount: Int?,
    val selected: Boolean?,
    val voteId: String?
)
