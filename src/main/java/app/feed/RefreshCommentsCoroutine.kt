package app.feed

import app.feed.Commentable as CommentsParams

suspend fun CommentsViewModel.refreshComments(
        commentsParams: CommentsParams,
) {
    // force = true asks for a reload instead of serving cached comments; a null senderId is sent
    // as an empty usagePlace.
    commentsInteractor.getComments(
            targetType = commentsParams.targetType, usagePlace = commentsParams.senderId.orEmpty(),
            targetIds = listOf(commentsParams.realTargetId),
            force = true
    )
}
