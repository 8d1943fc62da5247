package app.wiki

import com.quaranix.messenger.android.io.persistence.data.WikiArticle

/**
 * @param viewModel Hosting [WikiArticleViewModel]
 * @param article Article handed to the repository
 */
class SubscribeWikiArticleCoroutine(
    private val viewModel: WikiArticleViewModel,
    private val article: WikiArticle
) {
    /**
     * Suspends until the repository finishes updating the subscription; callers must run it from a
     * coroutine.
     */
    suspend operator fun invoke() {
        viewModel.commentableRepository.updateSubscription(article)
    }
}
