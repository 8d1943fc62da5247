package app.persistence.dao

import a1.DataSource
import androidx.room.Dao
import androidx.room.Query
import androidx.room.RawQuery
import app.channel.ChannelListItemRoomModel
import app.channel.ChannelWithContact
import app.model.Channel2
import app.model.ChannelMemberItem
import h1.SupportSQLiteQuery
import pd.f_2
import pd.i_2
import pd.o_2

@Dao
abstract class ChannelDao : BaseDao<Channel2>() {

    @Query("update channel set oconversationViewed = 1 where id = :id")
    abstract fun clearChannel(id: String)

    /**
     * Yields 1 when any member's contact is marked deleted, otherwise 0.
     */
    @Query(" select case when (select count(*) from contact where id in (select sender from channelmember where vcid = :id) and deleted = 1) > 0 then 1 else 0 end")
    abstract fun observeChannelFlag(id: String): o_2<Boolean>

    @Query("select * from channel where id = :id")
    abstract fun observeChannel(id: String): i_2<Channel2>

    @Query("select * from channelmember where vcid = :id order by createdAt")
    abstract fun pagedChannels(id: String): DataSource.Factory<Int, ChannelMemberItem>

    @Query(
        "select contact.* , channelmember.role From contact inner join channelmember ON channelmember.sender = contact.id  where channelmember.vcid = :id order by channelmember.createdAt"
    )
    abstract fun observeMembers(id: String): i_2<List<ChannelWithContact>>

    /**
     * Invalidated when the channel table changes.
     */
    @RawQuery(observedEntities = [Channel2::class])
    abstract fun pagedChannels(query: SupportSQLiteQuery): DataSource.Factory<Int, ChannelListItemRoomModel>

    @Query("select count(*) from channelmember where vcid = :id")
    abstract fun countChannelMembers(id: String): f_2<Long>

    /**
     * Renames only undeleted channels created before timestamp.
     */
    @Query("update channel set name = :name where deleted = 0 and id = :id and createdAt < :timestamp")
    abstract fun setChannelName(id: String, timestamp: Long, name: String)
}
