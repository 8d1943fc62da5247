/*
 * Writes a new like count for an item to the timeline store, the likes cache and the wiki article
 * store, all with the same count and liked flag.
 */
package app.feed

import com.quaranix.messenger.android.io.model.receive.LikeCountResponse
import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum

suspend fun updateTimelineLike(
    viewModel: CommentsViewModel,
    itemId: String,
    senderId: String,
    liked: Boolean,
    likeCount: Int,
) {
    val dao = viewModel.timelineRepository.timelineDao
    val storedLikes = dao.getLikes(itemId)

    // The current user's own like state wins over the stored one.
    val likedBySender =
        if (viewModel.sharedPrefsStorage.userId == senderId) liked else storedLikes?.likedBySender ?: false

    dao.updateLikes(itemId, LikeCountResponse(count = likeCount, likedBySender = likedBySender))
    viewModel.likesRepository.cacheLikeResponse(TargetTypeEnum.TIMELINE_ITEM, itemId, LikeCountResponse(count = likeCount, likedBySender = likedBySender))

    val wikiDao = viewModel.wikiAppRepository.articleDao
    wikiDao.updateLikes(itemId, LikeCountResponse(count = likeCount, likedBySender = likedBySender))
}
