/*
 * Counts the news already stored, limited to the current app when the repository is per app, and
 * passes that count to fetchNews to load more.
 */
package app.feed

class NewsFeedLoadMoreCoroutine(private val viewModel: NewsViewModel) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    suspend fun run() {
        with(viewModel) {
            val oldCount = with(newsRepository) {
                when {
                    perApp -> newsDao.getCountByAppId(appId)
                    else -> newsDao.getCount()
                }
            }

            fetchNews(oldCount)
        }
    }
}
