/*
 * Adds attachment columns as one Room migration step, with variant choosing both the version pair
 * and the SQL: 0 gives 24 → 25 plus four storage columns, 1 gives 30 → 31 plus modified.
 */
package app.chat.storage

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

// variant == 1: шаг 30 → 31, иначе 24 → 25; variant == 0 добавляет колонки хранилища, иначе колонку modified.
class AttachmentColumnsMigration(val variant: Int) : Migration(
    when (variant) {
        1 -> 30
        else -> 24
    },
    when (variant) {
        1 -> 31
        else -> 25
    }
) {
    override fun migrate(database: SupportSQLiteDatabase) {
        when (variant) {
            0 -> {
                // SQLite adds one column per ALTER TABLE; existing rows get NULL in each new
                // column.
                database.execSQL("ALTER TABLE attachment ADD COLUMN fileId TEXT")
                database.execSQL("ALTER TABLE attachment ADD COLUMN storage TEXT")
                database.execSQL("ALTER TABLE attachment ADD COLUMN storageAvailable INTEGER")
                database.execSQL("ALTER TABLE attachment ADD COLUMN webViewLink TEXT")
            }
            else -> database.execSQL("ALTER TABLE attachment ADD COLUMN modified INTEGER")
        }
    }
}
