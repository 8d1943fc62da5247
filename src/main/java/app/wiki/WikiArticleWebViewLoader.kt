package app.wiki

class WikiArticleWebViewLoader(private val fragment: WikiDetailsFragment) {
    suspend operator fun invoke() {
        // Waits for the fragment's pending job first, so the article it loads is the one read
        // next.
        fragment.launchedJob?.join()
        fragment.article?.let { article ->
            fragment.wikiViewModel.run {
                showWidgetLayout(
                    openWikiArticleItemEvent =
                    WikiArticleViewModel.OpenWikiArticleItemEvent(
                        wikiAppId = article.id,
                        appId = article.appId,
                        wikiSponsorId = article.senderId.orEmpty(),
                        sponsorType = article.typeName.orEmpty(),
                        revisionNumber = article.revisionNumber.toString(),
                    ),
                    webViewMessenger = fragment.binding.articleWebView,
                )
            }
        }
    }
}
