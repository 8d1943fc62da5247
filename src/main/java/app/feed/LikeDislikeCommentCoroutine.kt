package app.feed

import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum

suspend fun CommentsViewModel.likeDislikeComment(
        like: Boolean,
        targetType: TargetTypeEnum,
        targetId: String,
        commentId: String
) {
    // Failures are passed to errorHandler and never propagate, so callers cannot tell whether the
    // like or dislike succeeded.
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
