/*
 * Forces a reload of one target's comments through the comments interactor; the class wraps this
 * as a suspend block that can be launched.
 */
package app.feed

import app.feed.Commentable as CommentsParams

suspend fun CommentsViewModel.refreshComments(
        commentsParams: CommentsParams,
) {
    // A null senderId becomes an empty usagePlace, and the only target id requested is
    // realTargetId.
    commentsInteractor.getComments(
            targetType = commentsParams.targetType, usagePlace = commentsParams.senderId.orEmpty(),
            targetIds = listOf(commentsParams.realTargetId),
            force = true
    )
}

/** The reload of the comments of [commentsParams], as a block for [CommentsViewModel]'s launch. */
class RefreshCommentsCoroutine(
        private val viewModel: CommentsViewModel,
        private val commentsParams: CommentsParams
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) =
            viewModel.refreshComments(commentsParams)
}
