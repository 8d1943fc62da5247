/*
 * Room migration steps for the chat database, one per instance. The constructor turns [version]
 * into a start and end schema number, and migrate runs the matching SQL, then clears sync markers
 * through the session preferences. Some steps add a column. Steps 2, 3 and 4 rebuild link tables
 * to change their foreign keys, copying rows through a temp table. Step 3 makes the attachment
 * tables' cascade keys deferrable, and step 4 rebuilds the same three tables without that clause.
 * Each instance covers one range only, and the steps never call each other.
 */
package app.chat.storage

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * One of several schema steps, selected by [version]; unknown values fall back to the cover column step.
 */
class ChatMigrationFrom14(
    private val sharedPrefsStorage: SessionPreferences,
    val version: Int,
) : Migration(
    when (version) {
        /**
         * Start versions are 1→16, 2→17, 3→18, 4→20 and 5→22; any other value, 0 included, starts
         * at 14. With the other files the chain is 14→15 (here), 15→16 (MediaColumnsMigration 0),
         * 16 to 19 (here), 19→20 (UnreadCountIndexMigration 0), 20→21 (here), 21→22
         * (InteractionsMigration 0) and 22→23 (here).
         */
        1 -> 16
        2 -> 17
        3 -> 18
        4 -> 20
        5 -> 22
        else -> 14
    },
    when (version) {
        // The end is always start plus one, so each instance is a single-version step; for
        // example, version 3 gives 18 to 19. Add any new case to both when blocks.
        1 -> 17
        2 -> 18
        3 -> 19
        4 -> 21
        5 -> 23
        else -> 15
    },
) {
    // Runs only the branch for [version], against a database already at the start version; Room
    // then expects the end schema.
    override fun migrate(database: SupportSQLiteDatabase) {
        when (version) {
            // Version 0 shares the 14 to 15 range with unknown values but adds customProperties
            // instead of cover.
            0 -> {
                // With no default, existing contact rows read NULL in the new column.
                database.execSQL("ALTER TABLE contact ADD COLUMN customProperties TEXT")
                // Runs after the ALTER, so if the ALTER throws, the markers are left untouched.
                sharedPrefsStorage.clearContactSyncMarkers()
            }

            // 16 to 17.
            1 -> {
                // The column is nullable with DEFAULT 0, so existing channel rows and later
                // inserts that omit it both get 0.
                database.execSQL("ALTER TABLE channel ADD COLUMN muted INTEGER DEFAULT 0")
                sharedPrefsStorage.clearSyncMarkers()
            }

            // 17 to 18. SQLite's ALTER TABLE cannot change constraints, so six tables are rebuilt
            // with the same columns and new foreign keys: create X_temp, copy the rows, drop X,
            // rename X_temp to X, then recreate the indexes.
            2 -> {
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS attachment_download_temp " +
                            "(`id` TEXT NOT NULL, " +
                            "`downloadId` INTEGER NOT NULL, " +
                            "PRIMARY KEY(`id`), " +
                            "FOREIGN KEY(`id`) REFERENCES `attachment`(`id`) " +
                            "ON UPDATE CASCADE ON DELETE CASCADE )"
                )
                // SELECT * copies by position, so the temp columns must keep the old table's count
                // and order; a mismatch makes this insert fail and the step throw.
                database.execSQL("INSERT INTO attachment_download_temp SELECT * FROM attachment_download")
                // Dropping the table also drops its indexes, which is why they are recreated after
                // the rename.
                database.execSQL("DROP TABLE attachment_download")
                // The rebuilt table takes the old name, so queries written against
                // attachment_download still work.
                database.execSQL("ALTER TABLE attachment_download_temp RENAME TO attachment_download")
                // IF NOT EXISTS keeps an index that already has this name from failing the
                // statement.
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_attachment_download_downloadId` ON attachment_download (`downloadId`)")
                // Upload rows are removed when their file_upload row or attachment is deleted.
                // Deleting a channel that still has uploads is refused while foreign keys are
                // enforced (NO ACTION).
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS attachment_upload_temp " +
                            "(`id` TEXT NOT NULL, " +
                            "`attachmentId` TEXT, " +
                            "`channelId` TEXT NOT NULL, " +
                            "PRIMARY KEY(`id`), " +
                            "FOREIGN KEY(`id`) REFERENCES `file_upload`(`id`) " +
                            "ON UPDATE CASCADE ON DELETE CASCADE , " +
                            "FOREIGN KEY(`attachmentId`) REFERENCES `attachment`(`id`) " +
                            "ON UPDATE CASCADE ON DELETE CASCADE , " +
                            "FOREIGN KEY(`channelId`) REFERENCES `channel`(`id`) " +
                            "ON UPDATE CASCADE ON DELETE NO ACTION )"
                )
                // attachmentId stays nullable, and a NULL there is not checked against attachment.
                database.execSQL("INSERT INTO attachment_upload_temp SELECT * FROM attachment_upload")
                database.execSQL("DROP TABLE attachment_upload")
                database.execSQL("ALTER TABLE attachment_upload_temp RENAME TO attachment_upload")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_attachment_upload_attachmentId` ON attachment_upload (`attachmentId`)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_attachment_upload_channelId` ON attachment_upload (`channelId`)")
                // The composite key lets a contact appear once per channel. Deleting a linked
                // channel or contact is refused while keys are enforced, and renamed ids cascade.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS channel_contact_temp " +
                            "(`channelId` TEXT NOT NULL, " +
                            "`contactId` TEXT NOT NULL, " +
                            "`active` INTEGER, " +
                            "`deleted` INTEGER, " +
                            "PRIMARY KEY(`channelId`, `contactId`), " +
                            "FOREIGN KEY(`channelId`) REFERENCES `channel`(`id`) " +
                            "ON UPDATE CASCADE ON DELETE NO ACTION , " +
                            "FOREIGN KEY(`contactId`) REFERENCES `contact`(`id`) " +
                            "ON UPDATE CASCADE ON DELETE NO ACTION )"
                )
                // Any (channelId, contactId) pair that repeats in the old table fails this insert
                // on the new primary key.
                database.execSQL("INSERT INTO channel_contact_temp SELECT * FROM channel_contact")
                database.execSQL("DROP TABLE channel_contact")
                database.execSQL("ALTER TABLE channel_contact_temp RENAME TO channel_contact")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_channel_contact_channelId` ON channel_contact (`channelId`)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_channel_contact_contactId` ON channel_contact (`contactId`)")
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS channel_draft_temp " +
                            "(`channelId` TEXT NOT NULL, " +
                            "`draft` TEXT NOT NULL, " +
                            "PRIMARY KEY(`channelId`), " +
                            "FOREIGN KEY(`channelId`) REFERENCES `channel`(`id`) " +
                            "ON UPDATE CASCADE ON DELETE NO ACTION )"
                )
                // No index is rebuilt here; the channelId primary key has its own automatic index.
                database.execSQL("INSERT INTO channel_draft_temp SELECT * FROM channel_draft")
                database.execSQL("DROP TABLE channel_draft")
                database.execSQL("ALTER TABLE channel_draft_temp RENAME TO channel_draft")
                // Link rows disappear when either their message or their attachment is deleted.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS message_attachment_temp " +
                            "(`messageId` TEXT NOT NULL, " +
                            "`attachmentId` TEXT NOT NULL, " +
                            "PRIMARY KEY(`messageId`, `attachmentId`), " +
                            "FOREIGN KEY(`messageId`) REFERENCES `message`(`id`) " +
                            "ON UPDATE CASCADE ON DELETE CASCADE , " +
                            "FOREIGN KEY(`attachmentId`) REFERENCES `attachment`(`id`) " +
                            "ON UPDATE CASCADE ON DELETE CASCADE )"
                )
                database.execSQL("INSERT INTO message_attachment_temp SELECT * FROM message_attachment")
                database.execSQL("DROP TABLE message_attachment")
                database.execSQL("ALTER TABLE message_attachment_temp RENAME TO message_attachment")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_message_attachment_messageId` ON message_attachment (`messageId`)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_message_attachment_attachmentId` ON message_attachment (`attachmentId`)")
                // Same shape as channel_contact: one row per channel and contact, with deletes of
                // the parents refused while links exist.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS send_channel_read_temp " +
                            "(`channelId` TEXT NOT NULL, " +
                            "`contactId` TEXT NOT NULL, " +
                            "PRIMARY KEY(`channelId`, `contactId`), " +
                            "FOREIGN KEY(`channelId`) REFERENCES `channel`(`id`) " +
                            "ON UPDATE CASCADE ON DELETE NO ACTION , " +
                            "FOREIGN KEY(`contactId`) REFERENCES `contact`(`id`) " +
                            "ON UPDATE CASCADE ON DELETE NO ACTION )"
                )
                database.execSQL("INSERT INTO send_channel_read_temp SELECT * FROM send_channel_read")
                database.execSQL("DROP TABLE send_channel_read")
                database.execSQL("ALTER TABLE send_channel_read_temp RENAME TO send_channel_read")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_send_channel_read_channelId` ON send_channel_read (`channelId`)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_send_channel_read_contactId` ON send_channel_read (`contactId`)")
                // count is NOT NULL, so any NULL count in the old table makes the copy below fail.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS unread_message_count_temp " +
                            "(`channelId` TEXT NOT NULL, " +
                            "`contactId` TEXT NOT NULL, " +
                            "`count` INTEGER NOT NULL, " +
                            "PRIMARY KEY(`channelId`, `contactId`), " +
                            "FOREIGN KEY(`channelId`) REFERENCES `channel`(`id`) " +
                            "ON UPDATE CASCADE ON DELETE NO ACTION , " +
                            "FOREIGN KEY(`contactId`) REFERENCES `contact`(`id`) " +
                            "ON UPDATE CASCADE ON DELETE NO ACTION )"
                )
                database.execSQL("INSERT INTO unread_message_count_temp SELECT * FROM unread_message_count")
                database.execSQL("DROP TABLE unread_message_count")
                // Unlike the other rebuilt tables, this one gets no index here;
                // UnreadCountIndexMigration variant 0 adds both at 19 to 20.
                database.execSQL("ALTER TABLE unread_message_count_temp RENAME TO unread_message_count")
                // Called once after all six rebuilds; a failure in any earlier statement skips it.
                sharedPrefsStorage.clearSyncMarkers()
            }

            // 18 to 19 rebuilds the three attachment link tables. Their cascade keys become
            // DEFERRABLE INITIALLY DEFERRED, so they are checked at commit rather than after each
            // statement, while channelId keeps an immediate NO ACTION key.
            3 -> {
                // Columns match the 17 to 18 definition in name and order, so SELECT * carries
                // rows across unchanged.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS attachment_upload_temp " +
                            "(`id` TEXT NOT NULL, " +
                            "`attachmentId` TEXT, " +
                            "`channelId` TEXT NOT NULL, " +
                            "PRIMARY KEY(`id`), " +
                            "FOREIGN KEY(`id`) REFERENCES `file_upload`(`id`) " +
                            "ON UPDATE CASCADE ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED, " +
                            "FOREIGN KEY(`attachmentId`) REFERENCES `attachment`(`id`) " +
                            "ON UPDATE CASCADE ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED, " +
                            "FOREIGN KEY(`channelId`) REFERENCES `channel`(`id`) " +
                            "ON UPDATE CASCADE ON DELETE NO ACTION)"
                )
                database.execSQL("INSERT INTO attachment_upload_temp SELECT * FROM attachment_upload")
                database.execSQL("DROP TABLE attachment_upload")
                database.execSQL("ALTER TABLE attachment_upload_temp RENAME TO attachment_upload")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_attachment_upload_attachmentId` ON attachment_upload (`attachmentId`)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_attachment_upload_channelId` ON attachment_upload (`channelId`)")
                // Only the key clause differs from step 2's attachment_download; the downloadId
                // index is rebuilt after the rename.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS attachment_download_temp " +
                            "(`id` TEXT NOT NULL, " +
                            "`downloadId` INTEGER NOT NULL, " +
                            "PRIMARY KEY(`id`), " +
                            "FOREIGN KEY(`id`) REFERENCES `attachment`(`id`) " +
                            "ON UPDATE CASCADE ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)"
                )
                database.execSQL("INSERT INTO attachment_download_temp SELECT * FROM attachment_download")
                database.execSQL("DROP TABLE attachment_download")
                database.execSQL("ALTER TABLE attachment_download_temp RENAME TO attachment_download")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_attachment_download_downloadId` ON attachment_download (`downloadId`)")
                // Both message_attachment keys become deferred, so a link may briefly point at a
                // missing message or attachment inside a transaction.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS message_attachment_temp " +
                            "(`messageId` TEXT NOT NULL, " +
                            "`attachmentId` TEXT NOT NULL, " +
                            "PRIMARY KEY(`messageId`, `attachmentId`), " +
                            "FOREIGN KEY(`messageId`) REFERENCES `message`(`id`) " +
                            "ON UPDATE CASCADE ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED, " +
                            "FOREIGN KEY(`attachmentId`) REFERENCES `attachment`(`id`) " +
                            "ON UPDATE CASCADE ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)"
                )
                database.execSQL("INSERT INTO message_attachment_temp SELECT * FROM message_attachment")
                database.execSQL("DROP TABLE message_attachment")
                database.execSQL("ALTER TABLE message_attachment_temp RENAME TO message_attachment")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_message_attachment_messageId` ON message_attachment (`messageId`)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_message_attachment_attachmentId` ON message_attachment (`attachmentId`)")
                sharedPrefsStorage.clearSyncMarkers()
            }

            // 20 to 21 rebuilds the same three tables with step 2's definitions, so their cascade
            // keys are checked per statement again.
            4 -> {
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS attachment_upload_temp " +
                            "(`id` TEXT NOT NULL, " +
                            "`attachmentId` TEXT, " +
                            "`channelId` TEXT NOT NULL, " +
                            "PRIMARY KEY(`id`), " +
                            "FOREIGN KEY(`id`) REFERENCES `file_upload`(`id`) " +
                            "ON UPDATE CASCADE ON DELETE CASCADE , " +
                            "FOREIGN KEY(`attachmentId`) REFERENCES `attachment`(`id`) " +
                            "ON UPDATE CASCADE ON DELETE CASCADE , " +
                            "FOREIGN KEY(`channelId`) REFERENCES `channel`(`id`) " +
                            "ON UPDATE CASCADE ON DELETE NO ACTION )"
                )
                database.execSQL("INSERT INTO attachment_upload_temp SELECT * FROM attachment_upload")
                database.execSQL("DROP TABLE attachment_upload")
                database.execSQL("ALTER TABLE attachment_upload_temp RENAME TO attachment_upload")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_attachment_upload_attachmentId` ON attachment_upload (`attachmentId`)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_attachment_upload_channelId` ON attachment_upload (`channelId`)")
                // Same columns as before, so the copy below needs no column list.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS attachment_download_temp " +
                            "(`id` TEXT NOT NULL, " +
                            "`downloadId` INTEGER NOT NULL, " +
                            "PRIMARY KEY(`id`), " +
                            "FOREIGN KEY(`id`) REFERENCES `attachment`(`id`) " +
                            "ON UPDATE CASCADE ON DELETE CASCADE )"
                )
                database.execSQL("INSERT INTO attachment_download_temp SELECT * FROM attachment_download")
                database.execSQL("DROP TABLE attachment_download")
                database.execSQL("ALTER TABLE attachment_download_temp RENAME TO attachment_download")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_attachment_download_downloadId` ON attachment_download (`downloadId`)")
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS message_attachment_temp " +
                            "(`messageId` TEXT NOT NULL, " +
                            "`attachmentId` TEXT NOT NULL, " +
                            "PRIMARY KEY(`messageId`, `attachmentId`), " +
                            "FOREIGN KEY(`messageId`) REFERENCES `message`(`id`) " +
                            "ON UPDATE CASCADE ON DELETE CASCADE , " +
                            "FOREIGN KEY(`attachmentId`) REFERENCES `attachment`(`id`) " +
                            "ON UPDATE CASCADE ON DELETE CASCADE )"
                )
                database.execSQL("INSERT INTO message_attachment_temp SELECT * FROM message_attachment")
                database.execSQL("DROP TABLE message_attachment")
                database.execSQL("ALTER TABLE message_attachment_temp RENAME TO message_attachment")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_message_attachment_messageId` ON message_attachment (`messageId`)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_message_attachment_attachmentId` ON message_attachment (`attachmentId`)")
                // Markers are cleared after all three rebuilds succeed.
                sharedPrefsStorage.clearSyncMarkers()
            }

            else -> {
                // Reached by version 5 (22 to 23) and by any value outside 0 to 4, which gets 14
                // to 15 with this same SQL. Existing contacts read NULL for cover.
                database.execSQL("ALTER TABLE contact ADD COLUMN cover TEXT")
                sharedPrefsStorage.clearContactSyncMarkers()
            }
        }
    }
}
