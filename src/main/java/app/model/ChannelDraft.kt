/*
 * A Room row holding at most one draft per channel, because channelId is both the primary key and
 * the foreign key to Channel.
 */
package app.model

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

/**
 * The unsent text typed into a channel (table channel_draft).
 */
@Entity(
    tableName = "channel_draft",
    foreignKeys = [
        ForeignKey(entity = Channel::class, parentColumns = ["id"], childColumns = ["channelId"], onUpdate = ForeignKey.CASCADE)
    ]
)
/**
 * A change to a channel's id cascades to its draft row.
 */
data class ChannelDraft(
    @PrimaryKey
    @JvmField
    val channelId: String,
    @JvmField
    val draft: String
)
