package app.wiki

/**
 * Updates the comment count of the current article
 * @param viewModel Hosting [WikiArticleViewModel]
 */
class UpdateCommentCountCoroutine(private val viewModel: WikiArticleViewModel, private val commentCount: Int) {
    /**
     * Writes the given count into the stored article row for the article currently held in the
     * live data.
     */
    operator fun invoke() {
        // Skipped entirely when the live data has no value yet.
        viewModel.articleLiveData.value?.let { state ->
            val article = state.data
            // The id may be null when the state carries no article; the DAO receives that null as
            // is.
            viewModel.wikiAppRepository.articleDao.updateCommentCount(article?.id, commentCount)
        }
    }
}
