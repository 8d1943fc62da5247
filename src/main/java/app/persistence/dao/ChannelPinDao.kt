package app.persistence.dao

import androidx.room.Dao
import androidx.room.Query
import app.model.ChannelPinned

/**
 * Which channels are pinned (table channel_pin); ChannelPinDaoImpl is its implementation.
 */
@Dao
abstract class ChannelPinDao : BaseDao<ChannelPinned>() {

    @Query("DELETE FROM channel_pin WHERE channelId = :channelId")
    abstract fun deleteByChannelId(channelId: String)

    /** Takes the channel out of the pinned ones. */
    open fun unpin(channelId: String) = deleteByChannelId(channelId)
}
