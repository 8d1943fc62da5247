package feedback

/** Receives the share action of a culture card. */
interface FeedbackCardListener {
    fun shareFeedbackCard(feedbackCard: FeedbackCard)
}
