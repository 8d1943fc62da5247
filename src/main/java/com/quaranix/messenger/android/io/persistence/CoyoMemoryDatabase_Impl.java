/*
 * Builds the Room database behind CoyoMemoryDatabase at schema version 51, with twenty-one data
 * tables, and hands out one cached DAO object per getter. createOpenHelper wraps a RoomOpenHelper
 * around a delegate: Room calls it to create every table on a fresh file, to drop them on a
 * destructive fallback, and to check the schema after migrations by comparing expected TableInfo
 * objects with what SQLite reports. The same table list appears in the create, drop, validation,
 * invalidation-tracker and clearAllTables code, and all of them must change together, along with
 * the identity hash.
 */
package com.quaranix.messenger.android.io.persistence;

import android.content.Context;

import androidx.room.InvalidationTracker;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomOpenHelper;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import app.persistence.dao.AppDao;
import app.persistence.dao.AttachmentCountDao;
import app.persistence.dao.AttachmentDao2;
import app.persistence.dao.ChatDao;
import app.persistence.dao.ChecklistDao;
import app.persistence.dao.CommentDao;
import app.persistence.dao.CommentDaoImpl;
import app.persistence.dao.CommunityDao;
import app.persistence.dao.CommunityDaoImpl;
import app.persistence.dao.CounterDao;
import app.persistence.dao.DaoMarker;
import app.persistence.dao.FileDao;
import app.persistence.dao.FileDetailsDaoImpl;
import app.persistence.dao.FolderDao;
import app.persistence.dao.HomepageDao;
import app.persistence.dao.LatestBlogArticleDao;
import app.persistence.dao.LatestBlogArticleDao2;
import app.persistence.dao.LatestFileDao;
import app.persistence.dao.LikeDao;
import app.persistence.dao.LikeDaoImpl;
import app.persistence.dao.LocationDao;
import app.persistence.dao.NewsDaoImpl;
import app.persistence.dao.NotificationDaoImpl;
import app.persistence.dao.PageAppDao;
import app.persistence.dao.PageDao;
import app.persistence.dao.PageDaoImpl;
import app.persistence.dao.PermissionsDao;
import app.persistence.dao.PollAnswerDao;
import app.persistence.dao.ReactionDao;
import app.persistence.dao.SearchDao;
import app.persistence.dao.SenderDao_Impl;
import app.persistence.dao.ShortcutDao;
import app.persistence.dao.TagDao;
import app.persistence.dao.TimelineDao;
import app.persistence.dao.TimelineItemDaoImpl;
import app.persistence.dao.VideoPreviewDao;
import app.persistence.dao.WidgetDaoImpl;
import app.persistence.dao.WikiArticleDaoImpl;
import app.persistence.dao.WikiArticleWidgetDao;
import app.persistence.dao.WikiDao;
import app.persistence.dao.WikiWidgetDao;

import app.database.dao.AbstractCommentRepository;
import app.database.dao.TimelineRepositoryBase;

import sqlhelpers.ColumnsHelper;
import sqlhelpers.MessageFormatter;
import sqlhelpers.SqlExecutor;

