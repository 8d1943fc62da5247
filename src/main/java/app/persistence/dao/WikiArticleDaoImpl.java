/*
 * Persists wiki article rows in the `wiki_articles` table and reads them back. An insertion
 * adapter and an update adapter write all 25 columns of a WikiArticle, turning nested objects into
 * strings through TypeConverters; the readers turn those strings back with the matching `to…`
 * converters. Three shared statements change a single column by id. Every write asserts it is off
 * the main thread (for `upsert` this happens inside `insert`) and outside a suspending
 * transaction, then begins a transaction, marks it successful only after the work finishes, and
 * always ends it. Readers return LiveData or a Flow that re-runs its query whenever the table is
 * invalidated.
 */
package app.persistence.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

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

import com.quaranix.messenger.android.io.model.receive.LikeCountResponse;
import com.quaranix.messenger.android.io.model.receive.SenderItemResponse;
import com.quaranix.messenger.android.io.persistence.data.WikiArticle;

import app.chat.storage.TypeConverters;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlinx.coroutines.flow.Flow;

public final class WikiArticleDaoImpl extends WikiDao {

    /**
     * Database that every statement, transaction and observable query in this class runs against;
     * it is also handed to each adapter and shared statement at construction.
     */
    public final RoomDatabase database;

    /**
     * One converter instance used by both directions: `from…` methods produce the stored strings
     * when binding, and `to…` methods rebuild objects when reading, so the two sides stay in one
     * format.
     */
    public final TypeConverters converters;

    /**
     * Adapter for `INSERT OR IGNORE`; its row-id result is what `upsert` uses to tell whether the
     * row was new.
     */
    public final EntityInsertionAdapter<WikiArticle> insertionAdapter;

    /**
     * Adapter for the full-row `UPDATE OR ABORT` keyed by id; `update`, `updateAll` and the
     * fallback branch of `upsert` all go through it.
     */
    public final EntityDeletionOrUpdateAdapter<WikiArticle> updateAdapter;

    /**
     * Reusable compiled statement for setting only `commentCount` by id; callers must acquire it,
     * bind both arguments and release it afterwards.
     */
    public final SharedSQLiteStatement commentCountStatement;

    /**
     * Reusable statement for replacing only the `likeCount` column, which holds the string form of
     * a LikeCountResponse.
     */
    public final SharedSQLiteStatement likeCountStatement;

    /**
     * Reusable statement for setting only the `subscribedForNotifications` flag of one row; the
     * multi-id variant builds its own SQL instead.
     */
    public final SharedSQLiteStatement subscribedStatement;

