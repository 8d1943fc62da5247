/*
 * Sends a like or unlike of a comment through the view model's likes repository and passes any
 * exception to its error handler instead of rethrowing it. The class wraps that call as a suspend
 * block taking a CoroutineScope, so it can be handed to a launch; the scope argument itself is not
 * used.
 */
package app.feed

import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum

suspend fun CommentsViewModel.likeDislikeComment(
        like: Boolean,
        targetType: TargetTypeEnum,
        targetId: String,
        commentId: String
) {
    try {
        if (like) {
            likesRepository.likeItem(
                    targetType, targetId, commentId
            );
        } else {
            likesRepository.dislikeItem(
                    targetType, targetId, commentId
            );
        }
    } catch (e: Exception) {
        errorHandler.onError(e)
    }
}

/**
 * Likes ([like] true) or unlikes [targetId] as the sender [senderId], as a block for
 * [CommentsViewModel]'s launch.
 */
class LikeDislikeCommentCoroutine(
        private val like: Boolean,
        private val viewModel: CommentsViewModel,
        private val targetType: TargetTypeEnum,
        private val targetId: String,
        private val senderId: String
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * The stored senderId fills the commentId parameter.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) =
            viewModel.likeDislikeComment(like, targetType, targetId, senderId)
}
