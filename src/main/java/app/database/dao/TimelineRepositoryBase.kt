/*
 * Stores timeline items with their attachments, per-item permissions and like counts in an
 * in-memory database. saveTimelineItems tags each mapped item with the sender id, gathers
 * attachments by post id and upserts one Permissions row per response, then hands the items and
 * attachments to savePosts, which may renumber internalId before upserting. The other methods pass
 * straight to the DAOs or return LiveData, and findLikeCount merges one observed source per id
 * into a single map.
 */
package app.database.dao

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.core.UserSession
import app.model.Permissions
import app.model.TimelineItem
import app.persistence.dao.AttachmentCountDao
import app.persistence.dao.ChecklistDao
import app.persistence.dao.TimelineDao
import com.quaranix.messenger.android.io.model.receive.LikeCountResponse
import com.quaranix.messenger.android.io.model.receive.PermissionsResponse
import com.quaranix.messenger.android.io.model.receive.TimelineItemResponse
import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase
import com.quaranix.messenger.android.io.persistence.data.Attachment
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class TimelineRepositoryBase(database: CoyoMemoryDatabase) :
    KoinComponent {
    val attachmentDao: AttachmentCountDao = database.attachmentCountDao
    val timelineDao: TimelineDao = database.timelineDao
    val permissionDao: ChecklistDao = database.checklistDao

    val userSession: UserSession by inject()

    fun removeTimelineItem(timelineItemId: String) {
        timelineDao.deleteById(timelineItemId)
    }

    /**
     * The id may be null and is handed to findPost as it is.
     */
    suspend fun findTimelineItem(id: String?) = timelineDao.findPost(id)

    open fun saveTimelineItems(
        timelineItemResponse: List<TimelineItemResponse>,
        timelineSenderId: String,
        persistDescending: Boolean
    ) {
        // Each response is mapped here and again in the loop below, so the copy that is stored is
        // the one carrying the sender id.
        val timelineItems = timelineItemResponse.map { response ->
            response.toTimelineItem().apply {
                this.timelineSenderId = timelineSenderId
            }
        }

        val attachments = mutableMapOf<String, List<Attachment>>()
        // Attachments are keyed by post id, a post with no attachment list maps to an empty list,
        // and a repeated id keeps only its last list.
        timelineItemResponse.forEach { postResponse ->
            attachments[postResponse.id] = postResponse.attachments?.map { attachment ->
                attachment.toAttachment(postResponse.id, attachment.id)
            } ?: emptyList()

            // Missing edit, like, share and comment flags become false, while delete, actAsSender,
            // accessOriginalAuthor and sticky keep their nulls.
            postResponse.toTimelineItem().apply {
                // save permissions
                permissionDao.upsert(
                    Permissions(
                        id,
                        permissions?.edit ?: false,
                        permissions?.like ?: false,
                        permissions?.share ?: false,
                        permissions?.comment ?: false,
                        permissions?.delete,
                        permissions?.actAsSender,
                        permissions?.accessOriginalAuthor,
                        permissions?.sticky
                    )
                )
            }
        }

        savePosts(timelineItems, attachments, persistDescending)
    }

    open fun savePosts(
        posts: List<TimelineItem>,
        attachments: Map<String, List<Attachment>>,
        persistDescending: Boolean
    ) {
        // Items are reversed, then each one gets an internalId counting down from the current
        // latest timestamp minus one, with 0 used when the table is empty. The latest timestamp
        // is read once, so with a latest of 100 the items get 99, 98, 97 and so on.
        val items = if (persistDescending) {
            val max = timelineDao.latestTimestamp() ?: 0
            posts.reversed().mapIndexed { index, item ->
                item.copy(internalId = max - 1 - index)
            }
        } else {
            // In ascending mode the items keep whatever internalId the response mapping gave them,
            // in their given order.
            posts
        }

        timelineDao.upsertAll(items)

        // Posts with an empty attachment list still reach insertAll, with nothing to insert.
        attachments.keys.forEach { postId ->
            attachments[postId]?.run {
                attachmentDao.insertAll(this)
            }
        }
    }

    fun updateTimelineItemCount(id: String, count: Int) {
        // The count is written as the item's comment count.
        timelineDao.setCommentCount(id, count)
    }

    /**
     * Writes the permissions and the item's data to the timeline row, returns the DAO's result,
     * and, unlike saveTimelineItems, stores every missing permission flag as false.
     */
    fun updatePermissions(item: TimelineItem, permissions: PermissionsResponse?): Int {
        val count = timelineDao.setPermissionsAndData(item.id, permissions, item.data)
        // save permissions
        permissionDao.upsert(
            Permissions(
                item.id,
                permissions?.edit ?: false,
                permissions?.like ?: false,
                permissions?.share ?: false,
                permissions?.comment ?: false,
                permissions?.delete ?: false,
                permissions?.actAsSender ?: false,
                permissions?.accessOriginalAuthor ?: false,
                permissions?.sticky ?: false
            )
        )

        return count
    }

    fun setTimelineItemFlag(timelineItemId: String, enabled: Boolean) {
        timelineDao.setEnabled(timelineItemId, enabled)
    }

    /**
     * Returns what upsert hands back instead of the argument.
     */
    fun prepareTimelineItem(timelineItem: TimelineItem): TimelineItem = timelineDao.upsert(timelineItem)

    /** The stored item with its attachments, observed; null while no row has that id. */
    fun tryGetTimelineItemById(id: String): LiveData<TimelineItem.TimelineItemWithAttachment> =
        timelineDao.observePost(id)

    /**
     * Returns the same observed item as tryGetTimelineItemById.
     */
    fun getTimelineItem(id: String): LiveData<TimelineItem.TimelineItemWithAttachment> = tryGetTimelineItemById(id)

    /** The stored like count of one item, observed. */
    fun getLikeCount(id: String): LiveData<LikeCountResponse?> = timelineDao.observeLikes(id)

    /** The stored like counts of the items, keyed by item id; ids without a stored count are left out. */
    fun findLikeCount(ids: List<String>): LiveData<Map<String, LikeCountResponse>> {
        // This map is shared by all sources and lives as long as the returned LiveData. For ids a
        // and b, where a has a stored count and b has none, the result is a map holding only a.
        // With an empty id list the result never gets a value.
        val counts = mutableMapOf<String, LikeCountResponse>()
        val result = MediatorLiveData<Map<String, LikeCountResponse>>()
        ids.forEach { id ->
            result.addSource(timelineDao.observeLikes(id)) { likes ->
                if (likes != null) counts[id] = likes else counts.remove(id)
                // toMap publishes a copy, so later changes to counts do not alter a map already
                // delivered to observers.
                result.value = counts.toMap()
            }
        }
        return result
    }

    /** Removes the stored item. */
    fun deletePost(postId: String) = removeTimelineItem(postId)
}
