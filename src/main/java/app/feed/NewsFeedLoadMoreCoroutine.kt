package app.feed

class NewsFeedLoadMoreCoroutine(private val viewModel: NewsViewModel) {

    suspend fun run() {
        with(viewModel) {
            // Counts rows for this app only when the repository is per app, else across all news.
            val oldCount = with(newsRepository) {
                when {
                    perApp -> newsDao.getCountByAppId(appId)
                    else -> newsDao.getCount()
                }
            }

            // The current count becomes the offset, so the next page starts after stored items.
            fetchNews(oldCount)
        }
    }
}
