/*
 * Suspends while the view model's commentable repository toggles the article's subscription, and
 * does nothing when the article is null.
 */
package app.wiki

import com.quaranix.messenger.android.io.persistence.data.WikiArticle

class ToggleSubscriptionCoroutine(
    private val article: WikiArticle?,
    private val viewModel: WikiArticleViewModel
) {
    suspend operator fun invoke() {
        article?.let {
            viewModel.commentableRepository.toggleSubscription(it)
        }
    }
}
