/*
 * Two Room steps picked by [variant]: 0 adds the contact interactions column at 21 to 22, and 1
 * creates channel_pin at 28 to 29. Any other value gets 21 to 22 but runs the channel_pin SQL.
 */
package app.chat.storage

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * One of several schema steps, selected by [variant].
 */
class InteractionsMigration(val variant: Int) : Migration(
    when (variant) {
        1 -> 28
        else -> 21
    },
    when (variant) {
        1 -> 29
        else -> 22
    },
) {
    override fun migrate(database: SupportSQLiteDatabase) {
        when (variant) {
            0 -> {
                // SQLite requires a non-null default when a NOT NULL column is added to a table
                // that already has rows.
                database.execSQL("ALTER TABLE contact ADD COLUMN interactions INTEGER NOT NULL DEFAULT 0")
            }

            else -> {
                // Pins are removed when their channel is deleted.
                database.execSQL("CREATE TABLE IF NOT EXISTS `channel_pin` (`channelId` TEXT NOT NULL, `pinned` INTEGER NOT NULL, PRIMARY KEY(`channelId`), FOREIGN KEY(`channelId`) REFERENCES `channel`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
            }
        }
    }
}
