/*
 * Runs one Room migration step whose versions and SQL both follow variant: 0 gives 25 → 26 and
 * creates the newColleagues table, 1 gives 31 → 32 and adds a nullable displayName column to
 * attachment.
 */
package app.chat.storage

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

// variant == 1: шаг 31 → 32, иначе 25 → 26; variant == 0 создаёт newColleagues, иначе колонку displayName.
class ColleaguesMigration(val variant: Int) : Migration(
    when (variant) {
        1 -> 31
        else -> 25
    },
    when (variant) {
        1 -> 32
        else -> 26
    }
) {
    override fun migrate(database: SupportSQLiteDatabase) {
        when (variant) {
            // IF NOT EXISTS leaves an existing newColleagues table untouched rather than failing.
            0 -> database.execSQL("CREATE TABLE IF NOT EXISTS `newColleagues` (`id` TEXT NOT NULL, `joinedTs` INTEGER NOT NULL, `firstName` TEXT, `lastName` TEXT, `email` TEXT, `color` TEXT, `avatar` TEXT, `displayName` TEXT, `displayNameInitials` TEXT NOT NULL, `userHasSeen` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            else -> database.execSQL("ALTER TABLE attachment ADD COLUMN displayName TEXT")
        }
    }
}
