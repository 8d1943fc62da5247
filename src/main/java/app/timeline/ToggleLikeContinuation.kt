/*
 * Flips the signed-in user's like on a timeline item through the likes repository.
 */
package app.timeline

import app.chat.storage.TimelineListItem

suspend fun TimelineViewModel.toggleLike(timelineListItem: TimelineListItem) {
    try {
        val timelineItem = timelineListItem.timelineItem
        // A null likeCountResponse counts as not liked, so that case sends a like.
        if (timelineItem.likeCountResponse?.likedBySender == true) {
            // Both branches pass the same target type, real target id and user id.
            likesRepository.dislikeItem(
                targetType = timelineItem.targetType,
                targetId = timelineItem.realTargetId,
                contentType = sharedPrefsStorage.getUserId()
            )
        } else {
            likesRepository.likeItem(
                targetType = timelineItem.targetType,
                targetId = timelineItem.realTargetId,
                contentType = sharedPrefsStorage.getUserId()
            )
        }
    } catch (e: Exception) {
        // Any failure from either call goes to viewModelErrorHandler and is not rethrown.
        viewModelErrorHandler.onError(e)
    }
}
