/*
 * Deletes the comment with this id from the local DAO inside viewModelScope.
 */
package app.feed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun CommentsViewModel.deleteCommentViaWebSocket(commentId: String) {
    viewModelScope.launch {
        commentDaoWrapper.commentDao.deleteById(commentId)
    }
}
