/*
 * Stores and queries rows of the attachment_download table, each pairing a string id with a
 * download id. Inserts and updates go through adapters built once in the constructor. Each public
 * write wraps its work in a transaction that commits only if setTransactionSuccessful is reached
 * before endTransaction runs in finally. upsert builds on insert and update: the insert ignores a
 * conflict and reports -1, and that value triggers the update. Reads come out as an RxJava
 * Observable that re-runs its query when the table changes, and deletion by download id runs as a
 * suspending call through CoroutinesRoom.
 */
package app.persistence.dao;

import android.database.Cursor;

import app.model.AttachmentDownload;

import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import io.reactivex.Observable;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AttachmentDownloadDaoImpl extends MemberDao {
    public final RoomDatabase __db;

    /**
     * Insert adapter whose INSERT OR IGNORE turns a conflicting row into a no-op, so insert yields
     * -1 for it instead of throwing.
     */
    public final EntityInsertionAdapter<AttachmentDownload> __insertionAdapterOfAttachmentDownload;

    /**
     * Update adapter that rewrites both columns of the row whose id equals the entity's id.
     */
    public final EntityDeletionOrUpdateAdapter<AttachmentDownload> __updateAdapterOfAttachmentDownload;

    /**
     * Statement compiled once and shared; each use must acquire it and release it afterwards so it
     * can be handed out again.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteEntry;

    public AttachmentDownloadDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfAttachmentDownload = new EntityInsertionAdapter<AttachmentDownload>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `attachment_download` (`id`,`downloadId`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AttachmentDownload entity) {
                if (entity.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.id);
                }
                statement.bindLong(2, entity.getDownloadId());
            }
        };
        new AtomicBoolean(false);
        this.__updateAdapterOfAttachmentDownload = new EntityDeletionOrUpdateAdapter<AttachmentDownload>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `attachment_download` SET `id` = ?,`downloadId` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AttachmentDownload entity) {
                if (entity.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.id);
                }
                statement.bindLong(2, entity.getDownloadId());
                // Parameter 3 feeds the WHERE clause from the same field as the SET id, so an
                // update never moves a row to another key; a null id binds NULL, and id = NULL
                // matches no row.
                if (entity.id == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.id);
                }
            }
        };
        this.__preparedStmtOfDeleteEntry = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM attachment_download WHERE downloadId = ?";
                return _query;
            }
        };
    }

    @Override
    public long insert(AttachmentDownload value) {
        // Rejects calls made inside a coroutine transaction and calls made on the main thread
        // before any work starts; if the insert throws, endTransaction in finally rolls back
        // because success was never marked.
        __db.assertNotSuspendingTransaction();
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            final long _result = __insertionAdapterOfAttachmentDownload.insertAndReturnId(value);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<Long> insertAll(List<? extends AttachmentDownload> values) {
        __db.assertNotSuspendingTransaction();
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            // Returns one id per input, in input order, with -1 for each element skipped by the
            // ignore rule; inserting [a, b] where a's id already exists gives [-1, b's new id].
            final List<Long> _result = __insertionAdapterOfAttachmentDownload.insertAndReturnIdsList(values);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(AttachmentDownload value) {
        __db.assertNotSuspendingTransaction();
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            // UPDATE OR ABORT fails the statement on a constraint violation, so the exception
            // escapes and endTransaction rolls the write back.
            __updateAdapterOfAttachmentDownload.handle(value);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateAll(List<? extends AttachmentDownload> values) {
        __db.assertNotSuspendingTransaction();
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            __updateAdapterOfAttachmentDownload.handleMultiple(values);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public AttachmentDownload upsert(AttachmentDownload attachmentDownload) {
        // The outer transaction makes the insert-then-update pair atomic; the transactions begun
        // inside insert and update nest within it and commit only when this one ends successfully.
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            // insert is ignored on conflict, then the existing row is updated
            if (insert(attachmentDownload) == -1L) {
                update(attachmentDownload);
            }
            __db.setTransactionSuccessful();
            return attachmentDownload;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Object deleteByDownload(final long downloadId, Continuation<? super Integer> continuation) {
        // The true flag runs the callable inside a transaction as a suspending call, so the
        // caller's coroutine waits for the count.
        return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEntry.acquire();
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, downloadId);
                __db.assertNotMainThread();
                __db.beginTransaction();
                try {
                    // Number of rows removed; 0 when no row carries that download id.
                    final Integer _result = _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                    // Releasing after endTransaction in finally returns the shared statement even
                    // when the delete throws.
                    __preparedStmtOfDeleteEntry.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Observable<List<Long>> observeDownloadIds(String id) {
        // With LIMIT 1 the emitted list holds at most one element and is empty when no row has the
        // id; a null id binds NULL and never matches.
        final String _sql = "SELECT downloadId FROM attachment_download WHERE id = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        // Room runs the callable again each time attachment_download is invalidated, so
        // subscribers receive a fresh list after writes to that table.
        return androidx.room.RxRoom.createObservable(__db, new String[]{"attachment_download"}, new Callable<List<Long>>() {
            @Override
            public List<Long> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final Long _item;
                        // A NULL downloadId column becomes a null element in the list rather than
                        // being skipped.
                        if (_cursor.isNull(0)) {
                            _item = null;
                        } else {
                            _item = _cursor.getLong(0);
                        }
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // Every emission reuses the same query object, so it is released only when the
                // callable is finalized, not after each run.
                _statement.release();
            }
        });
    }

    /** Deletes the entity's row by its primary key; returns 1, or 0 when no row matched. */
    @Override
    public int delete(final AttachmentDownload item) {
        return RowDeletion.delete(__db, "DELETE FROM `attachment_download` WHERE `id` = ?", item.id);
    }
}
