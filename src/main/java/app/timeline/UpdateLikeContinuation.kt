/*
 * Rewrites the stored like count and the liked-by-sender flag for an item.
 */
package app.timeline

import com.quaranix.messenger.android.io.model.receive.LikeCountResponse

suspend fun TimelineViewModel.updateLike(
    itemId: String,
    targetId: String,
    isSender: Boolean,
    counter: Int
) {
    val likesDao = timelineRepository.timelineDao
    var likeCountResponse = likesDao.fetchLikes(itemId)

    // The incoming isSender is used only when targetId is the current user; otherwise the stored
    // flag is kept, or false if nothing is stored.
    val isLikeBySender: Boolean = if (sharedPrefsStorage.getUserId() == targetId) {
        isSender
    } else {
        likeCountResponse?.likedBySender ?: false
    }
    // The count is always replaced by counter, e.g. counter 5 from another user sets count 5 and
    // keeps the old flag.
    likeCountResponse = LikeCountResponse(counter, isLikeBySender)

    likesDao.applyLikes(itemId, likeCountResponse)
}
