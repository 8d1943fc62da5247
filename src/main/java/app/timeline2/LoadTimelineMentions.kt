/*
 * Collects the mention tokens from a timeline item's message and from its shared item's message.
 * It then looks the matching contacts up in the contact DAO on the Default dispatcher and posts
 * the item with those contacts to uiState.
 */
package app.timeline2

import app.core.extractMentions
import app.model.TimelineItem.TimelineItemWithAttachment
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the contacts mentioned in the messages of a TimelineItem and its shared item out of the DB
 */
suspend fun TimelineDetailsViewModel.loadTimelineMentions(
    timelineItem: TimelineItemWithAttachment?,
    uiState: MutableLiveData<TimelineDetailsViewModel.TimelineDetailsItem>
) {
    withContext(Dispatchers.Default) {
        val timelineCommentMentions = timelineItem?.timelineItem?.data?.message
        val shareCommentMentions =
            timelineItem?.timelineItem?.relevantShareResponse?.data?.message
        // Both messages are joined with a space so that a single extractMentions pass covers them.
        val commentText = "$timelineCommentMentions $shareCommentMentions"
        val mentions = extractMentions(commentText)
        // A null DAO result becomes an empty list, so the posted item always carries a list.
        contactRepository.contactDao.findBySlugsOrIds(mentions)
            ?: emptyList()

    }.let {
        // postValue may be called from any thread, whichever thread this resumes on.
        uiState.postValue(TimelineDetailsViewModel.TimelineDetailsItem(timelineItem, it))
    }
}
