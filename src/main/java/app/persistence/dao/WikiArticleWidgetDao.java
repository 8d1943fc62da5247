/*
 * Reads and writes rows of the wiki_article_widget table, keyed by the pair articleId and
 * widgetId. Writes go through two Room adapters built in the constructor. One is an INSERT OR
 * IGNORE statement that leaves existing rows untouched. The other is an UPDATE that rewrites every
 * column of the row matching the entity's key. upsert joins them: it inserts, and when the insert
 * is ignored it updates, all in one transaction. Both reads run as coroutine queries filtered by
 * widgetId, and the shared ModelSerializer turns ArticleTarget values into text on write and back
 * on read.
 */
package app.persistence.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quaranix.messenger.android.io.persistence.data.ArticleTarget;
import com.quaranix.messenger.android.io.persistence.data.WikiArticleWidget;

import app.chat.storage.ModelSerializer;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Room-style DAO over wiki_article_widget; upsertAll delegates to WikiWidgetDao's own upsertAll,
 * and each write here opens its own transaction.
 */
public final class WikiArticleWidgetDao extends WikiWidgetDao {
    public final RoomDatabase database;
    public final EntityDeletionOrUpdateAdapter<WikiArticleWidget> __updateAdapterOfWikiArticleWidget;
    public final EntityInsertionAdapter<WikiArticleWidget> __insertionAdapterOfWikiArticleWidget;
    /**
     * Shared by both binders and both readers, so the text written for an ArticleTarget is the
     * same text later parsed back.
     */
    public final ModelSerializer modelSerializer = new ModelSerializer();

