/*
 * Stores and reads rows of the latest_blog_article table through Room, with each row identified by
 * the pair widgetId and articleId. The constructor builds two reusable statements. One is an
 * insert that skips rows whose key already exists. The other is an update that rewrites every
 * column of the row matching the entity's key. upsert chains them: it tries the insert first and
 * falls back to the update when the insert was skipped. Each blocking write wraps its adapter call
 * in a transaction and throws on the main thread. The two suspending reads select by widgetId and
 * rebuild LatestBlogArticle objects column by column, passing the three ArticleTarget columns
 * through the shared TypeConverters.
 */
package app.persistence.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.chat.storage.TypeConverters;
import app.model.LatestBlogArticle;

import com.quaranix.messenger.android.io.persistence.data.ArticleTarget;

import androidx.room.RoomSQLiteQuery;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Extends ShortcutDao, whose own upsertAll this class calls from inside its transactional override
 * below.
 */
public final class LatestBlogArticleDao extends ShortcutDao {
    /**
     * The database every statement here runs against. It supplies the transactions and the thread
     * checks, and both adapters compile their statements on it.
     */
    public final RoomDatabase __db;
    /**
     * Compiled once and reused for every insert. Its bind method fills the 13 placeholders from
     * one entity per call.
     */
    public final EntityInsertionAdapter<LatestBlogArticle> __insertionAdapterOfLatestBlogArticle;
    /**
     * Compiled once and reused for every update. Its bind method fills 13 SET values plus the two
     * key values of the WHERE clause.
     */
    public final EntityDeletionOrUpdateAdapter<LatestBlogArticle> __updateAdapterOfLatestBlogArticle;
    /**
     * A single converter instance is shared by both adapters' bind methods and by both queries'
     * row mappers.
     */
    public final TypeConverters __typeConverters = new TypeConverters();
    public LatestBlogArticleDao(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfLatestBlogArticle = new EntityInsertionAdapter<LatestBlogArticle>(__db) {
            @Override
            public String createQuery() {
                // With OR IGNORE, a row that would break the key or another unique constraint is
                // skipped without an error, and insertAndReturnId then yields -1 instead of a row
                // id. The column order listed here fixes the bind positions 1 to 13 used below.
                return "INSERT OR IGNORE INTO `latest_blog_article` (`articleId`,`widgetId`,`title`,`senderName`,`publishDate`,`modified`,`teaserImageWideFileId`,`teaserImageWideSenderId`,`appDisplayname`,`articleTarget`,`appTarget`,`senderTarget`,`teaserText`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LatestBlogArticle value) {
                // Each nullable text column binds SQL NULL when its getter returns null and the
                // string otherwise. Position 1 is articleId, the first column in the query.
                if (value.getArticleId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getArticleId());
                }
                if (value.getWidgetId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getWidgetId());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTitle());
                }
                if (value.getSenderName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getSenderName());
                }
                // The two date columns are boxed Longs, so a missing value is stored as NULL
                // rather than as 0. A present value is bound unchanged as a 64-bit integer.
                if (value.getPublishDate() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getPublishDate());
                }
                if (value.getModified() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.getModified());
                }
                if (value.getTeaserImageWideFileId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getTeaserImageWideFileId());
                }
                if (value.getTeaserImageWideSenderId() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getTeaserImageWideSenderId());
                }
                if (value.getAppDisplayname() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getAppDisplayname());
                }
                // The three target columns have no null check: each ArticleTarget is turned into
                // text by the converter and bound directly. The converter must therefore return
                // non-null text, since Android's bindString rejects null.
                final String _tmp = __typeConverters.serializeArticleTarget(value.getArticleTarget());
                stmt.bindString(10, _tmp);
                final String _tmp_1 = __typeConverters.serializeArticleTarget(value.getAppTarget());
                stmt.bindString(11, _tmp_1);
                final String _tmp_2 = __typeConverters.serializeArticleTarget(value.getSenderTarget());
                stmt.bindString(12, _tmp_2);
                // teaserText is the last column listed, so it takes position 13.
                if (value.getTeaserText() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getTeaserText());
                }
            }
        };
        new AtomicBoolean(false);
        this.__updateAdapterOfLatestBlogArticle = new EntityDeletionOrUpdateAdapter<LatestBlogArticle>(__db) {
            @Override
            public String createQuery() {
                // Sets all 13 columns, key included, on the row whose widgetId and articleId equal
                // the entity's. A constraint violation aborts the statement with an exception, and
                // the caller's transaction then rolls back because setTransactionSuccessful is
                // never reached. An entity whose key matches no row changes nothing and raises no
                // error.
                return "UPDATE OR ABORT `latest_blog_article` SET `articleId` = ?,`widgetId` = ?,`title` = ?,`senderName` = ?,`publishDate` = ?,`modified` = ?,`teaserImageWideFileId` = ?,`teaserImageWideSenderId` = ?,`appDisplayname` = ?,`articleTarget` = ?,`appTarget` = ?,`senderTarget` = ?,`teaserText` = ? WHERE `widgetId` = ? AND `articleId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LatestBlogArticle value) {
                // Positions 1 to 13 repeat the insert's values in the same column order, here
                // feeding the SET list.
                if (value.getArticleId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getArticleId());
                }
                if (value.getWidgetId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getWidgetId());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTitle());
                }
                if (value.getSenderName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getSenderName());
                }
                if (value.getPublishDate() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getPublishDate());
                }
                if (value.getModified() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.getModified());
                }
                if (value.getTeaserImageWideFileId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getTeaserImageWideFileId());
                }
                if (value.getTeaserImageWideSenderId() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getTeaserImageWideSenderId());
                }
                if (value.getAppDisplayname() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getAppDisplayname());
                }
                final String _tmp = __typeConverters.serializeArticleTarget(value.getArticleTarget());
                stmt.bindString(10, _tmp);
                final String _tmp_1 = __typeConverters.serializeArticleTarget(value.getAppTarget());
                stmt.bindString(11, _tmp_1);
                final String _tmp_2 = __typeConverters.serializeArticleTarget(value.getSenderTarget());
                stmt.bindString(12, _tmp_2);
                if (value.getTeaserText() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getTeaserText());
                }
                // Positions 14 and 15 fill the WHERE clause from the same entity, so the key
                // written in SET always equals the key searched for. For widgetId w1 and articleId
                // a7, the statement finds that row and rewrites it in place; a row can never move
                // to a different key this way. A null key part binds NULL, which matches no row.
                if (value.getWidgetId() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getWidgetId());
                }
                if (value.getArticleId() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getArticleId());
                }
            }
        };
    }

    /**
     * Returns the new row id, or -1 when the insert was skipped because the key already exists.
     * upsert tests for that -1.
     */
    @Override
    public long insert(final LatestBlogArticle entity) {
        // Runs the write inside a database transaction.
        this.__db.assertNotSuspendingTransaction();
        // Throws when called on the main thread, so callers must run this blocking write on a
        // background thread.
        this.__db.assertNotMainThread();
        // This initial -1 is never returned: if the adapter throws, the exception leaves the
        // method. A returned -1 therefore always means an ignored insert.
        long _result = -1;
        this.__db.beginTransaction();
        try {
            _result = this.__insertionAdapterOfLatestBlogArticle.insertAndReturnId(entity);
            // Marking success is what lets endTransaction commit. If insertAndReturnId throws,
            // this line is skipped and endTransaction in the finally block rolls the insert back.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
        return _result;
    }

    /**
     * Inserts the whole list in one transaction, so an exception part way leaves none of it
     * written. The returned list holds one id per entity in input order, with -1 for each entity
     * whose key was already stored. Example: inserting A and B when B's key exists gives the row
     * id of A, then -1. An empty list writes nothing and returns an empty list.
     */
    @Override
    public List<Long> insertAll(final List<? extends LatestBlogArticle> entity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.assertNotMainThread();
        // Replaced by the adapter's list on success. If the adapter throws, the exception
        // propagates and null is never returned.
        List<Long> _result = null;
        this.__db.beginTransaction();
        try {
            _result = this.__insertionAdapterOfLatestBlogArticle.insertAndReturnIdsList(entity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
        return _result;
    }

    /**
     * Rewrites the stored row that carries this entity's key. The affected-row count from handle
     * is discarded, so updating a key that isn't stored passes silently.
     */
    @Override
    public void update(final LatestBlogArticle entity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            this.__updateAdapterOfLatestBlogArticle.handle(entity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Updates each entity in turn inside one transaction. An exception from any of them rolls back
     * the updates already made for earlier entities.
     */
    @Override
    public void updateAll(final List<? extends LatestBlogArticle> entity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            this.__updateAdapterOfLatestBlogArticle.handleMultiple(entity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Inserts the entity or, when its key is already stored, overwrites that row. insert and
     * update each open a transaction nested inside this one, and on Android nested transactions
     * commit only when the outermost one ends, so both steps are kept or dropped together.
     */
    @Override
    public LatestBlogArticle upsert(final LatestBlogArticle shortcut) {
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            // The insert ignores existing rows and reports -1, then the row is updated instead.
            if (insert(shortcut) == -1L) {
                update(shortcut);
            }
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
        // Returns the argument unchanged. Nothing is read back, so the row id produced by the
        // insert does not appear in the result.
        return shortcut;
    }

    /**
     * Runs ShortcutDao's upsertAll inside one transaction, so all the writes it makes commit
     * together or roll back together if it throws.
     */
    @Override
    public List<LatestBlogArticle> upsertAll(final List<? extends LatestBlogArticle> shortcuts) {
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            // The explicit super call reaches the inherited logic. A plain upsertAll call here
            // would recurse into this override.
            LatestBlogArticleDao.super.upsertAll(shortcuts);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
        // Returns the same list that was passed in, cast to the entity type. The cast touches no
        // element.
        return (List<LatestBlogArticle>) shortcuts;
    }

    /**
     * Suspending read of every article whose widgetId equals id, newest publishDate first. Called
     * from Java, it returns either the list or the coroutine suspension marker, and arg receives
     * the result when the query finishes.
     */
    @Override
    public Object listArticles(final String id, final Continuation<? super List<LatestBlogArticle>> arg) {
        // SQLite sorts NULL below every value, so in DESC order articles without a publishDate
        // come last. Dates 300, NULL and 100 are listed as 300, 100, NULL.
        final String _sql = "SELECT * FROM latest_blog_article WHERE widgetId =? ORDER BY publishDate DESC";
        // The statement comes from a shared pool and is sized for one argument. It must be
        // released after use, which the finally block in call does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null id binds NULL, and widgetId = NULL is never true in SQL, so the result is then an
        // empty list, not the rows whose widgetId is NULL.
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }

        // Cancelling the calling coroutine fires this signal, so the running query can be stopped.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // false means no transaction is opened for this read. The callable runs on the database's
        // query executor rather than on the calling thread, and its return value resumes the
        // caller.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<LatestBlogArticle>>() {
            @Override
            public List<LatestBlogArticle> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up by name once, before the loop. A missing
                    // column throws here instead of reading the wrong field.
                    final int _cursorIndexOfArticleId = CursorUtil.getColumnIndexOrThrow(_cursor, "articleId");
                    final int _cursorIndexOfWidgetId = CursorUtil.getColumnIndexOrThrow(_cursor, "widgetId");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfSenderName = CursorUtil.getColumnIndexOrThrow(_cursor, "senderName");
                    final int _cursorIndexOfPublishDate = CursorUtil.getColumnIndexOrThrow(_cursor, "publishDate");
                    final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
                    final int _cursorIndexOfTeaserImageWideFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "teaserImageWideFileId");
                    final int _cursorIndexOfTeaserImageWideSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "teaserImageWideSenderId");
                    final int _cursorIndexOfAppDisplayname = CursorUtil.getColumnIndexOrThrow(_cursor, "appDisplayname");
                    final int _cursorIndexOfArticleTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "articleTarget");
                    final int _cursorIndexOfAppTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "appTarget");
                    final int _cursorIndexOfSenderTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "senderTarget");
                    final int _cursorIndexOfTeaserText = CursorUtil.getColumnIndexOrThrow(_cursor, "teaserText");
                    // The list is pre-sized to the row count. No matching rows gives an empty
                    // list, never null.
                    final List<LatestBlogArticle> _result = new ArrayList<LatestBlogArticle>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final LatestBlogArticle _item;
                        final String _tmpArticleId;
                        // Each column is read as null when it holds SQL NULL and through its typed
                        // getter otherwise. For the Long columns this keeps a NULL date as null
                        // rather than turning it into a number.
                        if (_cursor.isNull(_cursorIndexOfArticleId)) {
                            _tmpArticleId = null;
                        } else {
                            _tmpArticleId = _cursor.getString(_cursorIndexOfArticleId);
                        }
                        final String _tmpWidgetId;
                        if (_cursor.isNull(_cursorIndexOfWidgetId)) {
                            _tmpWidgetId = null;
                        } else {
                            _tmpWidgetId = _cursor.getString(_cursorIndexOfWidgetId);
                        }
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final String _tmpSenderName;
                        if (_cursor.isNull(_cursorIndexOfSenderName)) {
                            _tmpSenderName = null;
                        } else {
                            _tmpSenderName = _cursor.getString(_cursorIndexOfSenderName);
                        }
                        final Long _tmpPublishDate;
                        if (_cursor.isNull(_cursorIndexOfPublishDate)) {
                            _tmpPublishDate = null;
                        } else {
                            _tmpPublishDate = _cursor.getLong(_cursorIndexOfPublishDate);
                        }
                        final Long _tmpModified;
                        if (_cursor.isNull(_cursorIndexOfModified)) {
                            _tmpModified = null;
                        } else {
                            _tmpModified = _cursor.getLong(_cursorIndexOfModified);
                        }
                        final String _tmpTeaserImageWideFileId;
                        if (_cursor.isNull(_cursorIndexOfTeaserImageWideFileId)) {
                            _tmpTeaserImageWideFileId = null;
                        } else {
                            _tmpTeaserImageWideFileId = _cursor.getString(_cursorIndexOfTeaserImageWideFileId);
                        }
                        final String _tmpTeaserImageWideSenderId;
                        if (_cursor.isNull(_cursorIndexOfTeaserImageWideSenderId)) {
                            _tmpTeaserImageWideSenderId = null;
                        } else {
                            _tmpTeaserImageWideSenderId = _cursor.getString(_cursorIndexOfTeaserImageWideSenderId);
                        }
                        final String _tmpAppDisplayname;
                        if (_cursor.isNull(_cursorIndexOfAppDisplayname)) {
                            _tmpAppDisplayname = null;
                        } else {
                            _tmpAppDisplayname = _cursor.getString(_cursorIndexOfAppDisplayname);
                        }
                        // The target columns reach the converter even when NULL:
                        // parseArticleTarget receives null and decides what the field holds.
                        final ArticleTarget _tmpArticleTarget;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfArticleTarget)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfArticleTarget);
                        }
                        _tmpArticleTarget = __typeConverters.parseArticleTarget(_tmp);
                        final ArticleTarget _tmpAppTarget;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfAppTarget)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfAppTarget);
                        }
                        _tmpAppTarget = __typeConverters.parseArticleTarget(_tmp_1);
                        final ArticleTarget _tmpSenderTarget;
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfSenderTarget)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfSenderTarget);
                        }
                        _tmpSenderTarget = __typeConverters.parseArticleTarget(_tmp_2);
                        final String _tmpTeaserText;
                        if (_cursor.isNull(_cursorIndexOfTeaserText)) {
                            _tmpTeaserText = null;
                        } else {
                            _tmpTeaserText = _cursor.getString(_cursorIndexOfTeaserText);
                        }
                        // The constructor arguments follow the table's column order. Several are
                        // Strings, so swapping two of them would still compile but would put
                        // values in the wrong fields.
                        _item = new LatestBlogArticle(_tmpArticleId,_tmpWidgetId,_tmpTitle,_tmpSenderName,_tmpPublishDate,_tmpModified,_tmpTeaserImageWideFileId,_tmpTeaserImageWideSenderId,_tmpAppDisplayname,_tmpArticleTarget,_tmpAppTarget,_tmpSenderTarget,_tmpTeaserText);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closing the cursor and returning the statement to the pool happens on every
                    // path, including when mapping a row throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, arg);
    }

    /**
     * Suspending read of one article with the given widgetId, or null when there is none. A null
     * id also yields null, because widgetId = NULL matches nothing.
     */
    @Override
    public Object findArticle(final String id, final Continuation<? super LatestBlogArticle> arg) {
        // This query has no ORDER BY or LIMIT. Several rows can share a widgetId, and only the
        // first one the cursor yields is mapped.
        final String _sql = "SELECT * FROM latest_blog_article WHERE widgetId =?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }

        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<LatestBlogArticle>() {
            @Override
            public LatestBlogArticle call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfArticleId = CursorUtil.getColumnIndexOrThrow(_cursor, "articleId");
                    final int _cursorIndexOfWidgetId = CursorUtil.getColumnIndexOrThrow(_cursor, "widgetId");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfSenderName = CursorUtil.getColumnIndexOrThrow(_cursor, "senderName");
                    final int _cursorIndexOfPublishDate = CursorUtil.getColumnIndexOrThrow(_cursor, "publishDate");
                    final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
                    final int _cursorIndexOfTeaserImageWideFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "teaserImageWideFileId");
                    final int _cursorIndexOfTeaserImageWideSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "teaserImageWideSenderId");
                    final int _cursorIndexOfAppDisplayname = CursorUtil.getColumnIndexOrThrow(_cursor, "appDisplayname");
                    final int _cursorIndexOfArticleTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "articleTarget");
                    final int _cursorIndexOfAppTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "appTarget");
                    final int _cursorIndexOfSenderTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "senderTarget");
                    final int _cursorIndexOfTeaserText = CursorUtil.getColumnIndexOrThrow(_cursor, "teaserText");
                    final LatestBlogArticle _result;
                    // moveToFirst returns false for an empty result, which leads to the null
                    // branch. Rows after the first are never read.
                    if(_cursor.moveToFirst()) {
                        final String _tmpArticleId;
                        if (_cursor.isNull(_cursorIndexOfArticleId)) {
                            _tmpArticleId = null;
                        } else {
                            _tmpArticleId = _cursor.getString(_cursorIndexOfArticleId);
                        }
                        final String _tmpWidgetId;
                        if (_cursor.isNull(_cursorIndexOfWidgetId)) {
                            _tmpWidgetId = null;
                        } else {
                            _tmpWidgetId = _cursor.getString(_cursorIndexOfWidgetId);
                        }
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final String _tmpSenderName;
                        if (_cursor.isNull(_cursorIndexOfSenderName)) {
                            _tmpSenderName = null;
                        } else {
                            _tmpSenderName = _cursor.getString(_cursorIndexOfSenderName);
                        }
                        final Long _tmpPublishDate;
                        if (_cursor.isNull(_cursorIndexOfPublishDate)) {
                            _tmpPublishDate = null;
                        } else {
                            _tmpPublishDate = _cursor.getLong(_cursorIndexOfPublishDate);
                        }
                        final Long _tmpModified;
                        if (_cursor.isNull(_cursorIndexOfModified)) {
                            _tmpModified = null;
                        } else {
                            _tmpModified = _cursor.getLong(_cursorIndexOfModified);
                        }
                        final String _tmpTeaserImageWideFileId;
                        if (_cursor.isNull(_cursorIndexOfTeaserImageWideFileId)) {
                            _tmpTeaserImageWideFileId = null;
                        } else {
                            _tmpTeaserImageWideFileId = _cursor.getString(_cursorIndexOfTeaserImageWideFileId);
                        }
                        final String _tmpTeaserImageWideSenderId;
                        if (_cursor.isNull(_cursorIndexOfTeaserImageWideSenderId)) {
                            _tmpTeaserImageWideSenderId = null;
                        } else {
                            _tmpTeaserImageWideSenderId = _cursor.getString(_cursorIndexOfTeaserImageWideSenderId);
                        }
                        final String _tmpAppDisplayname;
                        if (_cursor.isNull(_cursorIndexOfAppDisplayname)) {
                            _tmpAppDisplayname = null;
                        } else {
                            _tmpAppDisplayname = _cursor.getString(_cursorIndexOfAppDisplayname);
                        }
                        final ArticleTarget _tmpArticleTarget;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfArticleTarget)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfArticleTarget);
                        }
                        // As in listArticles, a NULL target column is handed to the converter as
                        // null.
                        _tmpArticleTarget = __typeConverters.parseArticleTarget(_tmp);
                        final ArticleTarget _tmpAppTarget;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfAppTarget)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfAppTarget);
                        }
                        _tmpAppTarget = __typeConverters.parseArticleTarget(_tmp_1);
                        final ArticleTarget _tmpSenderTarget;
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfSenderTarget)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfSenderTarget);
                        }
                        _tmpSenderTarget = __typeConverters.parseArticleTarget(_tmp_2);
                        final String _tmpTeaserText;
                        if (_cursor.isNull(_cursorIndexOfTeaserText)) {
                            _tmpTeaserText = null;
                        } else {
                            _tmpTeaserText = _cursor.getString(_cursorIndexOfTeaserText);
                        }
                        _result = new LatestBlogArticle(_tmpArticleId,_tmpWidgetId,_tmpTitle,_tmpSenderName,_tmpPublishDate,_tmpModified,_tmpTeaserImageWideFileId,_tmpTeaserImageWideSenderId,_tmpAppDisplayname,_tmpArticleTarget,_tmpAppTarget,_tmpSenderTarget,_tmpTeaserText);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed and the pooled statement released whether mapping
                    // succeeded or threw.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, arg);
    }

    /** Deletes the entity's row by its primary key; returns 1, or 0 when no row matched. */
    @Override
    public int delete(final LatestBlogArticle item) {
        // Binds widgetId first and articleId second, in the order of the WHERE placeholders. This
        // is the same key pair the update matches on.
        return RowDeletion.delete(__db, "DELETE FROM `latest_blog_article` WHERE `widgetId` = ? AND `articleId` = ?", item.getWidgetId(), item.getArticleId());
    }
}
