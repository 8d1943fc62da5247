package app.polls

/**
 * Callbacks from poll answer rows back to the owner of poll state.
 */
interface PollVoteUpdateListener {

    /**
     * The adapter position of the poll widget comes along with each change so the receiver can
     * replace that widget once the vote is stored.
     */
    fun updateSelectedAnswer(widgetId: String, optionId: String, selectedAnswerPosition: Int, isAnswerSelected: Boolean)

    fun deleteSelectedAnswer(widgetId: String, optionId: String, answerId: String?, position: Int)
}
