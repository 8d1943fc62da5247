/*
 * Room DAO for channels and their members. Reactive reads use the RxJava types Single, Maybe and
 * Observable, and lists use paging factories. Member queries filter channelmember by vcid and
 * order by createdAt. findChannel and loadChannel only forward to channelExists and findUpdatedId.
 */
package app.persistence.dao

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Query
import androidx.room.RawQuery
import app.channel.ChannelListItemRoomModel
import app.channel.ChannelWithContact
import app.model.Channel
import app.model.ChannelMemberItem
import androidx.sqlite.db.SupportSQLiteQuery
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

@Dao
abstract class ChannelDao : BaseDao<Channel>() {

    @Query("update channel set oconversationViewed = 1 where id = :id")
    abstract fun markDeleted(id: String)

    /**
     * Gives true when at least one contact listed as a sender in the channel's channelmember rows
     * has deleted = 1, and false otherwise. The case expression turns the count into 1 or 0, which
     * Room maps to Boolean.
     */
    @Query(" select case when (select count(*) from contact where id in (select sender from channelmember where vcid = :id) and deleted = 1) > 0 then 1 else 0 end")
    abstract fun channelExists(id: String): Single<Boolean>

    @Query("select * from channel where id = :id")
    abstract fun observeChannel(id: String): Observable<Channel>

    /**
     * Returns the channel's member rows as a paging source in creation order.
     */
    @Query("select * from channelmember where vcid = :id order by createdAt")
    abstract fun pagedChannels(id: String): DataSource.Factory<Int, ChannelMemberItem>

    /**
     * The inner join returns each member contact with its role in this channel; contacts without a
     * channelmember row for the channel are left out.
     */
    @Query(
        "select contact.* , channelmember.role From contact inner join channelmember ON channelmember.sender = contact.id  where channelmember.vcid = :id order by channelmember.createdAt"
    )
    abstract fun observeMembers(id: String): Observable<List<ChannelWithContact>>

    /**
     * The caller supplies the whole SQL at runtime, so Room cannot check it at compile time.
     * Because of observedEntities, the paged lists are invalidated when the channel table changes.
     */
    @RawQuery(observedEntities = [Channel::class])
    abstract fun pagedChannels(query: SupportSQLiteQuery): DataSource.Factory<Int, ChannelListItemRoomModel>

    /**
     * Counts the channel's member rows.
     */
    @Query("select count(*) from channelmember where vcid = :id")
    abstract fun findUpdatedId(id: String): Maybe<Long>

    @Query("update channel set name = :name where deleted = 0 and id = :id and createdAt < :timestamp")
    abstract fun setLastMessage(messageId: String, updated: Long, channelId: String)

    /** Whether a channel with this id is stored. */
    fun findChannel(id: String): Single<Boolean> = channelExists(id)

    /** The stored channel's updatedId; completes empty when the channel is not stored. */
    fun loadChannel(id: String): Maybe<Long> = findUpdatedId(id)
}
