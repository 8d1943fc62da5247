/*
 * Creates one table in a single Room migration step, with variant picking both versions and SQL: 0
 * gives 23 → 24 and time_tracking, 1 gives 29 → 30 and analytics_data.
 */
package app.chat.storage

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

// variant == 1: шаг 29 → 30, иначе 23 → 24; variant == 0 создаёт time_tracking, иначе analytics_data.
class TimeTrackingMigration(val variant: Int) : Migration(
    when (variant) {
        1 -> 29
        else -> 23
    },
    when (variant) {
        1 -> 30
        else -> 24
    }
) {
    override fun migrate(database: SupportSQLiteDatabase) {
        when (variant) {
            // IF NOT EXISTS keeps an already present table as is, without checking its columns.
            0 -> database.execSQL("CREATE TABLE IF NOT EXISTS time_tracking (`id` INTEGER NOT NULL, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            else -> database.execSQL("CREATE TABLE IF NOT EXISTS `analytics_data` (`id` TEXT NOT NULL, `eventTime` INTEGER NOT NULL, `eventType` TEXT NOT NULL, `sentToServer` INTEGER NOT NULL, `sentToServerDate` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        }
    }
}
