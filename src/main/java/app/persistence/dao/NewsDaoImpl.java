/*
 * Keeps News articles in the SQLite `news` table through Room and reads them back as plain values,
 * LiveData, Flow or paging sources. On write, each News field is bound to a numbered placeholder:
 * nested objects become text through the shared ModelSerializer and booleans become 0 or 1. The
 * read path turns each column back into a News using the matching parse calls. Rows split into
 * personal feed items (personalFeedItem = 1) and per-app articles (0), and row-level update and
 * delete match on id together with that flag. Each write runs inside a transaction on __db. The
 * reaction methods hand on to the news methods, while a few counts and one delete query a
 * `reaction` table directly.
 */
package app.persistence.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.chat.storage.ModelSerializer;
import app.model.News;

import com.quaranix.messenger.android.io.model.receive.BlogArticleTranslationResponse;
import com.quaranix.messenger.android.io.model.receive.LikeCountResponse;
import com.quaranix.messenger.android.io.model.receive.PermissionsResponse;
import com.quaranix.messenger.android.io.model.receive.SenderItemResponse;
import com.quaranix.messenger.android.io.persistence.data.NewsOriginalAuthor;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlinx.coroutines.flow.Flow;

/**
 * Implements both the news methods and the reaction methods of ReactionDao. upsertAll and
 * updateLikeCounts call the base class's own implementations, and this class only wraps them in a
 * transaction.
 */
public final class NewsDaoImpl extends ReactionDao {
    /**
     * The database that every statement here is compiled against and whose transactions bracket
     * each write. It is also handed to the LiveData, Flow and paging builders, so their queries
     * run against the same connection pool.
     */
    public final RoomDatabase __db;

    /**
     * Uses INSERT OR IGNORE, so a row that conflicts with an existing key is skipped instead of
     * replaced. insertAndReturnId then yields -1, and upsert depends on that value.
     */
    public final EntityInsertionAdapter<News> __insertionAdapterOfNews;

    /**
     * Its WHERE clause matches on id and personalFeedItem together, so an item whose flag differs
     * from the stored row changes nothing.
     */
    public final EntityDeletionOrUpdateAdapter<News> __updateAdapterOfNews;
    /**
     * Also keyed on id plus personalFeedItem, so deleting a News whose flag does not match the
     * stored row removes 0 rows.
     */
    public final EntityDeletionOrUpdateAdapter<News> __deletionAdapterOfNews;

    /**
     * Each SharedSQLiteStatement hands out one cached compiled statement through acquire and must
     * get it back through release. Every caller below releases in a finally block, so the cache
     * stays usable after an exception.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public final SharedSQLiteStatement __preparedStmtOfDeleteByAppId;

    public final SharedSQLiteStatement __preparedStmtOfDeletePersonalFeed;

    public final SharedSQLiteStatement __preparedStmtOfUpdateLikeCount;

    public final SharedSQLiteStatement __preparedStmtOfUpdateCommentCount;

    public final SharedSQLiteStatement __preparedStmtOfUpdateSubscribed;

    /**
     * One serializer instance used in both directions: the bind methods write nested objects as
     * text with it, and observeArticle and observeById parse them back. Keeping one instance
     * ensures that what is stored round-trips.
     */
    public final ModelSerializer __converters = new ModelSerializer();

    /** The serializer BlogArticleCursorMapper reads the JSON columns with. */
    public final ModelSerializer typeConverters = __converters;