    /**
     * Builds every adapter and shared statement against the given database. The anonymous `bind`
     * methods read `converters` through the outer instance only when a statement is actually
     * bound, not while the constructor runs.
     */
    public WikiArticleDaoImpl(RoomDatabase roomDatabase) {
        this.converters = new TypeConverters();
        this.database = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter<WikiArticle>(roomDatabase) {
            @Override
            public String createQuery() {
                // The column list order fixes the 1-based bind indexes used below: `id` is 1 and
                // `showTeaserWithText` is 25. With OR IGNORE, a conflicting row stays unchanged,
                // no exception is raised, and the insert reports -1 instead of a row id.
                return "INSERT OR IGNORE INTO `wiki_articles` (`id`,`appId`,`senderId`,`author`,`title`,`created`,`modified`,`displayName`,`typeName`,`itemType`,`parentPublic`,`sortOrder`,`wikiArticles`,`parentId`,`shareCount`,`revisionNumber`,`translations`,`defaultLanguage`,`subscriptionToken`,`commentCount`,`likeCount`,`permissions`,`subscribedForNotifications`,`teaserImageWideUrl`,`showTeaserWithText`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, WikiArticle wikiArticle) {
                WikiArticle wikiArticle2 = wikiArticle;
                if (wikiArticle2.getId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, wikiArticle2.getId());
                }
                if (wikiArticle2.getAppId() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, wikiArticle2.getAppId());
                }
                if (wikiArticle2.getSenderId() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, wikiArticle2.getSenderId());
                }
                // The author object is stored as a string produced by `fromSender`; if the
                // converter returns null, the column becomes NULL.
                String authorJson = WikiArticleDaoImpl.this.converters.fromSender(wikiArticle2.getAuthor());
                if (authorJson == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, authorJson);
                }
                if (wikiArticle2.getTitle() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, wikiArticle2.getTitle());
                }
                // `created` and `modified` are boxed Longs, so a missing value stays NULL rather
                // than becoming 0.
                if (wikiArticle2.getCreated() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindLong(6, wikiArticle2.getCreated().longValue());
                }
                if (wikiArticle2.getModified() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindLong(7, wikiArticle2.getModified().longValue());
                }
                if (wikiArticle2.getDisplayName() == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, wikiArticle2.getDisplayName());
                }
                if (wikiArticle2.getTypeName() == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, wikiArticle2.getTypeName());
                }
                if (wikiArticle2.getItemType() == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindString(10, wikiArticle2.getItemType());
                }
                // `parentPublic` is a primitive boolean, so this column is always 1 or 0 and never
                // NULL.
                supportSQLiteStatement.bindLong(11, wikiArticle2.getParentPublic() ? 1L : 0L);
                if (wikiArticle2.getSortOrder() == null) {
                    supportSQLiteStatement.bindNull(12);
                } else {
                    // Integer values are widened to long for `bindLong`; readers narrow them back
                    // with `getInt`.
                    supportSQLiteStatement.bindLong(12, wikiArticle2.getSortOrder().intValue());
                }
                if (wikiArticle2.getWikiArticles() == null) {
                    supportSQLiteStatement.bindNull(13);
                } else {
                    supportSQLiteStatement.bindLong(13, wikiArticle2.getWikiArticles().intValue());
                }
                if (wikiArticle2.getParentId() == null) {
                    supportSQLiteStatement.bindNull(14);
                } else {
                    supportSQLiteStatement.bindString(14, wikiArticle2.getParentId());
                }
                // `shareCount` and `revisionNumber` are bound with no null check, so they are
                // always written as numbers.
                supportSQLiteStatement.bindLong(15, wikiArticle2.getShareCount());
                supportSQLiteStatement.bindLong(16, wikiArticle2.getRevisionNumber());
                String translationsJson = WikiArticleDaoImpl.this.converters.fromTranslations(wikiArticle2.getTranslations());
                if (translationsJson == null) {
                    supportSQLiteStatement.bindNull(17);
                } else {
                    supportSQLiteStatement.bindString(17, translationsJson);
                }
                if (wikiArticle2.getDefaultLanguage() == null) {
                    supportSQLiteStatement.bindNull(18);
                } else {
                    supportSQLiteStatement.bindString(18, wikiArticle2.getDefaultLanguage());
                }
                if (wikiArticle2.getSubscriptionToken() == null) {
                    supportSQLiteStatement.bindNull(19);
                } else {
                    supportSQLiteStatement.bindString(19, wikiArticle2.getSubscriptionToken());
                }
                supportSQLiteStatement.bindLong(20, wikiArticle2.getCommentCount());
                // The like count goes through the same `fromLikeCount` converter that
                // `applyLikeCount` uses, so full-row writes and single-column updates store the
                // same format.
                String likeCountJson = WikiArticleDaoImpl.this.converters.fromLikeCount(wikiArticle2.getLikeCount());
                if (likeCountJson == null) {
                    supportSQLiteStatement.bindNull(21);
                } else {
                    supportSQLiteStatement.bindString(21, likeCountJson);
                }
                // Permissions are stored as a converted string in the same way, with NULL when the
                // converter returns null.
                String permissionsJson = WikiArticleDaoImpl.this.converters.fromPermissions(wikiArticle2.getPermissions());
                if (permissionsJson == null) {
                    supportSQLiteStatement.bindNull(22);
                } else {
                    supportSQLiteStatement.bindString(22, permissionsJson);
                }
                // `subscribedForNotifications` is also a primitive flag; `setEnabled` and
                // `setArticleFlags` later overwrite this same column with 1 or 0.
                supportSQLiteStatement.bindLong(23, wikiArticle2.getSubscribedForNotifications() ? 1L : 0L);
                if (wikiArticle2.getTeaserImageWideUrl() == null) {
                    supportSQLiteStatement.bindNull(24);
                } else {
                    supportSQLiteStatement.bindString(24, wikiArticle2.getTeaserImageWideUrl());
                }
                // `showTeaserWithText` is a three-state Boolean: null becomes NULL, true becomes
                // 1, false becomes 0. The readers map NULL back to null, so the state where the
                // value was never set survives a round trip.
                Boolean showTeaserWithText = wikiArticle2.getShowTeaserWithText();
                Integer valueOf = showTeaserWithText == null ? null : Integer.valueOf(showTeaserWithText.booleanValue() ? 1 : 0);
                if (valueOf == null) {
                    supportSQLiteStatement.bindNull(25);
                } else {
                    supportSQLiteStatement.bindLong(25, valueOf.intValue());
                }
            }
        };
        new AtomicBoolean(false);
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<WikiArticle>(roomDatabase) {
            @Override
            public String createQuery() {
                // Sets every column, including `id` itself, on the row whose `id` matches the 26th
                // placeholder. OR ABORT means a constraint violation aborts this statement with an
                // error instead of skipping the row.
                return "UPDATE OR ABORT `wiki_articles` SET `id` = ?,`appId` = ?,`senderId` = ?,`author` = ?,`title` = ?,`created` = ?,`modified` = ?,`displayName` = ?,`typeName` = ?,`itemType` = ?,`parentPublic` = ?,`sortOrder` = ?,`wikiArticles` = ?,`parentId` = ?,`shareCount` = ?,`revisionNumber` = ?,`translations` = ?,`defaultLanguage` = ?,`subscriptionToken` = ?,`commentCount` = ?,`likeCount` = ?,`permissions` = ?,`subscribedForNotifications` = ?,`teaserImageWideUrl` = ?,`showTeaserWithText` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, WikiArticle wikiArticle) {
                WikiArticle wikiArticle2 = wikiArticle;
                if (wikiArticle2.getId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, wikiArticle2.getId());
                }
                if (wikiArticle2.getAppId() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, wikiArticle2.getAppId());
                }
                if (wikiArticle2.getSenderId() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, wikiArticle2.getSenderId());
                }
                String authorJson = WikiArticleDaoImpl.this.converters.fromSender(wikiArticle2.getAuthor());
                if (authorJson == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, authorJson);
                }
                if (wikiArticle2.getTitle() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, wikiArticle2.getTitle());
                }
                if (wikiArticle2.getCreated() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindLong(6, wikiArticle2.getCreated().longValue());
                }
                if (wikiArticle2.getModified() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindLong(7, wikiArticle2.getModified().longValue());
                }
                if (wikiArticle2.getDisplayName() == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, wikiArticle2.getDisplayName());
                }
                if (wikiArticle2.getTypeName() == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, wikiArticle2.getTypeName());
                }
                if (wikiArticle2.getItemType() == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindString(10, wikiArticle2.getItemType());
                }
                supportSQLiteStatement.bindLong(11, wikiArticle2.getParentPublic() ? 1L : 0L);
                if (wikiArticle2.getSortOrder() == null) {
                    supportSQLiteStatement.bindNull(12);
                } else {
                    supportSQLiteStatement.bindLong(12, wikiArticle2.getSortOrder().intValue());
                }
                if (wikiArticle2.getWikiArticles() == null) {
                    supportSQLiteStatement.bindNull(13);
                } else {
                    supportSQLiteStatement.bindLong(13, wikiArticle2.getWikiArticles().intValue());
                }
                if (wikiArticle2.getParentId() == null) {
                    supportSQLiteStatement.bindNull(14);
                } else {
                    supportSQLiteStatement.bindString(14, wikiArticle2.getParentId());
                }
                supportSQLiteStatement.bindLong(15, wikiArticle2.getShareCount());
                supportSQLiteStatement.bindLong(16, wikiArticle2.getRevisionNumber());
                String translationsJson = WikiArticleDaoImpl.this.converters.fromTranslations(wikiArticle2.getTranslations());
                if (translationsJson == null) {
                    supportSQLiteStatement.bindNull(17);
                } else {
                    supportSQLiteStatement.bindString(17, translationsJson);
                }
                if (wikiArticle2.getDefaultLanguage() == null) {
                    supportSQLiteStatement.bindNull(18);
                } else {
                    supportSQLiteStatement.bindString(18, wikiArticle2.getDefaultLanguage());
                }
                if (wikiArticle2.getSubscriptionToken() == null) {
                    supportSQLiteStatement.bindNull(19);
                } else {
                    supportSQLiteStatement.bindString(19, wikiArticle2.getSubscriptionToken());
                }
                supportSQLiteStatement.bindLong(20, wikiArticle2.getCommentCount());
                String likeCountJson = WikiArticleDaoImpl.this.converters.fromLikeCount(wikiArticle2.getLikeCount());
                if (likeCountJson == null) {
                    supportSQLiteStatement.bindNull(21);
                } else {
                    supportSQLiteStatement.bindString(21, likeCountJson);
                }
                String permissionsJson = WikiArticleDaoImpl.this.converters.fromPermissions(wikiArticle2.getPermissions());
                if (permissionsJson == null) {
                    supportSQLiteStatement.bindNull(22);
                } else {
                    supportSQLiteStatement.bindString(22, permissionsJson);
                }
                supportSQLiteStatement.bindLong(23, wikiArticle2.getSubscribedForNotifications() ? 1L : 0L);
                if (wikiArticle2.getTeaserImageWideUrl() == null) {
                    supportSQLiteStatement.bindNull(24);
                } else {
                    supportSQLiteStatement.bindString(24, wikiArticle2.getTeaserImageWideUrl());
                }
                Boolean showTeaserWithText = wikiArticle2.getShowTeaserWithText();
                Integer valueOf = showTeaserWithText == null ? null : Integer.valueOf(showTeaserWithText.booleanValue() ? 1 : 0);
                if (valueOf == null) {
                    supportSQLiteStatement.bindNull(25);
                } else {
                    supportSQLiteStatement.bindLong(25, valueOf.intValue());
                }
                // WHERE clause key
                if (wikiArticle2.getId() == null) {
                    // The same id is bound again as the WHERE key, so the row keeps its key. A
                    // null id binds NULL here, and in SQL `id = NULL` is never true, so no row is
                    // updated.
                    supportSQLiteStatement.bindNull(26);
                } else {
                    supportSQLiteStatement.bindString(26, wikiArticle2.getId());
                }
            }
        };
        new AtomicBoolean(false);
        // Shared statements are compiled once and reused across calls. Each caller below pairs
        // `acquire` with `release` so the next caller can get the statement back.
        this.commentCountStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE wiki_articles SET commentCount = ? WHERE id = ?";
            }
        };
        this.likeCountStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE wiki_articles SET likeCount = ? WHERE id = ?";
            }
        };
        new AtomicBoolean(false);
        this.subscribedStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE wiki_articles SET subscribedForNotifications = ? WHERE id = ?";
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }

    @Override
    public void setEnabled(String id, boolean subscribed) {
        this.database.assertNotMainThread();
        SupportSQLiteStatement supportSQLiteStatementAcquire = this.subscribedStatement.acquire();
        supportSQLiteStatementAcquire.bindLong(1, subscribed ? 1L : 0L);
        if (id == null) {
            supportSQLiteStatementAcquire.bindNull(2);
        } else {
            supportSQLiteStatementAcquire.bindString(2, id);
        }
        RoomDatabase roomDatabase = this.database;
        // Blocking transactions must not be started while a coroutine-based transaction is active
        // on this database; this check fails early in that case.
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            // The update runs only after both arguments are bound; the transaction commits only if
            // `setTransactionSuccessful` was reached before `endTransaction`.
            supportSQLiteStatementAcquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            // Ending the transaction and releasing the statement in `finally` keeps both balanced
            // even when the update throws; otherwise the shared statement would never be handed
            // back.
            this.database.endTransaction();
            SharedSQLiteStatement sharedSQLiteStatement = this.subscribedStatement;
            sharedSQLiteStatement.release(supportSQLiteStatementAcquire);
        }
    }

    @Override
    public long insert(WikiArticle obj) {
        WikiArticle wikiArticle = (WikiArticle) obj;
        this.database.assertNotMainThread();
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        long rowId;
        try {
            rowId = this.insertionAdapter.insertAndReturnId(wikiArticle);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
        return rowId;
    }

    @Override
    public List<Long> insertAll(List<? extends WikiArticle> list) {
        this.database.assertNotMainThread();
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        List<Long> ids;
        try {
            ids = this.insertionAdapter.insertAndReturnIdsList(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
        return ids;
    }

    @Override
    public void update(WikiArticle obj) {
        WikiArticle wikiArticle = (WikiArticle) obj;
        this.database.assertNotMainThread();
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            this.updateAdapter.handle(wikiArticle);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void updateAll(List<? extends WikiArticle> list) {
        this.database.assertNotMainThread();
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            this.updateAdapter.handleMultiple(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public WikiArticle upsert(WikiArticle obj) {
        WikiArticle wikiArticle = (WikiArticle) obj;
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            // insert is ignored when the row exists, then update it instead
            if (insert(wikiArticle) == -1L) {
                update(wikiArticle);
            }
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
        return wikiArticle;
    }

    @Override
    public List<WikiArticle> upsertAll(List<? extends WikiArticle> list) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            // Runs the inherited list upsert inside this outer transaction, so all of its writes
            // commit together or none do. The input list is returned, cast to the element type.
            super.upsertAll(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
        return (List<WikiArticle>) list;
    }

    @Override
    public int applyLikeCount(String id, LikeCountResponse likeCountResponse) {
        this.database.assertNotMainThread();
        SupportSQLiteStatement supportSQLiteStatementAcquire = this.likeCountStatement.acquire();
        String likeCountJson = this.converters.fromLikeCount(likeCountResponse);
        if (likeCountJson == null) {
            supportSQLiteStatementAcquire.bindNull(1);
        } else {
            supportSQLiteStatementAcquire.bindString(1, likeCountJson);
        }
        if (id == null) {
            supportSQLiteStatementAcquire.bindNull(2);
        } else {
            supportSQLiteStatementAcquire.bindString(2, id);
        }
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        int updated;
        try {
            // The affected-row count is captured inside the transaction so it can be returned
            // after cleanup.
            updated = supportSQLiteStatementAcquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } catch (Throwable throwable) {
            this.database.endTransaction();
            this.likeCountStatement.release(supportSQLiteStatementAcquire);
            throw throwable;
        }
        this.database.endTransaction();
        SharedSQLiteStatement sharedSQLiteStatement = this.likeCountStatement;
        sharedSQLiteStatement.release(supportSQLiteStatementAcquire);
        return updated;
    }

    @Override
    public LiveData<WikiArticle> observeArticle(String id) {
        final RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire("SELECT * FROM wiki_articles WHERE id = ?", 1);
        if (id == null) {
            roomSQLiteQueryAcquire.bindNull(1);
        } else {
            roomSQLiteQueryAcquire.bindString(1, id);
        }
        return this.database.getInvalidationTracker().createLiveData(new String[]{"wiki_articles"}, false, new Callable<WikiArticle>() {
            @Override
            public void finalize() {
                // The pooled query object is returned to its pool only when the Callable is
                // finalized, because every re-run needs it still bound.
                roomSQLiteQueryAcquire.release();
            }

            @Override
            public WikiArticle call() throws Exception {
                Cursor cursorQuery = DBUtil.query(WikiArticleDaoImpl.this.database, roomSQLiteQueryAcquire, false, null);
                try {
                    // Column positions are looked up by name, so the column order of `SELECT *`
                    // does not matter; a missing column throws instead of reading the wrong data.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "appId");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "senderId");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "author");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "title");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "created");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "modified");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "displayName");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "typeName");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "itemType");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "parentPublic");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "sortOrder");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "wikiArticles");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "parentId");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "shareCount");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "revisionNumber");
                    int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "translations");
                    int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "defaultLanguage");
                    int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "subscriptionToken");
                    int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "commentCount");
                    int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "likeCount");
                    int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "permissions");
                    int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "subscribedForNotifications");
                    int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "teaserImageWideUrl");
                    int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "showTeaserWithText");
                    WikiArticle wikiArticle = null;
                    // Only the first row is mapped. If no article has that id, the observer
                    // receives null.
                    if (cursorQuery.moveToFirst()) {
                        String articleId = cursorQuery.isNull(columnIndexOrThrow) ? null : cursorQuery.getString(columnIndexOrThrow);
                        String appId = cursorQuery.isNull(columnIndexOrThrow2) ? null : cursorQuery.getString(columnIndexOrThrow2);
                        String senderId = cursorQuery.isNull(columnIndexOrThrow3) ? null : cursorQuery.getString(columnIndexOrThrow3);
                        String authorJson = cursorQuery.isNull(columnIndexOrThrow4) ? null : cursorQuery.getString(columnIndexOrThrow4);
                        // The author string is turned back into a sender object with `toSender`,
                        // the counterpart of the `fromSender` used when binding.
                        SenderItemResponse sender = WikiArticleDaoImpl.this.converters.toSender(authorJson);
                        String title = cursorQuery.isNull(columnIndexOrThrow5) ? null : cursorQuery.getString(columnIndexOrThrow5);
                        // Arguments are passed to the WikiArticle constructor in positional order,
                        // so that order must match the constructor. Flags read as `getInt != 0`
                        // are true for any non-zero value, and `showTeaserWithText` keeps NULL as
                        // null.
                        wikiArticle = new WikiArticle(articleId, appId, senderId, sender, title, cursorQuery.isNull(columnIndexOrThrow6) ? null : Long.valueOf(cursorQuery.getLong(columnIndexOrThrow6)), cursorQuery.isNull(columnIndexOrThrow7) ? null : Long.valueOf(cursorQuery.getLong(columnIndexOrThrow7)), cursorQuery.isNull(columnIndexOrThrow8) ? null : cursorQuery.getString(columnIndexOrThrow8), cursorQuery.isNull(columnIndexOrThrow9) ? null : cursorQuery.getString(columnIndexOrThrow9), cursorQuery.isNull(columnIndexOrThrow10) ? null : cursorQuery.getString(columnIndexOrThrow10), cursorQuery.getInt(columnIndexOrThrow11) != 0, cursorQuery.isNull(columnIndexOrThrow12) ? null : Integer.valueOf(cursorQuery.getInt(columnIndexOrThrow12)), cursorQuery.isNull(columnIndexOrThrow13) ? null : Integer.valueOf(cursorQuery.getInt(columnIndexOrThrow13)), cursorQuery.isNull(columnIndexOrThrow14) ? null : cursorQuery.getString(columnIndexOrThrow14), cursorQuery.getInt(columnIndexOrThrow15), cursorQuery.getInt(columnIndexOrThrow16), WikiArticleDaoImpl.this.converters.toTranslations(cursorQuery.isNull(columnIndexOrThrow17) ? null : cursorQuery.getString(columnIndexOrThrow17)), cursorQuery.isNull(columnIndexOrThrow18) ? null : cursorQuery.getString(columnIndexOrThrow18), cursorQuery.isNull(columnIndexOrThrow19) ? null : cursorQuery.getString(columnIndexOrThrow19), cursorQuery.getInt(columnIndexOrThrow20), WikiArticleDaoImpl.this.converters.toLikeCount(cursorQuery.isNull(columnIndexOrThrow21) ? null : cursorQuery.getString(columnIndexOrThrow21)), WikiArticleDaoImpl.this.converters.toPermissions(cursorQuery.isNull(columnIndexOrThrow22) ? null : cursorQuery.getString(columnIndexOrThrow22)), cursorQuery.getInt(columnIndexOrThrow23) != 0, cursorQuery.isNull(columnIndexOrThrow24) ? null : cursorQuery.getString(columnIndexOrThrow24), cursorQuery.isNull(columnIndexOrThrow25) ? null : Boolean.valueOf(cursorQuery.getInt(columnIndexOrThrow25) != 0));
                    }
                    return wikiArticle;
                } finally {
                    cursorQuery.close();
                }
            }
        });
    }

    @Override
    public LiveData<LikeCountResponse> observeArticleLikes(String id) {
        final RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire("SELECT LikeCount FROM wiki_articles WHERE id = ?", 1);
        if (id == null) {
            roomSQLiteQueryAcquire.bindNull(1);
        } else {
            roomSQLiteQueryAcquire.bindString(1, id);
        }
        return this.database.getInvalidationTracker().createLiveData(new String[]{"wiki_articles"}, false, new Callable<LikeCountResponse>() {
            @Override
            public void finalize() {
                roomSQLiteQueryAcquire.release();
            }

            @Override
            public LikeCountResponse call() throws Exception {
                Cursor cursorQuery = DBUtil.query(WikiArticleDaoImpl.this.database, roomSQLiteQueryAcquire, false, null);
                try {
                    LikeCountResponse likeCount = null;
                    String likeCountJson = null;
                    if (cursorQuery.moveToFirst()) {
                        if (!cursorQuery.isNull(0)) {
                            likeCountJson = cursorQuery.getString(0);
                        }
                        // The converter is reached only when a row exists, so a missing article
                        // and a NULL like count can differ if the converter maps null to a
                        // non-null value.
                        likeCount = WikiArticleDaoImpl.this.converters.toLikeCount(likeCountJson);
                    }
                    return likeCount;
                } finally {
                    cursorQuery.close();
                }
            }
        });
    }

    @Override
    public Flow<WikiArticle> articleFlow(String id) {
        final RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire("SELECT * FROM wiki_articles WHERE id = ?", 1);
        if (id == null) {
            roomSQLiteQueryAcquire.bindNull(1);
        } else {
            roomSQLiteQueryAcquire.bindString(1, id);
        }
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"wiki_articles"}, new Callable<WikiArticle>() {
            @Override
            public void finalize() {
                // As with the LiveData variant, the bound query stays alive for the whole life of
                // the Flow and is released only on finalization.
                roomSQLiteQueryAcquire.release();
            }

            @Override
            public WikiArticle call() throws Exception {
                Cursor cursorQuery = DBUtil.query(WikiArticleDaoImpl.this.database, roomSQLiteQueryAcquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "appId");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "senderId");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "author");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "title");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "created");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "modified");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "displayName");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "typeName");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "itemType");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "parentPublic");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "sortOrder");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "wikiArticles");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "parentId");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "shareCount");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "revisionNumber");
                    int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "translations");
                    int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "defaultLanguage");
                    int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "subscriptionToken");
                    int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "commentCount");
                    int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "likeCount");
                    int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "permissions");
                    int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "subscribedForNotifications");
                    int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "teaserImageWideUrl");
                    int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "showTeaserWithText");
                    WikiArticle wikiArticle = null;
                    if (cursorQuery.moveToFirst()) {
                        String articleId = cursorQuery.isNull(columnIndexOrThrow) ? null : cursorQuery.getString(columnIndexOrThrow);
                        String appId = cursorQuery.isNull(columnIndexOrThrow2) ? null : cursorQuery.getString(columnIndexOrThrow2);
                        String senderId = cursorQuery.isNull(columnIndexOrThrow3) ? null : cursorQuery.getString(columnIndexOrThrow3);
                        String authorJson = cursorQuery.isNull(columnIndexOrThrow4) ? null : cursorQuery.getString(columnIndexOrThrow4);
                        SenderItemResponse sender = WikiArticleDaoImpl.this.converters.toSender(authorJson);
                        String title = cursorQuery.isNull(columnIndexOrThrow5) ? null : cursorQuery.getString(columnIndexOrThrow5);
                        // This mapping duplicates the one in `observeArticle`; a change to the
                        // columns or the constructor must be made in both.
                        wikiArticle = new WikiArticle(articleId, appId, senderId, sender, title, cursorQuery.isNull(columnIndexOrThrow6) ? null : Long.valueOf(cursorQuery.getLong(columnIndexOrThrow6)), cursorQuery.isNull(columnIndexOrThrow7) ? null : Long.valueOf(cursorQuery.getLong(columnIndexOrThrow7)), cursorQuery.isNull(columnIndexOrThrow8) ? null : cursorQuery.getString(columnIndexOrThrow8), cursorQuery.isNull(columnIndexOrThrow9) ? null : cursorQuery.getString(columnIndexOrThrow9), cursorQuery.isNull(columnIndexOrThrow10) ? null : cursorQuery.getString(columnIndexOrThrow10), cursorQuery.getInt(columnIndexOrThrow11) != 0, cursorQuery.isNull(columnIndexOrThrow12) ? null : Integer.valueOf(cursorQuery.getInt(columnIndexOrThrow12)), cursorQuery.isNull(columnIndexOrThrow13) ? null : Integer.valueOf(cursorQuery.getInt(columnIndexOrThrow13)), cursorQuery.isNull(columnIndexOrThrow14) ? null : cursorQuery.getString(columnIndexOrThrow14), cursorQuery.getInt(columnIndexOrThrow15), cursorQuery.getInt(columnIndexOrThrow16), WikiArticleDaoImpl.this.converters.toTranslations(cursorQuery.isNull(columnIndexOrThrow17) ? null : cursorQuery.getString(columnIndexOrThrow17)), cursorQuery.isNull(columnIndexOrThrow18) ? null : cursorQuery.getString(columnIndexOrThrow18), cursorQuery.isNull(columnIndexOrThrow19) ? null : cursorQuery.getString(columnIndexOrThrow19), cursorQuery.getInt(columnIndexOrThrow20), WikiArticleDaoImpl.this.converters.toLikeCount(cursorQuery.isNull(columnIndexOrThrow21) ? null : cursorQuery.getString(columnIndexOrThrow21)), WikiArticleDaoImpl.this.converters.toPermissions(cursorQuery.isNull(columnIndexOrThrow22) ? null : cursorQuery.getString(columnIndexOrThrow22)), cursorQuery.getInt(columnIndexOrThrow23) != 0, cursorQuery.isNull(columnIndexOrThrow24) ? null : cursorQuery.getString(columnIndexOrThrow24), cursorQuery.isNull(columnIndexOrThrow25) ? null : Boolean.valueOf(cursorQuery.getInt(columnIndexOrThrow25) != 0));
                    }
                    return wikiArticle;
                } finally {
                    cursorQuery.close();
                }
            }
        });
    }

    @Override
    public void setCommentCount(String id, int commentCount) {
        this.database.assertNotMainThread();
        SupportSQLiteStatement supportSQLiteStatementAcquire = this.commentCountStatement.acquire();
        supportSQLiteStatementAcquire.bindLong(1, commentCount);
        if (id == null) {
            supportSQLiteStatementAcquire.bindNull(2);
        } else {
            supportSQLiteStatementAcquire.bindString(2, id);
        }
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            supportSQLiteStatementAcquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Released in `finally`, like the other shared statements, so a failed update still
            // hands the statement back.
            SharedSQLiteStatement sharedSQLiteStatement = this.commentCountStatement;
            sharedSQLiteStatement.release(supportSQLiteStatementAcquire);
        }
    }

    @Override
    public void applyLikeCounts(Map<String, LikeCountResponse> map) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            super.applyLikeCounts(map);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void setArticleFlags(List<String> list, boolean subscribed) {
        this.database.assertNotMainThread();
        StringBuilder builder = new StringBuilder();
        builder.append("UPDATE wiki_articles SET subscribedForNotifications = ");
        builder.append("?");
        builder.append(" WHERE id IN (");
        // Writes one `?` per id, separated by commas. For example, a list of 3 gives `WHERE id IN
        // (?,?,?)`. An empty list gives `IN ()`, which SQLite accepts and which matches no row.
        StringUtil.appendPlaceholders(builder, list.size());
        String sql = builder.append(")").toString();
        SupportSQLiteStatement supportSQLiteStatementCompileStatement = this.database.compileStatement(sql);
        supportSQLiteStatementCompileStatement.bindLong(1, subscribed ? 1L : 0L);
        // Index 1 is already taken by the flag, so ids bind from 2 onward: with three ids they use
        // indexes 2, 3 and 4.
        int index = 2;
        for (String id : list) {
            if (id == null) {
                supportSQLiteStatementCompileStatement.bindNull(index);
            } else {
                supportSQLiteStatementCompileStatement.bindString(index, id);
            }
            index++;
        }
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            // The statement is executed inside a transaction, so all the listed rows change
            // together; the changed-row count is not returned.
            supportSQLiteStatementCompileStatement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /** Deletes the entity's row by its primary key; returns 1, or 0 when no row matched. */
    @Override
    public int delete(final WikiArticle item) {
        // `item.getId()` is evaluated before the call, so a null item throws NullPointerException;
        // a null id is passed through as-is.
        return RowDeletion.delete(database, "DELETE FROM `wiki_articles` WHERE `id` = ?", item.getId());
    }
}
