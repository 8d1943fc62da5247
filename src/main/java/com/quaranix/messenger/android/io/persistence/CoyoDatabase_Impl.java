/*
 * Defines the app's local SQLite store through Room, holding channels, contacts, messages,
 * attachments, uploads and a few standalone tables. createOpenHelper hands Room a delegate that
 * creates the eighteen tables with their keys, foreign keys and indices on a new file, and drops
 * them on a destructive rebuild. The same delegate checks an existing file against the expected
 * layout, one table at a time, and turns on foreign key enforcement each time the database opens.
 * The invalidation tracker watches the same eighteen tables. DAO accessors build each DAO once
 * under the database lock and cache it in a volatile field, and clearAllTables empties every data
 * table in one transaction before compacting the file.
 */
package com.quaranix.messenger.android.io.persistence;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.database.dao.AbstractChannelRepository;
import app.database.dao.AbstractUploadRepository;
import app.database.dao.ContactRepositoryBase;
import app.database.dao.MessageDaoWrapper;
import app.persistence.dao.AnalyticsDaoImpl;
import app.persistence.dao.AttachmentDao;
import app.persistence.dao.AttachmentDaoImpl;
import app.persistence.dao.AttachmentDownloadDaoImpl;
import app.persistence.dao.AttachmentUploadDaoImpl;
import app.persistence.dao.BookmarkDao;
import app.persistence.dao.ChannelContactDaoImpl;
import app.persistence.dao.ChannelDao;
import app.persistence.dao.ChannelDaoImpl;
import app.persistence.dao.ChannelDraftDao;
import app.persistence.dao.ChannelPinDao;
import app.persistence.dao.ChannelPinDaoImpl;
import app.persistence.dao.ContactDao;
import app.persistence.dao.ContactDaoImpl;
import app.persistence.dao.CustomTranslationDao;
import app.persistence.dao.DraftDao;
import app.persistence.dao.EventDao;
import app.persistence.dao.LikeDao;
import app.persistence.dao.LikeDaoImpl;
import app.persistence.dao.GroupDao;
import app.persistence.dao.MemberDao;
import app.persistence.dao.MessageAttachmentDao;
import app.persistence.dao.MessageDaoImpl;
import app.persistence.dao.NewColleagueDao;
import app.persistence.dao.NotificationDao;
import app.persistence.dao.PollDao;
import app.persistence.dao.ProfileDao;
import app.persistence.dao.ProjectDao;
import app.persistence.dao.ReceiptDao;
import app.persistence.dao.ReminderDao;
import app.persistence.dao.SendChannelReadDao;
import app.persistence.dao.SessionDao;
import app.persistence.dao.SettingsDao;
import app.persistence.dao.SyncMarkerDao;
import app.persistence.dao.TaskDao;
import app.persistence.dao.TimeTrackingDaoImpl;
import app.persistence.dao.UnreadMessageCountDaoImpl;
import app.persistence.dao.UploadDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;


