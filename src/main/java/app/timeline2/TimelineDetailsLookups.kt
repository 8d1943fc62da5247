package app.timeline2

import app.database.dao.ContactRepositoryBase
import app.model.Contact
import app.model.TimelineItem
import app.model.TimelineItem.TimelineItemWithAttachment
import com.quaranix.messenger.android.io.persistence.data.ArticleTimelineData
import com.quaranix.messenger.android.io.persistence.data.Attachment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The text of a timeline item: its message. */
internal val TimelineItem.text: String?
    get() = data?.message

/** Whether the user follows the item, i.e. gets notifications for it. */
internal val TimelineItem.followed: Boolean
    get() = subscribedForNotifications

/** The id of the article a blog or wiki item shares. */
internal val ArticleTimelineData.articleId: String
    get() = id

/**
 * The stored contacts mentioned (by slug or id) in the text; none for a null text.
 */
internal suspend fun extractMentions(text: String?, contactRepository: ContactRepositoryBase): List<Contact> {
    if (text == null) return emptyList()
    val mentions = app.core.extractMentions(text)
    if (mentions.isEmpty()) return emptyList()
    return withContext(Dispatchers.IO) {
        contactRepository.contactDao.findBySlugsOrIds(mentions)
    }
}

/** A post has been opened: it is recorded as a tracked timeline item. */
internal fun TimelineDetailsViewModel.onPostOpened(timelineItem: TimelineItem) {
    saveTrackedTimelineItem(timelineItem.id)
}

/** The attachments of the item as stored with it; none for a null item. */
internal suspend fun TimelineDetailsViewModel.loadAttachments(item: TimelineItemWithAttachment?): List<Attachment> =
    item?.attachments ?: emptyList()

/**
 * getComments as the detail screen names its arguments: the comments of the contents for the
 * user (parentId); focusOnLatest drops the stored comments of the contents first.
 */
internal suspend fun app.repository.CommentsInteractor.getComments(
    targetType: com.quaranix.messenger.android.io.model.receive.TargetTypeEnum,
    parentId: String,
    storedContentIds: List<String>,
    focusOnLatest: Boolean
) = getComments(targetType, parentId, storedContentIds, replaceExisting = focusOnLatest)
