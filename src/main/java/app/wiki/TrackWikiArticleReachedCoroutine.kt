package app.wiki

import com.quaranix.messenger.android.io.model.send.AnalyticsEventType

/**
 * Track that a user has reached a wiki article
 * @param viewModel Hosting [WikiArticleViewModel]
 */
class TrackWikiArticleReachedCoroutine(private val viewModel: WikiArticleViewModel) {
    /**
     * Not a suspend function, so the event is recorded synchronously on the caller's thread.
     */
    operator fun invoke() {
        // The event is keyed by the view model's wikiId rather than by an article object.
        viewModel.analyticsEventRepository.recordEvent(
            viewModel.wikiId,
            AnalyticsEventType.WIKI_ARTICLE
        )
    }
}