    public WikiArticleWidgetDao(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        // Binds positions 1 to 9 in the same order as the column list in createQuery below;
        // reordering one without the other would store values in the wrong columns.
        this.__insertionAdapterOfWikiArticleWidget = new EntityInsertionAdapter<WikiArticleWidget>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement statement, WikiArticleWidget entity) {
                if (entity.getArticleId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getArticleId());
                }
                if (entity.getWidgetId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getWidgetId());
                }
                if (entity.getTitle() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getTitle());
                }
                if (entity.getSenderName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getSenderName());
                }
                if (entity.getCreated() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, entity.getCreated());
                }
                if (entity.getModified() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, entity.getModified());
                }
                if (entity.getUpdated() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, entity.getUpdated());
                }
                // Both targets are serialized to text; the result goes straight to bindString with
                // no null branch, so the serializer must return a non-null string.
                statement.bindString(8, WikiArticleWidgetDao.this.modelSerializer.serializeArticleTarget(entity.getArticleTarget()));
                statement.bindString(9, WikiArticleWidgetDao.this.modelSerializer.serializeArticleTarget(entity.getSenderTarget()));
            }

            @Override
            public String createQuery() {
                // OR IGNORE means a row whose key already exists is left unchanged and
                // insertAndReturnId reports -1, which upsert uses to fall back to update.
                return "INSERT OR IGNORE INTO `wiki_article_widget` (`articleId`,`widgetId`,`title`,`senderName`,`created`,`modified`,`updated`,`articleTarget`,`senderTarget`) VALUES (?,?,?,?,?,?,?,?,?)";
            }
        };
        AtomicBoolean atomicBoolean = new AtomicBoolean(false);
        // Positions 1 to 9 are the SET values and 10 to 11 the WHERE key, all taken from the same
        // entity, so an update rewrites the row with that key but can never move a row to a new
        // key.
        this.__updateAdapterOfWikiArticleWidget = new EntityDeletionOrUpdateAdapter<WikiArticleWidget>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement statement, WikiArticleWidget entity) {
                if (entity.getArticleId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getArticleId());
                }
                if (entity.getWidgetId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getWidgetId());
                }
                if (entity.getTitle() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getTitle());
                }
                if (entity.getSenderName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getSenderName());
                }
                if (entity.getCreated() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, entity.getCreated());
                }
                if (entity.getModified() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, entity.getModified());
                }
                if (entity.getUpdated() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, entity.getUpdated());
                }
                statement.bindString(8, WikiArticleWidgetDao.this.modelSerializer.serializeArticleTarget(entity.getArticleTarget()));
                statement.bindString(9, WikiArticleWidgetDao.this.modelSerializer.serializeArticleTarget(entity.getSenderTarget()));
                if (entity.getArticleId() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getArticleId());
                }
                if (entity.getWidgetId() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getWidgetId());
                }
            }

            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation fail the statement; a key that matches no
                // row changes nothing and raises no error.
                return "UPDATE OR ABORT `wiki_article_widget` SET `articleId` = ?,`widgetId` = ?,`title` = ?,`senderName` = ?,`created` = ?,`modified` = ?,`updated` = ?,`articleTarget` = ?,`senderTarget` = ? WHERE `articleId` = ? AND `widgetId` = ?";
            }
        };
    }

    @Override
    public long insert(WikiArticleWidget entity) {
        // Both assertions run before the transaction starts, so a call from the main thread or
        // from inside a suspending transaction fails before anything is written.
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        long id;
        try {
            // Returns the new row id, or -1 when OR IGNORE skipped a duplicate key.
            id = this.__insertionAdapterOfWikiArticleWidget.insertAndReturnId(entity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
        return id;
    }

    /**
     * Inserts every entity in one transaction; ids come back in input order with -1 for each
     * ignored duplicate, and an exception rolls back all inserts done so far.
     */
    @Override
    public List<Long> insertAll(List<? extends WikiArticleWidget> entities) {
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            List<Long> rowIdsList = this.__insertionAdapterOfWikiArticleWidget.insertAndReturnIdsList(entities);
            this.database.setTransactionSuccessful();
            return rowIdsList;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void update(WikiArticleWidget entity) {
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // handle returns the number of rows changed, which is dropped here, so a missing row
            // goes unnoticed.
            this.__updateAdapterOfWikiArticleWidget.handle(entity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * All updates share one transaction, so a failure partway rolls back the earlier ones.
     */
    @Override
    public void updateAll(List<? extends WikiArticleWidget> entities) {
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            this.__updateAdapterOfWikiArticleWidget.handleMultiple(entities);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Example: a row for (a1, w1) exists, insert returns -1, and update overwrites title, times
     * and targets with the entity's values; with no such row, only the insert runs. The insert and
     * update each open a transaction nested inside this one, so both take effect together or not
     * at all.
     */
    @Override
    public WikiArticleWidget upsert(WikiArticleWidget entity) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // The insert ignores conflicts, so an existing row is updated instead.
            if (insert(entity) == -1L) {
                update(entity);
            }
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
        // The same instance is returned unchanged; no generated id is copied back into it.
        return entity;
    }

    /**
     * WikiWidgetDao's upsertAll runs inside this transaction, so the whole batch commits together
     * or is rolled back on failure.
     */
    @Override
    public List<WikiArticleWidget> upsertAll(List<? extends WikiArticleWidget> entities) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            super.upsertAll(entities);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
        // The input list itself is returned under an unchecked cast; callers get the very object
        // they passed in.
        return (List<WikiArticleWidget>) entities;
    }

    /**
     * Runs on Room's coroutine executor, since inTransaction is false, and resumes the
     * continuation with rows for one widgetId, newest updated first; in SQLite, NULLs sort lowest,
     * so rows with no updated time come last.
     */
    @Override
    public Object listWidgets(String str, Continuation<? super List<WikiArticleWidget>> continuation) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM wiki_article_widget WHERE widgetId =? ORDER BY updated DESC", 1);
        // A null widgetId is bound as SQL NULL, and widgetId = NULL is never true, so a null
        // argument always yields an empty list.
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<List<WikiArticleWidget>>() {
            @Override
            public List<WikiArticleWidget> call() throws Exception {
                String str;
                String str2;
                Cursor query = DBUtil.query(WikiArticleWidgetDao.this.database, acquire, false, (CancellationSignal) null);
                try {
                    int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "articleId");
                    int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "widgetId");
                    int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "title");
                    int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query, "senderName");
                    int columnIndex5 = CursorUtil.getColumnIndexOrThrow(query, "created");
                    int columnIndex6 = CursorUtil.getColumnIndexOrThrow(query, "modified");
                    int columnIndex7 = CursorUtil.getColumnIndexOrThrow(query, "updated");
                    int columnIndex8 = CursorUtil.getColumnIndexOrThrow(query, "articleTarget");
                    int columnIndex9 = CursorUtil.getColumnIndexOrThrow(query, "senderTarget");
                    // The capacity comes from the row count; no matches give an empty list, never
                    // null.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        if (query.isNull(columnIndex)) {
                            str = null;
                        } else {
                            str = query.getString(columnIndex);
                        }
                        if (query.isNull(columnIndex2)) {
                            str2 = null;
                        } else {
                            str2 = query.getString(columnIndex2);
                        }
                        // Constructor arguments follow column order 1 to 9; each target column is
                        // passed to parseArticleTarget as text, or as null when the column is
                        // NULL.
                        arrayList.add(new WikiArticleWidget(str, str2, query.isNull(columnIndex3) ? null : query.getString(columnIndex3), query.isNull(columnIndex4) ? null : query.getString(columnIndex4), query.isNull(columnIndex5) ? null : Long.valueOf(query.getLong(columnIndex5)), query.isNull(columnIndex6) ? null : Long.valueOf(query.getLong(columnIndex6)), query.isNull(columnIndex7) ? null : Long.valueOf(query.getLong(columnIndex7)), WikiArticleWidgetDao.this.modelSerializer.parseArticleTarget(query.isNull(columnIndex8) ? null : query.getString(columnIndex8)), WikiArticleWidgetDao.this.modelSerializer.parseArticleTarget(query.isNull(columnIndex9) ? null : query.getString(columnIndex9))));
                    }
                    return arrayList;
                } finally {
                    // The cursor is closed and the acquired query released in finally, so both
                    // happen even when a parse throws; acquire is not used after this.
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    /**
     * Same filter as listWidgets but with no ORDER BY: only the first row is mapped, so when
     * several articles share a widgetId, which one comes back is up to SQLite; no match gives
     * null.
     */
    @Override
    public Object findWidget(String str, Continuation<? super WikiArticleWidget> continuation) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM wiki_article_widget WHERE widgetId =?", 1);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<WikiArticleWidget>() {
            @Override
            public WikiArticleWidget call() throws Exception {
                String str;
                String str2;
                Cursor query = DBUtil.query(WikiArticleWidgetDao.this.database, acquire, false, (CancellationSignal) null);
                try {
                    int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "articleId");
                    int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "widgetId");
                    int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "title");
                    int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query, "senderName");
                    int columnIndex5 = CursorUtil.getColumnIndexOrThrow(query, "created");
                    int columnIndex6 = CursorUtil.getColumnIndexOrThrow(query, "modified");
                    int columnIndex7 = CursorUtil.getColumnIndexOrThrow(query, "updated");
                    int columnIndex8 = CursorUtil.getColumnIndexOrThrow(query, "articleTarget");
                    int columnIndex9 = CursorUtil.getColumnIndexOrThrow(query, "senderTarget");
                    WikiArticleWidget wikiArticleWidget = null;
                    if (query.moveToFirst()) {
                        // Holds the senderTarget text and stays null when that column is NULL
                        // before it is handed to parseArticleTarget.
                        String str3 = null;
                        if (query.isNull(columnIndex)) {
                            str = null;
                        } else {
                            str = query.getString(columnIndex);
                        }
                        if (query.isNull(columnIndex2)) {
                            str2 = null;
                        } else {
                            str2 = query.getString(columnIndex2);
                        }
                        String string = query.isNull(columnIndex3) ? null : query.getString(columnIndex3);
                        String string2 = query.isNull(columnIndex4) ? null : query.getString(columnIndex4);
                        Long valueOf = query.isNull(columnIndex5) ? null : Long.valueOf(query.getLong(columnIndex5));
                        Long valueOf2 = query.isNull(columnIndex6) ? null : Long.valueOf(query.getLong(columnIndex6));
                        Long valueOf3 = query.isNull(columnIndex7) ? null : Long.valueOf(query.getLong(columnIndex7));
                        ArticleTarget parseArticleTarget = WikiArticleWidgetDao.this.modelSerializer.parseArticleTarget(query.isNull(columnIndex8) ? null : query.getString(columnIndex8));
                        if (!query.isNull(columnIndex9)) {
                            str3 = query.getString(columnIndex9);
                        }
                        wikiArticleWidget = new WikiArticleWidget(str, str2, string, string2, valueOf, valueOf2, valueOf3, parseArticleTarget, WikiArticleWidgetDao.this.modelSerializer.parseArticleTarget(str3));
                    }
                    return wikiArticleWidget;
                } finally {
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    /** Deletes the entity's row by its primary key; returns 1, or 0 when no row matched. */
    @Override
    public int delete(final WikiArticleWidget item) {
        // Key values are passed in placeholder order, articleId first and widgetId second,
        // matching the WHERE clause.
        return RowDeletion.delete(database, "DELETE FROM `wiki_article_widget` WHERE `articleId` = ? AND `widgetId` = ?", item.getArticleId(), item.getWidgetId());
    }
}
