/*
 * Saves one web-socket comment by wrapping it in a list for the batch save.
 */
package app.feed

import com.quaranix.messenger.android.io.model.receive.CommentResponse

internal suspend fun CommentsViewModel.updateCommentViaWebSocket(comment: CommentResponse) {
  commentDaoWrapper.saveCommentResponses(listOf(comment))
}
