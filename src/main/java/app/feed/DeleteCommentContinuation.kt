package app.feed

import androidx.lifecycle.viewModelScope
import app.logging.Logger2
import kotlinx.coroutines.launch

fun CommentsViewModel.deleteComment(commentId: String) {
    viewModelScope.launch {
        try {
            val res = commentsInteractor.deleteComment(commentId)
            if (res.isSuccessful) {
                Logger2.log("Comment deleted successfully")
            }
        } catch (e: Exception) {
            // Exceptions go to errorHandler; a response that is not successful is neither logged
            // nor reported.
            errorHandler.onError(e)
        }
    }
}
