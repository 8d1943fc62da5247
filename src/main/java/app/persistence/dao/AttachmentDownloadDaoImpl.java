package app.persistence.dao;

import android.database.Cursor;

import app.model.AttachmentDownload;

import app.viewmodel.callbacks.c0_2;
import app.viewmodel.callbacks.d0_2;
import app.viewmodel.callbacks.o_2;
import app.viewmodel.callbacks.r_2;
import app.viewmodel.callbacks.s_2;
import app.viewmodel.callbacks.z_2;
import g1.c_2;
import h1.f_2;
import pd.i_2;
import ze.d_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Links an attachment id to a download id in attachment_download.
 */
public final class AttachmentDownloadDaoImpl extends MemberDao {
    public final z_2 __db;

    public final s_2<AttachmentDownload> __insertionAdapterOfAttachmentDownload;

    public final r_2<AttachmentDownload> __updateAdapterOfAttachmentDownload;

    public final d0_2 __preparedStmtOfDeleteEntry;

    public AttachmentDownloadDaoImpl(z_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfAttachmentDownload = new s_2<AttachmentDownload>(__db) {
            @Override
            public String b() {
                return "INSERT OR IGNORE INTO `attachment_download` (`id`,`downloadId`) VALUES (?,?)";
            }

            @Override
            public void d(f_2 statement, AttachmentDownload entity) {
                // A null id is bound as SQL NULL rather than as a string.
                if (entity.id == null) {
                    statement.Q(1);
                } else {
                    statement.F(1, entity.id);
                }
                statement.E0(2, entity.downloadId);
            }
        };
        new AtomicBoolean(false);
        this.__updateAdapterOfAttachmentDownload = new r_2<AttachmentDownload>(__db) {
            @Override
            public String b() {
                return "UPDATE OR ABORT `attachment_download` SET `id` = ?,`downloadId` = ? WHERE `id` = ?";
            }

            @Override
            public void d(f_2 statement, AttachmentDownload entity) {
                if (entity.id == null) {
                    statement.Q(1);
                } else {
                    statement.F(1, entity.id);
                }
                statement.E0(2, entity.downloadId);
                // The WHERE id is bound the same way as the SET id, so a null id is bound as NULL
                // in WHERE too.
                if (entity.id == null) {
                    statement.Q(3);
                } else {
                    statement.F(3, entity.id);
                }
            }
        };
        this.__preparedStmtOfDeleteEntry = new d0_2(__db) {
            @Override
            public String b() {
                // Deletes every row tied to the given download id.
                final String _query = "DELETE FROM attachment_download WHERE downloadId = ?";
                return _query;
            }
        };
    }

    @Override
    public long insertAndReturnId(AttachmentDownload value) {
        __db.b();
        __db.a();
        __db.i();
        try {
            final long _result = __insertionAdapterOfAttachmentDownload.f(value);
            __db.n();
            return _result;
        } finally {
            __db.j();
        }
    }

    @Override
    public List<Long> insertAll(List<? extends AttachmentDownload> values) {
        __db.b();
        __db.a();
        __db.i();
        try {
            final List<Long> _result = __insertionAdapterOfAttachmentDownload.g(values);
            __db.n();
            return _result;
        } finally {
            __db.j();
        }
    }

    @Override
    public void update(AttachmentDownload value) {
        __db.b();
        __db.a();
        __db.i();
        try {
            __updateAdapterOfAttachmentDownload.e(value);
            __db.n();
        } finally {
            __db.j();
        }
    }

    @Override
    public void updateAll(List<? extends AttachmentDownload> values) {
        __db.b();
        __db.a();
        __db.i();
        try {
            __updateAdapterOfAttachmentDownload.f(values);
            __db.n();
        } finally {
            __db.j();
        }
    }

    @Override
    public Object upsert(AttachmentDownload attachmentDownload) {
        __db.a();
        __db.i();
        try {
            // insert is ignored on conflict, then the existing row is updated
            if (insertAndReturnId(attachmentDownload) == -1L) {
                update(attachmentDownload);
            }
            __db.n();
            // The same object passed in is returned, not a value reloaded from the table.
            return attachmentDownload;
        } finally {
            __db.j();
        }
    }

    @Override
    public Object countMembers(final long downloadId, d_2<? super Integer> continuation) {
        return o_2.c(__db, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final f_2 _stmt = __preparedStmtOfDeleteEntry.a();
                int _argIndex = 1;
                _stmt.E0(_argIndex, downloadId);
                __db.a();
                __db.i();
                try {
                    final Integer _result = _stmt.L();
                    __db.n();
                    return _result;
                } finally {
                    __db.j();
                    __preparedStmtOfDeleteEntry.c(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public i_2<List<Long>> observeMembers(String id) {
        // LIMIT 1 means the list holds at most one download id, empty when no row matches.
        final String _sql = "SELECT downloadId FROM attachment_download WHERE id = ? LIMIT 1";
        final c0_2 _statement = c0_2.t(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.Q(_argIndex);
        } else {
            _statement.F(_argIndex, id);
        }
        // The query is observed on attachment_download, so it reruns whenever that table changes.
        return androidx.room.g_2.a(__db, false, new String[]{"attachment_download"}, new Callable<List<Long>>() {
            @Override
            public List<Long> call() throws Exception {
                final Cursor _cursor = c_2.c(__db, _statement, false, null);
                try {
                    final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final Long _item;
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

            // The bound statement is reused on every rerun, so it is released only when the
            // callable itself is finalized.
            @Override
            public void finalize() {
                _statement.b0();
            }
        });
    }
}
