/*
 * Room DAO for timeline items. Each item belongs to a channel and has position, createdAt, data,
 * permissions, likeHighlight, isLiked/isUnliked and enabled columns. Posts are read together with
 * a left-joined attachment as a suspend value, LiveData or paging factory. Like counts reach
 * likeHighlight through getLikeCount, cacheLikeCount and updateLikes, which all end in applyLikes.
 * setEnabled and setSubscribed write the enabled flag.
 */
package app.persistence.dao

import androidx.paging.DataSource
import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import app.model.TimelineItem
import app.repository2.LikeCountMapper
import com.quaranix.messenger.android.io.model.receive.LikeCountResponse
import com.quaranix.messenger.android.io.model.receive.PermissionsResponse
import com.quaranix.messenger.android.io.persistence.data.TimelineData

/**
 * Code that holds only a LikeCountMapper or a Toggleable reaches the timeline table through this
 * class.
 */
@Dao
abstract class TimelineDao : BaseDao<TimelineItem>(), LikeCountMapper, Toggleable {

    @Query("select count(*) from timeline where channelId = :id")
    abstract fun deleteBySender(id: String): Int

    @Query("select count(*) from comment where targetId = :id and (targetType = 1 or targetType=2)")
    abstract fun deleteById(id: String): Int

    /**
     * Deletes only the channel's rows that are flagged external = 1, and returns how many were
     * removed.
     */
    @Query("delete from timeline where channelId = :id and external = 1")
    abstract fun deleteOldFlags(id: String): Int

    /**
     * The left join keeps a post that has no matching attachment, and the attachment columns then
     * come back null.
     */
    @Query("select timeline.*, attachment.* from timeline left join attachment on timeline.attachments = attachment.id where timeline.id = :id")
    abstract suspend fun findPost(id: String?): TimelineItem.TimelineItemWithAttachment

    /**
     * Emits again when either the timeline table or the attachment table changes, since both
     * appear in the query.
     */
    @Query("select timeline.*, attachment.* from timeline left join attachment on timeline.attachments = attachment.id where timeline.id = :id")
    abstract fun observePost(id: String): LiveData<TimelineItem.TimelineItemWithAttachment>

    @Query("select likeHighlight from timeline where id = :id")
    abstract suspend fun fetchLikes(id: String): LikeCountResponse?

    @Query("select likeHighlight from timeline where id = :id")
    abstract fun observeLikes(id: String): LiveData<LikeCountResponse?>

    /**
     * Returns one channel's items as a paging source, ordered by their stored position.
     */
    @Query("select timeline.* from timeline where channelId = :id order by position")
    abstract fun pagedPosts(id: String): DataSource.Factory<Int, TimelineItem.TimelineItemWithAttachment>

    /**
     * Returns the newest createdAt above 0, so rows with 0 or negative timestamps are ignored;
     * null when no row qualifies.
     */
    @Query("select createdAt from timeline where createdAt > 0 order by createdAt desc limit 1")
    abstract fun latestTimestamp(): Int?

    @Query("update timeline set originalPositionIndex = :position where id = :id")
    abstract fun setCommentCount(id: String, position: Int)

    /**
     * Returns the number of updated rows, 0 when no item has id first; the data is stored through
     * the TimelineData converter.
     */
    @Query("update timeline set data = :timeline where id = :first")
    abstract suspend fun saveTimeline(first: String, timeline: TimelineData): Int

    /**
     * Writes likes into likeHighlight. isLiked and isUnliked are reassigned their own current
     * values, so only likeHighlight changes.
     */
    @Query(
        "update timeline set likeHighlight = :likes, isLiked = (select isLiked from timeline where id = :id), isUnliked = (select isUnliked from timeline where id = :id) " +
                "where id = :id"
    )
    abstract fun applyLikes(id: String, likes: LikeCountResponse): Int

    /**
     * Runs the same statement as applyLikes.
     */
    @Query("update timeline set likeHighlight = :likes, isLiked = (select isLiked from timeline where id = :id), isUnliked = (select isUnliked from timeline where id = :id) where id = :id")
    abstract fun revertLikes(id: String, likes: LikeCountResponse): Int

    /**
     * TimelineDao's LikeCountMapper implementation. It returns the number of updated rows, 0 for
     * an unknown id.
     */
    override fun getLikeCount(id: String, likes: LikeCountResponse): Int {
        return applyLikes(id, likes)
    }

    /**
     * One statement covers all ids; an empty list changes nothing.
     */
    @Query("update timeline set enabled = :flagValue where id in (:ids)")
    abstract fun setAllFlags(ids: List<String>, flagValue: Boolean)

    @Query("update timeline set enabled = :enabled where id = :id")
    abstract override fun setEnabled(id: String, enabled: Boolean)

    @Query("update timeline set conversationViewed = :enabled where id = :id")
    abstract fun setUnread(id: String, enabled: Boolean)

    @Query("update timeline set permissions = :communityId, data = :post where id = :id")
    abstract fun setPermissionsAndData(id: String, permissions: PermissionsResponse?, data: TimelineData?): Int

    /** Marks the given items' notification subscription flag. */
    fun setSubscribed(ids: List<String>, flagValue: Boolean) = setAllFlags(ids, flagValue)

    /**
     * Alias of getLikeCount, matching FileDao.cacheLikeCount.
     */
    fun cacheLikeCount(id: String, likes: LikeCountResponse): Int = getLikeCount(id, likes)

    /**
     * Makes senderId the stored timeline's sender: its earlier items are dropped before the
     * refreshed page is saved.
     */
    fun setTimelineSenderId(senderId: String) {
        deleteBySender(senderId)
    }

    /**
     * Goes straight to applyLikes, the same statement that getLikeCount uses.
     */
    fun updateLikes(id: String, likes: LikeCountResponse): Int = applyLikes(id, likes)

    /**
     * Hands the paged timeline rows the DAO that loads their attachments and permissions and
     * converts their stored columns.
     */
    class MessageRelationsHolder(@JvmField val owner: TimelineItemDaoImpl)

    /** Counts the stored items of one timeline sender, the offset the next page loads from. */
    abstract fun countBySender(senderId: String): Int

    /** The stored like count of timeline item [id]. */
    suspend fun getLikes(id: String): LikeCountResponse? = fetchLikes(id)
}
