package feedback

/** One culture card: an image the feedback reminder worker keeps in the cache directory. */
data class FeedbackCard(val fileName: String)
