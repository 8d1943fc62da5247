/*
 * Three Room steps picked by [variant]: 0 adds sendOriginalFile at 15 to 16, 1 adds attachment
 * width and height at 26 to 27, and 2 creates custom_translations at 32 to 33. Any other value
 * gets 15 to 16 but runs the table SQL.
 */
package app.chat.storage

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * One of several schema steps, selected by [variant].
 */
class MediaColumnsMigration(val variant: Int) : Migration(
    when (variant) {
        1 -> 26
        2 -> 32
        else -> 15
    },
    when (variant) {
        1 -> 27
        2 -> 33
        else -> 16
    }
) {
    override fun migrate(database: SupportSQLiteDatabase) {
        when (variant) {
            0 -> database.execSQL("ALTER TABLE file_upload ADD COLUMN sendOriginalFile INTEGER NOT NULL DEFAULT 0")
            1 -> {
                // With no default, existing attachments read NULL for both sizes.
                database.execSQL("ALTER TABLE attachment ADD COLUMN width INTEGER")
                database.execSQL("ALTER TABLE attachment ADD COLUMN height INTEGER")
            }

            else -> database.execSQL("CREATE TABLE IF NOT EXISTS `custom_translations` (`id` TEXT NOT NULL, `customTranslation` TEXT NOT NULL, PRIMARY KEY(`id`))")
        }
    }
}