    /**
     * Only keeps the database and builds the adapter and statement objects. Each SQL string is
     * compiled later, when its object first acquires a statement.
     */
    public NewsDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfNews = new EntityInsertionAdapter<News>(__db) {
            @Override
            public String createQuery() {
                // Lists 27 columns with 27 placeholders. Their order must match the bind indices 1
                // to 27 below, so adding a column means changing this query, both bind methods and
                // the read in observeArticle.
                return "INSERT OR IGNORE INTO `news` (`id`,`appId`,`senderId`,`title`,`teaserText`,`teaserImageUrl`,`teaserImageWideUrl`,`showTeaserWithText`,`senderName`,`senderType`,`typeName`,`created`,`updated`,`publishDate`,`author`,`originalAuthor`,`senderAvatarImageUrl`,`publishAsAuthor`,`translations`,`defaultLanguage`,`published`,`permissions`,`likeCountResponse`,`commentCount`,`subscriptionToken`,`personalFeedItem`,`subscribedForNotifications`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Called by the adapter for each item before executing. It fills placeholders 1 to 27
            // in the same order as the column list above.
            @Override
            public void bind(SupportSQLiteStatement stmt, News value) {
                // Nullable strings take an explicit bindNull branch because bindString does not
                // accept null; the column then stores SQL NULL.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getAppId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getAppId());
                }
                if (value.getSenderId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getSenderId());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getTitle());
                }
                if (value.getTeaserText() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getTeaserText());
                }
                if (value.getTeaserImageUrl() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getTeaserImageUrl());
                }
                if (value.getTeaserImageWideUrl() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getTeaserImageWideUrl());
                }
                // showTeaserWithText is a nullable Boolean, so it has three stored states. For
                // example, true binds 1, false binds 0 and null binds NULL, and observeArticle
                // maps them back the same way.
                final Integer _tmp;
                if (value.getShowTeaserWithText() == null) {
                    _tmp = null;
                } else {
                    _tmp = value.getShowTeaserWithText() ? 1 : 0;
                }
                if (_tmp == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, _tmp);
                }
                if (value.getSenderName() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getSenderName());
                }
                if (value.getSenderType() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getSenderType());
                }
                if (value.getTypeName() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getTypeName());
                }
                // created, updated and publishDate are nullable Longs stored as integers. A null
                // leaves the column NULL, which sorts after every value in the DESC orderings used
                // by the paged queries.
                if (value.getCreated() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindLong(12, value.getCreated());
                }
                if (value.getUpdated() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindLong(13, value.getUpdated());
                }
                if (value.getPublishDate() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindLong(14, value.getPublishDate());
                }
                // The author object is stored as serializer text. If the serializer returns null
                // for it, the column gets NULL.
                final String _tmp_1 = __converters.serializeSenderItemResponse(value.getAuthor());
                if (_tmp_1 == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, _tmp_1);
                }
                final String _tmp_2 = __converters.serializeNewsOriginalAuthor(value.getOriginalAuthor());
                if (_tmp_2 == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, _tmp_2);
                }
                if (value.getSenderAvatarImageUrl() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getSenderAvatarImageUrl());
                }
                // publishAsAuthor is a primitive boolean, so it has no null branch and is always
                // stored as 0 or 1.
                final int _tmp_3;
                _tmp_3 = value.getPublishAsAuthor() ? 1 : 0;
                stmt.bindLong(18, _tmp_3);
                // The translation list is stored as a single text value in one column, not as
                // separate rows.
                final String _tmp_4 = __converters.serializeBlogArticleTranslationList(value.getTranslations());
                if (_tmp_4 == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, _tmp_4);
                }
                if (value.getDefaultLanguage() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getDefaultLanguage());
                }
                final int _tmp_5;
                _tmp_5 = value.getPublished() ? 1 : 0;
                stmt.bindLong(21, _tmp_5);
                final String _tmp_6 = __converters.serializePermissionsResponse(value.getPermissions());
                if (_tmp_6 == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, _tmp_6);
                }
                // The like count object goes into its own text column. updateLikeCount later
                // overwrites the same column with the same serializer.
                final String _tmp_7 = __converters.serializeLikeCountResponse(value.getLikeCountResponse());
                if (_tmp_7 == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, _tmp_7);
                }
                // commentCount is a primitive int bound directly; updateCommentCount rewrites this
                // column later.
                stmt.bindLong(24, value.getCommentCount());
                if (value.getSubscriptionToken() == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, value.getSubscriptionToken());
                }
                // personalFeedItem goes into column 26. The update and delete adapters also use it
                // as half of their row key, so it decides which copy of an id a write touches.
                final int _tmp_8;
                _tmp_8 = value.getPersonalFeedItem() ? 1 : 0;
                stmt.bindLong(26, _tmp_8);
                final int _tmp_9;
                _tmp_9 = value.getSubscribedForNotifications() ? 1 : 0;
                stmt.bindLong(27, _tmp_9);
            }
        };
        // These locks are created and discarded; nothing holds them.
        new AtomicBoolean(false);
        // UPDATE OR ABORT makes a constraint violation throw. The caller's transaction then ends
        // without setTransactionSuccessful, so the whole batch rolls back.
        this.__updateAdapterOfNews = new EntityDeletionOrUpdateAdapter<News>(__db) {
            @Override
            public String createQuery() {
                // Takes 29 parameters: the 27 SET values, then id and personalFeedItem for the
                // WHERE clause. id and personalFeedItem are also among the SET values, so a
                // matched row keeps its key.
                return "UPDATE OR ABORT `news` SET `id` = ?,`appId` = ?,`senderId` = ?,`title` = ?,`teaserText` = ?,`teaserImageUrl` = ?,`teaserImageWideUrl` = ?,`showTeaserWithText` = ?,`senderName` = ?,`senderType` = ?,`typeName` = ?,`created` = ?,`updated` = ?,`publishDate` = ?,`author` = ?,`originalAuthor` = ?,`senderAvatarImageUrl` = ?,`publishAsAuthor` = ?,`translations` = ?,`defaultLanguage` = ?,`published` = ?,`permissions` = ?,`likeCountResponse` = ?,`commentCount` = ?,`subscriptionToken` = ?,`personalFeedItem` = ?,`subscribedForNotifications` = ? WHERE `id` = ? AND `personalFeedItem` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, News value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getAppId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getAppId());
                }
                if (value.getSenderId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getSenderId());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getTitle());
                }
                if (value.getTeaserText() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getTeaserText());
                }
                if (value.getTeaserImageUrl() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getTeaserImageUrl());
                }
                if (value.getTeaserImageWideUrl() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getTeaserImageWideUrl());
                }
                final Integer _tmp;
                if (value.getShowTeaserWithText() == null) {
                    _tmp = null;
                } else {
                    _tmp = value.getShowTeaserWithText() ? 1 : 0;
                }
                if (_tmp == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, _tmp);
                }
                if (value.getSenderName() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getSenderName());
                }
                if (value.getSenderType() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getSenderType());
                }
                if (value.getTypeName() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getTypeName());
                }
                if (value.getCreated() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindLong(12, value.getCreated());
                }
                if (value.getUpdated() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindLong(13, value.getUpdated());
                }
                if (value.getPublishDate() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindLong(14, value.getPublishDate());
                }
                final String _tmp_1 = __converters.serializeSenderItemResponse(value.getAuthor());
                if (_tmp_1 == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, _tmp_1);
                }
                final String _tmp_2 = __converters.serializeNewsOriginalAuthor(value.getOriginalAuthor());
                if (_tmp_2 == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, _tmp_2);
                }
                if (value.getSenderAvatarImageUrl() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getSenderAvatarImageUrl());
                }
                final int _tmp_3;
                _tmp_3 = value.getPublishAsAuthor() ? 1 : 0;
                stmt.bindLong(18, _tmp_3);
                final String _tmp_4 = __converters.serializeBlogArticleTranslationList(value.getTranslations());
                if (_tmp_4 == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, _tmp_4);
                }
                if (value.getDefaultLanguage() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getDefaultLanguage());
                }
                final int _tmp_5;
                _tmp_5 = value.getPublished() ? 1 : 0;
                stmt.bindLong(21, _tmp_5);
                final String _tmp_6 = __converters.serializePermissionsResponse(value.getPermissions());
                if (_tmp_6 == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, _tmp_6);
                }
                final String _tmp_7 = __converters.serializeLikeCountResponse(value.getLikeCountResponse());
                if (_tmp_7 == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, _tmp_7);
                }
                stmt.bindLong(24, value.getCommentCount());
                if (value.getSubscriptionToken() == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, value.getSubscriptionToken());
                }
                final int _tmp_8;
                _tmp_8 = value.getPersonalFeedItem() ? 1 : 0;
                stmt.bindLong(26, _tmp_8);
                final int _tmp_9;
                _tmp_9 = value.getSubscribedForNotifications() ? 1 : 0;
                stmt.bindLong(27, _tmp_9);
                // Parameters 28 and 29 come from the same object as the SET values, so the row
                // rewritten is the one whose stored key equals the item's current id and flag.
                if (value.getId() == null) {
                    stmt.bindNull(28);
                } else {
                    stmt.bindString(28, value.getId());
                }
                // The flag is converted a second time for the WHERE clause. For example, a
                // personal item binds 1 at both 26 and 29.
                final int _tmp_10;
                _tmp_10 = value.getPersonalFeedItem() ? 1 : 0;
                stmt.bindLong(29, _tmp_10);
            }
        };
        // Removes only the row whose id and personalFeedItem both match the item; the item's other
        // fields are ignored.
        this.__deletionAdapterOfNews = new EntityDeletionOrUpdateAdapter<News>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `news` WHERE `id` = ? AND `personalFeedItem` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, News value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                // The flag is bound inline as 1 or 0, matching how the insert adapter stored it.
                stmt.bindLong(2, value.getPersonalFeedItem() ? 1 : 0);
            }
        };
        // Removes every row, both personal feed items and per-app articles.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM news";
                return _query;
            }
        };
        // Removes only the non-personal rows of one app. Personal feed rows with the same appId
        // stay.
        this.__preparedStmtOfDeleteByAppId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM news WHERE appId = ? AND personalFeedItem = 0";
                return _query;
            }
        };
        // Removes personal feed rows of every app and leaves all per-app articles in place.
        this.__preparedStmtOfDeletePersonalFeed = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM news WHERE personalFeedItem = 1";
                return _query;
            }
        };
        new AtomicBoolean(false);
        // Matches on id alone, so it updates every row with that id, whatever its personalFeedItem
        // value.
        this.__preparedStmtOfUpdateLikeCount = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE news SET likeCountResponse = ? WHERE id = ?";
                return _query;
            }
        };
        new AtomicBoolean(false);
        // Like the like-count statement, it matches on id only, so both the personal and the app
        // copy of an id would change.
        this.__preparedStmtOfUpdateCommentCount = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE news SET commentCount = ? WHERE id = ?";
                return _query;
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        // Stores the subscription flag as 0 or 1 for every row with the given id.
        this.__preparedStmtOfUpdateSubscribed = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE news SET subscribedForNotifications = ? WHERE id = ?";
                return _query;
            }
        };
    }

    /**
     * Throws if called while a suspending coroutine transaction is open, rather than deadlocking
     * on the connection. Returns the new rowid, or -1 when OR IGNORE skipped the row.
     */
    @Override
    public long insert(final News item) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // When the key already exists, this yields -1 instead of throwing, because of OR
            // IGNORE.
            long _result = __insertionAdapterOfNews.insertAndReturnId(item);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * All items share one transaction, so either all insertions commit or, on an exception, none
     * do.
     */
    @Override
    public List<Long> insertAll(final List<? extends News> list) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The returned ids follow the input order, with -1 for each item that was skipped; for
            // example, [new, existing] gives [rowid, -1].
            List<Long> _result = __insertionAdapterOfNews.insertAndReturnIdsList(list);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * This runs the UPDATE adapter. The row matching the item's id and
     * `personalFeedItem` flag is overwritten with the item's fields.
     */
    @Override
    public void update(final News item) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle returns the number of rows changed and that count is dropped here, so a
            // missing row goes unnoticed.
            __updateAdapterOfNews.handle(item);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Every item is updated inside one transaction. An exception from any item, such as an ABORT
     * conflict, rolls back the earlier items too.
     */
    @Override
    public void updateAll(final List<? extends News> list) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfNews.handleMultiple(list);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * The outer transaction makes the insert attempt and the fallback update one atomic step. The
     * transactions opened by insert and update nest inside it and commit only when this one does.
     */
    @Override
    public News upsert(final News item) {
        __db.beginTransaction();
        try {
            // Insert is ignored on conflict, so fall back to an update
            if (insert(item) == -1L) {
                update(item);
            }
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
        // Returns the same object that was passed in; nothing from the database, such as the
        // rowid, is written back into it.
        return item;
    }

    /**
     * Delegates to the base class's upsertAll and only adds the surrounding transaction, so a
     * failure partway rolls back all items.
     */
    @Override
    public List<News> upsertAll(final List<? extends News> list) {
        __db.beginTransaction();
        try {
            super.upsertAll(list);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
        // Returns the list instance that was passed in, typed as List<News>; no new list is built.
        return (List<News>) list;
    }

    /**
     * Returns the number of rows removed, for example 0 on an empty table.
     */
    @Override
    public int deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction begins and released only after
        // endTransaction, so it is not reused while still executing.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    /**
     * Returns how many rows were removed.
     */
    @Override
    public int deleteByAppId(final String appId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByAppId.acquire();
        int _argIndex = 1;
        // A null appId binds NULL. In SQL, appId = NULL is never true, so nothing is deleted and 0
        // is returned.
        if (appId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, appId);
        }
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteByAppId.release(_stmt);
        }
    }

    /**
     * Returns how many personal feed rows were removed.
     */
    @Override
    public int deletePersonalFeed() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePersonalFeed.acquire();
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeletePersonalFeed.release(_stmt);
        }
    }

    /**
     * Returns the number of rows changed: 0 when no row has that id, and it counts each row with
     * that id regardless of its flag.
     */
    @Override
    public int updateLikeCount(final String id, final LikeCountResponse likeCountResponse) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLikeCount.acquire();
        int _argIndex = 1;
        // The value is serialized with the same ModelSerializer as the insert path, so observeById
        // and observeArticle can parse it back. It is bound first because its placeholder comes
        // before id in the SQL.
        final String _tmp = __converters.serializeLikeCountResponse(likeCountResponse);
        if (_tmp == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        if (id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, id);
        }
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateLikeCount.release(_stmt);
        }
    }

    /**
     * The count from executeUpdateDelete is discarded, so the caller cannot tell whether any row
     * had that id.
     */
    @Override
    public void updateCommentCount(final String id, final int count) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCommentCount.acquire();
        int _argIndex = 1;
        // The count is bound as given, with no range check, so a negative number is stored as is.
        _stmt.bindLong(_argIndex, count);
        _argIndex = 2;
        if (id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, id);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateCommentCount.release(_stmt);
        }
    }

    /**
     * The result is not returned, so a missing id changes nothing and goes unnoticed.
     */
    @Override
    public void updateSubscribed(final String id, final boolean subscribed) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSubscribed.acquire();
        int _argIndex = 1;
        final int _tmp;
        _tmp = subscribed ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        if (id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, id);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateSubscribed.release(_stmt);
        }
    }

    /**
     * Counts personal feed rows. A COUNT(*) query always returns exactly one row, so the 0 branch
     * only guards against an empty cursor.
     */
    @Override
    public int countPending() {
        final String _sql = "SELECT COUNT(*) FROM news WHERE personalFeedItem = 1";
        // The pooled RoomSQLiteQuery is released in finally together with the cursor, so it goes
        // back to Room's pool even when the read throws.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            if (_cursor.moveToFirst()) {
                final int _result = _cursor.getInt(0);
                return _result;
            } else {
                return 0;
            }
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * The returned LiveData runs the query again whenever the `news` table is invalidated. The
     * bound statement lives as long as the LiveData and is released in finalize, not after each
     * run.
     */
    @Override
    public LiveData<LikeCountResponse> observeById(final String id) {
        // SQLite resolves column names case-insensitively, so this reads the likeCountResponse
        // column.
        final String _sql = "SELECT LikeCountResponse FROM news WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        // Only the tables named here trigger a re-query; changes to other tables do not refresh
        // this LiveData. The false argument means the query is not run inside a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"news"}, false, new Callable<LikeCountResponse>() {
            @Override
            public LikeCountResponse call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final LikeCountResponse _result;
                    // Only the first row is read. With no row, the LiveData emits null; with a
                    // NULL column, the parse call receives null.
                    if (_cursor.moveToFirst()) {
                        final String _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(0);
                        }
                        _result = __converters.parseLikeCountResponse(_tmp);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Serves personal feed rows, newest publishDate first. SQLite treats NULL as smaller than any
     * value, so rows without a date come last.
     */
    @Override
    public DataSource.Factory<Integer, News> pagedLocalRsvpArticles() {
        final String _sql = "SELECT * FROM news WHERE personalFeedItem = 1 ORDER BY publishDate DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return new DataSource.Factory<Integer, News>() {
            @Override
            public DataSource<Integer, News> create() {
                // Each create() builds a new mapper over the same bound statement, for example
                // after the previous DataSource is invalidated by a change to the `news` table.
                return new BlogArticleCursorMapper(new ArticleConverters(NewsDaoImpl.this), __db, _statement, false, true, "news");
            }
        };
    }

    /**
     * The Flow emits a freshly built News, or null when no row has that id, after each change to
     * the `news` table.
     */
    @Override
    public Flow<News> observeArticle(final String id) {
        final String _sql = "SELECT * FROM news WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        return CoroutinesRoom.createFlow(__db, false, new String[]{"news"}, new Callable<News>() {
            @Override
            public News call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up by name once per run, so the column order of
                    // SELECT * does not matter. A missing column throws here instead of reading
                    // the wrong field.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
                    final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "senderId");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfTeaserText = CursorUtil.getColumnIndexOrThrow(_cursor, "teaserText");
                    final int _cursorIndexOfTeaserImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "teaserImageUrl");
                    final int _cursorIndexOfTeaserImageWideUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "teaserImageWideUrl");
                    final int _cursorIndexOfShowTeaserWithText = CursorUtil.getColumnIndexOrThrow(_cursor, "showTeaserWithText");
                    final int _cursorIndexOfSenderName = CursorUtil.getColumnIndexOrThrow(_cursor, "senderName");
                    final int _cursorIndexOfSenderType = CursorUtil.getColumnIndexOrThrow(_cursor, "senderType");
                    final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "typeName");
                    final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
                    final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
                    final int _cursorIndexOfPublishDate = CursorUtil.getColumnIndexOrThrow(_cursor, "publishDate");
                    final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
                    final int _cursorIndexOfOriginalAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "originalAuthor");
                    final int _cursorIndexOfSenderAvatarImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "senderAvatarImageUrl");
                    final int _cursorIndexOfPublishAsAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "publishAsAuthor");
                    final int _cursorIndexOfTranslations = CursorUtil.getColumnIndexOrThrow(_cursor, "translations");
                    final int _cursorIndexOfDefaultLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultLanguage");
                    final int _cursorIndexOfPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "published");
                    final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
                    final int _cursorIndexOfLikeCountResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "likeCountResponse");
                    final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "commentCount");
                    final int _cursorIndexOfSubscriptionToken = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptionToken");
                    final int _cursorIndexOfPersonalFeedItem = CursorUtil.getColumnIndexOrThrow(_cursor, "personalFeedItem");
                    final int _cursorIndexOfSubscribedForNotifications = CursorUtil.getColumnIndexOrThrow(_cursor, "subscribedForNotifications");
                    final News _result;
                    // Only the first matching row is turned into a News; any further rows with the
                    // same id are not read.
                    if (_cursor.moveToFirst()) {
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final String _tmpAppId;
                        if (_cursor.isNull(_cursorIndexOfAppId)) {
                            _tmpAppId = null;
                        } else {
                            _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
                        }
                        final String _tmpSenderId;
                        if (_cursor.isNull(_cursorIndexOfSenderId)) {
                            _tmpSenderId = null;
                        } else {
                            _tmpSenderId = _cursor.getString(_cursorIndexOfSenderId);
                        }
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final String _tmpTeaserText;
                        if (_cursor.isNull(_cursorIndexOfTeaserText)) {
                            _tmpTeaserText = null;
                        } else {
                            _tmpTeaserText = _cursor.getString(_cursorIndexOfTeaserText);
                        }
                        final String _tmpTeaserImageUrl;
                        if (_cursor.isNull(_cursorIndexOfTeaserImageUrl)) {
                            _tmpTeaserImageUrl = null;
                        } else {
                            _tmpTeaserImageUrl = _cursor.getString(_cursorIndexOfTeaserImageUrl);
                        }
                        final String _tmpTeaserImageWideUrl;
                        if (_cursor.isNull(_cursorIndexOfTeaserImageWideUrl)) {
                            _tmpTeaserImageWideUrl = null;
                        } else {
                            _tmpTeaserImageWideUrl = _cursor.getString(_cursorIndexOfTeaserImageWideUrl);
                        }
                        // Converts in two steps to keep three states. NULL becomes null, 0 becomes
                        // false, and any other value, for example 2, becomes true.
                        final Boolean _tmpShowTeaserWithText;
                        final Integer _tmp;
                        if (_cursor.isNull(_cursorIndexOfShowTeaserWithText)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(_cursorIndexOfShowTeaserWithText);
                        }
                        if (_tmp == null) {
                            _tmpShowTeaserWithText = null;
                        } else {
                            _tmpShowTeaserWithText = _tmp != 0;
                        }
                        final String _tmpSenderName;
                        if (_cursor.isNull(_cursorIndexOfSenderName)) {
                            _tmpSenderName = null;
                        } else {
                            _tmpSenderName = _cursor.getString(_cursorIndexOfSenderName);
                        }
                        final String _tmpSenderType;
                        if (_cursor.isNull(_cursorIndexOfSenderType)) {
                            _tmpSenderType = null;
                        } else {
                            _tmpSenderType = _cursor.getString(_cursorIndexOfSenderType);
                        }
                        final String _tmpTypeName;
                        if (_cursor.isNull(_cursorIndexOfTypeName)) {
                            _tmpTypeName = null;
                        } else {
                            _tmpTypeName = _cursor.getString(_cursorIndexOfTypeName);
                        }
                        // The timestamps are checked with isNull first, so a NULL column becomes a
                        // null Long rather than 0.
                        final Long _tmpCreated;
                        if (_cursor.isNull(_cursorIndexOfCreated)) {
                            _tmpCreated = null;
                        } else {
                            _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
                        }
                        final Long _tmpUpdated;
                        if (_cursor.isNull(_cursorIndexOfUpdated)) {
                            _tmpUpdated = null;
                        } else {
                            _tmpUpdated = _cursor.getLong(_cursorIndexOfUpdated);
                        }
                        final Long _tmpPublishDate;
                        if (_cursor.isNull(_cursorIndexOfPublishDate)) {
                            _tmpPublishDate = null;
                        } else {
                            _tmpPublishDate = _cursor.getLong(_cursorIndexOfPublishDate);
                        }
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfAuthor)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfAuthor);
                        }
                        // Parsed with the same serializer that wrote the column, which is why one
                        // ModelSerializer serves both paths.
                        final SenderItemResponse _tmpAuthor = __converters.parseSenderItemResponse(_tmp_1);
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfOriginalAuthor)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfOriginalAuthor);
                        }
                        final NewsOriginalAuthor _tmpOriginalAuthor = __converters.parseNewsOriginalAuthor(_tmp_2);
                        final String _tmpSenderAvatarImageUrl;
                        if (_cursor.isNull(_cursorIndexOfSenderAvatarImageUrl)) {
                            _tmpSenderAvatarImageUrl = null;
                        } else {
                            _tmpSenderAvatarImageUrl = _cursor.getString(_cursorIndexOfSenderAvatarImageUrl);
                        }
                        // publishAsAuthor, published, commentCount, personalFeedItem and
                        // subscribedForNotifications are primitives in News, so they are read
                        // without a NULL check. For the boolean ones, any nonzero int becomes
                        // true.
                        final boolean _tmpPublishAsAuthor;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfPublishAsAuthor);
                        _tmpPublishAsAuthor = _tmp_3 != 0;
                        final String _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfTranslations)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfTranslations);
                        }
                        final List<BlogArticleTranslationResponse> _tmpTranslations = __converters.parseBlogArticleTranslationList(_tmp_4);
                        final String _tmpDefaultLanguage;
                        if (_cursor.isNull(_cursorIndexOfDefaultLanguage)) {
                            _tmpDefaultLanguage = null;
                        } else {
                            _tmpDefaultLanguage = _cursor.getString(_cursorIndexOfDefaultLanguage);
                        }
                        final boolean _tmpPublished;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfPublished);
                        _tmpPublished = _tmp_5 != 0;
                        final String _tmp_6;
                        if (_cursor.isNull(_cursorIndexOfPermissions)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getString(_cursorIndexOfPermissions);
                        }
                        final PermissionsResponse _tmpPermissions = __converters.parsePermissionsResponse(_tmp_6);
                        final String _tmp_7;
                        if (_cursor.isNull(_cursorIndexOfLikeCountResponse)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = _cursor.getString(_cursorIndexOfLikeCountResponse);
                        }
                        final LikeCountResponse _tmpLikeCountResponse = __converters.parseLikeCountResponse(_tmp_7);
                        final int _tmpCommentCount;
                        _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
                        final String _tmpSubscriptionToken;
                        if (_cursor.isNull(_cursorIndexOfSubscriptionToken)) {
                            _tmpSubscriptionToken = null;
                        } else {
                            _tmpSubscriptionToken = _cursor.getString(_cursorIndexOfSubscriptionToken);
                        }
                        final boolean _tmpPersonalFeedItem;
                        final int _tmp_8;
                        _tmp_8 = _cursor.getInt(_cursorIndexOfPersonalFeedItem);
                        _tmpPersonalFeedItem = _tmp_8 != 0;
                        final boolean _tmpSubscribedForNotifications;
                        final int _tmp_9;
                        _tmp_9 = _cursor.getInt(_cursorIndexOfSubscribedForNotifications);
                        _tmpSubscribedForNotifications = _tmp_9 != 0;
                        // The arguments are positional and follow the constructor's parameter
                        // order; swapping two of the same type would silently mix up fields.
                        _result = new News(_tmpId,_tmpAppId,_tmpSenderId,_tmpTitle,_tmpTeaserText,_tmpTeaserImageUrl,_tmpTeaserImageWideUrl,_tmpShowTeaserWithText,_tmpSenderName,_tmpSenderType,_tmpTypeName,_tmpCreated,_tmpUpdated,_tmpPublishDate,_tmpAuthor,_tmpOriginalAuthor,_tmpSenderAvatarImageUrl,_tmpPublishAsAuthor,_tmpTranslations,_tmpDefaultLanguage,_tmpPublished,_tmpPermissions,_tmpLikeCountResponse,_tmpCommentCount,_tmpSubscriptionToken,_tmpPersonalFeedItem,_tmpSubscribedForNotifications);
                    } else {
                        // After the row is deleted, the Flow emits null, so collectors must handle
                        // a null News.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // Releases the pooled query only when this Callable is finalized, because every
                // re-run of the Flow reuses the same bound statement.
                _statement.release();
            }
        });
    }

    /**
     * Serves one app's published, non-personal articles, newest first. A null appId matches no
     * row, because appId = NULL is never true.
     */
    @Override
    public DataSource.Factory<Integer, News> pagedArticlesByAppId(final String appId) {
        final String _sql = "SELECT * FROM news WHERE appId=? AND personalFeedItem = 0 AND published = 1 ORDER BY publishDate DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (appId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, appId);
        }
        return new DataSource.Factory<Integer, News>() {
            @Override
            public DataSource<Integer, News> create() {
                return new BlogArticleCursorMapper(new ArticleConverters(NewsDaoImpl.this), __db, _statement, false, true, "news");
            }
        };
    }

    /**
     * Uses the same WHERE clause as pagedArticlesByAppId, so the count equals the number of items
     * that paged query can return at that moment.
     */
    @Override
    public int countArticlesByAppId(final String appId) {
        final String _sql = "SELECT COUNT(*) FROM news WHERE appId=? AND personalFeedItem = 0 AND published = 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (appId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, appId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            if (_cursor.moveToFirst()) {
                final int _result = _cursor.getInt(0);
                return _result;
            } else {
                return 0;
            }
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Delegates to the base class's updateLikeCounts inside one transaction, so either all map
     * entries are applied or, after an exception, none are.
     */
    @Override
    public void updateLikeCounts(final Map<String, LikeCountResponse> map) {
        __db.beginTransaction();
        try {
            super.updateLikeCounts(map);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * The SQL is built on each call because the number of placeholders depends on ids. A null list
     * throws when its size is read, before anything is bound.
     */
    @Override
    public void updateSubscribedByIds(final List<String> ids, final boolean subscribed) {
        __db.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("UPDATE news SET subscribedForNotifications = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" WHERE id IN (");
        final int _inputSize = ids.size();
        // For example, three ids produce "UPDATE news SET subscribedForNotifications = ? WHERE id
        // IN (?,?,?)", with the flag at index 1 and the ids at 2 to 4.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The statement is compiled directly on the database for this one call instead of being
        // taken from a shared statement.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        final int _tmp;
        _tmp = subscribed ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        // Ids are bound in list order starting at index 2. A null entry binds NULL and matches no
        // row, and a duplicate id simply matches the same row again.
        for (String _item : ids) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns the number of rows removed: 1 when the id and flag both match, 0 otherwise.
     */
    @Override
    public int delete(final News item) {
        __db.assertNotSuspendingTransaction();
        int _total = 0;
        __db.beginTransaction();
        try {
            _total += __deletionAdapterOfNews.handle(item);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    // The DAO's reaction methods hand on to the news statements above.

    @Override
    public int countByUser(final String id) {
        // The id is used as the appId filter, so this counts that app's published, non-personal
        // articles.
        return countArticlesByAppId(id);
    }

    @Override
    public LiveData<LikeCountResponse> observeReaction(final String id) {
        // Returns the LiveData of the like count stored on the news row with this id.
        return observeById(id);
    }

    @Override
    public DataSource.Factory<Integer, News> pagedReactions() {
        // Returns the same personal-feed paging factory, ordered newest first.
        return pagedLocalRsvpArticles();
    }

    @Override
    public Flow<News> observeReactionItems(final String id) {
        // Emits the full News for this id, or null when no row has it.
        return observeArticle(id);
    }

    @Override
    public DataSource.Factory<Integer, News> pagedByUser(final String id) {
        // The id is used as the appId, so the pages hold that app's published, non-personal
        // articles.
        return pagedArticlesByAppId(id);
    }

    @Override
    public void setReactionCount(final String id, final int count) {
        // The count is written to the commentCount column of every row with this id.
        updateCommentCount(id, count);
    }

    @Override
    public void setReactionFlags(final List<String> ids, final boolean flagValue) {
        // The flag is written to subscribedForNotifications for every id in the list, all in one
        // statement.
        updateSubscribedByIds(ids, flagValue);
    }

    @Override
    public void setEnabled(final String id, final boolean enabled) {
        // Sets subscribedForNotifications to 1 or 0 for the rows with this id.
        updateSubscribed(id, enabled);
    }

    @Override
    public int applyReaction(final String id, final LikeCountResponse likes) {
        // Stores the like count as serialized text and returns the number of rows changed.
        return updateLikeCount(id, likes);
    }

    @Override
    public void applyReactions(final Map<String, LikeCountResponse> likes) {
        // Applies all entries in one transaction through updateLikeCounts.
        updateLikeCounts(likes);
    }

    @Override
    public int countAllReactions() {
        // Counts every row of the reaction table through the same database; no argument means no
        // placeholder is bound.
        return countOf("select count(*) from reaction", null);
    }

    @Override
    public int countReactions(final String id) {
        // Counts reaction rows whose message column equals id.
        return countOf("select count(*) from reaction where message = ?", id);
    }

    @Override
    public int countReactionsTotal() {
        // Counts only reactions attached to message rows whose isSent column is 0, using a
        // subquery over the message table.
        return countOf("select count(*) from reaction where message in (select id from message where isSent = 0)", null);
    }

    /** Runs a count query with at most one string argument; no row reads as 0. */
    private int countOf(final String _sql, final String arg) {
        // The bind slot count follows the argument: 0 when arg is null, 1 otherwise. A null arg
        // leaves any ? in the SQL unbound, and SQLite treats an unbound parameter as NULL, so a
        // "message = ?" count comes out 0.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, arg == null ? 0 : 1);
        if (arg != null) {
            _statement.bindString(1, arg);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // A count query returns one row, so the 0 fallback only applies to an empty cursor.
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Deletes the reaction rows that match both message and sender and returns how many were
     * removed.
     */
    @Override
    public int deleteReaction(final String id, final String key) {
        __db.assertNotSuspendingTransaction();
        // Compiled on each call rather than cached. Both values must be non-null, because
        // bindString does not accept null.
        final SupportSQLiteStatement _stmt = __db.compileStatement("delete from reaction where message = ? and sender = ?");
        _stmt.bindString(1, id);
        _stmt.bindString(2, key);
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }
}
