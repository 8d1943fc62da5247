/*
 * Two Room steps picked by [variant]: 0 indexes unread_message_count, which ChatMigrationFrom14
 * step 2 rebuilt without indexes, at 19 to 20. 1 adds message.deleted at 27 to 28, and other
 * values get 19 to 20 with that column SQL.
 */
package app.chat.storage

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * One of several schema steps, selected by [variant].
 */
class UnreadCountIndexMigration(val variant: Int) : Migration(
    when (variant) {
        1 -> 27
        else -> 19
    },
    when (variant) {
        1 -> 28
        else -> 20
    },
) {
    override fun migrate(database: SupportSQLiteDatabase) {
        when (variant) {
            0 -> {
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_unread_message_count_channelId` ON unread_message_count (`channelId`)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_unread_message_count_contactId` ON unread_message_count (`contactId`)")
            }

            else -> {
                // Existing messages get 0, so every old row reads as not deleted.
                database.execSQL("ALTER TABLE message ADD COLUMN deleted INTEGER NOT NULL DEFAULT 0")
            }
        }
    }
}