/**
 * Concrete Room database whose fields cache DAO instances and whose overrides supply the open
 * helper, invalidation tracker, table wipe and type-converter map that the CoyoMemoryDatabase base
 * expects; unchecked and deprecation warnings are silenced because the raw Room helper calls below
 * trigger them.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CoyoMemoryDatabase_Impl extends CoyoMemoryDatabase {

    // Cache for getAppDao, filled once with a PageAppDao; volatile so a thread that sees it
    // non-null also sees the fully built object, which the unlocked first read in each getter
    // relies on.
    public volatile AppDao pageAppsDao;
    // Cache for getAttachmentCountDao, holding an AttachmentDao2 after the first call; stays null
    // until that getter runs.
    public volatile AttachmentCountDao attachmentDao;
    // Cache for getCommentDao, filled with a CommentDaoImpl on first use and returned unchanged
    // afterwards.
    public volatile CommentDao commentDao;
    // Cache for getCommentRepository, which stores an anonymous subclass of
    // AbstractCommentRepository rather than a named implementation.
    public volatile AbstractCommentRepository remoteKeyDao;
    // Cache for getCommunityDao, holding the CommunityDaoImpl built on first request.
    public volatile CommunityDao newsDao;
    // Cache for getFileDao, filled with a FileDetailsDaoImpl; its declared type is FileDao, so
    // callers only see the FileDao methods.
    public volatile FileDao latestFilesDao;
    // Cache for getFolderDao, filled with a HomepageDao instance typed as FolderDao.
    public volatile FolderDao videoPreviewDao;
    // Cache for getShortcutDao, holding a LatestBlogArticleDao instance typed as ShortcutDao.
    public volatile ShortcutDao likeDao;
    // Cache for getLocationDao, holding a LatestFileDao instance typed as LocationDao.
    public volatile LocationDao pageDao;
    // Cache for getLikeDao, filled with a LikeDaoImpl on first call.
    public volatile LikeDao notificationDao;
    // Cache for getReactionDao, holding a NewsDaoImpl instance typed as ReactionDao.
    public volatile ReactionDao settingsDao;
    // Cache for getWikiDao, filled with a WikiArticleDaoImpl.
    public volatile WikiDao senderDao;
    // Cache for getPageDao, filled with a PageDaoImpl.
    public volatile PageDao fileDetailsDao;
    // Cache for getTimelineDao, filled with a TimelineItemDaoImpl.
    public volatile TimelineDao homepageDao;
    // Cache for getTagDao, holding a WidgetDaoImpl instance typed as TagDao.
    public volatile TagDao wikiArticleWidgetDao;
    // Cache for getChatDao, holding a SenderDao_Impl instance typed as ChatDao.
    public volatile ChatDao widgetDao;
    // Cache for getWikiWidgetDao, holding a WikiArticleWidgetDao instance.
    public volatile WikiWidgetDao timelineItemsDao;
    // Cache for getSearchDao, holding a VideoPreviewDao instance typed as SearchDao.
    public volatile SearchDao permissionsDao;
    // Cache for getCounterDao, holding a NotificationDaoImpl instance typed as CounterDao.
    public volatile CounterDao communitiesDao;
    // Cache for getLatestBlogArticleDao, holding a PollAnswerDao instance typed as
    // LatestBlogArticleDao2.
    public volatile LatestBlogArticleDao2 latestBlogArticleDao;
    // Cache for getChecklistDao, holding a PermissionsDao instance typed as ChecklistDao.
    public volatile ChecklistDao wikiArticlesDao;
    // Cache for getTimelineRepository, which stores an anonymous subclass of
    // TimelineRepositoryBase.
    public volatile TimelineRepositoryBase pollAnswerDao;

    // Called by Room while the database is being built; returns the SupportSQLiteOpenHelper that
    // every later read and write goes through, so the delegate defined here controls table
    // creation, destructive rebuilds, opening and schema checks for the life of the database.
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate is constructed with version 51; RoomOpenHelper compares this with the
        // version stored in the file to decide between onCreate, a migration followed by
        // onValidateSchema, or a plain open. Raising the schema means raising this number and the
        // identity hash together.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(51) {
            // Runs on a brand-new file only. Every statement uses IF NOT EXISTS, so running it
            // over an existing table leaves that table and its rows as they are instead of
            // failing.
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // First batch: attachment with a unique index on serverId, so two rows with the
                // same non-null serverId are rejected while several null serverIds are allowed,
                // because SQLite treats NULLs as distinct in unique indexes. The index statement
                // sits right after its table because SQLite refuses an index on a table that does
                // not exist yet. communities uses a two-column key (id, localType), so one
                // community id can be stored once per localType value.
                SqlExecutor.executeAll(_db, "CREATE TABLE IF NOT EXISTS `attachment` (`id` TEXT NOT NULL, `serverId` TEXT, `channelId` TEXT NOT NULL, `name` TEXT, `originalMimeType` TEXT, `contentType` TEXT, `length` INTEGER, `created` INTEGER, `modified` INTEGER, `downloadUrl` TEXT, `localUri` TEXT, `fileId` TEXT, `storage` TEXT, `storageAvailable` INTEGER, `webViewLink` TEXT, `width` INTEGER, `height` INTEGER, `displayName` TEXT, PRIMARY KEY(`id`))", "CREATE UNIQUE INDEX IF NOT EXISTS `attachmentServerId` ON `attachment` (`serverId`)", "CREATE TABLE IF NOT EXISTS `comment` (`id` TEXT NOT NULL, `targetId` TEXT, `targetType` TEXT, `authorId` TEXT, `created` INTEGER NOT NULL, `modified` INTEGER NOT NULL, `message` TEXT, `edited` INTEGER, `isReported` INTEGER, `permissions` TEXT, `likeCountResponse` TEXT, `subscriptionToken` TEXT, PRIMARY KEY(`id`))", "CREATE TABLE IF NOT EXISTS `communities` (`id` TEXT NOT NULL, `slug` TEXT, `typeName` TEXT NOT NULL, `created` INTEGER, `displayNameInitials` TEXT NOT NULL, `displayName` TEXT NOT NULL, `color` TEXT NOT NULL, `modified` INTEGER, `publishDate` INTEGER, `name` TEXT NOT NULL, `description` TEXT, `usedLanguage` TEXT, `defaultLanguage` TEXT, `published` INTEGER, `categories` TEXT, `imageUrls` TEXT, `visibility` TEXT NOT NULL, `membershipStatus` TEXT NOT NULL, `communityIsPublic` INTEGER NOT NULL, `appNavigation` TEXT, `topApps` TEXT, `subscribed` INTEGER NOT NULL, `memberCount` INTEGER NOT NULL, `permissions` TEXT, `localType` TEXT NOT NULL, PRIMARY KEY(`id`, `localType`))");
                // file_details is keyed by (id, senderId), so the same file id under two senders
                // gives two rows. latest_blog_article declares articleId first but keys on
                // (widgetId, articleId); the key order here must match the primary-key positions
                // expected in onValidateSchema, where widgetId is position 1.
                SqlExecutor.executeAll(_db, "CREATE TABLE IF NOT EXISTS `file_details` (`id` TEXT NOT NULL, `senderId` TEXT NOT NULL, `name` TEXT, `displayName` TEXT, `created` INTEGER NOT NULL, `modified` INTEGER NOT NULL, `typeName` TEXT, `contentType` TEXT, `description` TEXT, `length` INTEGER, `folder` INTEGER, `parentId` TEXT, `appRoot` INTEGER, `subscriptionToken` TEXT, `likeCountResponse` TEXT, `commentCount` INTEGER, `permissions` TEXT, `subscribedForNotifications` INTEGER NOT NULL, `authorName` TEXT, `sender` TEXT, PRIMARY KEY(`id`, `senderId`))", "CREATE TABLE IF NOT EXISTS `homepage` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `slug` TEXT NOT NULL, `typeName` TEXT NOT NULL, `visibility` TEXT NOT NULL, `displayName` TEXT NOT NULL, PRIMARY KEY(`id`))", "CREATE TABLE IF NOT EXISTS `widget` (`id` TEXT NOT NULL, `parentId` TEXT NOT NULL, `parentType` TEXT NOT NULL, `key` TEXT NOT NULL, `slot` TEXT NOT NULL, `priority` INTEGER NOT NULL, `settings` TEXT NOT NULL, PRIMARY KEY(`id`))", "CREATE TABLE IF NOT EXISTS `latest_blog_article` (`articleId` TEXT NOT NULL, `widgetId` TEXT NOT NULL, `title` TEXT NOT NULL, `senderName` TEXT NOT NULL, `publishDate` INTEGER, `modified` INTEGER, `teaserImageWideFileId` TEXT, `teaserImageWideSenderId` TEXT, `appDisplayname` TEXT, `articleTarget` TEXT NOT NULL, `appTarget` TEXT NOT NULL, `senderTarget` TEXT NOT NULL, `teaserText` TEXT, PRIMARY KEY(`widgetId`, `articleId`))");
                // wiki_article_widget keys on (articleId, widgetId), the reverse order of
                // latest_blog_article, and latest_files keys on (widgetId, appId); like is keyed
                // by (senderId, targetId), so one sender can hold a single like row per target.
                // The like table must be created here, before the next batch adds its index.
                SqlExecutor.executeAll(_db, "CREATE TABLE IF NOT EXISTS `wiki_article_widget` (`articleId` TEXT NOT NULL, `widgetId` TEXT NOT NULL, `title` TEXT, `senderName` TEXT, `created` INTEGER, `modified` INTEGER, `updated` INTEGER, `articleTarget` TEXT, `senderTarget` TEXT, PRIMARY KEY(`articleId`, `widgetId`))", "CREATE TABLE IF NOT EXISTS `latest_files` (`appId` TEXT NOT NULL, `widgetId` TEXT NOT NULL, `files` TEXT, `app` TEXT, PRIMARY KEY(`widgetId`, `appId`))", "CREATE TABLE IF NOT EXISTS `video_preview_data` (`id` TEXT NOT NULL, `thumbnailUrl` TEXT, PRIMARY KEY(`id`))", "CREATE TABLE IF NOT EXISTS `like` (`senderId` TEXT NOT NULL, `senderSlug` TEXT NOT NULL, `senderDisplayName` TEXT NOT NULL, `senderType` TEXT, `imageUrls` TEXT NOT NULL, `senderInitials` TEXT, `senderColor` TEXT, `created` INTEGER NOT NULL, `modified` INTEGER NOT NULL, `targetId` TEXT NOT NULL, `targetType` TEXT NOT NULL, `isPublic` INTEGER NOT NULL, `externalWorkspaceMember` INTEGER NOT NULL, PRIMARY KEY(`senderId`, `targetId`))");
                // The non-unique like index on (targetId, targetType) depends on the like table
                // from the previous batch. news keys on (id, personalFeedItem), so an article id
                // can appear twice, once with personalFeedItem 0 and once with 1; page, like
                // communities, keys on (id, localType).
                SqlExecutor.executeAll(_db, "CREATE INDEX IF NOT EXISTS `index_like_targetId_targetType` ON `like` (`targetId`, `targetType`)", "CREATE TABLE IF NOT EXISTS `news` (`id` TEXT NOT NULL, `appId` TEXT, `senderId` TEXT, `title` TEXT, `teaserText` TEXT, `teaserImageUrl` TEXT, `teaserImageWideUrl` TEXT, `showTeaserWithText` INTEGER, `senderName` TEXT, `senderType` TEXT, `typeName` TEXT, `created` INTEGER, `updated` INTEGER, `publishDate` INTEGER, `author` TEXT, `originalAuthor` TEXT, `senderAvatarImageUrl` TEXT, `publishAsAuthor` INTEGER NOT NULL, `translations` TEXT, `defaultLanguage` TEXT, `published` INTEGER NOT NULL, `permissions` TEXT, `likeCountResponse` TEXT, `commentCount` INTEGER NOT NULL, `subscriptionToken` TEXT, `personalFeedItem` INTEGER NOT NULL, `subscribedForNotifications` INTEGER NOT NULL, PRIMARY KEY(`id`, `personalFeedItem`))", "CREATE TABLE IF NOT EXISTS `page` (`id` TEXT NOT NULL, `slug` TEXT, `typeName` TEXT NOT NULL, `created` INTEGER, `displayNameInitials` TEXT NOT NULL, `displayName` TEXT NOT NULL, `color` TEXT NOT NULL, `modified` INTEGER, `publishDate` INTEGER, `name` TEXT NOT NULL, `description` TEXT, `usedLanguage` TEXT, `defaultLanguage` TEXT, `published` INTEGER, `categories` TEXT, `imageUrls` TEXT, `visibility` TEXT NOT NULL, `autoSubscribeType` TEXT, `userSubscriptionsCount` INTEGER, `pageIsPublic` INTEGER NOT NULL, `appNavigation` TEXT, `topApps` TEXT, `subscribed` INTEGER NOT NULL, `autoSubscribe` INTEGER NOT NULL, `adminIds` TEXT, `permissions` TEXT, `localType` TEXT NOT NULL, PRIMARY KEY(`id`, `localType`))", "CREATE TABLE IF NOT EXISTS `sender` (`id` TEXT NOT NULL, `slug` TEXT NOT NULL, `created` INTEGER NOT NULL, `modified` INTEGER NOT NULL, `displayName` TEXT, `displayNameInitials` TEXT, `color` TEXT, `senderIsPublic` INTEGER NOT NULL, `imageUrls` TEXT NOT NULL, `typeName` TEXT, `externalWorkspaceMember` INTEGER, PRIMARY KEY(`id`))");
                // timelineItems uses an AUTOINCREMENT integer key, internalId, so SQLite never
                // reuses a key even after rows are deleted, while the unique index
                // timelineItemServerId stops the same (id, timelineSenderId) pair from being
                // stored twice. The permissions table gets a unique index whose name is `id`, the
                // same text as its column; validation looks the index up by that exact name.
                SqlExecutor.executeAll(_db, "CREATE TABLE IF NOT EXISTS `timelineItems` (`internalId` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT NOT NULL, `data` TEXT, `timelineSenderId` TEXT NOT NULL, `author` TEXT NOT NULL, `recipient` TEXT, `itemType` TEXT NOT NULL, `created` INTEGER NOT NULL, `stickyExpiry` INTEGER, `restricted` INTEGER, `unread` INTEGER, `parentPublic` INTEGER, `reportThresholdExceeded` INTEGER, `likeCountResponse` TEXT, `relevantShareResponse` TEXT, `commentCount` INTEGER, `linkPreviews` TEXT, `videoPreviews` TEXT, `permissions` TEXT, `subscriptionToken` TEXT, `articleId` TEXT, `subscribedForNotifications` INTEGER NOT NULL)", "CREATE UNIQUE INDEX IF NOT EXISTS `timelineItemServerId` ON `timelineItems` (`id`, `timelineSenderId`)", "CREATE TABLE IF NOT EXISTS `permissions` (`id` TEXT NOT NULL, `edit` INTEGER NOT NULL, `like` INTEGER NOT NULL, `share` INTEGER NOT NULL, `comment` INTEGER NOT NULL, `delete` INTEGER, `actAsSender` INTEGER, `accessOriginalAuthor` INTEGER, `sticky` INTEGER, PRIMARY KEY(`id`))", "CREATE UNIQUE INDEX IF NOT EXISTS `id` ON `permissions` (`id`)");
                // Last batch of entity tables: notification, page_apps, wiki_articles and
                // poll_answer; poll_answer keys on (widgetId, optionId), so each option is stored
                // once per widget. Column names such as `group` and `key` are reserved words in
                // SQL and only work because every name is backquoted.
                SqlExecutor.executeAll(_db, "CREATE TABLE IF NOT EXISTS `notification` (`id` TEXT NOT NULL, `author` TEXT, `messageKey` TEXT NOT NULL, `messageArguments` TEXT, `category` TEXT, `clicked` INTEGER NOT NULL, `seen` INTEGER NOT NULL, `created` INTEGER NOT NULL, `excerpt` TEXT, `typeName` TEXT NOT NULL, `targetId` TEXT, `target` TEXT, PRIMARY KEY(`id`))", "CREATE TABLE IF NOT EXISTS `page_apps` (`id` TEXT NOT NULL, `key` TEXT NOT NULL, `displayName` TEXT, `slug` TEXT, `typeName` TEXT, `active` INTEGER NOT NULL, `senderId` TEXT, `senderSlug` TEXT, `senderType` TEXT, `senderName` TEXT, `rootFolderId` TEXT, `_permissions` TEXT, `group` TEXT, `settings` TEXT, `defaultLanguage` TEXT, PRIMARY KEY(`id`))", "CREATE TABLE IF NOT EXISTS `wiki_articles` (`id` TEXT NOT NULL, `appId` TEXT NOT NULL, `senderId` TEXT, `author` TEXT, `title` TEXT, `created` INTEGER, `modified` INTEGER, `displayName` TEXT, `typeName` TEXT, `itemType` TEXT, `parentPublic` INTEGER NOT NULL, `sortOrder` INTEGER, `wikiArticles` INTEGER, `parentId` TEXT, `shareCount` INTEGER NOT NULL, `revisionNumber` INTEGER NOT NULL, `translations` TEXT, `defaultLanguage` TEXT, `subscriptionToken` TEXT, `commentCount` INTEGER NOT NULL, `likeCount` TEXT, `permissions` TEXT, `subscribedForNotifications` INTEGER NOT NULL, `teaserImageWideUrl` TEXT, `showTeaserWithText` INTEGER, PRIMARY KEY(`id`))", "CREATE TABLE IF NOT EXISTS `poll_answer` (`optionId` TEXT NOT NULL, `widgetId` TEXT NOT NULL, `answer` TEXT NOT NULL, `voteCount` INTEGER, `selected` INTEGER, `voteId` TEXT, PRIMARY KEY(`widgetId`, `optionId`))");
                // RemoteKey maps a label to a nullable integer nextKey; with label as the primary
                // key, each label has at most one row.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `RemoteKey` (`label` TEXT NOT NULL, `nextKey` INTEGER, PRIMARY KEY(`label`))");
                // Creates Room's own bookkeeping table, which it reads on every open to confirm
                // the schema hash.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE with the fixed id 42 keeps a single row, overwriting any
                // earlier hash. The stored text must equal the first hash passed to RoomOpenHelper
                // when the delegate is constructed; if the file later holds a different value and
                // the legacy hash does not match either, Room refuses to open it.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8f7cbbbc51a4b7e9e962ad3bf459052d')");
            }

            // Room calls this when it rebuilds the database destructively, then calls
            // createAllTables; dropping a table also drops its indexes in SQLite, so
            // attachmentServerId, index_like_targetId_targetType, timelineItemServerId and `id`
            // need no separate statements. room_master_table is left alone here.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Drops go in four-name batches mirroring the create order; the order does not
                // matter because no table declares foreign keys.
                SqlExecutor.executeAll(_db, "DROP TABLE IF EXISTS `attachment`", "DROP TABLE IF EXISTS `comment`", "DROP TABLE IF EXISTS `communities`", "DROP TABLE IF EXISTS `file_details`");
                SqlExecutor.executeAll(_db, "DROP TABLE IF EXISTS `homepage`", "DROP TABLE IF EXISTS `widget`", "DROP TABLE IF EXISTS `latest_blog_article`", "DROP TABLE IF EXISTS `wiki_article_widget`");
                SqlExecutor.executeAll(_db, "DROP TABLE IF EXISTS `latest_files`", "DROP TABLE IF EXISTS `video_preview_data`", "DROP TABLE IF EXISTS `like`", "DROP TABLE IF EXISTS `news`");
                SqlExecutor.executeAll(_db, "DROP TABLE IF EXISTS `page`", "DROP TABLE IF EXISTS `sender`", "DROP TABLE IF EXISTS `timelineItems`", "DROP TABLE IF EXISTS `permissions`");
                SqlExecutor.executeAll(_db, "DROP TABLE IF EXISTS `notification`", "DROP TABLE IF EXISTS `page_apps`", "DROP TABLE IF EXISTS `wiki_articles`", "DROP TABLE IF EXISTS `poll_answer`");
                // RemoteKey is dropped on its own, matching how it was created outside the
                // batches.
                _db.execSQL("DROP TABLE IF EXISTS `RemoteKey`");
                // mCallbacks may be null when no callbacks were registered on the builder, hence
                // the guard before sizing the list.
                if (mCallbacks != null) {
                    final int _size = mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        // Each entry is only passed to Objects.requireNonNull, which throws
                        // NullPointerException on a null element; no method of the callback is
                        // called in this loop.
                        Objects.requireNonNull(mCallbacks.get(_i));
                    }
                }
            }

            // Runs right after createAllTables on a fresh file; the loop walks the registered
            // callbacks with the same null-only check as the drop path and calls nothing on them.
            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    final int _size = mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        Objects.requireNonNull(mCallbacks.get(_i));
                    }
                }
            }

            // Runs every time the file is opened, after any create or migration has finished.
            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase must be set before anything else, because the invalidation tracker and
                // the callbacks below may query through it.
                mDatabase = _db;
                // Prepares the tracker's bookkeeping on this connection; without it, observers of
                // the table names registered in createInvalidationTracker would never be told of
                // changes.
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    final int _size = mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        // Unlike the create and drop paths, registered callbacks do get onOpen
                        // here, in registration order, with the open database.
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Nothing has to happen before a migration; Room still calls this hook, so it stays as
            // an empty override.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
            }

            // After migrations Room may have left triggers used to keep full-text tables in sync;
            // this removes them, and since createInvalidationTracker declares no shadow tables
            // there is normally nothing to remove.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Builds the expected TableInfo for each table in turn, reads the real one from the
            // file, and returns a failed result at the first difference, carrying both versions in
            // the message. RoomOpenHelper throws with that message, so a migration that leaves one
            // column, key position, nullability or index different stops the database from
            // opening. Only when every table matches does the method reach the final success
            // result.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Capacity 18 equals the number of attachment columns, so the map never resizes
                // while it is filled.
                final HashMap<String, TableInfo.Column> _columnsAttachment = new HashMap<String, TableInfo.Column>(18);
                // Arguments are column name, SQL type affinity, not-null flag, position in the
                // primary key (0 when the column is not part of it), default value, and where the
                // column was declared. Here id is TEXT NOT NULL and the sole key column, position
                // 1.
                _columnsAttachment.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                // serverId is nullable and not part of the key; its uniqueness comes only from the
                // index added below.
                _columnsAttachment.put("serverId", new TableInfo.Column("serverId", "TEXT", false, 0, null, 1));
                _columnsAttachment.put("channelId", new TableInfo.Column("channelId", "TEXT", true, 0, null, 1));
                _columnsAttachment.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsAttachment.put("originalMimeType", new TableInfo.Column("originalMimeType", "TEXT", false, 0, null, 1));
                _columnsAttachment.put("contentType", new TableInfo.Column("contentType", "TEXT", false, 0, null, 1));
                _columnsAttachment.put("length", new TableInfo.Column("length", "INTEGER", false, 0, null, 1));
                _columnsAttachment.put("created", new TableInfo.Column("created", "INTEGER", false, 0, null, 1));
                _columnsAttachment.put("modified", new TableInfo.Column("modified", "INTEGER", false, 0, null, 1));
                _columnsAttachment.put("downloadUrl", new TableInfo.Column("downloadUrl", "TEXT", false, 0, null, 1));
                _columnsAttachment.put("localUri", new TableInfo.Column("localUri", "TEXT", false, 0, null, 1));
                _columnsAttachment.put("fileId", new TableInfo.Column("fileId", "TEXT", false, 0, null, 1));
                _columnsAttachment.put("storage", new TableInfo.Column("storage", "TEXT", false, 0, null, 1));
                _columnsAttachment.put("storageAvailable", new TableInfo.Column("storageAvailable", "INTEGER", false, 0, null, 1));
                _columnsAttachment.put("webViewLink", new TableInfo.Column("webViewLink", "TEXT", false, 0, null, 1));
                _columnsAttachment.put("width", new TableInfo.Column("width", "INTEGER", false, 0, null, 1));
                _columnsAttachment.put("height", new TableInfo.Column("height", "INTEGER", false, 0, null, 1));
                // The final column, displayName, is handed to ColumnsHelper together with the map
                // instead of being put directly; the set that call returns is used as the table's
                // foreign-key set, which the CREATE statement leaves without any FOREIGN KEY
                // clause.
                final HashSet<TableInfo.ForeignKey> _foreignKeysAttachment = ColumnsHelper.putColumnAndCreateForeignKeySet(_columnsAttachment, "displayName", new TableInfo.Column("displayName", "TEXT", false, 0, null, 1), 0);
                final HashSet<TableInfo.Index> _indicesAttachment = new HashSet<TableInfo.Index>(1);
                // The index must carry the same name, unique flag and column list as in
                // createAllTables; renaming it in only one place makes validation fail.
                _indicesAttachment.add(new TableInfo.Index("attachmentServerId", true, Arrays.asList("serverId")));
                final TableInfo _infoAttachment = new TableInfo("attachment", _columnsAttachment, _foreignKeysAttachment, _indicesAttachment);
                // TableInfo.read asks SQLite for the table's columns, foreign keys and indexes as
                // they exist in the file right now.
                final TableInfo _existingAttachment = TableInfo.read(_db, "attachment");
                // TableInfo equality compares name, columns, foreign keys and indexes, so any
                // single difference lands in the failure branch.
                if (!_infoAttachment.equals(_existingAttachment)) {
                    // The message lists the expected TableInfo first and the one found in the file
                    // second; the first argument also names the entity class the table maps to.
                    return new RoomOpenHelper.ValidationResult(false, MessageFormatter.format("attachment(com.quaranix.messenger.android.io.persistence.data.Attachment).\n Expected:\n", _infoAttachment, "\n Found:\n", _existingAttachment));
                }
                // Comment table: 12 columns with id as the only key; created and modified are the
                // not-null integer columns here, so a row without them cannot be stored.
                final HashMap<String, TableInfo.Column> _columnsComment = new HashMap<String, TableInfo.Column>(12);
                _columnsComment.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsComment.put("targetId", new TableInfo.Column("targetId", "TEXT", false, 0, null, 1));
                _columnsComment.put("targetType", new TableInfo.Column("targetType", "TEXT", false, 0, null, 1));
                _columnsComment.put("authorId", new TableInfo.Column("authorId", "TEXT", false, 0, null, 1));
                // not-null is true because the CREATE statement declares created INTEGER NOT NULL;
                // the flag must stay in step with that statement.
                _columnsComment.put("created", new TableInfo.Column("created", "INTEGER", true, 0, null, 1));
                _columnsComment.put("modified", new TableInfo.Column("modified", "INTEGER", true, 0, null, 1));
                _columnsComment.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, 1));
                _columnsComment.put("edited", new TableInfo.Column("edited", "INTEGER", false, 0, null, 1));
                _columnsComment.put("isReported", new TableInfo.Column("isReported", "INTEGER", false, 0, null, 1));
                _columnsComment.put("permissions", new TableInfo.Column("permissions", "TEXT", false, 0, null, 1));
                _columnsComment.put("likeCountResponse", new TableInfo.Column("likeCountResponse", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysComment = ColumnsHelper.putColumnAndCreateForeignKeySet(_columnsComment, "subscriptionToken", new TableInfo.Column("subscriptionToken", "TEXT", false, 0, null, 1), 0);
                // Capacity 0 because comment declares no index; the empty set still has to equal
                // what SQLite reports.
                final HashSet<TableInfo.Index> _indicesComment = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoComment = new TableInfo("comment", _columnsComment, _foreignKeysComment, _indicesComment);
                final TableInfo _existingComment = TableInfo.read(_db, "comment");
                if (!_infoComment.equals(_existingComment)) {
                    return new RoomOpenHelper.ValidationResult(false, MessageFormatter.format("comment(com.quaranix.messenger.android.io.persistence.data.Comment).\n Expected:\n", _infoComment, "\n Found:\n", _existingComment));
                }
                // Communities table: 25 columns, keyed by id and localType together.
                final HashMap<String, TableInfo.Column> _columnsCommunities = new HashMap<String, TableInfo.Column>(25);
                // id is position 1 of the composite key; localType, added through ColumnsHelper
                // below, is position 2.
                _columnsCommunities.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsCommunities.put("slug", new TableInfo.Column("slug", "TEXT", false, 0, null, 1));
                _columnsCommunities.put("typeName", new TableInfo.Column("typeName", "TEXT", true, 0, null, 1));
                _columnsCommunities.put("created", new TableInfo.Column("created", "INTEGER", false, 0, null, 1));
                _columnsCommunities.put("displayNameInitials", new TableInfo.Column("displayNameInitials", "TEXT", true, 0, null, 1));
                _columnsCommunities.put("displayName", new TableInfo.Column("displayName", "TEXT", true, 0, null, 1));
                _columnsCommunities.put("color", new TableInfo.Column("color", "TEXT", true, 0, null, 1));
                _columnsCommunities.put("modified", new TableInfo.Column("modified", "INTEGER", false, 0, null, 1));
                _columnsCommunities.put("publishDate", new TableInfo.Column("publishDate", "INTEGER", false, 0, null, 1));
                _columnsCommunities.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsCommunities.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
                _columnsCommunities.put("usedLanguage", new TableInfo.Column("usedLanguage", "TEXT", false, 0, null, 1));
                _columnsCommunities.put("defaultLanguage", new TableInfo.Column("defaultLanguage", "TEXT", false, 0, null, 1));
                _columnsCommunities.put("published", new TableInfo.Column("published", "INTEGER", false, 0, null, 1));
                _columnsCommunities.put("categories", new TableInfo.Column("categories", "TEXT", false, 0, null, 1));
                _columnsCommunities.put("imageUrls", new TableInfo.Column("imageUrls", "TEXT", false, 0, null, 1));
                _columnsCommunities.put("visibility", new TableInfo.Column("visibility", "TEXT", true, 0, null, 1));
                _columnsCommunities.put("membershipStatus", new TableInfo.Column("membershipStatus", "TEXT", true, 0, null, 1));
                _columnsCommunities.put("communityIsPublic", new TableInfo.Column("communityIsPublic", "INTEGER", true, 0, null, 1));
                _columnsCommunities.put("appNavigation", new TableInfo.Column("appNavigation", "TEXT", false, 0, null, 1));
                _columnsCommunities.put("topApps", new TableInfo.Column("topApps", "TEXT", false, 0, null, 1));
                _columnsCommunities.put("subscribed", new TableInfo.Column("subscribed", "INTEGER", true, 0, null, 1));
                // memberCount is a not-null integer, so every stored community must carry a count,
                // even 0.
                _columnsCommunities.put("memberCount", new TableInfo.Column("memberCount", "INTEGER", true, 0, null, 1));
                _columnsCommunities.put("permissions", new TableInfo.Column("permissions", "TEXT", false, 0, null, 1));
                // localType is the second key column, so the position argument is 2; swapping the
                // positions between id and localType would no longer match PRIMARY KEY(`id`,
                // `localType`).
                final HashSet<TableInfo.ForeignKey> _foreignKeysCommunities = ColumnsHelper.putColumnAndCreateForeignKeySet(_columnsCommunities, "localType", new TableInfo.Column("localType", "TEXT", true, 2, null, 1), 0);
                final HashSet<TableInfo.Index> _indicesCommunities = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCommunities = new TableInfo("communities", _columnsCommunities, _foreignKeysCommunities, _indicesCommunities);
                final TableInfo _existingCommunities = TableInfo.read(_db, "communities");
                if (!_infoCommunities.equals(_existingCommunities)) {
                    return new RoomOpenHelper.ValidationResult(false, MessageFormatter.format("communities(com.quaranix.messenger.android.io.persistence.data.Community).\n Expected:\n", _infoCommunities, "\n Found:\n", _existingCommunities));
                }
                // file_details: 20 columns, keyed by id at position 1 and senderId at position 2.
                final HashMap<String, TableInfo.Column> _columnsFileDetails = new HashMap<String, TableInfo.Column>(20);
                _columnsFileDetails.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                // senderId is both NOT NULL and key position 2, matching PRIMARY KEY(`id`,
                // `senderId`).
                _columnsFileDetails.put("senderId", new TableInfo.Column("senderId", "TEXT", true, 2, null, 1));
                _columnsFileDetails.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsFileDetails.put("displayName", new TableInfo.Column("displayName", "TEXT", false, 0, null, 1));
                _columnsFileDetails.put("created", new TableInfo.Column("created", "INTEGER", true, 0, null, 1));
                _columnsFileDetails.put("modified", new TableInfo.Column("modified", "INTEGER", true, 0, null, 1));
                _columnsFileDetails.put("typeName", new TableInfo.Column("typeName", "TEXT", false, 0, null, 1));
                _columnsFileDetails.put("contentType", new TableInfo.Column("contentType", "TEXT", false, 0, null, 1));
                _columnsFileDetails.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
                _columnsFileDetails.put("length", new TableInfo.Column("length", "INTEGER", false, 0, null, 1));
                _columnsFileDetails.put("folder", new TableInfo.Column("folder", "INTEGER", false, 0, null, 1));
                _columnsFileDetails.put("parentId", new TableInfo.Column("parentId", "TEXT", false, 0, null, 1));
                _columnsFileDetails.put("appRoot", new TableInfo.Column("appRoot", "INTEGER", false, 0, null, 1));
                _columnsFileDetails.put("subscriptionToken", new TableInfo.Column("subscriptionToken", "TEXT", false, 0, null, 1));
                _columnsFileDetails.put("likeCountResponse", new TableInfo.Column("likeCountResponse", "TEXT", false, 0, null, 1));
                _columnsFileDetails.put("commentCount", new TableInfo.Column("commentCount", "INTEGER", false, 0, null, 1));
                _columnsFileDetails.put("permissions", new TableInfo.Column("permissions", "TEXT", false, 0, null, 1));
                // subscribedForNotifications is the one not-null flag among otherwise optional
                // metadata columns, so inserts must always supply it.
                _columnsFileDetails.put("subscribedForNotifications", new TableInfo.Column("subscribedForNotifications", "INTEGER", true, 0, null, 1));
                _columnsFileDetails.put("authorName", new TableInfo.Column("authorName", "TEXT", false, 0, null, 1));
                // The sender column, last in the table, is handed to ColumnsHelper; it is TEXT and
                // nullable.
                final HashSet<TableInfo.ForeignKey> _foreignKeysFileDetails = ColumnsHelper.putColumnAndCreateForeignKeySet(_columnsFileDetails, "sender", new TableInfo.Column("sender", "TEXT", false, 0, null, 1), 0);
                final HashSet<TableInfo.Index> _indicesFileDetails = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoFileDetails = new TableInfo("file_details", _columnsFileDetails, _foreignKeysFileDetails, _indicesFileDetails);
                final TableInfo _existingFileDetails = TableInfo.read(_db, "file_details");
                if (!_infoFileDetails.equals(_existingFileDetails)) {
                    return new RoomOpenHelper.ValidationResult(false, MessageFormatter.format("file_details(com.quaranix.messenger.android.io.persistence.data.FileDetails).\n Expected:\n", _infoFileDetails, "\n Found:\n", _existingFileDetails));
                }
                // Homepage: six columns, all declared NOT NULL, with id as the only key.
                final HashMap<String, TableInfo.Column> _columnsHomepage = new HashMap<String, TableInfo.Column>(6);
                _columnsHomepage.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsHomepage.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsHomepage.put("slug", new TableInfo.Column("slug", "TEXT", true, 0, null, 1));
                _columnsHomepage.put("typeName", new TableInfo.Column("typeName", "TEXT", true, 0, null, 1));
                _columnsHomepage.put("visibility", new TableInfo.Column("visibility", "TEXT", true, 0, null, 1));
                // displayName goes through ColumnsHelper with not-null set to true, matching
                // `displayName` TEXT NOT NULL.
                final HashSet<TableInfo.ForeignKey> _foreignKeysHomepage = ColumnsHelper.putColumnAndCreateForeignKeySet(_columnsHomepage, "displayName", new TableInfo.Column("displayName", "TEXT", true, 0, null, 1), 0);
                final HashSet<TableInfo.Index> _indicesHomepage = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoHomepage = new TableInfo("homepage", _columnsHomepage, _foreignKeysHomepage, _indicesHomepage);
                final TableInfo _existingHomepage = TableInfo.read(_db, "homepage");
                if (!_infoHomepage.equals(_existingHomepage)) {
                    return new RoomOpenHelper.ValidationResult(false, MessageFormatter.format("homepage(com.quaranix.messenger.android.io.persistence.data.Homepage).\n Expected:\n", _infoHomepage, "\n Found:\n", _existingHomepage));
                }
                // Widget: seven columns, all NOT NULL; priority is the only integer.
                final HashMap<String, TableInfo.Column> _columnsWidget = new HashMap<String, TableInfo.Column>(7);
                _columnsWidget.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsWidget.put("parentId", new TableInfo.Column("parentId", "TEXT", true, 0, null, 1));
                _columnsWidget.put("parentType", new TableInfo.Column("parentType", "TEXT", true, 0, null, 1));
                // The column name key needs no escaping in this map, only in SQL text, where it is
                // backquoted.
                _columnsWidget.put("key", new TableInfo.Column("key", "TEXT", true, 0, null, 1));
                _columnsWidget.put("slot", new TableInfo.Column("slot", "TEXT", true, 0, null, 1));
                _columnsWidget.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0, null, 1));
                // settings, stored as not-null TEXT, is the last widget column and goes through
                // ColumnsHelper.
                final HashSet<TableInfo.ForeignKey> _foreignKeysWidget = ColumnsHelper.putColumnAndCreateForeignKeySet(_columnsWidget, "settings", new TableInfo.Column("settings", "TEXT", true, 0, null, 1), 0);
                final HashSet<TableInfo.Index> _indicesWidget = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoWidget = new TableInfo("widget", _columnsWidget, _foreignKeysWidget, _indicesWidget);
                final TableInfo _existingWidget = TableInfo.read(_db, "widget");
                if (!_infoWidget.equals(_existingWidget)) {
                    return new RoomOpenHelper.ValidationResult(false, MessageFormatter.format("widget(com.quaranix.messenger.android.io.persistence.data.Widget).\n Expected:\n", _infoWidget, "\n Found:\n", _existingWidget));
                }
                // latest_blog_article: articleId is declared first but sits in key position 2,
                // because the CREATE statement's key lists widgetId first.
                final HashMap<String, TableInfo.Column> _columnsLatestBlogArticle = new HashMap<String, TableInfo.Column>(13);
                _columnsLatestBlogArticle.put("articleId", new TableInfo.Column("articleId", "TEXT", true, 2, null, 1));
                // widgetId is key position 1; for example, the pair (widgetId "w", articleId "a")
                // identifies a row, and the same article under a second widget is a separate row.
                _columnsLatestBlogArticle.put("widgetId", new TableInfo.Column("widgetId", "TEXT", true, 1, null, 1));
                _columnsLatestBlogArticle.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                _columnsLatestBlogArticle.put("senderName", new TableInfo.Column("senderName", "TEXT", true, 0, null, 1));
                _columnsLatestBlogArticle.put("publishDate", new TableInfo.Column("publishDate", "INTEGER", false, 0, null, 1));
                _columnsLatestBlogArticle.put("modified", new TableInfo.Column("modified", "INTEGER", false, 0, null, 1));
                _columnsLatestBlogArticle.put("teaserImageWideFileId", new TableInfo.Column("teaserImageWideFileId", "TEXT", false, 0, null, 1));
                _columnsLatestBlogArticle.put("teaserImageWideSenderId", new TableInfo.Column("teaserImageWideSenderId", "TEXT", false, 0, null, 1));
                // The column name appDisplayname has a lower-case n; it must be spelled exactly as
                // in the CREATE statement, since matching is by name.
                _columnsLatestBlogArticle.put("appDisplayname", new TableInfo.Column("appDisplayname", "TEXT", false, 0, null, 1));
                _columnsLatestBlogArticle.put("articleTarget", new TableInfo.Column("articleTarget", "TEXT", true, 0, null, 1));
                _columnsLatestBlogArticle.put("appTarget", new TableInfo.Column("appTarget", "TEXT", true, 0, null, 1));
                _columnsLatestBlogArticle.put("senderTarget", new TableInfo.Column("senderTarget", "TEXT", true, 0, null, 1));
                // teaserText, nullable TEXT, closes the table through ColumnsHelper.
                final HashSet<TableInfo.ForeignKey> _foreignKeysLatestBlogArticle = ColumnsHelper.putColumnAndCreateForeignKeySet(_columnsLatestBlogArticle, "teaserText", new TableInfo.Column("teaserText", "TEXT", false, 0, null, 1), 0);
                final HashSet<TableInfo.Index> _indicesLatestBlogArticle = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLatestBlogArticle = new TableInfo("latest_blog_article", _columnsLatestBlogArticle, _foreignKeysLatestBlogArticle, _indicesLatestBlogArticle);
                final TableInfo _existingLatestBlogArticle = TableInfo.read(_db, "latest_blog_article");
                if (!_infoLatestBlogArticle.equals(_existingLatestBlogArticle)) {
                    return new RoomOpenHelper.ValidationResult(false, MessageFormatter.format("latest_blog_article(com.quaranix.messenger.android.io.persistence.data.LatestBlogArticle).\n Expected:\n", _infoLatestBlogArticle, "\n Found:\n", _existingLatestBlogArticle));
                }
                // wiki_article_widget: nine columns with the key order reversed from
                // latest_blog_article, articleId first.
                final HashMap<String, TableInfo.Column> _columnsWikiArticleWidget = new HashMap<String, TableInfo.Column>(9);
                // articleId is key position 1 and widgetId position 2, matching PRIMARY
                // KEY(`articleId`, `widgetId`).
                _columnsWikiArticleWidget.put("articleId", new TableInfo.Column("articleId", "TEXT", true, 1, null, 1));
                _columnsWikiArticleWidget.put("widgetId", new TableInfo.Column("widgetId", "TEXT", true, 2, null, 1));
                // Apart from the two key columns every column here is nullable, so a row may hold
                // little more than the pair of ids.
                _columnsWikiArticleWidget.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsWikiArticleWidget.put("senderName", new TableInfo.Column("senderName", "TEXT", false, 0, null, 1));
                _columnsWikiArticleWidget.put("created", new TableInfo.Column("created", "INTEGER", false, 0, null, 1));
                _columnsWikiArticleWidget.put("modified", new TableInfo.Column("modified", "INTEGER", false, 0, null, 1));
                _columnsWikiArticleWidget.put("updated", new TableInfo.Column("updated", "INTEGER", false, 0, null, 1));
                _columnsWikiArticleWidget.put("articleTarget", new TableInfo.Column("articleTarget", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysWikiArticleWidget = ColumnsHelper.putColumnAndCreateForeignKeySet(_columnsWikiArticleWidget, "senderTarget", new TableInfo.Column("senderTarget", "TEXT", false, 0, null, 1), 0);
                final HashSet<TableInfo.Index> _indicesWikiArticleWidget = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoWikiArticleWidget = new TableInfo("wiki_article_widget", _columnsWikiArticleWidget, _foreignKeysWikiArticleWidget, _indicesWikiArticleWidget);
                final TableInfo _existingWikiArticleWidget = TableInfo.read(_db, "wiki_article_widget");
                if (!_infoWikiArticleWidget.equals(_existingWikiArticleWidget)) {
                    return new RoomOpenHelper.ValidationResult(false, MessageFormatter.format("wiki_article_widget(com.quaranix.messenger.android.io.persistence.data.WikiArticleWidget).\n Expected:\n", _infoWikiArticleWidget, "\n Found:\n", _existingWikiArticleWidget));
                }
                // latest_files: four columns, keyed by widgetId at position 1 and appId at
                // position 2.
                final HashMap<String, TableInfo.Column> _columnsLatestFiles = new HashMap<String, TableInfo.Column>(4);
                _columnsLatestFiles.put("appId", new TableInfo.Column("appId", "TEXT", true, 2, null, 1));
                _columnsLatestFiles.put("widgetId", new TableInfo.Column("widgetId", "TEXT", true, 1, null, 1));
                // files is kept as one TEXT column rather than a child table, so it is written and
                // read as a single value.
                _columnsLatestFiles.put("files", new TableInfo.Column("files", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLatestFiles = ColumnsHelper.putColumnAndCreateForeignKeySet(_columnsLatestFiles, "app", new TableInfo.Column("app", "TEXT", false, 0, null, 1), 0);
                final HashSet<TableInfo.Index> _indicesLatestFiles = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLatestFiles = new TableInfo("latest_files", _columnsLatestFiles, _foreignKeysLatestFiles, _indicesLatestFiles);
                final TableInfo _existingLatestFiles = TableInfo.read(_db, "latest_files");
                if (!_infoLatestFiles.equals(_existingLatestFiles)) {
                    return new RoomOpenHelper.ValidationResult(false, MessageFormatter.format("latest_files(com.quaranix.messenger.android.io.persistence.data.LatestFiles).\n Expected:\n", _infoLatestFiles, "\n Found:\n", _existingLatestFiles));
                }
                // video_preview_data: two columns, an id key and a nullable thumbnailUrl.
                final HashMap<String, TableInfo.Column> _columnsVideoPreviewData = new HashMap<String, TableInfo.Column>(2);
                _columnsVideoPreviewData.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                // With only two columns, one put and one ColumnsHelper call together fill the map
                // to its declared capacity of 2.
                final HashSet<TableInfo.ForeignKey> _foreignKeysVideoPreviewData = ColumnsHelper.putColumnAndCreateForeignKeySet(_columnsVideoPreviewData, "thumbnailUrl", new TableInfo.Column("thumbnailUrl", "TEXT", false, 0, null, 1), 0);
                final HashSet<TableInfo.Index> _indicesVideoPreviewData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoVideoPreviewData = new TableInfo("video_preview_data", _columnsVideoPreviewData, _foreignKeysVideoPreviewData, _indicesVideoPreviewData);
                final TableInfo _existingVideoPreviewData = TableInfo.read(_db, "video_preview_data");
                if (!_infoVideoPreviewData.equals(_existingVideoPreviewData)) {
                    return new RoomOpenHelper.ValidationResult(false, MessageFormatter.format("video_preview_data(com.quaranix.messenger.android.io.persistence.data.VideoPreviewData).\n Expected:\n", _infoVideoPreviewData, "\n Found:\n", _existingVideoPreviewData));
                }
                // Like: 13 columns keyed by senderId at position 1 and targetId at position 2.
                final HashMap<String, TableInfo.Column> _columnsLike = new HashMap<String, TableInfo.Column>(13);
                _columnsLike.put("senderId", new TableInfo.Column("senderId", "TEXT", true, 1, null, 1));
                _columnsLike.put("senderSlug", new TableInfo.Column("senderSlug", "TEXT", true, 0, null, 1));
                _columnsLike.put("senderDisplayName", new TableInfo.Column("senderDisplayName", "TEXT", true, 0, null, 1));
                _columnsLike.put("senderType", new TableInfo.Column("senderType", "TEXT", false, 0, null, 1));
                // imageUrls is NOT NULL in like, unlike the nullable imageUrls column in
                // communities and page.
                _columnsLike.put("imageUrls", new TableInfo.Column("imageUrls", "TEXT", true, 0, null, 1));
                _columnsLike.put("senderInitials", new TableInfo.Column("senderInitials", "TEXT", false, 0, null, 1));
                _columnsLike.put("senderColor", new TableInfo.Column("senderColor", "TEXT", false, 0, null, 1));
                _columnsLike.put("created", new TableInfo.Column("created", "INTEGER", true, 0, null, 1));
                _columnsLike.put("modified", new TableInfo.Column("modified", "INTEGER", true, 0, null, 1));
                // targetId is key position 2 and also the first column of the secondary index
                // below.
                _columnsLike.put("targetId", new TableInfo.Column("targetId", "TEXT", true, 2, null, 1));
                _columnsLike.put("targetType", new TableInfo.Column("targetType", "TEXT", true, 0, null, 1));
                _columnsLike.put("isPublic", new TableInfo.Column("isPublic", "INTEGER", true, 0, null, 1));
                // externalWorkspaceMember is not-null here, while sender declares the same column
                // nullable; each table is checked against its own CREATE statement.
                final HashSet<TableInfo.ForeignKey> _foreignKeysLike = ColumnsHelper.putColumnAndCreateForeignKeySet(_columnsLike, "externalWorkspaceMember", new TableInfo.Column("externalWorkspaceMember", "INTEGER", true, 0, null, 1), 0);
                final HashSet<TableInfo.Index> _indicesLike = new HashSet<TableInfo.Index>(1);
                // The like index is not unique (false), so several rows may share a (targetId,
                // targetType) pair, one per sender.
                _indicesLike.add(new TableInfo.Index("index_like_targetId_targetType", false, Arrays.asList("targetId", "targetType")));
                final TableInfo _infoLike = new TableInfo("like", _columnsLike, _foreignKeysLike, _indicesLike);
                final TableInfo _existingLike = TableInfo.read(_db, "like");
                if (!_infoLike.equals(_existingLike)) {
                    return new RoomOpenHelper.ValidationResult(false, MessageFormatter.format("like(com.quaranix.messenger.android.io.persistence.data.Like).\n Expected:\n", _infoLike, "\n Found:\n", _existingLike));
                }
                // News: 27 columns; the key is id plus personalFeedItem.
                final HashMap<String, TableInfo.Column> _columnsNews = new HashMap<String, TableInfo.Column>(27);
                _columnsNews.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsNews.put("appId", new TableInfo.Column("appId", "TEXT", false, 0, null, 1));
                _columnsNews.put("senderId", new TableInfo.Column("senderId", "TEXT", false, 0, null, 1));
                _columnsNews.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsNews.put("teaserText", new TableInfo.Column("teaserText", "TEXT", false, 0, null, 1));
                _columnsNews.put("teaserImageUrl", new TableInfo.Column("teaserImageUrl", "TEXT", false, 0, null, 1));
                _columnsNews.put("teaserImageWideUrl", new TableInfo.Column("teaserImageWideUrl", "TEXT", false, 0, null, 1));
                _columnsNews.put("showTeaserWithText", new TableInfo.Column("showTeaserWithText", "INTEGER", false, 0, null, 1));
                _columnsNews.put("senderName", new TableInfo.Column("senderName", "TEXT", false, 0, null, 1));
                _columnsNews.put("senderType", new TableInfo.Column("senderType", "TEXT", false, 0, null, 1));
                _columnsNews.put("typeName", new TableInfo.Column("typeName", "TEXT", false, 0, null, 1));
                _columnsNews.put("created", new TableInfo.Column("created", "INTEGER", false, 0, null, 1));
                _columnsNews.put("updated", new TableInfo.Column("updated", "INTEGER", false, 0, null, 1));
                _columnsNews.put("publishDate", new TableInfo.Column("publishDate", "INTEGER", false, 0, null, 1));
                _columnsNews.put("author", new TableInfo.Column("author", "TEXT", false, 0, null, 1));
                _columnsNews.put("originalAuthor", new TableInfo.Column("originalAuthor", "TEXT", false, 0, null, 1));
                _columnsNews.put("senderAvatarImageUrl", new TableInfo.Column("senderAvatarImageUrl", "TEXT", false, 0, null, 1));
                // publishAsAuthor, published, commentCount, personalFeedItem and
                // subscribedForNotifications are the only not-null columns in news.
                _columnsNews.put("publishAsAuthor", new TableInfo.Column("publishAsAuthor", "INTEGER", true, 0, null, 1));
                _columnsNews.put("translations", new TableInfo.Column("translations", "TEXT", false, 0, null, 1));
                _columnsNews.put("defaultLanguage", new TableInfo.Column("defaultLanguage", "TEXT", false, 0, null, 1));
                _columnsNews.put("published", new TableInfo.Column("published", "INTEGER", true, 0, null, 1));
                _columnsNews.put("permissions", new TableInfo.Column("permissions", "TEXT", false, 0, null, 1));
                _columnsNews.put("likeCountResponse", new TableInfo.Column("likeCountResponse", "TEXT", false, 0, null, 1));
                _columnsNews.put("commentCount", new TableInfo.Column("commentCount", "INTEGER", true, 0, null, 1));
                _columnsNews.put("subscriptionToken", new TableInfo.Column("subscriptionToken", "TEXT", false, 0, null, 1));
                // personalFeedItem is an integer flag at key position 2; an id stored with 0 and
                // again with 1 makes two distinct rows.
                _columnsNews.put("personalFeedItem", new TableInfo.Column("personalFeedItem", "INTEGER", true, 2, null, 1));
                // subscribedForNotifications, not-null, is the last news column and goes through
                // ColumnsHelper.
                final HashSet<TableInfo.ForeignKey> _foreignKeysNews = ColumnsHelper.putColumnAndCreateForeignKeySet(_columnsNews, "subscribedForNotifications", new TableInfo.Column("subscribedForNotifications", "INTEGER", true, 0, null, 1), 0);
                final HashSet<TableInfo.Index> _indicesNews = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoNews = new TableInfo("news", _columnsNews, _foreignKeysNews, _indicesNews);
                final TableInfo _existingNews = TableInfo.read(_db, "news");
                if (!_infoNews.equals(_existingNews)) {
                    return new RoomOpenHelper.ValidationResult(false, MessageFormatter.format("news(com.quaranix.messenger.android.io.persistence.data.News).\n Expected:\n", _infoNews, "\n Found:\n", _existingNews));
                }
                // Page: 27 columns keyed, like communities, by id and localType.
                final HashMap<String, TableInfo.Column> _columnsPage = new HashMap<String, TableInfo.Column>(27);
                _columnsPage.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsPage.put("slug", new TableInfo.Column("slug", "TEXT", false, 0, null, 1));
                _columnsPage.put("typeName", new TableInfo.Column("typeName", "TEXT", true, 0, null, 1));
                _columnsPage.put("created", new TableInfo.Column("created", "INTEGER", false, 0, null, 1));
                _columnsPage.put("displayNameInitials", new TableInfo.Column("displayNameInitials", "TEXT", true, 0, null, 1));
                _columnsPage.put("displayName", new TableInfo.Column("displayName", "TEXT", true, 0, null, 1));
                _columnsPage.put("color", new TableInfo.Column("color", "TEXT", true, 0, null, 1));
                _columnsPage.put("modified", new TableInfo.Column("modified", "INTEGER", false, 0, null, 1));
                _columnsPage.put("publishDate", new TableInfo.Column("publishDate", "INTEGER", false, 0, null, 1));
                _columnsPage.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsPage.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
                _columnsPage.put("usedLanguage", new TableInfo.Column("usedLanguage", "TEXT", false, 0, null, 1));
                _columnsPage.put("defaultLanguage", new TableInfo.Column("defaultLanguage", "TEXT", false, 0, null, 1));
                _columnsPage.put("published", new TableInfo.Column("published", "INTEGER", false, 0, null, 1));
                _columnsPage.put("categories", new TableInfo.Column("categories", "TEXT", false, 0, null, 1));
                _columnsPage.put("imageUrls", new TableInfo.Column("imageUrls", "TEXT", false, 0, null, 1));
                _columnsPage.put("visibility", new TableInfo.Column("visibility", "TEXT", true, 0, null, 1));
                // autoSubscribeType and userSubscriptionsCount exist only on page, not on
                // communities, so the two tables cannot share one expected column set.
                _columnsPage.put("autoSubscribeType", new TableInfo.Column("autoSubscribeType", "TEXT", false, 0, null, 1));
                _columnsPage.put("userSubscriptionsCount", new TableInfo.Column("userSubscriptionsCount", "INTEGER", false, 0, null, 1));
                _columnsPage.put("pageIsPublic", new TableInfo.Column("pageIsPublic", "INTEGER", true, 0, null, 1));
                _columnsPage.put("appNavigation", new TableInfo.Column("appNavigation", "TEXT", false, 0, null, 1));
                _columnsPage.put("topApps", new TableInfo.Column("topApps", "TEXT", false, 0, null, 1));
                _columnsPage.put("subscribed", new TableInfo.Column("subscribed", "INTEGER", true, 0, null, 1));
                _columnsPage.put("autoSubscribe", new TableInfo.Column("autoSubscribe", "INTEGER", true, 0, null, 1));
                _columnsPage.put("adminIds", new TableInfo.Column("adminIds", "TEXT", false, 0, null, 1));
                _columnsPage.put("permissions", new TableInfo.Column("permissions", "TEXT", false, 0, null, 1));
                // localType is key position 2 and not-null, mirroring the communities table.
                final HashSet<TableInfo.ForeignKey> _foreignKeysPage = ColumnsHelper.putColumnAndCreateForeignKeySet(_columnsPage, "localType", new TableInfo.Column("localType", "TEXT", true, 2, null, 1), 0);
                final HashSet<TableInfo.Index> _indicesPage = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPage = new TableInfo("page", _columnsPage, _foreignKeysPage, _indicesPage);
                final TableInfo _existingPage = TableInfo.read(_db, "page");
                if (!_infoPage.equals(_existingPage)) {
                    return new RoomOpenHelper.ValidationResult(false, MessageFormatter.format("page(com.quaranix.messenger.android.io.persistence.data.Page).\n Expected:\n", _infoPage, "\n Found:\n", _existingPage));
                }
                // Sender: 11 columns with id as the only key; slug, created, modified,
                // senderIsPublic and imageUrls are required.
                final HashMap<String, TableInfo.Column> _columnsSender = new HashMap<String, TableInfo.Column>(11);
                _columnsSender.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsSender.put("slug", new TableInfo.Column("slug", "TEXT", true, 0, null, 1));
                _columnsSender.put("created", new TableInfo.Column("created", "INTEGER", true, 0, null, 1));
                _columnsSender.put("modified", new TableInfo.Column("modified", "INTEGER", true, 0, null, 1));
                _columnsSender.put("displayName", new TableInfo.Column("displayName", "TEXT", false, 0, null, 1));
                _columnsSender.put("displayNameInitials", new TableInfo.Column("displayNameInitials", "TEXT", false, 0, null, 1));
                _columnsSender.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, 1));
                _columnsSender.put("senderIsPublic", new TableInfo.Column("senderIsPublic", "INTEGER", true, 0, null, 1));
                _columnsSender.put("imageUrls", new TableInfo.Column("imageUrls", "TEXT", true, 0, null, 1));
                _columnsSender.put("typeName", new TableInfo.Column("typeName", "TEXT", false, 0, null, 1));
                // externalWorkspaceMember is nullable in sender, matching the CREATE statement.
                final HashSet<TableInfo.ForeignKey> _foreignKeysSender = ColumnsHelper.putColumnAndCreateForeignKeySet(_columnsSender, "externalWorkspaceMember", new TableInfo.Column("externalWorkspaceMember", "INTEGER", false, 0, null, 1), 0);
                final HashSet<TableInfo.Index> _indicesSender = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSender = new TableInfo("sender", _columnsSender, _foreignKeysSender, _indicesSender);
                final TableInfo _existingSender = TableInfo.read(_db, "sender");
                if (!_infoSender.equals(_existingSender)) {
                    return new RoomOpenHelper.ValidationResult(false, MessageFormatter.format("sender(com.quaranix.messenger.android.io.persistence.data.Sender).\n Expected:\n", _infoSender, "\n Found:\n", _existingSender));
                }
                // timelineItems: 22 columns with a numeric internal key separate from the server
                // id.
                final HashMap<String, TableInfo.Column> _columnsTimelineItems = new HashMap<String, TableInfo.Column>(22);
                // internalId is key position 1 yet not-null false, because the CREATE statement
                // declares it INTEGER PRIMARY KEY AUTOINCREMENT without NOT NULL and SQLite
                // reports it that way; setting the flag to true would fail validation.
                _columnsTimelineItems.put("internalId", new TableInfo.Column("internalId", "INTEGER", false, 1, null, 1));
                // The server id is not part of the primary key; its uniqueness, together with
                // timelineSenderId, comes only from the unique index below.
                _columnsTimelineItems.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, 1));
                _columnsTimelineItems.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, 1));
                _columnsTimelineItems.put("timelineSenderId", new TableInfo.Column("timelineSenderId", "TEXT", true, 0, null, 1));
                _columnsTimelineItems.put("author", new TableInfo.Column("author", "TEXT", true, 0, null, 1));
                _columnsTimelineItems.put("recipient", new TableInfo.Column("recipient", "TEXT", false, 0, null, 1));
                _columnsTimelineItems.put("itemType", new TableInfo.Column("itemType", "TEXT", true, 0, null, 1));
                _columnsTimelineItems.put("created", new TableInfo.Column("created", "INTEGER", true, 0, null, 1));
                _columnsTimelineItems.put("stickyExpiry", new TableInfo.Column("stickyExpiry", "INTEGER", false, 0, null, 1));
                _columnsTimelineItems.put("restricted", new TableInfo.Column("restricted", "INTEGER", false, 0, null, 1));
                _columnsTimelineItems.put("unread", new TableInfo.Column("unread", "INTEGER", false, 0, null, 1));
                _columnsTimelineItems.put("parentPublic", new TableInfo.Column("parentPublic", "INTEGER", false, 0, null, 1));
                _columnsTimelineItems.put("reportThresholdExceeded", new TableInfo.Column("reportThresholdExceeded", "INTEGER", false, 0, null, 1));
                _columnsTimelineItems.put("likeCountResponse", new TableInfo.Column("likeCountResponse", "TEXT", false, 0, null, 1));
                _columnsTimelineItems.put("relevantShareResponse", new TableInfo.Column("relevantShareResponse", "TEXT", false, 0, null, 1));
                _columnsTimelineItems.put("commentCount", new TableInfo.Column("commentCount", "INTEGER", false, 0, null, 1));
                _columnsTimelineItems.put("linkPreviews", new TableInfo.Column("linkPreviews", "TEXT", false, 0, null, 1));
                _columnsTimelineItems.put("videoPreviews", new TableInfo.Column("videoPreviews", "TEXT", false, 0, null, 1));
                _columnsTimelineItems.put("permissions", new TableInfo.Column("permissions", "TEXT", false, 0, null, 1));
                _columnsTimelineItems.put("subscriptionToken", new TableInfo.Column("subscriptionToken", "TEXT", false, 0, null, 1));
                _columnsTimelineItems.put("articleId", new TableInfo.Column("articleId", "TEXT", false, 0, null, 1));
                // subscribedForNotifications, not-null, is the last timelineItems column and goes
                // through ColumnsHelper.
                final HashSet<TableInfo.ForeignKey> _foreignKeysTimelineItems = ColumnsHelper.putColumnAndCreateForeignKeySet(_columnsTimelineItems, "subscribedForNotifications", new TableInfo.Column("subscribedForNotifications", "INTEGER", true, 0, null, 1), 0);
                final HashSet<TableInfo.Index> _indicesTimelineItems = new HashSet<TableInfo.Index>(1);
                // Unique over (id, timelineSenderId): the same server item may appear once per
                // timeline sender, never twice in one.
                _indicesTimelineItems.add(new TableInfo.Index("timelineItemServerId", true, Arrays.asList("id", "timelineSenderId")));
                final TableInfo _infoTimelineItems = new TableInfo("timelineItems", _columnsTimelineItems, _foreignKeysTimelineItems, _indicesTimelineItems);
                final TableInfo _existingTimelineItems = TableInfo.read(_db, "timelineItems");
                if (!_infoTimelineItems.equals(_existingTimelineItems)) {
                    return new RoomOpenHelper.ValidationResult(false, MessageFormatter.format("timelineItems(com.quaranix.messenger.android.io.persistence.data.TimelineItem).\n Expected:\n", _infoTimelineItems, "\n Found:\n", _existingTimelineItems));
                }
                // Permissions: nine columns; edit, like, share and comment are required flags, the
                // rest nullable.
                final HashMap<String, TableInfo.Column> _columnsPermissions = new HashMap<String, TableInfo.Column>(9);
                _columnsPermissions.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsPermissions.put("edit", new TableInfo.Column("edit", "INTEGER", true, 0, null, 1));
                _columnsPermissions.put("like", new TableInfo.Column("like", "INTEGER", true, 0, null, 1));
                _columnsPermissions.put("share", new TableInfo.Column("share", "INTEGER", true, 0, null, 1));
                _columnsPermissions.put("comment", new TableInfo.Column("comment", "INTEGER", true, 0, null, 1));
                // delete is nullable, unlike the four flags above; the column name is a reserved
                // word and is backquoted in the SQL.
                _columnsPermissions.put("delete", new TableInfo.Column("delete", "INTEGER", false, 0, null, 1));
                _columnsPermissions.put("actAsSender", new TableInfo.Column("actAsSender", "INTEGER", false, 0, null, 1));
                _columnsPermissions.put("accessOriginalAuthor", new TableInfo.Column("accessOriginalAuthor", "INTEGER", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPermissions = ColumnsHelper.putColumnAndCreateForeignKeySet(_columnsPermissions, "sticky", new TableInfo.Column("sticky", "INTEGER", false, 0, null, 1), 0);
                final HashSet<TableInfo.Index> _indicesPermissions = new HashSet<TableInfo.Index>(1);
                // The unique index named id, over the id column, must be listed even though id is
                // also the primary key, because SQLite reports this named index separately.
                _indicesPermissions.add(new TableInfo.Index("id", true, Arrays.asList("id")));
                final TableInfo _infoPermissions = new TableInfo("permissions", _columnsPermissions, _foreignKeysPermissions, _indicesPermissions);
                final TableInfo _existingPermissions = TableInfo.read(_db, "permissions");
                if (!_infoPermissions.equals(_existingPermissions)) {
                    return new RoomOpenHelper.ValidationResult(false, MessageFormatter.format("permissions(com.quaranix.messenger.android.io.persistence.data.Permissions).\n Expected:\n", _infoPermissions, "\n Found:\n", _existingPermissions));
                }
                // Notification: 12 columns keyed by id; messageKey, clicked, seen, created and
                // typeName are required.
                final HashMap<String, TableInfo.Column> _columnsNotification = new HashMap<String, TableInfo.Column>(12);
                _columnsNotification.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsNotification.put("author", new TableInfo.Column("author", "TEXT", false, 0, null, 1));
                _columnsNotification.put("messageKey", new TableInfo.Column("messageKey", "TEXT", true, 0, null, 1));
                _columnsNotification.put("messageArguments", new TableInfo.Column("messageArguments", "TEXT", false, 0, null, 1));
                _columnsNotification.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, 1));
                _columnsNotification.put("clicked", new TableInfo.Column("clicked", "INTEGER", true, 0, null, 1));
                _columnsNotification.put("seen", new TableInfo.Column("seen", "INTEGER", true, 0, null, 1));
                _columnsNotification.put("created", new TableInfo.Column("created", "INTEGER", true, 0, null, 1));
                _columnsNotification.put("excerpt", new TableInfo.Column("excerpt", "TEXT", false, 0, null, 1));
                _columnsNotification.put("typeName", new TableInfo.Column("typeName", "TEXT", true, 0, null, 1));
                _columnsNotification.put("targetId", new TableInfo.Column("targetId", "TEXT", false, 0, null, 1));
                // target, nullable TEXT, is the last notification column and goes through
                // ColumnsHelper.
                final HashSet<TableInfo.ForeignKey> _foreignKeysNotification = ColumnsHelper.putColumnAndCreateForeignKeySet(_columnsNotification, "target", new TableInfo.Column("target", "TEXT", false, 0, null, 1), 0);
                final HashSet<TableInfo.Index> _indicesNotification = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoNotification = new TableInfo("notification", _columnsNotification, _foreignKeysNotification, _indicesNotification);
                final TableInfo _existingNotification = TableInfo.read(_db, "notification");
                if (!_infoNotification.equals(_existingNotification)) {
                    return new RoomOpenHelper.ValidationResult(false, MessageFormatter.format("notification(com.quaranix.messenger.android.io.persistence.data.Notification).\n Expected:\n", _infoNotification, "\n Found:\n", _existingNotification));
                }
                // page_apps: 15 columns keyed by id; key and active are the only required columns
                // besides id.
                final HashMap<String, TableInfo.Column> _columnsPageApps = new HashMap<String, TableInfo.Column>(15);
                _columnsPageApps.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsPageApps.put("key", new TableInfo.Column("key", "TEXT", true, 0, null, 1));
                _columnsPageApps.put("displayName", new TableInfo.Column("displayName", "TEXT", false, 0, null, 1));
                _columnsPageApps.put("slug", new TableInfo.Column("slug", "TEXT", false, 0, null, 1));
                _columnsPageApps.put("typeName", new TableInfo.Column("typeName", "TEXT", false, 0, null, 1));
                _columnsPageApps.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, 1));
                _columnsPageApps.put("senderId", new TableInfo.Column("senderId", "TEXT", false, 0, null, 1));
                _columnsPageApps.put("senderSlug", new TableInfo.Column("senderSlug", "TEXT", false, 0, null, 1));
                _columnsPageApps.put("senderType", new TableInfo.Column("senderType", "TEXT", false, 0, null, 1));
                _columnsPageApps.put("senderName", new TableInfo.Column("senderName", "TEXT", false, 0, null, 1));
                _columnsPageApps.put("rootFolderId", new TableInfo.Column("rootFolderId", "TEXT", false, 0, null, 1));
                // The column name begins with an underscore, _permissions, and must match the
                // CREATE statement exactly.
                _columnsPageApps.put("_permissions", new TableInfo.Column("_permissions", "TEXT", false, 0, null, 1));
                _columnsPageApps.put("group", new TableInfo.Column("group", "TEXT", false, 0, null, 1));
                _columnsPageApps.put("settings", new TableInfo.Column("settings", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPageApps = ColumnsHelper.putColumnAndCreateForeignKeySet(_columnsPageApps, "defaultLanguage", new TableInfo.Column("defaultLanguage", "TEXT", false, 0, null, 1), 0);
                final HashSet<TableInfo.Index> _indicesPageApps = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPageApps = new TableInfo("page_apps", _columnsPageApps, _foreignKeysPageApps, _indicesPageApps);
                final TableInfo _existingPageApps = TableInfo.read(_db, "page_apps");
                if (!_infoPageApps.equals(_existingPageApps)) {
                    // This failure message names a class from the io.model.receive package rather
                    // than the persistence data package used by the other tables.
                    return new RoomOpenHelper.ValidationResult(false, MessageFormatter.format("page_apps(com.quaranix.messenger.android.io.model.receive.AppResponse).\n Expected:\n", _infoPageApps, "\n Found:\n", _existingPageApps));
                }
                // wiki_articles: 25 columns keyed by id; appId, parentPublic, shareCount,
                // revisionNumber, commentCount and subscribedForNotifications are required.
                final HashMap<String, TableInfo.Column> _columnsWikiArticles = new HashMap<String, TableInfo.Column>(25);
                _columnsWikiArticles.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsWikiArticles.put("appId", new TableInfo.Column("appId", "TEXT", true, 0, null, 1));
                _columnsWikiArticles.put("senderId", new TableInfo.Column("senderId", "TEXT", false, 0, null, 1));
                _columnsWikiArticles.put("author", new TableInfo.Column("author", "TEXT", false, 0, null, 1));
                _columnsWikiArticles.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsWikiArticles.put("created", new TableInfo.Column("created", "INTEGER", false, 0, null, 1));
                _columnsWikiArticles.put("modified", new TableInfo.Column("modified", "INTEGER", false, 0, null, 1));
                _columnsWikiArticles.put("displayName", new TableInfo.Column("displayName", "TEXT", false, 0, null, 1));
                _columnsWikiArticles.put("typeName", new TableInfo.Column("typeName", "TEXT", false, 0, null, 1));
                _columnsWikiArticles.put("itemType", new TableInfo.Column("itemType", "TEXT", false, 0, null, 1));
                _columnsWikiArticles.put("parentPublic", new TableInfo.Column("parentPublic", "INTEGER", true, 0, null, 1));
                _columnsWikiArticles.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", false, 0, null, 1));
                // wikiArticles is an INTEGER column in a table of the same name; it is matched by
                // name like any other column.
                _columnsWikiArticles.put("wikiArticles", new TableInfo.Column("wikiArticles", "INTEGER", false, 0, null, 1));
                _columnsWikiArticles.put("parentId", new TableInfo.Column("parentId", "TEXT", false, 0, null, 1));
                _columnsWikiArticles.put("shareCount", new TableInfo.Column("shareCount", "INTEGER", true, 0, null, 1));
                _columnsWikiArticles.put("revisionNumber", new TableInfo.Column("revisionNumber", "INTEGER", true, 0, null, 1));
                _columnsWikiArticles.put("translations", new TableInfo.Column("translations", "TEXT", false, 0, null, 1));
                _columnsWikiArticles.put("defaultLanguage", new TableInfo.Column("defaultLanguage", "TEXT", false, 0, null, 1));
                _columnsWikiArticles.put("subscriptionToken", new TableInfo.Column("subscriptionToken", "TEXT", false, 0, null, 1));
                _columnsWikiArticles.put("commentCount", new TableInfo.Column("commentCount", "INTEGER", true, 0, null, 1));
                _columnsWikiArticles.put("likeCount", new TableInfo.Column("likeCount", "TEXT", false, 0, null, 1));
                _columnsWikiArticles.put("permissions", new TableInfo.Column("permissions", "TEXT", false, 0, null, 1));
                _columnsWikiArticles.put("subscribedForNotifications", new TableInfo.Column("subscribedForNotifications", "INTEGER", true, 0, null, 1));
                _columnsWikiArticles.put("teaserImageWideUrl", new TableInfo.Column("teaserImageWideUrl", "TEXT", false, 0, null, 1));
                // showTeaserWithText, a nullable integer, closes the table through ColumnsHelper.
                final HashSet<TableInfo.ForeignKey> _foreignKeysWikiArticles = ColumnsHelper.putColumnAndCreateForeignKeySet(_columnsWikiArticles, "showTeaserWithText", new TableInfo.Column("showTeaserWithText", "INTEGER", false, 0, null, 1), 0);
                final HashSet<TableInfo.Index> _indicesWikiArticles = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoWikiArticles = new TableInfo("wiki_articles", _columnsWikiArticles, _foreignKeysWikiArticles, _indicesWikiArticles);
                final TableInfo _existingWikiArticles = TableInfo.read(_db, "wiki_articles");
                if (!_infoWikiArticles.equals(_existingWikiArticles)) {
                    return new RoomOpenHelper.ValidationResult(false, MessageFormatter.format("wiki_articles(com.quaranix.messenger.android.io.persistence.data.WikiArticle).\n Expected:\n", _infoWikiArticles, "\n Found:\n", _existingWikiArticles));
                }
                // poll_answer: six columns keyed by widgetId at position 1 and optionId at
                // position 2.
                final HashMap<String, TableInfo.Column> _columnsPollAnswer = new HashMap<String, TableInfo.Column>(6);
                // optionId is declared first but is key position 2, because the key lists widgetId
                // first.
                _columnsPollAnswer.put("optionId", new TableInfo.Column("optionId", "TEXT", true, 2, null, 1));
                _columnsPollAnswer.put("widgetId", new TableInfo.Column("widgetId", "TEXT", true, 1, null, 1));
                _columnsPollAnswer.put("answer", new TableInfo.Column("answer", "TEXT", true, 0, null, 1));
                _columnsPollAnswer.put("voteCount", new TableInfo.Column("voteCount", "INTEGER", false, 0, null, 1));
                _columnsPollAnswer.put("selected", new TableInfo.Column("selected", "INTEGER", false, 0, null, 1));
                // voteId, nullable TEXT, is the last poll_answer column and goes through
                // ColumnsHelper.
                final HashSet<TableInfo.ForeignKey> _foreignKeysPollAnswer = ColumnsHelper.putColumnAndCreateForeignKeySet(_columnsPollAnswer, "voteId", new TableInfo.Column("voteId", "TEXT", false, 0, null, 1), 0);
                final HashSet<TableInfo.Index> _indicesPollAnswer = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPollAnswer = new TableInfo("poll_answer", _columnsPollAnswer, _foreignKeysPollAnswer, _indicesPollAnswer);
                final TableInfo _existingPollAnswer = TableInfo.read(_db, "poll_answer");
                if (!_infoPollAnswer.equals(_existingPollAnswer)) {
                    return new RoomOpenHelper.ValidationResult(false, MessageFormatter.format("poll_answer(com.quaranix.messenger.android.io.persistence.data.PollAnswer).\n Expected:\n", _infoPollAnswer, "\n Found:\n", _existingPollAnswer));
                }
                // RemoteKey: two columns, label as the only key and a nullable nextKey.
                final HashMap<String, TableInfo.Column> _columnsRemoteKey = new HashMap<String, TableInfo.Column>(2);
                _columnsRemoteKey.put("label", new TableInfo.Column("label", "TEXT", true, 1, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysRemoteKey = ColumnsHelper.putColumnAndCreateForeignKeySet(_columnsRemoteKey, "nextKey", new TableInfo.Column("nextKey", "INTEGER", false, 0, null, 1), 0);
                final HashSet<TableInfo.Index> _indicesRemoteKey = new HashSet<TableInfo.Index>(0);
                // The table name keeps its capital letters, RemoteKey, in both the expected info
                // and the read call.
                final TableInfo _infoRemoteKey = new TableInfo("RemoteKey", _columnsRemoteKey, _foreignKeysRemoteKey, _indicesRemoteKey);
                final TableInfo _existingRemoteKey = TableInfo.read(_db, "RemoteKey");
                if (!_infoRemoteKey.equals(_existingRemoteKey)) {
                    return new RoomOpenHelper.ValidationResult(false, MessageFormatter.format("RemoteKey(com.quaranix.messenger.android.io.persistence.data.RemoteKey).\n Expected:\n", _infoRemoteKey, "\n Found:\n", _existingRemoteKey));
                }
                // Reached only when all twenty-one tables match; the null message is never shown.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "8f7cbbbc51a4b7e9e962ad3bf459052d", "a0505cc5807cc9d96ee9ea297052024d");
        // The context and name come from the configuration Room built.
        final Context _context = configuration.context;
        final String _name = configuration.name;
        // Without a context the SQLite helper cannot be created, so this fails early with an
        // IllegalArgumentException instead of failing later inside the factory.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The two false flags leave the no-backup directory unused and disallow data loss on
        // corruption recovery; the callback is the RoomOpenHelper built above, so every open
        // passes through the delegate.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(_context, _name, _openCallback, false, false);
        // The factory comes from the configuration, so tests or builders can swap the SQLite
        // implementation without touching this class.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    // Room calls this once, while the database is being set up, to build the object that tells
    // observers which tables changed.
    @Override
    public InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean there are no shadow (full-text) tables and no views to track.
        // The table names must be the same twenty-one tables created above; a table missing from
        // this list would never notify its observers.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "attachment","comment","communities","file_details","homepage","widget","latest_blog_article","wiki_article_widget","latest_files","video_preview_data","like","news","page","sender","timelineItems","permissions","notification","page_apps","wiki_articles","poll_answer","RemoteKey");
    }

    // Empties every data table in one transaction, then checkpoints the write-ahead log and
    // compacts the file. The schema and room_master_table stay, so the database reopens with the
    // same hash.
    @Override
    public void clearAllTables() {
        // Deleting everything on the main thread could block the UI, so it fails fast there before
        // the writable database is even opened.
        super.assertNotMainThread();
        // Getting the writable database may open the file, which runs onOpen and any pending
        // migration before the deletes start.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The check is repeated right before the transaction begins, so it holds no matter how
            // the first part of the method is reached.
            super.assertNotMainThread();
            // One transaction means either all tables are emptied or, if a delete throws, none
            // are.
            super.beginTransaction();
            // Plain DELETE without WHERE removes all rows but keeps the table, its indexes and,
            // for timelineItems, the AUTOINCREMENT counter, so new internalId values continue
            // above the old ones.
            _db.execSQL("DELETE FROM `attachment`");
            _db.execSQL("DELETE FROM `comment`");
            _db.execSQL("DELETE FROM `communities`");
            _db.execSQL("DELETE FROM `file_details`");
            _db.execSQL("DELETE FROM `homepage`");
            _db.execSQL("DELETE FROM `widget`");
            _db.execSQL("DELETE FROM `latest_blog_article`");
            _db.execSQL("DELETE FROM `wiki_article_widget`");
            _db.execSQL("DELETE FROM `latest_files`");
            _db.execSQL("DELETE FROM `video_preview_data`");
            _db.execSQL("DELETE FROM `like`");
            _db.execSQL("DELETE FROM `news`");
            _db.execSQL("DELETE FROM `page`");
            _db.execSQL("DELETE FROM `sender`");
            _db.execSQL("DELETE FROM `timelineItems`");
            _db.execSQL("DELETE FROM `permissions`");
            _db.execSQL("DELETE FROM `notification`");
            _db.execSQL("DELETE FROM `page_apps`");
            _db.execSQL("DELETE FROM `wiki_articles`");
            _db.execSQL("DELETE FROM `poll_answer`");
            _db.execSQL("DELETE FROM `RemoteKey`");
            // Marks the transaction as successful; if any delete above throws, this line is
            // skipped and endTransaction rolls everything back.
            super.setTransactionSuccessful();
        } finally {
            // Commits or rolls back depending on whether setTransactionSuccessful ran; it sits in
            // finally so the transaction is never left open after an exception.
            super.endTransaction();
            // Checkpoint the write-ahead log, then compact the file if no transaction is open
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside a transaction, and the caller may still hold an outer
            // one after endTransaction, so compaction runs only when none is open. These steps run
            // even after a failed delete, and the original exception then continues up to the
            // caller.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    // Tells Room which type converters each listed DAO needs; every entry maps to an empty list,
    // so none of them requires a converter supplied through the builder.
    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // The keys are the DAO types as declared on the getters, not the concrete classes the
        // getters instantiate.
        _typeConvertersMap.put(AttachmentCountDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(CommentDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(ReactionDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(WikiDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(PageDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(CommunityDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(AppDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(TimelineDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(ChatDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(ChecklistDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(CounterDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(LikeDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(FileDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(FolderDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(TagDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(ShortcutDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(LocationDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(WikiWidgetDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(SearchDao.class, Collections.<Class<?>>emptyList());
        // Both repository base types are listed, even though their getters build anonymous
        // subclasses of them.
        _typeConvertersMap.put(AbstractCommentRepository.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(TimelineRepositoryBase.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(LatestBlogArticleDao2.class, Collections.<Class<?>>emptyList());
        // DaoMarker has an entry here but no getter or field in this class.
        _typeConvertersMap.put(DaoMarker.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    // Lazy, thread-safe creation shared by every getter below. The first unlocked read of the
    // volatile field returns at once when the DAO already exists. Otherwise the thread locks this
    // database object and checks again, because another thread may have created the DAO while this
    // one was waiting; without that second check two instances could be built and one lost. The
    // volatile write then publishes the fully constructed object to every thread.
    @Override
    public AppDao getAppDao() {
        if (pageAppsDao != null) {
            return pageAppsDao;
        } else {
            synchronized(this) {
                if(pageAppsDao == null) {
                    // PageAppDao receives this database, so it runs its queries through the open
                    // helper created above; it is built at most once per database object.
                    pageAppsDao = new PageAppDao(this);
                }
                return pageAppsDao;
            }
        }
    }

    // Same locking pattern; the FolderDao is a HomepageDao kept in videoPreviewDao.
    @Override
    public FolderDao getFolderDao() {
        if (videoPreviewDao != null) {
            return videoPreviewDao;
        } else {
            synchronized(this) {
                if(videoPreviewDao == null) {
                    // HomepageDao is constructed with this database and stored before the lock is
                    // released, so the next caller takes the fast path.
                    videoPreviewDao = new HomepageDao(this);
                }
                return videoPreviewDao;
            }
        }
    }

    // Returns the CounterDao, built as a NotificationDaoImpl on first use.
    @Override
    public CounterDao getCounterDao() {
        if (communitiesDao != null) {
            return communitiesDao;
        } else {
            synchronized(this) {
                if(communitiesDao == null) {
                    // Construction happens inside the lock on this object; that lock is shared by
                    // all getters, so a first call here briefly waits on any other getter's first
                    // call.
                    communitiesDao = new NotificationDaoImpl(this);
                }
                return communitiesDao;
            }
        }
    }

    // Returns the PageDao, held in fileDetailsDao.
    @Override
    public PageDao getPageDao() {
        if (fileDetailsDao != null) {
            return fileDetailsDao;
        } else {
            synchronized(this) {
                if(fileDetailsDao == null) {
                    // After this assignment the field is never set back to null in this class, so
                    // every later call returns this same PageDaoImpl.
                    fileDetailsDao = new PageDaoImpl(this);
                }
                return fileDetailsDao;
            }
        }
    }

    // Returns the AttachmentCountDao, built as an AttachmentDao2.
    @Override
    public AttachmentCountDao getAttachmentCountDao() {
        if (attachmentDao != null) {
            return attachmentDao;
        } else {
            synchronized(this) {
                if(attachmentDao == null) {
                    // AttachmentDao2 is the instance type even though the getter and field are
                    // declared as AttachmentCountDao.
                    attachmentDao = new AttachmentDao2(this);
                }
                return attachmentDao;
            }
        }
    }

    // Returns the CommentDao, held in the field of the same name.
    @Override
    public CommentDao getCommentDao() {
        if (commentDao != null) {
            return commentDao;
        } else {
            synchronized(this) {
                if(commentDao == null) {
                    // CommentDaoImpl is built once and shared; callers from several threads get
                    // the same object.
                    commentDao = new CommentDaoImpl(this);
                }
                return commentDao;
            }
        }
    }

    // Returns the SearchDao, built as a VideoPreviewDao and kept in permissionsDao.
    @Override
    public SearchDao getSearchDao() {
        if (permissionsDao != null) {
            return permissionsDao;
        } else {
            synchronized(this) {
                if(permissionsDao == null) {
                    // VideoPreviewDao receives this database like every other DAO built here.
                    permissionsDao = new VideoPreviewDao(this);
                }
                return permissionsDao;
            }
        }
    }

    // Returns the comment repository kept in remoteKeyDao.
    @Override
    public AbstractCommentRepository getCommentRepository() {
        if (remoteKeyDao != null) {
            return remoteKeyDao;
        } else {
            synchronized(this) {
                if(remoteKeyDao == null) {
                    // The empty braces create an anonymous subclass, which Java needs if
                    // AbstractCommentRepository is abstract; it inherits every method unchanged
                    // and is passed this database.
                    remoteKeyDao = new AbstractCommentRepository(this) {};
                }
                return remoteKeyDao;
            }
        }
    }

    // Returns the CommunityDao, kept in newsDao.
    @Override
    public CommunityDao getCommunityDao() {
        if (newsDao != null) {
            return newsDao;
        } else {
            synchronized(this) {
                if(newsDao == null) {
                    // CommunityDaoImpl is created on the first call only; later calls read the
                    // volatile field without locking.
                    newsDao = new CommunityDaoImpl(this);
                }
                return newsDao;
            }
        }
    }

    // Returns the FileDao, kept in latestFilesDao.
    @Override
    public FileDao getFileDao() {
        if (latestFilesDao != null) {
            return latestFilesDao;
        } else {
            synchronized(this) {
                if(latestFilesDao == null) {
                    // The instance type is FileDetailsDaoImpl, typed by the field as FileDao.
                    latestFilesDao = new FileDetailsDaoImpl(this);
                }
                return latestFilesDao;
            }
        }
    }

    // Returns the ReactionDao, kept in settingsDao.
    @Override
    public ReactionDao getReactionDao() {
        if (settingsDao != null) {
            return settingsDao;
        } else {
            synchronized(this) {
                if(settingsDao == null) {
                    // NewsDaoImpl is constructed under the lock and published through the volatile
                    // field.
                    settingsDao = new NewsDaoImpl(this);
                }
                return settingsDao;
            }
        }
    }

    // Returns the WikiDao, kept in senderDao.
    @Override
    public WikiDao getWikiDao() {
        if (senderDao != null) {
            return senderDao;
        } else {
            synchronized(this) {
                if(senderDao == null) {
                    // WikiArticleDaoImpl is built once per database object.
                    senderDao = new WikiArticleDaoImpl(this);
                }
                return senderDao;
            }
        }
    }

    // Returns the timeline repository kept in pollAnswerDao.
    @Override
    public TimelineRepositoryBase getTimelineRepository() {
        if (pollAnswerDao != null) {
            return pollAnswerDao;
        } else {
            synchronized(this) {
                if(pollAnswerDao == null) {
                    // As with the comment repository, an empty anonymous subclass lets
                    // TimelineRepositoryBase be instantiated even if it is abstract; the cached
                    // instance is shared by all callers.
                    pollAnswerDao = new TimelineRepositoryBase(this) {};
                }
                return pollAnswerDao;
            }
        }
    }

    // Returns the TimelineDao, kept in homepageDao.
    @Override
    public TimelineDao getTimelineDao() {
        if (homepageDao != null) {
            return homepageDao;
        } else {
            synchronized(this) {
                if(homepageDao == null) {
                    // TimelineItemDaoImpl is created on first request and reused afterwards.
                    homepageDao = new TimelineItemDaoImpl(this);
                }
                return homepageDao;
            }
        }
    }

    // Returns the ChatDao, kept in widgetDao.
    @Override
    public ChatDao getChatDao() {
        if (widgetDao != null) {
            return widgetDao;
        } else {
            synchronized(this) {
                if(widgetDao == null) {
                    // SenderDao_Impl is the instance type behind the ChatDao interface.
                    widgetDao = new SenderDao_Impl(this);
                }
                return widgetDao;
            }
        }
    }

    // Returns the TagDao, kept in wikiArticleWidgetDao.
    @Override
    public TagDao getTagDao() {
        if (wikiArticleWidgetDao != null) {
            return wikiArticleWidgetDao;
        } else {
            synchronized(this) {
                if(wikiArticleWidgetDao == null) {
                    // WidgetDaoImpl is constructed with this database under the shared lock.
                    wikiArticleWidgetDao = new WidgetDaoImpl(this);
                }
                return wikiArticleWidgetDao;
            }
        }
    }

    // Returns the WikiWidgetDao, kept in timelineItemsDao.
    @Override
    public WikiWidgetDao getWikiWidgetDao() {
        if (timelineItemsDao != null) {
            return timelineItemsDao;
        } else {
            synchronized(this) {
                if(timelineItemsDao == null) {
                    // WikiArticleWidgetDao is created once and then served from the field.
                    timelineItemsDao = new WikiArticleWidgetDao(this);
                }
                return timelineItemsDao;
            }
        }
    }

    // Returns the LatestBlogArticleDao2, kept in latestBlogArticleDao.
    @Override
    public LatestBlogArticleDao2 getLatestBlogArticleDao() {
        if (latestBlogArticleDao != null) {
            return latestBlogArticleDao;
        } else {
            synchronized(this) {
                if(latestBlogArticleDao == null) {
                    // The instance type is PollAnswerDao, exposed through the
                    // LatestBlogArticleDao2 type.
                    latestBlogArticleDao = new PollAnswerDao(this);
                }
                return latestBlogArticleDao;
            }
        }
    }

    // Returns the ChecklistDao, kept in wikiArticlesDao.
    @Override
    public ChecklistDao getChecklistDao() {
        if (wikiArticlesDao != null) {
            return wikiArticlesDao;
        } else {
            synchronized(this) {
                if(wikiArticlesDao == null) {
                    // PermissionsDao is the instance type behind the ChecklistDao declaration.
                    wikiArticlesDao = new PermissionsDao(this);
                }
                return wikiArticlesDao;
            }
        }
    }

    // Returns the ShortcutDao, kept in likeDao.
    @Override
    public ShortcutDao getShortcutDao() {
        if (likeDao != null) {
            return likeDao;
        } else {
            synchronized(this) {
                if(likeDao == null) {
                    // LatestBlogArticleDao is built once and exposed as a ShortcutDao.
                    likeDao = new LatestBlogArticleDao(this);
                }
                return likeDao;
            }
        }
    }

    // Returns the LocationDao, kept in pageDao.
    @Override
    public LocationDao getLocationDao() {
        if (pageDao != null) {
            return pageDao;
        } else {
            synchronized(this) {
                if(pageDao == null) {
                    // LatestFileDao is the instance type, created on the first call.
                    pageDao = new LatestFileDao(this);
                }
                return pageDao;
            }
        }
    }

    // Returns the LikeDao, kept in notificationDao.
    @Override
    public LikeDao getLikeDao() {
        if (notificationDao != null) {
            return notificationDao;
        } else {
            synchronized(this) {
                if(notificationDao == null) {
                    // LikeDaoImpl is built once; from then on this getter always returns that same
                    // instance without taking the lock.
                    notificationDao = new LikeDaoImpl(this);
                }
                return notificationDao;
            }
        }
    }
}
