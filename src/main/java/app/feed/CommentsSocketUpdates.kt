package app.feed

import com.quaranix.messenger.android.io.model.receive.CommentResponse
import com.quaranix.messenger.android.io.model.receive.LikeCountResponse
import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum

// What CommentsObserver does with comment and like events pushed over the web socket.

/** Stores a comment created elsewhere, as fetched comments are stored. */
suspend fun CommentsViewModel.addComment(comment: CommentResponse) = updateCommentViaWebSocket(comment)

/** Stores the new state of an edited comment. */
suspend fun CommentsViewModel.updateComment(comment: CommentResponse) = updateCommentViaWebSocket(comment)

/** Reloads the comments of the item shown, so it reflects a new comment. */
suspend fun CommentsViewModel.loadTimelineItem() {
    currentTarget.value?.let { refreshComments(it) }
}

/**
 * The like state of an event applies only when the current user sent it; for others' likes the
 * cached state stays (false when nothing is cached).
 */
private fun CommentsViewModel.likeCount(senderId: String, created: Boolean, count: Int, cachedLiked: Boolean?) =
    LikeCountResponse(count, if (sharedPrefsStorage.getUserId() == senderId) created else cachedLiked ?: false)

/** Stores a like count pushed over the socket (like.timeline-item, .blog-article, .wiki-article) for the timeline item or wiki article. */
suspend fun CommentsViewModel.updateTimelineLike(itemId: String, senderId: String, created: Boolean, count: Int) =
    updateTimelineLike(this, itemId, senderId, created, count)

/** Caches a file's like count pushed over the socket. */
suspend fun CommentsViewModel.updateFileLike(itemId: String, senderId: String, created: Boolean, count: Int) {
    val cached = likesRepository.getLikes(TargetTypeEnum.FILE, itemId)
    likesRepository.cacheLikeResponse(TargetTypeEnum.FILE, itemId, likeCount(senderId, created, count, cached.likedBySender))
}
