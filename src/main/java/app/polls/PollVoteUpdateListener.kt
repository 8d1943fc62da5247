package app.polls

/**
 * Callbacks from poll answer rows back to the owner of poll state.
 */
interface PollVoteUpdateListener {

    /**
     * The maximum vote count comes along with each change so the receiver can check it against the
     * selection.
     */
    fun onVoteChanged(widgetId: String, answerId: String, maxVotes: Int, selected: Boolean)

    fun onAnswerUpdated(poll: String, answer: String?, userId: String?, totalVotes: Int)
}
