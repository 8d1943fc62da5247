/*
 * Writes the like count from a comment like event into the comment DAO, taking the liked flag from
 * the event only when the current user sent it.
 */
package app.feed

import com.quaranix.messenger.android.io.model.receive.LikeCountResponse

suspend fun updateCommentLike2(
    viewModel: CommentsViewModel,
    itemId: String,
    senderId: String,
    likedBySender: Boolean,
    count: Int
) {
    val commentWithUserLike = viewModel.commentDaoWrapper.commentDao.getLikes(itemId)
    // The event's like state only applies when the current user sent it
    val likedByUser = if (viewModel.sharedPrefsStorage.getUserId() == senderId) {
        likedBySender
    } else {
        // For another user's like the stored flag is kept, and no stored row gives false; e.g.
        // count 7 from another user over stored true writes (7, true).
        commentWithUserLike?.likedBySender ?: false
    }
    val likeResponse = LikeCountResponse(count, likedByUser)
    val commentDao = viewModel.commentDaoWrapper.commentDao
    commentDao.updateLikes(itemId, likeResponse)
}
