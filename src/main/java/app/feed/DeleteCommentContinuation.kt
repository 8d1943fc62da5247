/*
 * Deletes a comment through the comments interactor in a launched coroutine, logs a successful
 * response and sends any exception to the error handler; the class wraps this as a suspend block.
 */
package app.feed

import androidx.lifecycle.viewModelScope
import app.logging.Logger2
import kotlinx.coroutines.launch

fun CommentsViewModel.deleteComment(commentId: String) {
    launch {
        try {
            val res = commentsInteractor.deleteComment(commentId)
            if (res.isSuccessful) {
                Logger2.log("Comment deleted successfully")
            }
        } catch (e: Exception) {
            errorHandler.onError(e)
        }
    }
}

/** The deletion of comment [commentId], as a block for [CommentsViewModel]'s launch. */
class DeleteCommentContinuation(
    private val viewModel: CommentsViewModel,
    private val commentId: String
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * This returns once the deletion is launched, not when it finishes.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) =
        viewModel.deleteComment(commentId)
}