/**
 * The final class receives every schema and DAO hook from its CoyoDatabase superclass, and all
 * per-instance state lives in the cached DAO fields below.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CoyoDatabase_Impl extends CoyoDatabase {
  // Each volatile field below caches one DAO, filled on first use by the matching accessor further
  // down. Volatile lets the accessor's unlocked null check see an instance that another thread
  // built and published completely. This one holds the MessageDaoImpl built by messageDao().
  public volatile SessionDao _messageDao;

  // Holds the ChannelDraftDao built by channelDraftDao(); the field's declared type is ProjectDao,
  // so callers see only that interface.
  public volatile ProjectDao _channelDraftDao;

  // Holds the ChannelPinDaoImpl built by channelPinDao(); stays null until that accessor is first
  // called.
  public volatile ChannelPinDao _channelPinDao;

  // Holds the ChannelDaoImpl built by channelDao(), shared by all callers once set.
  public volatile ChannelDao _channelDao;

  // Holds the ChannelContactDaoImpl built by channelContactDao(); the declared type is DraftDao.
  public volatile DraftDao _channelContactDao;

  // Holds the ContactDaoImpl built by contactDao(), shared once set.
  public volatile ContactDao _contactDao;

  // Holds the SyncMarkerDao built by messagesSyncMarkerDao(); the declared type is SettingsDao.
  public volatile SettingsDao _messagesSyncMarkerDao;

  // Holds the UnreadMessageCountDaoImpl built by unreadMessageCountDao(); the declared type is
  // PollDao.
  public volatile PollDao _unreadMessageCountDao;

  // Holds the MessageAttachmentDao built by messageAttachmentDao(); the declared type is TaskDao.
  public volatile TaskDao _messageAttachmentDao;

  // Holds the CustomTranslationDao built by customTranslationsDao(); the declared type is
  // ProfileDao.
  public volatile ProfileDao _customTranslationsDao;

  // Holds the AttachmentUploadDaoImpl built by attachmentUploadDao(); the declared type is
  // BookmarkDao.
  public volatile BookmarkDao _attachmentUploadDao;

  // Holds the NewColleagueDao built by newColleaguesDao(); the declared type is NotificationDao.
  public volatile NotificationDao _newColleaguesDao;

  // Holds the UploadDaoImpl built by fileUploadDao(); the declared type is GroupDao.
  public volatile GroupDao _fileUploadDao;

  // Holds the AttachmentDaoImpl built by attachmentDao().
  public volatile AttachmentDao _attachmentDao;

  // Holds the AttachmentDownloadDaoImpl built by attachmentDownloadDao(); the declared type is
  // MemberDao.
  public volatile MemberDao _attachmentDownloadDao;

  // Holds the SendChannelReadDao built by sendChannelReadDao(); the declared type is ReminderDao.
  public volatile ReminderDao _sendChannelReadDao;

  // Holds the AnalyticsDaoImpl built by analyticsDao(); the declared type is ReceiptDao.
  public volatile ReceiptDao _analyticsDao;

  // Holds the TimeTrackingDaoImpl built by timeTrackingDao(); the declared type is EventDao.
  public volatile EventDao _timeTrackingDao;

  // Holds the anonymous MessageDaoWrapper subclass built by messageQueryDao(). That subclass wraps
  // saveMessage in a database transaction.
  public volatile MessageDaoWrapper _messageQueryDao;

  // Holds the empty anonymous AbstractUploadRepository subclass built by attachmentQueryDao().
  public volatile AbstractUploadRepository _attachmentQueryDao;

  // Holds the empty anonymous AbstractChannelRepository subclass built by channelQueryDao().
  public volatile AbstractChannelRepository _channelQueryDao;

  // Holds the empty anonymous ContactRepositoryBase subclass built by contactQueryDao().
  public volatile ContactRepositoryBase _contactQueryDao;

  // Holds the LikeDaoImpl built by getLikeDao().
  public volatile LikeDao _likeDao;

  // Builds the helper that Room uses to open the file. Opening itself waits until a readable or
  // writable database is first requested, and at that point the delegate hooks below run in Room's
  // order: create or migrate, validate, then open.
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is built for schema version 33. The two strings passed after it are the
    // identity hash, the same one createAllTables writes into room_master_table, and a legacy
    // hash. Room compares them with the stored row when it opens the file, so a layout change
    // without a version change is detected instead of silently used.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(33) {
      // Runs on a file that has no schema yet. Every CREATE statement uses IF NOT EXISTS, so
      // running it again leaves existing tables and rows untouched. Each table and index created
      // here must match the TableInfo that onValidateSchema builds for it, or validation reports a
      // mismatch.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Attachment rows are keyed by a local id that is never null. serverId is nullable and
        // separate from the key, so a row can be stored before it has a server id. channelId is
        // required, and every metadata column, from name to displayName, may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `attachment` (`id` TEXT NOT NULL, `serverId` TEXT, `channelId` TEXT NOT NULL, `name` TEXT, `originalMimeType` TEXT, `contentType` TEXT, `length` INTEGER, `created` INTEGER, `modified` INTEGER, `downloadUrl` TEXT, `localUri` TEXT, `fileId` TEXT, `storage` TEXT, `storageAvailable` INTEGER, `webViewLink` TEXT, `width` INTEGER, `height` INTEGER, `displayName` TEXT, PRIMARY KEY(`id`))");
        // Under SQLite's rules a unique index treats NULLs as distinct. Many attachments with
        // serverId NULL can coexist, but inserting a second row with serverId "s1" when one
        // already exists breaks the constraint.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `attachmentServerId` ON `attachment` (`serverId`)");
        // Each upload row shares its primary key with one file_upload row and is deleted along
        // with it. Deleting its attachment also deletes it. A channel that an upload row still
        // references cannot be deleted (NO ACTION), while a change to the channel's id cascades
        // into channelId.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `attachment_upload` (`id` TEXT NOT NULL, `attachmentId` TEXT, `channelId` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`id`) REFERENCES `file_upload`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`attachmentId`) REFERENCES `attachment`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`channelId`) REFERENCES `channel`(`id`) ON UPDATE CASCADE ON DELETE NO ACTION )");
        // Indexes on the two referencing columns let SQLite find the affected upload rows through
        // an index instead of a table scan when an attachment or channel is deleted or re-keyed.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_attachment_upload_attachmentId` ON `attachment_upload` (`attachmentId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_attachment_upload_channelId` ON `attachment_upload` (`channelId`)");
        // At most one download row per attachment, because its id is both the primary key and the
        // reference to attachment.id. Deleting the attachment removes it, and downloadId must be
        // set.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `attachment_download` (`id` TEXT NOT NULL, `downloadId` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`id`) REFERENCES `attachment`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // A non-unique index, so several attachments may carry the same downloadId. A lookup by
        // that column uses the index.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_attachment_download_downloadId` ON `attachment_download` (`downloadId`)");
        // channel has no foreign keys of its own but is the parent of attachment_upload,
        // channel_contact, channel_draft, channel_pin, send_channel_read and unread_message_count.
        // Only id and updatedId must be non-null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `channel` (`id` TEXT NOT NULL, `type` TEXT, `name` TEXT, `updated` INTEGER, `updatedId` INTEGER NOT NULL, `message` TEXT, `admins` TEXT, `deleted` INTEGER, `muted` INTEGER, PRIMARY KEY(`id`))");
        // The two-column primary key allows at most one membership row per channel and contact
        // pair. Neither parent row can be deleted while a membership row points to it, while a
        // change of either parent's id cascades.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `channel_contact` (`channelId` TEXT NOT NULL, `contactId` TEXT NOT NULL, `active` INTEGER, `deleted` INTEGER, PRIMARY KEY(`channelId`, `contactId`), FOREIGN KEY(`channelId`) REFERENCES `channel`(`id`) ON UPDATE CASCADE ON DELETE NO ACTION , FOREIGN KEY(`contactId`) REFERENCES `contact`(`id`) ON UPDATE CASCADE ON DELETE NO ACTION )");
        // Separate single-column indices let a lookup by contactId alone, and the foreign key
        // checks against either parent, use an index.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_channel_contact_channelId` ON `channel_contact` (`channelId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_channel_contact_contactId` ON `channel_contact` (`contactId`)");
        // One draft per channel, because channelId alone is the key. draft may not be null, and
        // the channel cannot be deleted while its draft row exists.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `channel_draft` (`channelId` TEXT NOT NULL, `draft` TEXT NOT NULL, PRIMARY KEY(`channelId`), FOREIGN KEY(`channelId`) REFERENCES `channel`(`id`) ON UPDATE CASCADE ON DELETE NO ACTION )");
        // One pin row per channel. Unlike the draft, it is removed automatically when its channel
        // is deleted (ON DELETE CASCADE). pinned is a required integer.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `channel_pin` (`channelId` TEXT NOT NULL, `pinned` INTEGER NOT NULL, PRIMARY KEY(`channelId`), FOREIGN KEY(`channelId`) REFERENCES `channel`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // Contact profile table. id, updatedId, displayName, displayNameInitials, active, follow,
        // externalWorkspaceMember and interactions are required, and the remaining text columns
        // may be null. Its id is referenced by channel_contact, send_channel_read and
        // unread_message_count.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `contact` (`id` TEXT NOT NULL, `updatedId` INTEGER NOT NULL, `firstName` TEXT, `lastName` TEXT, `displayName` TEXT NOT NULL, `active` INTEGER NOT NULL, `follow` INTEGER NOT NULL, `email` TEXT, `status` TEXT, `company` TEXT, `jobTitle` TEXT, `department` TEXT, `mobile` TEXT, `phone` TEXT, `location` TEXT, `website` TEXT, `languages` TEXT, `homeTown` TEXT, `skype` TEXT, `xing` TEXT, `linkedin` TEXT, `twitter` TEXT, `facebook` TEXT, `office` TEXT, `education` TEXT, `interests` TEXT, `projects` TEXT, `expertise` TEXT, `about` TEXT, `displayNameInitials` TEXT NOT NULL, `color` TEXT, `avatar` TEXT, `birthday` TEXT, `externalWorkspaceMember` INTEGER NOT NULL, `slug` TEXT, `interactions` INTEGER NOT NULL, `customProperties` TEXT, `cover` TEXT, PRIMARY KEY(`id`))");
        // Local upload queue. localUri, created, uploadState and sendOriginalFile are required,
        // while serverUid and uploaded stay null until filled. Deleting a row here also removes
        // the attachment_upload row that shares its id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `file_upload` (`id` TEXT NOT NULL, `serverUid` TEXT, `localUri` TEXT NOT NULL, `filename` TEXT, `contentType` TEXT, `length` INTEGER, `created` INTEGER NOT NULL, `uploaded` INTEGER, `uploadState` TEXT NOT NULL, `sendOriginalFile` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // One marker per channelId holding a minimum and a maximum updatedId, both required. With
        // no foreign key to channel, a marker can exist for a channel id that has no channel row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `messages_syncmarker` (`channelId` TEXT NOT NULL, `minLastSyncedUpdatedId` INTEGER NOT NULL, `maxLastSyncedUpdatedId` INTEGER NOT NULL, PRIMARY KEY(`channelId`))");
        // Messages use a local id with a nullable serverId, as attachments do. channelId is
        // required but has no foreign key, so a message can name a channel that has no channel
        // row. created, updatedId, syncingState and deleted must be set.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `message` (`id` TEXT NOT NULL, `serverId` TEXT, `channelId` TEXT NOT NULL, `message` TEXT, `notificationType` TEXT, `notificationArg1` TEXT, `notificationArg2` TEXT, `created` INTEGER NOT NULL, `contact` TEXT, `updatedId` INTEGER NOT NULL, `syncingState` TEXT NOT NULL, `hasAttachments` INTEGER, `deleted` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The same NULL rule as attachmentServerId applies here: unsent messages with NULL
        // serverId coexist, while two rows with one non-null serverId are rejected.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `messageServerId` ON `message` (`serverId`)");
        // Join table linking messages to attachments. The composite key stops the same pair from
        // being linked twice, and deleting either the message or the attachment removes the link.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `message_attachment` (`messageId` TEXT NOT NULL, `attachmentId` TEXT NOT NULL, PRIMARY KEY(`messageId`, `attachmentId`), FOREIGN KEY(`messageId`) REFERENCES `message`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`attachmentId`) REFERENCES `attachment`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // These indices serve lookups from either side of the link and the cascade deletes started
        // by message or attachment.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_message_attachment_messageId` ON `message_attachment` (`messageId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_message_attachment_attachmentId` ON `message_attachment` (`attachmentId`)");
        // A standalone table with no keys to or from other tables. joinedTs, displayNameInitials
        // and userHasSeen are required.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `newColleagues` (`id` TEXT NOT NULL, `joinedTs` INTEGER NOT NULL, `firstName` TEXT, `lastName` TEXT, `email` TEXT, `color` TEXT, `avatar` TEXT, `displayName` TEXT, `displayNameInitials` TEXT NOT NULL, `userHasSeen` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // One row per channel and contact pair, with the same NO ACTION delete and CASCADE update
        // rules on both parents as channel_contact.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `send_channel_read` (`channelId` TEXT NOT NULL, `contactId` TEXT NOT NULL, PRIMARY KEY(`channelId`, `contactId`), FOREIGN KEY(`channelId`) REFERENCES `channel`(`id`) ON UPDATE CASCADE ON DELETE NO ACTION , FOREIGN KEY(`contactId`) REFERENCES `contact`(`id`) ON UPDATE CASCADE ON DELETE NO ACTION )");
        // One index per referencing column, for the same reasons as on channel_contact.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_send_channel_read_channelId` ON `send_channel_read` (`channelId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_send_channel_read_contactId` ON `send_channel_read` (`contactId`)");
        // Holds one required count per channel and contact pair. A second row for the same pair is
        // rejected by the key, so updates must replace the existing row rather than add one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `unread_message_count` (`channelId` TEXT NOT NULL, `contactId` TEXT NOT NULL, `count` INTEGER NOT NULL, PRIMARY KEY(`channelId`, `contactId`), FOREIGN KEY(`channelId`) REFERENCES `channel`(`id`) ON UPDATE CASCADE ON DELETE NO ACTION , FOREIGN KEY(`contactId`) REFERENCES `contact`(`id`) ON UPDATE CASCADE ON DELETE NO ACTION )");
        // Single-column indices so rows can be found by channel or by contact alone.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_unread_message_count_channelId` ON `unread_message_count` (`channelId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_unread_message_count_contactId` ON `unread_message_count` (`contactId`)");
        // AUTOINCREMENT means SQLite never reuses an id, even after rows are deleted. Example:
        // after rows 1 to 5 are deleted, the next insert still gets 6. startTime and endTime are
        // required.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `time_tracking` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL)");
        // Event rows keyed by a text id. All five columns are required, so sentToServerDate must
        // hold a value even for rows not yet sent.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `analytics_data` (`id` TEXT NOT NULL, `eventTime` INTEGER NOT NULL, `eventType` TEXT NOT NULL, `sentToServer` INTEGER NOT NULL, `sentToServerDate` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // A simple key and text pair table in which both columns are required.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `custom_translations` (`id` TEXT NOT NULL, `customTranslation` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // room_master_table stores the identity hash that Room checks against the hash given to
        // RoomOpenHelper on later opens. INSERT OR REPLACE keeps a single row at that fixed id, so
        // a repeated run overwrites it instead of failing on the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ff6503818579d5fdfc5b8bb59592b967')");
      }

      // Room calls this when it rebuilds the schema destructively. It drops the eighteen data
      // tables with IF EXISTS, so tables already missing cause no error, and it leaves
      // room_master_table in place for createAllTables to rewrite.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `attachment`");
        _db.execSQL("DROP TABLE IF EXISTS `attachment_upload`");
        _db.execSQL("DROP TABLE IF EXISTS `attachment_download`");
        _db.execSQL("DROP TABLE IF EXISTS `channel`");
        _db.execSQL("DROP TABLE IF EXISTS `channel_contact`");
        _db.execSQL("DROP TABLE IF EXISTS `channel_draft`");
        _db.execSQL("DROP TABLE IF EXISTS `channel_pin`");
        _db.execSQL("DROP TABLE IF EXISTS `contact`");
        _db.execSQL("DROP TABLE IF EXISTS `file_upload`");
        _db.execSQL("DROP TABLE IF EXISTS `messages_syncmarker`");
        _db.execSQL("DROP TABLE IF EXISTS `message`");
        _db.execSQL("DROP TABLE IF EXISTS `message_attachment`");
        _db.execSQL("DROP TABLE IF EXISTS `newColleagues`");
        _db.execSQL("DROP TABLE IF EXISTS `send_channel_read`");
        _db.execSQL("DROP TABLE IF EXISTS `unread_message_count`");
        _db.execSQL("DROP TABLE IF EXISTS `time_tracking`");
        _db.execSQL("DROP TABLE IF EXISTS `analytics_data`");
        _db.execSQL("DROP TABLE IF EXISTS `custom_translations`");
        // mCallbacks is null when no callbacks were registered, hence the guard. The size is read
        // once before the loop, and each callback learns that all data was discarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a new file and forwards to the registered callbacks, so they
      // see the finished schema.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs every time a connection is opened, after any create or migration step.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open connection in the RoomDatabase field so that later queries and
        // transactions use it.
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // The invalidation tracker is set up on this connection before the callbacks run, so it is
        // ready before any callback touches the database.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Before any migration runs, removes the triggers Room uses to keep FTS tables in sync, so
      // that changed tables do not fire stale triggers.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Has no steps after migrations.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Builds the expected layout of each table and compares it with what TableInfo.read finds in
      // the live file, in the same table order as createAllTables. It returns at the first
      // mismatch with both descriptions in the message, and reports success only after all
      // eighteen match. Each Column is given a name, SQL type, not-null flag, 1-based primary key
      // position (0 when not in the key), default value (null everywhere here) and an origin
      // marker.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The capacity of 18 equals the column count that follows, so the map does not resize
        // while filling.
        final HashMap<String, TableInfo.Column> _columnsAttachment = new HashMap<String, TableInfo.Column>(18);
        // Primary key position 1 marks id as the sole key column, matching PRIMARY KEY(`id`).
        _columnsAttachment.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachment.put("serverId", new TableInfo.Column("serverId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachment.put("channelId", new TableInfo.Column("channelId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachment.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachment.put("originalMimeType", new TableInfo.Column("originalMimeType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachment.put("contentType", new TableInfo.Column("contentType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachment.put("length", new TableInfo.Column("length", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachment.put("created", new TableInfo.Column("created", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachment.put("modified", new TableInfo.Column("modified", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachment.put("downloadUrl", new TableInfo.Column("downloadUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachment.put("localUri", new TableInfo.Column("localUri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachment.put("fileId", new TableInfo.Column("fileId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachment.put("storage", new TableInfo.Column("storage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachment.put("storageAvailable", new TableInfo.Column("storageAvailable", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachment.put("webViewLink", new TableInfo.Column("webViewLink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachment.put("width", new TableInfo.Column("width", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachment.put("height", new TableInfo.Column("height", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachment.put("displayName", new TableInfo.Column("displayName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // attachment declares no foreign keys, so the expected set stays empty and the live table
        // must have none either.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAttachment = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAttachment = new HashSet<TableInfo.Index>(1);
        // Each Index takes a name, a unique flag and a column list. This entry must match the
        // attachmentServerId index exactly, including its uniqueness.
        _indicesAttachment.add(new TableInfo.Index("attachmentServerId", true, Arrays.asList("serverId")));
        final TableInfo _infoAttachment = new TableInfo("attachment", _columnsAttachment, _foreignKeysAttachment, _indicesAttachment);
        // Reads the columns, foreign keys and indices of the live table, which TableInfo.equals
        // then compares with the expected description.
        final TableInfo _existingAttachment = TableInfo.read(_db, "attachment");
        // On a mismatch, validation stops here. The message names the table and its entity class,
        // then prints the expected and found descriptions so the differing column, key or index
        // can be spotted.
        if (!_infoAttachment.equals(_existingAttachment)) {
          return new RoomOpenHelper.ValidationResult(false, "attachment(com.quaranix.messenger.android.io.persistence.data.Attachment).\n"
                  + " Expected:\n" + _infoAttachment + "\n"
                  + " Found:\n" + _existingAttachment);
        }
        // attachment_upload: three columns, with id as key position 1.
        final HashMap<String, TableInfo.Column> _columnsAttachmentUpload = new HashMap<String, TableInfo.Column>(3);
        _columnsAttachmentUpload.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachmentUpload.put("attachmentId", new TableInfo.Column("attachmentId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachmentUpload.put("channelId", new TableInfo.Column("channelId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // ForeignKey takes the referenced table, the ON DELETE action, the ON UPDATE action, the
        // local columns and the referenced columns. Example: the channel entry reads NO ACTION on
        // delete and CASCADE on update, which is the clause written for attachment_upload in
        // createAllTables.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAttachmentUpload = new HashSet<TableInfo.ForeignKey>(3);
        _foreignKeysAttachmentUpload.add(new TableInfo.ForeignKey("file_upload", "CASCADE", "CASCADE", Arrays.asList("id"), Arrays.asList("id")));
        _foreignKeysAttachmentUpload.add(new TableInfo.ForeignKey("attachment", "CASCADE", "CASCADE", Arrays.asList("attachmentId"), Arrays.asList("id")));
        _foreignKeysAttachmentUpload.add(new TableInfo.ForeignKey("channel", "NO ACTION", "CASCADE", Arrays.asList("channelId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesAttachmentUpload = new HashSet<TableInfo.Index>(2);
        _indicesAttachmentUpload.add(new TableInfo.Index("index_attachment_upload_attachmentId", false, Arrays.asList("attachmentId")));
        _indicesAttachmentUpload.add(new TableInfo.Index("index_attachment_upload_channelId", false, Arrays.asList("channelId")));
        final TableInfo _infoAttachmentUpload = new TableInfo("attachment_upload", _columnsAttachmentUpload, _foreignKeysAttachmentUpload, _indicesAttachmentUpload);
        final TableInfo _existingAttachmentUpload = TableInfo.read(_db, "attachment_upload");
        if (!_infoAttachmentUpload.equals(_existingAttachmentUpload)) {
          return new RoomOpenHelper.ValidationResult(false, "attachment_upload(com.quaranix.messenger.android.io.persistence.data.AttachmentUpload).\n"
                  + " Expected:\n" + _infoAttachmentUpload + "\n"
                  + " Found:\n" + _existingAttachmentUpload);
        }
        // attachment_download: id as key, plus a required downloadId, one foreign key and one
        // non-unique index.
        final HashMap<String, TableInfo.Column> _columnsAttachmentDownload = new HashMap<String, TableInfo.Column>(2);
        _columnsAttachmentDownload.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachmentDownload.put("downloadId", new TableInfo.Column("downloadId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAttachmentDownload = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysAttachmentDownload.add(new TableInfo.ForeignKey("attachment", "CASCADE", "CASCADE", Arrays.asList("id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesAttachmentDownload = new HashSet<TableInfo.Index>(1);
        _indicesAttachmentDownload.add(new TableInfo.Index("index_attachment_download_downloadId", false, Arrays.asList("downloadId")));
        final TableInfo _infoAttachmentDownload = new TableInfo("attachment_download", _columnsAttachmentDownload, _foreignKeysAttachmentDownload, _indicesAttachmentDownload);
        final TableInfo _existingAttachmentDownload = TableInfo.read(_db, "attachment_download");
        if (!_infoAttachmentDownload.equals(_existingAttachmentDownload)) {
          return new RoomOpenHelper.ValidationResult(false, "attachment_download(com.quaranix.messenger.android.io.persistence.data.AttachmentDownload).\n"
                  + " Expected:\n" + _infoAttachmentDownload + "\n"
                  + " Found:\n" + _existingAttachmentDownload);
        }
        // channel: nine columns, with only id and updatedId required, and no keys or indices
        // beyond the primary key.
        final HashMap<String, TableInfo.Column> _columnsChannel = new HashMap<String, TableInfo.Column>(9);
        _columnsChannel.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("updated", new TableInfo.Column("updated", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("updatedId", new TableInfo.Column("updatedId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("admins", new TableInfo.Column("admins", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("deleted", new TableInfo.Column("deleted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("muted", new TableInfo.Column("muted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChannel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChannel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChannel = new TableInfo("channel", _columnsChannel, _foreignKeysChannel, _indicesChannel);
        final TableInfo _existingChannel = TableInfo.read(_db, "channel");
        if (!_infoChannel.equals(_existingChannel)) {
          return new RoomOpenHelper.ValidationResult(false, "channel(com.quaranix.messenger.android.io.persistence.data.Channel).\n"
                  + " Expected:\n" + _infoChannel + "\n"
                  + " Found:\n" + _existingChannel);
        }
        // Key positions 1 and 2 encode the composite key order (channelId, contactId). Swapping
        // them would no longer match the created table.
        final HashMap<String, TableInfo.Column> _columnsChannelContact = new HashMap<String, TableInfo.Column>(4);
        _columnsChannelContact.put("channelId", new TableInfo.Column("channelId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelContact.put("contactId", new TableInfo.Column("contactId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelContact.put("active", new TableInfo.Column("active", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelContact.put("deleted", new TableInfo.Column("deleted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChannelContact = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysChannelContact.add(new TableInfo.ForeignKey("channel", "NO ACTION", "CASCADE", Arrays.asList("channelId"), Arrays.asList("id")));
        _foreignKeysChannelContact.add(new TableInfo.ForeignKey("contact", "NO ACTION", "CASCADE", Arrays.asList("contactId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesChannelContact = new HashSet<TableInfo.Index>(2);
        _indicesChannelContact.add(new TableInfo.Index("index_channel_contact_channelId", false, Arrays.asList("channelId")));
        _indicesChannelContact.add(new TableInfo.Index("index_channel_contact_contactId", false, Arrays.asList("contactId")));
        final TableInfo _infoChannelContact = new TableInfo("channel_contact", _columnsChannelContact, _foreignKeysChannelContact, _indicesChannelContact);
        final TableInfo _existingChannelContact = TableInfo.read(_db, "channel_contact");
        if (!_infoChannelContact.equals(_existingChannelContact)) {
          return new RoomOpenHelper.ValidationResult(false, "channel_contact(com.quaranix.messenger.android.io.persistence.data.ChannelContact).\n"
                  + " Expected:\n" + _infoChannelContact + "\n"
                  + " Found:\n" + _existingChannelContact);
        }
        // channel_draft: both columns required, with a NO ACTION delete rule toward channel.
        final HashMap<String, TableInfo.Column> _columnsChannelDraft = new HashMap<String, TableInfo.Column>(2);
        _columnsChannelDraft.put("channelId", new TableInfo.Column("channelId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelDraft.put("draft", new TableInfo.Column("draft", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChannelDraft = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysChannelDraft.add(new TableInfo.ForeignKey("channel", "NO ACTION", "CASCADE", Arrays.asList("channelId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesChannelDraft = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChannelDraft = new TableInfo("channel_draft", _columnsChannelDraft, _foreignKeysChannelDraft, _indicesChannelDraft);
        final TableInfo _existingChannelDraft = TableInfo.read(_db, "channel_draft");
        if (!_infoChannelDraft.equals(_existingChannelDraft)) {
          return new RoomOpenHelper.ValidationResult(false, "channel_draft(com.quaranix.messenger.android.io.persistence.data.ChannelDraft).\n"
                  + " Expected:\n" + _infoChannelDraft + "\n"
                  + " Found:\n" + _existingChannelDraft);
        }
        // channel_pin: differs from channel_draft only in its CASCADE delete rule, which the
        // ForeignKey below must repeat.
        final HashMap<String, TableInfo.Column> _columnsChannelPin = new HashMap<String, TableInfo.Column>(2);
        _columnsChannelPin.put("channelId", new TableInfo.Column("channelId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelPin.put("pinned", new TableInfo.Column("pinned", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChannelPin = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysChannelPin.add(new TableInfo.ForeignKey("channel", "CASCADE", "CASCADE", Arrays.asList("channelId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesChannelPin = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChannelPin = new TableInfo("channel_pin", _columnsChannelPin, _foreignKeysChannelPin, _indicesChannelPin);
        final TableInfo _existingChannelPin = TableInfo.read(_db, "channel_pin");
        if (!_infoChannelPin.equals(_existingChannelPin)) {
          return new RoomOpenHelper.ValidationResult(false, "channel_pin(com.quaranix.messenger.android.io.persistence.data.ChannelPinned).\n"
                  + " Expected:\n" + _infoChannelPin + "\n"
                  + " Found:\n" + _existingChannelPin);
        }
        // contact: 38 columns, where the not-null flags must follow the NOT NULL columns of the
        // CREATE statement one for one.
        final HashMap<String, TableInfo.Column> _columnsContact = new HashMap<String, TableInfo.Column>(38);
        _columnsContact.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("updatedId", new TableInfo.Column("updatedId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("displayName", new TableInfo.Column("displayName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("follow", new TableInfo.Column("follow", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("company", new TableInfo.Column("company", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("jobTitle", new TableInfo.Column("jobTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("department", new TableInfo.Column("department", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("mobile", new TableInfo.Column("mobile", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("website", new TableInfo.Column("website", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("languages", new TableInfo.Column("languages", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("homeTown", new TableInfo.Column("homeTown", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("skype", new TableInfo.Column("skype", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("xing", new TableInfo.Column("xing", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("linkedin", new TableInfo.Column("linkedin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("twitter", new TableInfo.Column("twitter", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("facebook", new TableInfo.Column("facebook", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("office", new TableInfo.Column("office", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("education", new TableInfo.Column("education", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("interests", new TableInfo.Column("interests", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("projects", new TableInfo.Column("projects", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("expertise", new TableInfo.Column("expertise", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("about", new TableInfo.Column("about", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("displayNameInitials", new TableInfo.Column("displayNameInitials", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("birthday", new TableInfo.Column("birthday", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("externalWorkspaceMember", new TableInfo.Column("externalWorkspaceMember", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("slug", new TableInfo.Column("slug", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("interactions", new TableInfo.Column("interactions", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("customProperties", new TableInfo.Column("customProperties", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("cover", new TableInfo.Column("cover", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContact = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContact = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContact = new TableInfo("contact", _columnsContact, _foreignKeysContact, _indicesContact);
        final TableInfo _existingContact = TableInfo.read(_db, "contact");
        if (!_infoContact.equals(_existingContact)) {
          return new RoomOpenHelper.ValidationResult(false, "contact(com.quaranix.messenger.android.io.persistence.data.Contact).\n"
                  + " Expected:\n" + _infoContact + "\n"
                  + " Found:\n" + _existingContact);
        }
        // file_upload: ten columns, no foreign keys and no extra indices.
        final HashMap<String, TableInfo.Column> _columnsFileUpload = new HashMap<String, TableInfo.Column>(10);
        _columnsFileUpload.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileUpload.put("serverUid", new TableInfo.Column("serverUid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileUpload.put("localUri", new TableInfo.Column("localUri", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileUpload.put("filename", new TableInfo.Column("filename", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileUpload.put("contentType", new TableInfo.Column("contentType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileUpload.put("length", new TableInfo.Column("length", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileUpload.put("created", new TableInfo.Column("created", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileUpload.put("uploaded", new TableInfo.Column("uploaded", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileUpload.put("uploadState", new TableInfo.Column("uploadState", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileUpload.put("sendOriginalFile", new TableInfo.Column("sendOriginalFile", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFileUpload = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFileUpload = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFileUpload = new TableInfo("file_upload", _columnsFileUpload, _foreignKeysFileUpload, _indicesFileUpload);
        final TableInfo _existingFileUpload = TableInfo.read(_db, "file_upload");
        if (!_infoFileUpload.equals(_existingFileUpload)) {
          return new RoomOpenHelper.ValidationResult(false, "file_upload(com.quaranix.messenger.android.io.persistence.data.FileUpload).\n"
                  + " Expected:\n" + _infoFileUpload + "\n"
                  + " Found:\n" + _existingFileUpload);
        }
        // messages_syncmarker: three required columns keyed by channelId.
        final HashMap<String, TableInfo.Column> _columnsMessagesSyncmarker = new HashMap<String, TableInfo.Column>(3);
        _columnsMessagesSyncmarker.put("channelId", new TableInfo.Column("channelId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessagesSyncmarker.put("minLastSyncedUpdatedId", new TableInfo.Column("minLastSyncedUpdatedId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessagesSyncmarker.put("maxLastSyncedUpdatedId", new TableInfo.Column("maxLastSyncedUpdatedId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessagesSyncmarker = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessagesSyncmarker = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMessagesSyncmarker = new TableInfo("messages_syncmarker", _columnsMessagesSyncmarker, _foreignKeysMessagesSyncmarker, _indicesMessagesSyncmarker);
        final TableInfo _existingMessagesSyncmarker = TableInfo.read(_db, "messages_syncmarker");
        if (!_infoMessagesSyncmarker.equals(_existingMessagesSyncmarker)) {
          return new RoomOpenHelper.ValidationResult(false, "messages_syncmarker(com.quaranix.messenger.android.io.persistence.data.MessagesSyncMarker).\n"
                  + " Expected:\n" + _infoMessagesSyncmarker + "\n"
                  + " Found:\n" + _existingMessagesSyncmarker);
        }
        // message: thirteen columns plus the unique messageServerId index.
        final HashMap<String, TableInfo.Column> _columnsMessage = new HashMap<String, TableInfo.Column>(13);
        _columnsMessage.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("serverId", new TableInfo.Column("serverId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("channelId", new TableInfo.Column("channelId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("notificationType", new TableInfo.Column("notificationType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("notificationArg1", new TableInfo.Column("notificationArg1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("notificationArg2", new TableInfo.Column("notificationArg2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("created", new TableInfo.Column("created", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("contact", new TableInfo.Column("contact", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("updatedId", new TableInfo.Column("updatedId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("syncingState", new TableInfo.Column("syncingState", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("hasAttachments", new TableInfo.Column("hasAttachments", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessage = new HashSet<TableInfo.Index>(1);
        _indicesMessage.add(new TableInfo.Index("messageServerId", true, Arrays.asList("serverId")));
        final TableInfo _infoMessage = new TableInfo("message", _columnsMessage, _foreignKeysMessage, _indicesMessage);
        final TableInfo _existingMessage = TableInfo.read(_db, "message");
        if (!_infoMessage.equals(_existingMessage)) {
          return new RoomOpenHelper.ValidationResult(false, "message(com.quaranix.messenger.android.io.persistence.data.Message).\n"
                  + " Expected:\n" + _infoMessage + "\n"
                  + " Found:\n" + _existingMessage);
        }
        // message_attachment: composite key (messageId, attachmentId) with cascading rules toward
        // both parents.
        final HashMap<String, TableInfo.Column> _columnsMessageAttachment = new HashMap<String, TableInfo.Column>(2);
        _columnsMessageAttachment.put("messageId", new TableInfo.Column("messageId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageAttachment.put("attachmentId", new TableInfo.Column("attachmentId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessageAttachment = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysMessageAttachment.add(new TableInfo.ForeignKey("message", "CASCADE", "CASCADE", Arrays.asList("messageId"), Arrays.asList("id")));
        _foreignKeysMessageAttachment.add(new TableInfo.ForeignKey("attachment", "CASCADE", "CASCADE", Arrays.asList("attachmentId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesMessageAttachment = new HashSet<TableInfo.Index>(2);
        _indicesMessageAttachment.add(new TableInfo.Index("index_message_attachment_messageId", false, Arrays.asList("messageId")));
        _indicesMessageAttachment.add(new TableInfo.Index("index_message_attachment_attachmentId", false, Arrays.asList("attachmentId")));
        final TableInfo _infoMessageAttachment = new TableInfo("message_attachment", _columnsMessageAttachment, _foreignKeysMessageAttachment, _indicesMessageAttachment);
        final TableInfo _existingMessageAttachment = TableInfo.read(_db, "message_attachment");
        if (!_infoMessageAttachment.equals(_existingMessageAttachment)) {
          return new RoomOpenHelper.ValidationResult(false, "message_attachment(com.quaranix.messenger.android.io.persistence.data.MessageAttachment).\n"
                  + " Expected:\n" + _infoMessageAttachment + "\n"
                  + " Found:\n" + _existingMessageAttachment);
        }
        // newColleagues: ten columns with no relations.
        final HashMap<String, TableInfo.Column> _columnsNewColleagues = new HashMap<String, TableInfo.Column>(10);
        _columnsNewColleagues.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewColleagues.put("joinedTs", new TableInfo.Column("joinedTs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewColleagues.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewColleagues.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewColleagues.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewColleagues.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewColleagues.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewColleagues.put("displayName", new TableInfo.Column("displayName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewColleagues.put("displayNameInitials", new TableInfo.Column("displayNameInitials", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewColleagues.put("userHasSeen", new TableInfo.Column("userHasSeen", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNewColleagues = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNewColleagues = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNewColleagues = new TableInfo("newColleagues", _columnsNewColleagues, _foreignKeysNewColleagues, _indicesNewColleagues);
        final TableInfo _existingNewColleagues = TableInfo.read(_db, "newColleagues");
        if (!_infoNewColleagues.equals(_existingNewColleagues)) {
          return new RoomOpenHelper.ValidationResult(false, "newColleagues(com.quaranix.messenger.android.io.persistence.data.NewColleague).\n"
                  + " Expected:\n" + _infoNewColleagues + "\n"
                  + " Found:\n" + _existingNewColleagues);
        }
        // send_channel_read: composite key, two foreign keys and two indices, laid out the same
        // way as channel_contact.
        final HashMap<String, TableInfo.Column> _columnsSendChannelRead = new HashMap<String, TableInfo.Column>(2);
        _columnsSendChannelRead.put("channelId", new TableInfo.Column("channelId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSendChannelRead.put("contactId", new TableInfo.Column("contactId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSendChannelRead = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysSendChannelRead.add(new TableInfo.ForeignKey("channel", "NO ACTION", "CASCADE", Arrays.asList("channelId"), Arrays.asList("id")));
        _foreignKeysSendChannelRead.add(new TableInfo.ForeignKey("contact", "NO ACTION", "CASCADE", Arrays.asList("contactId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesSendChannelRead = new HashSet<TableInfo.Index>(2);
        _indicesSendChannelRead.add(new TableInfo.Index("index_send_channel_read_channelId", false, Arrays.asList("channelId")));
        _indicesSendChannelRead.add(new TableInfo.Index("index_send_channel_read_contactId", false, Arrays.asList("contactId")));
        final TableInfo _infoSendChannelRead = new TableInfo("send_channel_read", _columnsSendChannelRead, _foreignKeysSendChannelRead, _indicesSendChannelRead);
        final TableInfo _existingSendChannelRead = TableInfo.read(_db, "send_channel_read");
        if (!_infoSendChannelRead.equals(_existingSendChannelRead)) {
          return new RoomOpenHelper.ValidationResult(false, "send_channel_read(com.quaranix.messenger.android.io.persistence.data.SendChannelRead).\n"
                  + " Expected:\n" + _infoSendChannelRead + "\n"
                  + " Found:\n" + _existingSendChannelRead);
        }
        // unread_message_count: composite key plus the required count column.
        final HashMap<String, TableInfo.Column> _columnsUnreadMessageCount = new HashMap<String, TableInfo.Column>(3);
        _columnsUnreadMessageCount.put("channelId", new TableInfo.Column("channelId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnreadMessageCount.put("contactId", new TableInfo.Column("contactId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnreadMessageCount.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUnreadMessageCount = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysUnreadMessageCount.add(new TableInfo.ForeignKey("channel", "NO ACTION", "CASCADE", Arrays.asList("channelId"), Arrays.asList("id")));
        _foreignKeysUnreadMessageCount.add(new TableInfo.ForeignKey("contact", "NO ACTION", "CASCADE", Arrays.asList("contactId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesUnreadMessageCount = new HashSet<TableInfo.Index>(2);
        _indicesUnreadMessageCount.add(new TableInfo.Index("index_unread_message_count_channelId", false, Arrays.asList("channelId")));
        _indicesUnreadMessageCount.add(new TableInfo.Index("index_unread_message_count_contactId", false, Arrays.asList("contactId")));
        final TableInfo _infoUnreadMessageCount = new TableInfo("unread_message_count", _columnsUnreadMessageCount, _foreignKeysUnreadMessageCount, _indicesUnreadMessageCount);
        final TableInfo _existingUnreadMessageCount = TableInfo.read(_db, "unread_message_count");
        if (!_infoUnreadMessageCount.equals(_existingUnreadMessageCount)) {
          return new RoomOpenHelper.ValidationResult(false, "unread_message_count(com.quaranix.messenger.android.io.persistence.data.UnreadMessageCount).\n"
                  + " Expected:\n" + _infoUnreadMessageCount + "\n"
                  + " Found:\n" + _existingUnreadMessageCount);
        }
        // time_tracking: the INTEGER id is the key. AUTOINCREMENT does not appear in TableInfo, so
        // this check does not cover it.
        final HashMap<String, TableInfo.Column> _columnsTimeTracking = new HashMap<String, TableInfo.Column>(3);
        _columnsTimeTracking.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeTracking.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeTracking.put("endTime", new TableInfo.Column("endTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTimeTracking = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTimeTracking = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTimeTracking = new TableInfo("time_tracking", _columnsTimeTracking, _foreignKeysTimeTracking, _indicesTimeTracking);
        final TableInfo _existingTimeTracking = TableInfo.read(_db, "time_tracking");
        if (!_infoTimeTracking.equals(_existingTimeTracking)) {
          return new RoomOpenHelper.ValidationResult(false, "time_tracking(com.quaranix.messenger.android.io.persistence.data.TimeTrackingEntity).\n"
                  + " Expected:\n" + _infoTimeTracking + "\n"
                  + " Found:\n" + _existingTimeTracking);
        }
        // analytics_data: five required columns keyed by a text id.
        final HashMap<String, TableInfo.Column> _columnsAnalyticsData = new HashMap<String, TableInfo.Column>(5);
        _columnsAnalyticsData.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsData.put("eventTime", new TableInfo.Column("eventTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsData.put("eventType", new TableInfo.Column("eventType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsData.put("sentToServer", new TableInfo.Column("sentToServer", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsData.put("sentToServerDate", new TableInfo.Column("sentToServerDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAnalyticsData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAnalyticsData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAnalyticsData = new TableInfo("analytics_data", _columnsAnalyticsData, _foreignKeysAnalyticsData, _indicesAnalyticsData);
        final TableInfo _existingAnalyticsData = TableInfo.read(_db, "analytics_data");
        if (!_infoAnalyticsData.equals(_existingAnalyticsData)) {
          return new RoomOpenHelper.ValidationResult(false, "analytics_data(com.quaranix.messenger.android.io.persistence.data.AnalyticsEntity).\n"
                  + " Expected:\n" + _infoAnalyticsData + "\n"
                  + " Found:\n" + _existingAnalyticsData);
        }
        // custom_translations: two required text columns.
        final HashMap<String, TableInfo.Column> _columnsCustomTranslations = new HashMap<String, TableInfo.Column>(2);
        _columnsCustomTranslations.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomTranslations.put("customTranslation", new TableInfo.Column("customTranslation", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCustomTranslations = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCustomTranslations = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCustomTranslations = new TableInfo("custom_translations", _columnsCustomTranslations, _foreignKeysCustomTranslations, _indicesCustomTranslations);
        final TableInfo _existingCustomTranslations = TableInfo.read(_db, "custom_translations");
        if (!_infoCustomTranslations.equals(_existingCustomTranslations)) {
          return new RoomOpenHelper.ValidationResult(false, "custom_translations(com.quaranix.messenger.android.io.persistence.data.TranslationsEntity).\n"
                  + " Expected:\n" + _infoCustomTranslations + "\n"
                  + " Found:\n" + _existingCustomTranslations);
        }
        // Only reached when all eighteen tables match, and the null message means there is nothing
        // to report.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "ff6503818579d5fdfc5b8bb59592b967", "0f966f17df529b9297f124b06b6e0059");
    // Passes the context, the database name and the Room callback to the helper factory. Under
    // SupportSQLiteOpenHelper's rules, a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory chosen in the builder configuration creates the helper, and the file is not
    // opened until a database is first requested from it.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // The table names passed here are the ones whose changes observers can be told about, and they
  // match the eighteen created tables. The shadow table and view maps are empty because no FTS
  // tables or views are declared.
  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "attachment","attachment_upload","attachment_download","channel","channel_contact","channel_draft","channel_pin","contact","file_upload","messages_syncmarker","message","message_attachment","newColleagues","send_channel_read","unread_message_count","time_tracking","analytics_data","custom_translations");
  }

  // Deletes every row of every data table, then flushes and compacts the file. It blocks on disk
  // work.
  @Override
  public void clearAllTables() {
    // Checks the calling thread before any blocking work starts.
    super.assertNotMainThread();
    // Obtains the writable connection, which opens the file and runs the create, migrate and open
    // hooks if that has not happened yet.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All deletes share one transaction, so either every table is emptied or, on failure, none
      // is.
      super.beginTransaction();
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      // Cascading deletes still happen at once. Deleting attachments here already removes the
      // matching attachment_upload, attachment_download and message_attachment rows, so those
      // later DELETEs find little or nothing.
      _db.execSQL("DELETE FROM `attachment`");
      _db.execSQL("DELETE FROM `attachment_upload`");
      _db.execSQL("DELETE FROM `attachment_download`");
      _db.execSQL("DELETE FROM `channel_contact`");
      _db.execSQL("DELETE FROM `channel_draft`");
      _db.execSQL("DELETE FROM `unread_message_count`");
      // By commit, every table that references channel has been emptied, which is the condition
      // the deferred checks test.
      _db.execSQL("DELETE FROM `channel`");
      _db.execSQL("DELETE FROM `channel_pin`");
      _db.execSQL("DELETE FROM `contact`");
      _db.execSQL("DELETE FROM `file_upload`");
      _db.execSQL("DELETE FROM `messages_syncmarker`");
      _db.execSQL("DELETE FROM `message`");
      _db.execSQL("DELETE FROM `message_attachment`");
      _db.execSQL("DELETE FROM `newColleagues`");
      _db.execSQL("DELETE FROM `send_channel_read`");
      // DELETE FROM does not reset SQLite's AUTOINCREMENT counter, so ids inserted after clearing
      // continue above the old maximum.
      _db.execSQL("DELETE FROM `time_tracking`");
      _db.execSQL("DELETE FROM `analytics_data`");
      _db.execSQL("DELETE FROM `custom_translations`");
      // Without this call, endTransaction rolls the deletes back.
      super.setTransactionSuccessful();
    } finally {
      // Runs whether or not a delete threw, so the transaction is never left open by this method.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If the caller had an outer transaction open,
      // it is still open after endTransaction, and the file is not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps DAO classes to the type converter classes they need supplied through the database
  // builder. Every list here is empty, so none of the listed classes asks for a converter
  // instance.
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _map = new HashMap<Class<?>, List<Class<?>>>();
    _map.put(SessionDao.class, Collections.<Class<?>>emptyList());
    _map.put(ChannelDraftDao.class, Collections.<Class<?>>emptyList());
    _map.put(ChannelPinDao.class, Collections.<Class<?>>emptyList());
    _map.put(ChannelDao.class, Collections.<Class<?>>emptyList());
    _map.put(DraftDao.class, Collections.<Class<?>>emptyList());
    _map.put(ContactDao.class, Collections.<Class<?>>emptyList());
    _map.put(SettingsDao.class, Collections.<Class<?>>emptyList());
    _map.put(PollDao.class, Collections.<Class<?>>emptyList());
    _map.put(MessageAttachmentDao.class, Collections.<Class<?>>emptyList());
    _map.put(ProfileDao.class, Collections.<Class<?>>emptyList());
    _map.put(BookmarkDao.class, Collections.<Class<?>>emptyList());
    _map.put(NotificationDao.class, Collections.<Class<?>>emptyList());
    _map.put(GroupDao.class, Collections.<Class<?>>emptyList());
    _map.put(AttachmentDao.class, Collections.<Class<?>>emptyList());
    _map.put(MemberDao.class, Collections.<Class<?>>emptyList());
    _map.put(SendChannelReadDao.class, Collections.<Class<?>>emptyList());
    _map.put(ReceiptDao.class, Collections.<Class<?>>emptyList());
    _map.put(EventDao.class, Collections.<Class<?>>emptyList());
    _map.put(MessageDaoWrapper.class, Collections.<Class<?>>emptyList());
    _map.put(AbstractUploadRepository.class, Collections.<Class<?>>emptyList());
    _map.put(AbstractChannelRepository.class, Collections.<Class<?>>emptyList());
    _map.put(ContactRepositoryBase.class, Collections.<Class<?>>emptyList());
    return _map;
  }

  // Returns one shared instance per database through double-checked locking, the same steps every
  // accessor below repeats. Calls after the first one return without locking.
  @Override
  public ContactRepositoryBase contactQueryDao() {
    // Unlocked fast path: the volatile read is enough once the field has been set.
    if (_contactQueryDao != null) {
      return _contactQueryDao;
    } else {
      // Locks on this database, the same monitor all accessors use. A second thread arriving
      // during construction therefore waits instead of building its own copy.
      synchronized(this) {
        // The check is repeated under the lock because another thread may have filled the field
        // after the unlocked check above.
        if(_contactQueryDao == null) {
          // An empty anonymous subclass built with this database, and it overrides nothing.
          _contactQueryDao = new ContactRepositoryBase(this) {};
        }
        // Returns from inside the lock, so the caller receives the instance stored in the field
        // even if another thread set it.
        return _contactQueryDao;
      }
    }
  }

  // Lazily builds a CustomTranslationDao on this database and returns it as a ProfileDao, using
  // the same locking as contactQueryDao.
  @Override
  public ProfileDao customTranslationsDao() {
    if (_customTranslationsDao != null) {
      return _customTranslationsDao;
    } else {
      synchronized(this) {
        if(_customTranslationsDao == null) {
          _customTranslationsDao = new CustomTranslationDao(this);
        }
        return _customTranslationsDao;
      }
    }
  }

  // Lazily builds an UploadDaoImpl on this database and returns it as a GroupDao. Repeated calls
  // return the same instance.
  @Override
  public GroupDao fileUploadDao() {
    if (_fileUploadDao != null) {
      return _fileUploadDao;
    } else {
      synchronized(this) {
        if(_fileUploadDao == null) {
          _fileUploadDao = new UploadDaoImpl(this);
        }
        return _fileUploadDao;
      }
    }
  }

  // Lazily builds a MessageAttachmentDao on this database and returns it as a TaskDao.
  @Override
  public TaskDao messageAttachmentDao() {
    if (_messageAttachmentDao != null) {
      return _messageAttachmentDao;
    } else {
      synchronized(this) {
        if(_messageAttachmentDao == null) {
          _messageAttachmentDao = new MessageAttachmentDao(this);
        }
        return _messageAttachmentDao;
      }
    }
  }

  // Lazily builds a MessageDaoImpl on this database and returns it as a SessionDao, cached in
  // _messageDao.
  @Override
  public SessionDao messageDao() {
    if (_messageDao != null) {
      return _messageDao;
    } else {
      synchronized(this) {
        if(_messageDao == null) {
          _messageDao = new MessageDaoImpl(this);
        }
        return _messageDao;
      }
    }
  }

  // Builds the MessageDaoWrapper once. Unlike the other query DAOs, its anonymous subclass
  // overrides saveMessage, and all other methods run unchanged.
  @Override
  public MessageDaoWrapper messageQueryDao() {
    if (_messageQueryDao != null) {
      return _messageQueryDao;
    } else {
      synchronized(this) {
        if(_messageQueryDao == null) {
          _messageQueryDao = new MessageDaoWrapper(this) {
            // One transaction, as for a transaction method of a DAO: the sender, woken by the new
            // message row, reads the message only together with its linked uploads.
            @Override
            public app.model.Message saveMessage(app.model.Message message) {
              // Opens the transaction before delegating, so every write that super.saveMessage
              // makes commits together.
              beginTransaction();
              try {
                // If super.saveMessage throws, setTransactionSuccessful is skipped and the
                // endTransaction below rolls back everything it wrote.
                final app.model.Message _result = super.saveMessage(message);
                setTransactionSuccessful();
                return _result;
              } finally {
                // Always closes the transaction level opened above, whether saveMessage returned
                // or threw.
                endTransaction();
              }
            }
          };
        }
        return _messageQueryDao;
      }
    }
  }

  // Lazily builds a SyncMarkerDao on this database and returns it as a SettingsDao.
  @Override
  public SettingsDao messagesSyncMarkerDao() {
    if (_messagesSyncMarkerDao != null) {
      return _messagesSyncMarkerDao;
    } else {
      synchronized(this) {
        if(_messagesSyncMarkerDao == null) {
          _messagesSyncMarkerDao = new SyncMarkerDao(this);
        }
        return _messagesSyncMarkerDao;
      }
    }
  }

  // Lazily builds a NewColleagueDao on this database and returns it as a NotificationDao.
  @Override
  public NotificationDao newColleaguesDao() {
    if (_newColleaguesDao != null) {
      return _newColleaguesDao;
    } else {
      synchronized(this) {
        if(_newColleaguesDao == null) {
          _newColleaguesDao = new NewColleagueDao(this);
        }
        return _newColleaguesDao;
      }
    }
  }

  // Lazily builds a SendChannelReadDao on this database and returns it as a ReminderDao.
  @Override
  public ReminderDao sendChannelReadDao() {
    if (_sendChannelReadDao != null) {
      return _sendChannelReadDao;
    } else {
      synchronized(this) {
        if(_sendChannelReadDao == null) {
          _sendChannelReadDao = new SendChannelReadDao(this);
        }
        return _sendChannelReadDao;
      }
    }
  }

  // Lazily builds a TimeTrackingDaoImpl on this database and returns it as an EventDao.
  @Override
  public EventDao timeTrackingDao() {
    if (_timeTrackingDao != null) {
      return _timeTrackingDao;
    } else {
      synchronized(this) {
        if(_timeTrackingDao == null) {
          _timeTrackingDao = new TimeTrackingDaoImpl(this);
        }
        return _timeTrackingDao;
      }
    }
  }

  // Lazily builds an UnreadMessageCountDaoImpl on this database and returns it as a PollDao.
  @Override
  public PollDao unreadMessageCountDao() {
    if (_unreadMessageCountDao != null) {
      return _unreadMessageCountDao;
    } else {
      synchronized(this) {
        if(_unreadMessageCountDao == null) {
          _unreadMessageCountDao = new UnreadMessageCountDaoImpl(this);
        }
        return _unreadMessageCountDao;
      }
    }
  }

  // Lazily builds an AnalyticsDaoImpl on this database and returns it as a ReceiptDao.
  @Override
  public ReceiptDao analyticsDao() {
    if (_analyticsDao != null) {
      return _analyticsDao;
    } else {
      synchronized(this) {
        if(_analyticsDao == null) {
          _analyticsDao = new AnalyticsDaoImpl(this);
        }
        return _analyticsDao;
      }
    }
  }

  // Lazily builds an AttachmentDaoImpl on this database and caches it in _attachmentDao.
  @Override
  public AttachmentDao attachmentDao() {
    if (_attachmentDao != null) {
      return _attachmentDao;
    } else {
      synchronized(this) {
        if(_attachmentDao == null) {
          _attachmentDao = new AttachmentDaoImpl(this);
        }
        return _attachmentDao;
      }
    }
  }

  // Lazily builds an AttachmentDownloadDaoImpl on this database and returns it as a MemberDao.
  @Override
  public MemberDao attachmentDownloadDao() {
    if (_attachmentDownloadDao != null) {
      return _attachmentDownloadDao;
    } else {
      synchronized(this) {
        if(_attachmentDownloadDao == null) {
          _attachmentDownloadDao = new AttachmentDownloadDaoImpl(this);
        }
        return _attachmentDownloadDao;
      }
    }
  }

  // Builds an empty anonymous AbstractUploadRepository subclass once and returns the cached
  // instance on later calls.
  @Override
  public AbstractUploadRepository attachmentQueryDao() {
    if (_attachmentQueryDao != null) {
      return _attachmentQueryDao;
    } else {
      synchronized(this) {
        if(_attachmentQueryDao == null) {
          _attachmentQueryDao = new AbstractUploadRepository(this) {};
        }
        return _attachmentQueryDao;
      }
    }
  }

  // Lazily builds an AttachmentUploadDaoImpl on this database and returns it as a BookmarkDao.
  @Override
  public BookmarkDao attachmentUploadDao() {
    if (_attachmentUploadDao != null) {
      return _attachmentUploadDao;
    } else {
      synchronized(this) {
        if(_attachmentUploadDao == null) {
          _attachmentUploadDao = new AttachmentUploadDaoImpl(this);
        }
        return _attachmentUploadDao;
      }
    }
  }

  // Lazily builds a ChannelContactDaoImpl on this database and returns it as a DraftDao.
  @Override
  public DraftDao channelContactDao() {
    if (_channelContactDao != null) {
      return _channelContactDao;
    } else {
      synchronized(this) {
        if(_channelContactDao == null) {
          _channelContactDao = new ChannelContactDaoImpl(this);
        }
        return _channelContactDao;
      }
    }
  }

  // Lazily builds a ChannelDaoImpl on this database and caches it in _channelDao.
  @Override
  public ChannelDao channelDao() {
    if (_channelDao != null) {
      return _channelDao;
    } else {
      synchronized(this) {
        if(_channelDao == null) {
          _channelDao = new ChannelDaoImpl(this);
        }
        return _channelDao;
      }
    }
  }

  // Lazily builds a ChannelDraftDao on this database and returns it as a ProjectDao.
  @Override
  public ProjectDao channelDraftDao() {
    if (_channelDraftDao != null) {
      return _channelDraftDao;
    } else {
      synchronized(this) {
        if(_channelDraftDao == null) {
          _channelDraftDao = new ChannelDraftDao(this);
        }
        return _channelDraftDao;
      }
    }
  }

  // Lazily builds a ChannelPinDaoImpl on this database and caches it in _channelPinDao.
  @Override
  public ChannelPinDao channelPinDao() {
    if (_channelPinDao != null) {
      return _channelPinDao;
    } else {
      synchronized(this) {
        if(_channelPinDao == null) {
          _channelPinDao = new ChannelPinDaoImpl(this);
        }
        return _channelPinDao;
      }
    }
  }

  // Builds an empty anonymous AbstractChannelRepository subclass once, under the same lock as the
  // other accessors.
  @Override
  public AbstractChannelRepository channelQueryDao() {
    if (_channelQueryDao != null) {
      return _channelQueryDao;
    } else {
      synchronized(this) {
        if(_channelQueryDao == null) {
          _channelQueryDao = new AbstractChannelRepository(this) {};
        }
        return _channelQueryDao;
      }
    }
  }

  // Lazily builds a ContactDaoImpl on this database and caches it in _contactDao.
  @Override
  public ContactDao contactDao() {
    if (_contactDao != null) {
      return _contactDao;
    } else {
      synchronized(this) {
        if(_contactDao == null) {
          _contactDao = new ContactDaoImpl(this);
        }
        return _contactDao;
      }
    }
  }

  // Lazily builds a LikeDaoImpl on this database and caches it in _likeDao. It is the only
  // accessor here named with a get prefix.
  @Override
  public LikeDao getLikeDao() {
    if (_likeDao != null) {
      return _likeDao;
    } else {
      synchronized(this) {
        if(_likeDao == null) {
          _likeDao = new LikeDaoImpl(this);
        }
        return _likeDao;
      }
    }
  }
}
