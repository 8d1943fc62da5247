/*
 * Waits for the fragment's launched job, if there is one, to finish, then opens the fragment's
 * current article in its web view through the view model.
 */
package app.wiki

class WikiArticleWebViewLoader(private val fragment: WikiDetailsFragment) {
    suspend operator fun invoke() {
        fragment.launchedJob?.join()
        fragment.article?.let { article ->
            fragment.wikiViewModel.run {
                // A null sender id or type name is sent as an empty string.
                showWidgetLayout(
                    item =
                    WikiArticleViewModel.OpenWikiArticleItemEvent(
                        articleId = article.id,
                        appIdOrSlug = article.appId,
                        senderId = article.senderId.orEmpty(),
                        typeName = article.typeName.orEmpty(),
                        revisionNumber = article.revisionNumber.toString(),
                    ),
                    webView = fragment.binding.articleWebView,
                )
            }
        }
    }
}
