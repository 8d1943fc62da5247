/*
 * Writes commentCount as the loaded news item's reaction count, if any.
 */
package app.feed

class CommentCountUpdateJob(
    private val viewModel: NewsDetailsViewModel,
    private val commentCount: Int
){
    fun run() {
        val news = viewModel.news.value ?: return
        viewModel.newsDao.setReactionCount(news.id, commentCount)
    }
}
