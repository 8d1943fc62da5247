/*
 * Asks commentsInteractor for the comments of one target, then writes the totalElements of the
 * response entry keyed by targetId through newsDao.setReactionCount. Any exception goes to the
 * view model's error handler instead of the caller.
 */
package app.feed

import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum

/**
 * Fetches the total comment count for a single content item and stores it
 * via [NewsDetailsViewModel.newsDao].
 */
class CommentsCountFetcher(
    private val viewModel: NewsDetailsViewModel,
    private val targetType: TargetTypeEnum,
    private val senderId: String,
    private val targetId: String
) {

    suspend fun fetch() {
        try {
            val commentsPage = viewModel.commentsInteractor.getComments(
                targetType,
                senderId,
                listOf(targetId)
            )

            // A null body ends the fetch without writing anything.
            val pageMap = commentsPage.body() ?: return

            for ((targetKey, response) in pageMap) {
                // Entries under any other key are ignored.
                if (targetKey == targetId) {
                    viewModel.newsDao
                        .setReactionCount(targetId, response.totalElements)
                }
            }
        } catch (t: Exception) {
            viewModel.viewModelErrorHandler.onError(t)
        }
    }
}
