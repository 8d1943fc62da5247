/*
 * Marks a stored comment as reported by loading it, copying it with isReported set, and writing it
 * back.
 */
package app.feed

import com.quaranix.messenger.android.io.persistence.data.Comment

internal suspend fun CommentsViewModel.flagComment(commentId: String) {
    val comment = commentDaoWrapper.commentDao.getComment(commentId).copy(isReported = true)
    commentDaoWrapper.commentDao.update(comment)
}
