/*
 * Keeps poll answers in the poll_answer table, one row per widgetId and optionId pair, with vote
 * count, a selected flag and a vote id. The constructor builds two entity adapters and two
 * reusable UPDATE statements. The adapters are an INSERT OR IGNORE and a full-row UPDATE keyed on
 * widgetId and optionId. The reusable statements change only voteCount, or only selected and
 * voteId. Blocking insert and update calls and upsertAll each run in their own transaction. The
 * coroutine methods read answers, the selected answer, a count and a vote sum, or write one of the
 * partial updates. Room runs these coroutine methods through CoroutinesRoom.execute, and the write
 * methods also open a transaction.
 */
package app.persistence.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.model.PollAnswer;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class PollAnswerDao extends LatestBlogArticleDao2 {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<PollAnswer> insertionAdapter;
    public final EntityDeletionOrUpdateAdapter<PollAnswer> updateAdapter;
    /**
     * A pooled UPDATE reused across updateVoteCount calls; every acquire must be paired with a
     * release, or later calls cannot reuse it.
     */
    public final SharedSQLiteStatement voteCountUpdateQuery;
    /**
     * A pooled UPDATE used by updateSelection; it writes both selected and voteId, so a call
     * always replaces voteId along with the flag.
     */
    public final SharedSQLiteStatement selectedUpdateQuery;

    public PollAnswerDao(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter =
            new EntityInsertionAdapter<PollAnswer>(database) {
                @Override
                public void bind(SupportSQLiteStatement statement, PollAnswer value) {
                    PollAnswer entity = value;
                    // optionId and widgetId together are the key the update, partial updates and
                    // delete match on; a null key part is stored as NULL.
                    if (entity.optionId == null) {
                        statement.bindNull(1);
                    } else {
                        statement.bindString(1, entity.optionId);
                    }
                    if (entity.widgetId == null) {
                        statement.bindNull(2);
                    } else {
                        statement.bindString(2, entity.widgetId);
                    }
                    if (entity.answer == null) {
                        statement.bindNull(3);
                    } else {
                        statement.bindString(3, entity.answer);
                    }
                    // voteCount is a nullable Integer; null is stored as NULL, and any other value
                    // is bound as a long.
                    if (entity.voteCount == null) {
                        statement.bindNull(4);
                    } else {
                        statement.bindLong(4, entity.voteCount);
                    }
                    final Integer _tmp;
                    // The Boolean is stored as an integer: true becomes 1, false becomes 0, and
                    // null stays NULL.
                    _tmp = entity.selected == null ? null : (entity.selected ? 1 : 0);
                    if (_tmp == null) {
                        statement.bindNull(5);
                    } else {
                        statement.bindLong(5, _tmp);
                    }
                    if (entity.voteId == null) {
                        statement.bindNull(6);
                    } else {
                        statement.bindString(6, entity.voteId);
                    }
                }

                @Override
                public String createQuery() {
                    return "INSERT OR IGNORE INTO `poll_answer` (`optionId`,`widgetId`,`answer`,`voteCount`,`selected`,`voteId`) VALUES (?,?,?,?,?,?)";
                }
            };
        new AtomicBoolean(false);
        this.updateAdapter =
            new EntityDeletionOrUpdateAdapter<PollAnswer>(database) {
                @Override
                public void bind(SupportSQLiteStatement statement, PollAnswer value) {
                    PollAnswer entity = value;
                    if (entity.optionId == null) {
                        statement.bindNull(1);
                    } else {
                        statement.bindString(1, entity.optionId);
                    }
                    if (entity.widgetId == null) {
                        statement.bindNull(2);
                    } else {
                        statement.bindString(2, entity.widgetId);
                    }
                    if (entity.answer == null) {
                        statement.bindNull(3);
                    } else {
                        statement.bindString(3, entity.answer);
                    }
                    if (entity.voteCount == null) {
                        statement.bindNull(4);
                    } else {
                        statement.bindLong(4, entity.voteCount);
                    }
                    final Integer _tmp;
                    _tmp = entity.selected == null ? null : (entity.selected ? 1 : 0);
                    if (_tmp == null) {
                        statement.bindNull(5);
                    } else {
                        statement.bindLong(5, _tmp);
                    }
                    if (entity.voteId == null) {
                        statement.bindNull(6);
                    } else {
                        statement.bindString(6, entity.voteId);
                    }
                    // Parameters 7 and 8 feed the WHERE clause in its order, widgetId then
                    // optionId, which differs from the SET order; they repeat the written key, so
                    // the row keeps its key.
                    if (entity.widgetId == null) {
                        statement.bindNull(7);
                    } else {
                        statement.bindString(7, entity.widgetId);
                    }
                    if (entity.optionId == null) {
                        statement.bindNull(8);
                    } else {
                        statement.bindString(8, entity.optionId);
                    }
                }

                @Override
                public String createQuery() {
                    return "UPDATE OR ABORT `poll_answer` SET `optionId` = ?,`widgetId` = ?,`answer` = ?,`voteCount` = ?,`selected` = ?,`voteId` = ? WHERE `widgetId` = ? AND `optionId` = ?";
                }
            };
        this.voteCountUpdateQuery =
            new SharedSQLiteStatement(database) {
                @Override
                public String createQuery() {
                    return "UPDATE poll_answer SET voteCount = ? WHERE widgetId = ? AND optionId = ?";
                }
            };
        this.selectedUpdateQuery =
            new SharedSQLiteStatement(database) {
                @Override
                public String createQuery() {
                    return "UPDATE poll_answer SET selected = ?, voteId= ? WHERE widgetId = ? AND optionId =?";
                }
            };
    }

    @Override
    public long insert(PollAnswer items) {
        PollAnswer item = (PollAnswer) items;
        // Rejects this blocking call when made inside a suspending Room transaction.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Returns the new row id, or -1 when a row with the same widgetId and optionId already
            // exists and the insert was ignored.
            final long _result = insertionAdapter.insertAndReturnId(item);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public List<Long> insertAll(List<? extends PollAnswer> items) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // One id per answer in list order, -1 for each ignored duplicate; the batch commits as
            // a whole.
            final List<Long> _result = insertionAdapter.insertAndReturnIdsList(items);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void update(PollAnswer items) {
        PollAnswer item = (PollAnswer) items;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // The changed-row count is discarded, so a missing row makes this a silent no-op.
            updateAdapter.handle(item);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void updateAll(List<? extends PollAnswer> items) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // An OR ABORT conflict on any answer rolls back every update in the batch.
            updateAdapter.handleMultiple(items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public List<PollAnswer> upsertAll(List<? extends PollAnswer> items) {
        // Wraps the inherited upsertAll in one transaction, so all answers are written or, if it
        // throws, none are kept.
        database.beginTransaction();
        try {
            super.upsertAll(items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        // Hands back the caller's list itself, cast to the element type, rather than rows read
        // back from the table.
        return (List<PollAnswer>) items;
    }

    @Override
    public Object getAnswers(String widgetId, Continuation<? super List<PollAnswer>> continuation) {
        // optionId is text, so the order is by string: "10" sorts before "2".
        final String _sql = "SELECT * FROM poll_answer WHERE widgetId =? ORDER BY optionId ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (widgetId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, widgetId);
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<PollAnswer>>() {
            @Override
            public List<PollAnswer> call() throws java.lang.Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfOptionId = CursorUtil.getColumnIndexOrThrow(_cursor, "optionId");
                    final int _cursorIndexOfWidgetId = CursorUtil.getColumnIndexOrThrow(_cursor, "widgetId");
                    final int _cursorIndexOfAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "answer");
                    final int _cursorIndexOfVoteCount = CursorUtil.getColumnIndexOrThrow(_cursor, "voteCount");
                    final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
                    final int _cursorIndexOfVoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "voteId");
                    // The list is sized to the cursor's row count, so it holds exactly one entry
                    // per matching row.
                    final List<PollAnswer> _result = new ArrayList<PollAnswer>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final PollAnswer _item;
                        final String _tmpOptionId;
                        if (_cursor.isNull(_cursorIndexOfOptionId)) {
                            _tmpOptionId = null;
                        } else {
                            _tmpOptionId = _cursor.getString(_cursorIndexOfOptionId);
                        }
                        final String _tmpWidgetId;
                        if (_cursor.isNull(_cursorIndexOfWidgetId)) {
                            _tmpWidgetId = null;
                        } else {
                            _tmpWidgetId = _cursor.getString(_cursorIndexOfWidgetId);
                        }
                        final String _tmpAnswer;
                        if (_cursor.isNull(_cursorIndexOfAnswer)) {
                            _tmpAnswer = null;
                        } else {
                            _tmpAnswer = _cursor.getString(_cursorIndexOfAnswer);
                        }
                        final Integer _tmpVoteCount;
                        if (_cursor.isNull(_cursorIndexOfVoteCount)) {
                            _tmpVoteCount = null;
                        } else {
                            // A NULL voteCount stays null rather than becoming 0.
                            _tmpVoteCount = _cursor.getInt(_cursorIndexOfVoteCount);
                        }
                        final Boolean _tmpSelected;
                        final Integer _tmp;
                        if (_cursor.isNull(_cursorIndexOfSelected)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(_cursorIndexOfSelected);
                        }
                        // Any nonzero stored value reads as true, so 1 and 2 both give true, and
                        // NULL gives null.
                        _tmpSelected = _tmp == null ? null : _tmp != 0;
                        final String _tmpVoteId;
                        if (_cursor.isNull(_cursorIndexOfVoteId)) {
                            _tmpVoteId = null;
                        } else {
                            _tmpVoteId = _cursor.getString(_cursorIndexOfVoteId);
                        }
                        _item = new PollAnswer(_tmpOptionId,_tmpWidgetId,_tmpAnswer,_tmpVoteCount,_tmpSelected,_tmpVoteId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getSelectedAnswer(String widgetId, boolean selected,
        Continuation<? super PollAnswer> continuation) {
        // selected is bound as 1 or 0, so rows whose selected is NULL match neither true nor
        // false.
        final String _sql = "Select * from poll_answer WHERE widgetId =? AND selected = ? ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (widgetId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, widgetId);
        }
        _argIndex = 2;
        // true binds as 1, false as 0, the same encoding the adapters store.
        final int _tmp = selected ? 1 : 0;
        _statement.bindLong(_argIndex, _tmp);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<PollAnswer>() {
            @Override
            public PollAnswer call() throws java.lang.Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfOptionId = CursorUtil.getColumnIndexOrThrow(_cursor, "optionId");
                    final int _cursorIndexOfWidgetId = CursorUtil.getColumnIndexOrThrow(_cursor, "widgetId");
                    final int _cursorIndexOfAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "answer");
                    final int _cursorIndexOfVoteCount = CursorUtil.getColumnIndexOrThrow(_cursor, "voteCount");
                    final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
                    final int _cursorIndexOfVoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "voteId");
                    final PollAnswer _result;
                    // Only the first matching row is mapped; if several answers of a widget are
                    // selected, the rest are ignored, and no match gives null.
                    if(_cursor.moveToFirst()) {
                        final String _tmpOptionId;
                        if (_cursor.isNull(_cursorIndexOfOptionId)) {
                            _tmpOptionId = null;
                        } else {
                            _tmpOptionId = _cursor.getString(_cursorIndexOfOptionId);
                        }
                        final String _tmpWidgetId;
                        if (_cursor.isNull(_cursorIndexOfWidgetId)) {
                            _tmpWidgetId = null;
                        } else {
                            _tmpWidgetId = _cursor.getString(_cursorIndexOfWidgetId);
                        }
                        final String _tmpAnswer;
                        if (_cursor.isNull(_cursorIndexOfAnswer)) {
                            _tmpAnswer = null;
                        } else {
                            _tmpAnswer = _cursor.getString(_cursorIndexOfAnswer);
                        }
                        final Integer _tmpVoteCount;
                        if (_cursor.isNull(_cursorIndexOfVoteCount)) {
                            _tmpVoteCount = null;
                        } else {
                            _tmpVoteCount = _cursor.getInt(_cursorIndexOfVoteCount);
                        }
                        final Boolean _tmpSelected;
                        final Integer _tmp;
                        if (_cursor.isNull(_cursorIndexOfSelected)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(_cursorIndexOfSelected);
                        }
                        _tmpSelected = _tmp == null ? null : _tmp != 0;
                        final String _tmpVoteId;
                        if (_cursor.isNull(_cursorIndexOfVoteId)) {
                            _tmpVoteId = null;
                        } else {
                            _tmpVoteId = _cursor.getString(_cursorIndexOfVoteId);
                        }
                        _result = new PollAnswer(_tmpOptionId,_tmpWidgetId,_tmpAnswer,_tmpVoteCount,_tmpSelected,_tmpVoteId);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object countSelected(String widgetId, boolean selected,
        Continuation<? super Integer> continuation) {
        // COUNT(voteCount) counts matching rows whose voteCount is not NULL. Example: three
        // selected rows with vote counts 4, NULL and 0 give 2. COUNT returns 0, not NULL, when
        // nothing matches.
        final String _sql = "Select COUNT(voteCount) from poll_answer WHERE widgetId =? AND selected = ? ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (widgetId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, widgetId);
        }
        _argIndex = 2;
        final int _tmp = selected ? 1 : 0;
        _statement.bindLong(_argIndex, _tmp);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() throws java.lang.Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final Integer _result;
                    // The aggregate always yields one row, so the first row carries the whole
                    // result.
                    if(_cursor.moveToFirst()) {
                        final Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object sumVoteCount(String widgetId, Continuation<? super Integer> continuation) {
        // SUM is NULL when no row matches or every voteCount is NULL, and the method then returns
        // null rather than 0. Example: counts 3, NULL and 5 give 8.
        final String _sql = "Select SUM(voteCount) from poll_answer WHERE widgetId =? ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (widgetId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, widgetId);
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() throws java.lang.Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final Integer _result;
                    if(_cursor.moveToFirst()) {
                        final Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            // The total is read with getInt, so it comes back as an int.
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object updateSelection(final String widgetId, final String optionId, final boolean selected, 
        final String voteId, Continuation<? super Unit> continuation) {
        // true runs the write through Room's transaction path; the inner begin and end calls then
        // nest within it.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws java.lang.Exception {
                // The shared statement is taken here and returned to selectedUpdateQuery in the
                // finally block, even when the update throws.
                final SupportSQLiteStatement _stmt = selectedUpdateQuery.acquire();
                int _argIndex = 1;
                // selected binds as 1 or 0; voteId is bound as given, so passing null clears the
                // stored vote id.
                final int _tmp = selected ? 1 : 0;
                _stmt.bindLong(_argIndex, _tmp);
                _argIndex = 2;
                if (voteId == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, voteId);
                }
                _argIndex = 3;
                if (widgetId == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, widgetId);
                }
                _argIndex = 4;
                if (optionId == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, optionId);
                }
                database.beginTransaction();
                try {
                    // The count of changed rows is ignored, so a widgetId and optionId pair with
                    // no row changes nothing.
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    // Release comes after endTransaction, so the statement is not handed to
                    // another caller while this transaction is still open.
                    selectedUpdateQuery.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object updateVoteCount(final String widgetId, final String optionId,
        final int voteCount, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws java.lang.Exception {
                // Taken from the pool and always returned in the finally block below.
                final SupportSQLiteStatement _stmt = voteCountUpdateQuery.acquire();
                int _argIndex = 1;
                // The new count replaces the stored value rather than adding to it; for example, 7
                // overwrites 5 with 7.
                _stmt.bindLong(_argIndex, voteCount);
                _argIndex = 2;
                if (widgetId == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, widgetId);
                }
                _argIndex = 3;
                if (optionId == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, optionId);
                }
                database.beginTransaction();
                try {
                    // Only the voteCount column of the keyed row changes; selected and voteId stay
                    // as they were.
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    voteCountUpdateQuery.release(_stmt);
                }
            }
        }, continuation);
    }

    /** Deletes the entity's row by its primary key; returns 1, or 0 when no row matched. */
    @Override
    public int delete(final PollAnswer item) {
        return RowDeletion.delete(database, "DELETE FROM `poll_answer` WHERE `widgetId` = ? AND `optionId` = ?", item.widgetId, item.optionId);
    }
}
