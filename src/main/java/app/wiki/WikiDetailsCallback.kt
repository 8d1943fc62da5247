/*
 * Transformer whose behaviour depends on functionId. With 0 it looks up the comment count for a
 * String input. With any other value it subscribes the loaded article for notifications and
 * returns the article's subscription flag.
 */
package app.wiki

import app.event.Transformer
import kotlinx.coroutines.launch

internal class WikiDetailsCallback(private val wikiArticleViewModel: WikiArticleViewModel,
                                   private val functionId: Int,
) : Transformer<Any?, Any?> {
    // functionId selects which of the two transformations this instance performs.
    override fun apply(p1: Any?): Any? = when (functionId) {
        // A non-String input throws here; a null input gives null.
        0 -> (p1 as String?)?.let { wikiArticleViewModel.wikiAppRepository.countDao.countComments(it) }
        else -> wikiArticleViewModel.articleLiveData.value?.data?.let { wikiArticle ->
            wikiArticleViewModel.launch {
                SubscribeWikiArticleCoroutine(wikiArticleViewModel, wikiArticle)()
            }
            wikiArticle.subscribedForNotifications
        }
    }
}
