package app.persistence.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.model.TimeTrackingEntity;

import app.viewmodel.callbacks.c0_2;
import app.viewmodel.callbacks.d0_2;
import app.viewmodel.callbacks.o_2;
import app.viewmodel.callbacks.r_2;
import app.viewmodel.callbacks.s_2;
import app.viewmodel.callbacks.z_2;
import g1.b_2;
import g1.c_2;
import h1.f_2;
import ze.d_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Persists start/end pairs in the time_tracking table; an endTime of 0 marks an entry that is
 * still open.
 */
public final class TimeTrackingDaoImpl extends EventDao {
    public final z_2 __db;

    public final s_2<TimeTrackingEntity> __insertionAdapterOfTimeTrackingEntity;

    public final r_2<TimeTrackingEntity> __updateAdapterOfTimeTrackingEntity;

    public final d0_2 __preparedStmtOfUpdate;

    public final d0_2 __preparedStmtOfClear;

    public TimeTrackingDaoImpl(z_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfTimeTrackingEntity = new s_2<TimeTrackingEntity>(__db) {
            @Override
            public String b() {
                // nullif(?, 0) turns an id of 0 into NULL, so a new entity with id 0 gets a
                // generated key instead of colliding on 0.
                return "INSERT OR IGNORE INTO `time_tracking` (`id`,`startTime`,`endTime`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void d(f_2 statement, TimeTrackingEntity entity) {
                statement.E0(1, entity.id);
                statement.E0(2, entity.startTime);
                statement.E0(3, entity.endTime);
            }
        };
        // The AtomicBoolean is created and dropped; no field keeps it.
        new AtomicBoolean(false);
        this.__updateAdapterOfTimeTrackingEntity = new r_2<TimeTrackingEntity>(__db) {
            @Override
            public String b() {
                // The id is bound twice: once as the new value and once in WHERE, so the row is
                // matched by its current id.
                return "UPDATE OR ABORT `time_tracking` SET `id` = ?,`startTime` = ?,`endTime` = ? WHERE `id` = ?";
            }

            @Override
            public void d(f_2 statement, TimeTrackingEntity entity) {
                statement.E0(1, entity.id);
                statement.E0(2, entity.startTime);
                statement.E0(3, entity.endTime);
                statement.E0(4, entity.id);
            }
        };
        this.__preparedStmtOfUpdate = new d0_2(__db) {
            @Override
            public String b() {
                // Only the newest row (highest id) is closed, and only while its endTime is still
                // 0; an already closed row is left untouched.
                final String _query = "UPDATE time_tracking SET endTime = ? WHERE id = (SELECT MAX(id) from time_tracking) and endTime = 0";
                return _query;
            }
        };
        this.__preparedStmtOfClear = new d0_2(__db) {
            @Override
            public String b() {
                // Removes every closed entry plus any entry shorter than 3000 in startTime units,
                // so an open entry survives only while endTime - startTime is at least 3000. With
                // endTime 0 the difference is negative, so an open row is deleted too unless
                // startTime is 0 or below.
                final String _query = "DELETE FROM time_tracking WHERE endTime > 0 OR ((endTime - startTime) < 3000)";
                return _query;
            }
        };
    }

    @Override
    public long insertAndReturnId(TimeTrackingEntity value) {
        // The begin/succeed/end sequence wraps the write so it commits only if the adapter call
        // returns; the finally ends the transaction either way.
        __db.b();
        __db.a();
        __db.i();
        try {
            // With INSERT OR IGNORE a conflicting row is skipped rather than raising.
            final long _result = __insertionAdapterOfTimeTrackingEntity.f(value);
            __db.n();
            return _result;
        } finally {
            __db.j();
        }
    }

    @Override
    public List<Long> insertAll(List<? extends TimeTrackingEntity> values) {
        __db.b();
        __db.a();
        __db.i();
        try {
            // Returns one id per input element, in input order.
            final List<Long> _result = __insertionAdapterOfTimeTrackingEntity.g(values);
            __db.n();
            return _result;
        } finally {
            __db.j();
        }
    }

    @Override
    public void update(TimeTrackingEntity value) {
        __db.b();
        __db.a();
        __db.i();
        try {
            __updateAdapterOfTimeTrackingEntity.e(value);
            __db.n();
        } finally {
            __db.j();
        }
    }

    @Override
    public void updateAll(List<? extends TimeTrackingEntity> values) {
        __db.b();
        __db.a();
        __db.i();
        try {
            __updateAdapterOfTimeTrackingEntity.f(values);
            __db.n();
        } finally {
            __db.j();
        }
    }

    @Override
    public Object removeEvent(final long id, d_2<? super ue.r_2> continuation) {
        return o_2.c(__db, true, new Callable<ue.r_2>() {
            @Override
            public ue.r_2 call() throws Exception {
                // The shared statement is acquired here and must be handed back in the finally,
                // after the transaction ends, so it can be reused.
                final f_2 _stmt = __preparedStmtOfUpdate.a();
                int _argIndex = 1;
                _stmt.E0(_argIndex, id);
                __db.a();
                __db.i();
                try {
                    _stmt.L();
                    __db.n();
                    return ue.r_2.a;
                } finally {
                    __db.j();
                    __preparedStmtOfUpdate.c(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object clearEvents(d_2<? super ue.r_2> continuation) {
        return o_2.c(__db, true, new Callable<ue.r_2>() {
            @Override
            public ue.r_2 call() throws Exception {
                final f_2 _stmt = __preparedStmtOfClear.a();
                __db.a();
                __db.i();
                try {
                    _stmt.L();
                    __db.n();
                    return ue.r_2.a;
                } finally {
                    __db.j();
                    __preparedStmtOfClear.c(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object listEvents(d_2<? super List<TimeTrackingEntity>> continuation) {
        // Mirrors the clear filter: only closed entries lasting at least 3000 are listed.
        final String _sql = "SELECT * FROM time_tracking WHERE (endTime - startTime) >= 3000 AND endTime != 0";
        final c0_2 _statement = c0_2.t(_sql, 0);
        // The signal lets the query be cancelled if the caller's coroutine is cancelled.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return o_2.b(__db, false, _cancellationSignal, new Callable<List<TimeTrackingEntity>>() {
            @Override
            public List<TimeTrackingEntity> call() throws Exception {
                final Cursor _cursor = c_2.c(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = b_2.b(_cursor, "id");
                    final int _cursorIndexOfStartTime = b_2.b(_cursor, "startTime");
                    final int _cursorIndexOfEndTime = b_2.b(_cursor, "endTime");
                    final List<TimeTrackingEntity> _result = new ArrayList<TimeTrackingEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final TimeTrackingEntity _item;
                        final int _tmpId;
                        // The id is read as an int, so ids beyond int range would be truncated.
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final long _tmpStartTime;
                        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
                        final long _tmpEndTime;
                        _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
                        _item = new TimeTrackingEntity(_tmpId,_tmpStartTime,_tmpEndTime);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // The query statement is released once rows are read, so this callable runs
                    // once per call.
                    _statement.b0();
                }
            }
        }, continuation);
    }
}
