/*
 * Maps FileUpload objects to and from rows of the file_upload table through Room, implementing the
 * DAO methods declared by GroupDao. The constructor builds three statement adapters over one
 * RoomDatabase: an insert that skips conflicting rows, a delete keyed on id, and a full-row update
 * keyed on id. Each write method wraps its adapter call in its own transaction, and upsert nests
 * insert and update inside an outer one. The read methods bind their arguments once and hand a
 * Callable to RxJava, LiveData or coroutine machinery, which re-runs the same cursor-to-FileUpload
 * mapping whenever the watched tables change, or only once for the coroutine query. Upload state
 * is written as its enum name() text and read back through the shared ModelSerializer, and the
 * boolean flag is stored as 1 or 0.
 */
package app.persistence.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.chat.storage.ModelSerializer;
import app.model.FileUpload;
import com.quaranix.messenger.android.io.model.UploadState;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Every field is final and set once in the constructor, so the three adapters and their reusable
 * statements are shared by all calls made on this instance.
 */
public final class UploadDaoImpl extends GroupDao {
  /**
   * Owns the transactions, the statement adapters and the invalidation tracker that the observing
   * queries rely on to re-run.
   */
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<FileUpload> __insertionAdapterOfFileUpload;

  public final EntityDeletionOrUpdateAdapter<FileUpload> __deletionAdapterOfFileUpload;

  public final EntityDeletionOrUpdateAdapter<FileUpload> __updateAdapterOfFileUpload;

  /**
   * Used only on the read side, to turn stored uploadState text back into an UploadState; the
   * write adapters call name() directly and never go through it.
   */
  public final ModelSerializer __converter = new ModelSerializer();

  public UploadDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // With OR IGNORE, a row that violates a uniqueness constraint is skipped and the insert
    // reports -1 instead of throwing, which upsert depends on.
    this.__insertionAdapterOfFileUpload = new EntityInsertionAdapter<FileUpload>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `file_upload` (`id`,`serverUid`,`localUri`,`filename`,`contentType`,`length`,`created`,`uploaded`,`uploadState`,`sendOriginalFile`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, FileUpload value) {
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
        if (value.getServerUid() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getServerUid());
        }
        if (value.getLocalUri() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getLocalUri());
        }
        if (value.getFilename() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getFilename());
        }
        if (value.getContentType() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getContentType());
        }
        if (value.getLength() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, value.getLength());
        }
        // created is a primitive long, so it is always bound as a number and has no null branch.
        statement.bindLong(7, value.getCreated());
        if (value.getUploaded() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, value.getUploaded());
        }
        final String _tmp;
        // The enum is stored as its constant name, so the 'UPLOADED' literals in the queries below
        // match only the constant named UPLOADED; renaming that constant would stop those queries
        // from matching rows already stored under the old name.
        _tmp = value.getUploadState() == null ? null : value.getUploadState().name();
        if (_tmp == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp);
        }
        final int _tmp_1;
        // Stored as 1 for true and 0 for false; the readers below treat any non-zero value as
        // true.
        _tmp_1 = value.getSendOriginalFile() ? 1 : 0;
        statement.bindLong(10, _tmp_1);
      }
    };
    // Binds only the id, so no other field of the passed object affects which row is removed.
    this.__deletionAdapterOfFileUpload = new EntityDeletionOrUpdateAdapter<FileUpload>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `file_upload` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, FileUpload value) {
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
      }
    };
    // Rewrites all ten columns of the row whose id matches; OR ABORT makes a constraint violation
    // throw and undo this statement instead of silently skipping it as the insert does.
    this.__updateAdapterOfFileUpload = new EntityDeletionOrUpdateAdapter<FileUpload>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `file_upload` SET `id` = ?,`serverUid` = ?,`localUri` = ?,`filename` = ?,`contentType` = ?,`length` = ?,`created` = ?,`uploaded` = ?,`uploadState` = ?,`sendOriginalFile` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, FileUpload value) {
        // Placeholders 1 to 10 repeat the insert binding exactly, so a change to the column list
        // must be made in both adapters.
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
        if (value.getServerUid() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getServerUid());
        }
        if (value.getLocalUri() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getLocalUri());
        }
        if (value.getFilename() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getFilename());
        }
        if (value.getContentType() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getContentType());
        }
        if (value.getLength() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, value.getLength());
        }
        statement.bindLong(7, value.getCreated());
        if (value.getUploaded() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, value.getUploaded());
        }
        final String _tmp;
        _tmp = value.getUploadState() == null ? null : value.getUploadState().name();
        if (_tmp == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp);
        }
        final int _tmp_1;
        _tmp_1 = value.getSendOriginalFile() ? 1 : 0;
        statement.bindLong(10, _tmp_1);
        // Placeholder 11 is the WHERE id and takes the same value as placeholder 1, so the id
        // column keeps its value, and an object whose id matches no row updates nothing.
        if (value.getId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getId());
        }
      }
    };
  }

  /**
   * All items are updated in one transaction, so an exception part way through rolls back every
   * earlier item as well; the affected-row count that handleMultiple produces is discarded.
   */
  @Override
  public void updateAll(final List<? extends FileUpload> foundItems) {
    // Room's check that this blocking call is not made while a coroutine-based transaction is in
    // progress.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfFileUpload.handleMultiple(foundItems);
      // Reached only when the update did not throw; endTransaction in the finally block commits
      // when this flag is set and rolls back otherwise.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates the one row matching fileUpload's id; finding no matching row is not an error, and
   * nothing changes.
   */
  @Override
  public void update(final FileUpload fileUpload) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfFileUpload.handle(fileUpload);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the new row id, or -1 when OR IGNORE skipped the row because it conflicted with an
   * existing one.
   */
  @Override
  public long insert(final FileUpload fileUpload) {
    final long _result;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      _result = __insertionAdapterOfFileUpload.insertAndReturnId(fileUpload);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
    return _result;
  }

  /**
   * Returns one id per input item in input order, with -1 for each item the insert skipped; an
   * empty list inserts nothing and returns an empty list.
   */
  @Override
  public List<Long> insertAll(final List<? extends FileUpload> fileUpload) {
    final List<Long> _result;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      _result = __insertionAdapterOfFileUpload.insertAndReturnIdsList(fileUpload);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
    return _result;
  }

  /**
   * Returns the number of rows removed, which is 0 when no row has this id.
   */
  @Override
  public int delete(final FileUpload fileUpload) {
    final int _result;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      _result = __deletionAdapterOfFileUpload.handle(fileUpload);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
    return _result;
  }

  /**
   * The outer transaction makes the insert and the fallback update one unit: the transactions
   * opened inside insert and update join it, and an exception from either rolls the whole step
   * back.
   */
  @Override
  public FileUpload upsert(final FileUpload upload) {
    __db.beginTransaction();
    try {
      // The insert ignores conflicts and returns -1, so an existing row is updated instead.
      if (insert(upload) == -1L) {
        update(upload);
      }
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
    // Returns the argument itself; the row id reported by insert is not stored in it.
    return upload;
  }

  /**
   * Emits the file_upload row whose id equals the id of an attachment_upload row for this
   * attachmentId; LIMIT 1 caps each list at one element, and an empty list means no such link
   * exists.
   */
  @Override
  public Observable<List<FileUpload>> observeByAttachment(final String attachmentId) {
    final String _sql = "SELECT file_upload.* FROM file_upload JOIN attachment_upload ON (file_upload.id = attachment_upload.id) WHERE attachment_upload.attachmentId = ? LIMIT 1";
    // Acquired and bound once, outside the Callable, because the Callable runs again on every
    // table change and reuses these bindings each time.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null attachmentId binds NULL, and attachmentId = NULL is never true in SQL, so the stream
    // then emits only empty lists.
    if (attachmentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, attachmentId);
    }
    // Both joined tables are watched, so a change to either the upload rows or the link rows
    // re-runs the query and emits a fresh list.
    return androidx.room.RxRoom.createObservable(__db, new String[]{"file_upload","attachment_upload"}, new Callable<List<FileUpload>>() {
      @Override
      public List<FileUpload> call() throws Exception {
        // Runs outside any transaction (false) and without a cancellation signal; each run opens a
        // new cursor over the same bound statement.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, and getColumnIndexOrThrow throws
          // if the result set lacks one of these ten columns.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfServerUid = CursorUtil.getColumnIndexOrThrow(_cursor, "serverUid");
          final int _cursorIndexOfLocalUri = CursorUtil.getColumnIndexOrThrow(_cursor, "localUri");
          final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
          final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
          final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
          final int _cursorIndexOfUploadState = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadState");
          final int _cursorIndexOfSendOriginalFile = CursorUtil.getColumnIndexOrThrow(_cursor, "sendOriginalFile");
          // Sized to the row count, so the list never needs to grow while filling; with LIMIT 1
          // that size is 0 or 1.
          final List<FileUpload> _result = new ArrayList<FileUpload>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FileUpload _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpServerUid;
            if (_cursor.isNull(_cursorIndexOfServerUid)) {
              _tmpServerUid = null;
            } else {
              _tmpServerUid = _cursor.getString(_cursorIndexOfServerUid);
            }
            final String _tmpLocalUri;
            if (_cursor.isNull(_cursorIndexOfLocalUri)) {
              _tmpLocalUri = null;
            } else {
              _tmpLocalUri = _cursor.getString(_cursorIndexOfLocalUri);
            }
            final String _tmpFilename;
            if (_cursor.isNull(_cursorIndexOfFilename)) {
              _tmpFilename = null;
            } else {
              _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
            }
            final String _tmpContentType;
            if (_cursor.isNull(_cursorIndexOfContentType)) {
              _tmpContentType = null;
            } else {
              _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
            }
            final Long _tmpLength;
            if (_cursor.isNull(_cursorIndexOfLength)) {
              _tmpLength = null;
            } else {
              _tmpLength = _cursor.getLong(_cursorIndexOfLength);
            }
            final long _tmpCreated;
            // Read without a null check, matching the primitive long that the write path always
            // binds.
            _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
            final Long _tmpUploaded;
            if (_cursor.isNull(_cursorIndexOfUploaded)) {
              _tmpUploaded = null;
            } else {
              _tmpUploaded = _cursor.getLong(_cursorIndexOfUploaded);
            }
            final UploadState _tmpUploadState;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfUploadState)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfUploadState);
            }
            // The stored text, or null for a NULL column, is turned back into an enum by the
            // shared converter rather than by UploadState.valueOf.
            _tmpUploadState = __converter.toUploadState(_tmp);
            final boolean _tmpSendOriginalFile;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSendOriginalFile);
            // Any non-zero integer reads as true, so 1 gives true and 0 gives false.
            _tmpSendOriginalFile = _tmp_1 != 0;
            // Arguments follow the table's column order and must stay in step with FileUpload's
            // constructor; this mapping is repeated in every reader below, so a schema change has
            // to be made in all four.
            _item = new FileUpload(_tmpId,_tmpServerUid,_tmpLocalUri,_tmpFilename,_tmpContentType,_tmpLength,_tmpCreated,_tmpUploaded,_tmpUploadState,_tmpSendOriginalFile);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after each run even if mapping throws, while the statement stays
          // alive for the next run.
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
   * Emits every upload that has no uploaded timestamp and whose state is not UPLOADED, re-running
   * on any change to file_upload. In SQL, uploadState != 'UPLOADED' is not true when uploadState
   * is NULL, so rows with no stored state are left out.
   */
  @Override
  public Observable<List<FileUpload>> observePending() {
    final String _sql = "SELECT * FROM file_upload WHERE uploaded IS NULL AND uploadState != 'UPLOADED'";
    // The query has no arguments, so the statement is acquired with zero bind slots and nothing is
    // bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only file_upload is watched, since the query reads no other table.
    return androidx.room.RxRoom.createObservable(__db, new String[]{"file_upload"}, new Callable<List<FileUpload>>() {
      @Override
      public List<FileUpload> call() throws Exception {
        // Same per-run query, column lookup and row mapping as observeByAttachment; keep the
        // readers identical when the entity changes.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfServerUid = CursorUtil.getColumnIndexOrThrow(_cursor, "serverUid");
          final int _cursorIndexOfLocalUri = CursorUtil.getColumnIndexOrThrow(_cursor, "localUri");
          final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
          final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
          final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
          final int _cursorIndexOfUploadState = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadState");
          final int _cursorIndexOfSendOriginalFile = CursorUtil.getColumnIndexOrThrow(_cursor, "sendOriginalFile");
          final List<FileUpload> _result = new ArrayList<FileUpload>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FileUpload _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpServerUid;
            if (_cursor.isNull(_cursorIndexOfServerUid)) {
              _tmpServerUid = null;
            } else {
              _tmpServerUid = _cursor.getString(_cursorIndexOfServerUid);
            }
            final String _tmpLocalUri;
            if (_cursor.isNull(_cursorIndexOfLocalUri)) {
              _tmpLocalUri = null;
            } else {
              _tmpLocalUri = _cursor.getString(_cursorIndexOfLocalUri);
            }
            final String _tmpFilename;
            if (_cursor.isNull(_cursorIndexOfFilename)) {
              _tmpFilename = null;
            } else {
              _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
            }
            final String _tmpContentType;
            if (_cursor.isNull(_cursorIndexOfContentType)) {
              _tmpContentType = null;
            } else {
              _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
            }
            final Long _tmpLength;
            if (_cursor.isNull(_cursorIndexOfLength)) {
              _tmpLength = null;
            } else {
              _tmpLength = _cursor.getLong(_cursorIndexOfLength);
            }
            final long _tmpCreated;
            _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
            final Long _tmpUploaded;
            if (_cursor.isNull(_cursorIndexOfUploaded)) {
              _tmpUploaded = null;
            } else {
              _tmpUploaded = _cursor.getLong(_cursorIndexOfUploaded);
            }
            final UploadState _tmpUploadState;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfUploadState)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfUploadState);
            }
            _tmpUploadState = __converter.toUploadState(_tmp);
            final boolean _tmpSendOriginalFile;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSendOriginalFile);
            _tmpSendOriginalFile = _tmp_1 != 0;
            _item = new FileUpload(_tmpId,_tmpServerUid,_tmpLocalUri,_tmpFilename,_tmpContentType,_tmpLength,_tmpCreated,_tmpUploaded,_tmpUploadState,_tmpSendOriginalFile);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed after every run; the statement itself is kept for the next invalidation.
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
   * One-shot suspending read of the uploads that have both an uploaded timestamp and the UPLOADED
   * state. Unlike the observing methods, it returns a single snapshot and does not re-run when the
   * table changes.
   */
  @Override
  public Object listUploaded(Continuation<? super List<FileUpload>> $completion) {
    final String _sql = "SELECT * FROM file_upload WHERE uploaded IS NOT NULL AND uploadState = 'UPLOADED'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // Runs the Callable once, outside a transaction (false), and resumes the caller through
    // $completion with the resulting list.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<FileUpload>>() {
      @Override
      public List<FileUpload> call() throws Exception {
        // The query itself is given no cancellation signal, so it runs with the same arguments as
        // the observing readers.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfServerUid = CursorUtil.getColumnIndexOrThrow(_cursor, "serverUid");
          final int _cursorIndexOfLocalUri = CursorUtil.getColumnIndexOrThrow(_cursor, "localUri");
          final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
          final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
          final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
          final int _cursorIndexOfUploadState = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadState");
          final int _cursorIndexOfSendOriginalFile = CursorUtil.getColumnIndexOrThrow(_cursor, "sendOriginalFile");
          final List<FileUpload> _result = new ArrayList<FileUpload>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FileUpload _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpServerUid;
            if (_cursor.isNull(_cursorIndexOfServerUid)) {
              _tmpServerUid = null;
            } else {
              _tmpServerUid = _cursor.getString(_cursorIndexOfServerUid);
            }
            final String _tmpLocalUri;
            if (_cursor.isNull(_cursorIndexOfLocalUri)) {
              _tmpLocalUri = null;
            } else {
              _tmpLocalUri = _cursor.getString(_cursorIndexOfLocalUri);
            }
            final String _tmpFilename;
            if (_cursor.isNull(_cursorIndexOfFilename)) {
              _tmpFilename = null;
            } else {
              _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
            }
            final String _tmpContentType;
            if (_cursor.isNull(_cursorIndexOfContentType)) {
              _tmpContentType = null;
            } else {
              _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
            }
            final Long _tmpLength;
            if (_cursor.isNull(_cursorIndexOfLength)) {
              _tmpLength = null;
            } else {
              _tmpLength = _cursor.getLong(_cursorIndexOfLength);
            }
            final long _tmpCreated;
            _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
            final Long _tmpUploaded;
            if (_cursor.isNull(_cursorIndexOfUploaded)) {
              _tmpUploaded = null;
            } else {
              _tmpUploaded = _cursor.getLong(_cursorIndexOfUploaded);
            }
            final UploadState _tmpUploadState;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfUploadState)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfUploadState);
            }
            _tmpUploadState = __converter.toUploadState(_tmp);
            final boolean _tmpSendOriginalFile;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSendOriginalFile);
            _tmpSendOriginalFile = _tmp_1 != 0;
            _item = new FileUpload(_tmpId,_tmpServerUid,_tmpLocalUri,_tmpFilename,_tmpContentType,_tmpLength,_tmpCreated,_tmpUploaded,_tmpUploadState,_tmpSendOriginalFile);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Released here rather than in finalize, because this Callable runs only once and the
          // statement is not needed afterwards.
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Builds an IN clause with one placeholder per id: ids ["a", "b"] give IN (?,?) with "a" bound
   * at 1 and "b" at 2. An empty list produces IN () with nothing bound, and a null list throws at
   * size().
   */
  @Override
  public LiveData<List<FileUpload>> observeByIds(final List<String> ids) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT * FROM file_upload WHERE id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The id list is the only source of arguments, so the slot count equals its size; for two ids
    // it is 2.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : ids) {
      // A null element binds NULL, and id IN (NULL) matches no row, so that element adds nothing
      // to the result.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      // Advances after each element, so positions run 1, 2, 3 in the same order as the ids.
      _argIndex ++;
    }
    // The LiveData re-runs the query whenever file_upload changes while it has active observers;
    // false means each run is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"file_upload"}, false, new Callable<List<FileUpload>>() {
      @Override
      public List<FileUpload> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfServerUid = CursorUtil.getColumnIndexOrThrow(_cursor, "serverUid");
          final int _cursorIndexOfLocalUri = CursorUtil.getColumnIndexOrThrow(_cursor, "localUri");
          final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
          final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
          final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
          final int _cursorIndexOfUploadState = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadState");
          final int _cursorIndexOfSendOriginalFile = CursorUtil.getColumnIndexOrThrow(_cursor, "sendOriginalFile");
          // Rows come back in whatever order SQLite returns them, not in the order of ids, and an
          // id with no row simply has no entry.
          final List<FileUpload> _result = new ArrayList<FileUpload>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            // Named _item_1 so it does not clash with the _item variable used by the binding loop
            // above.
            final FileUpload _item_1;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpServerUid;
            if (_cursor.isNull(_cursorIndexOfServerUid)) {
              _tmpServerUid = null;
            } else {
              _tmpServerUid = _cursor.getString(_cursorIndexOfServerUid);
            }
            final String _tmpLocalUri;
            if (_cursor.isNull(_cursorIndexOfLocalUri)) {
              _tmpLocalUri = null;
            } else {
              _tmpLocalUri = _cursor.getString(_cursorIndexOfLocalUri);
            }
            final String _tmpFilename;
            if (_cursor.isNull(_cursorIndexOfFilename)) {
              _tmpFilename = null;
            } else {
              _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
            }
            final String _tmpContentType;
            if (_cursor.isNull(_cursorIndexOfContentType)) {
              _tmpContentType = null;
            } else {
              _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
            }
            final Long _tmpLength;
            if (_cursor.isNull(_cursorIndexOfLength)) {
              _tmpLength = null;
            } else {
              _tmpLength = _cursor.getLong(_cursorIndexOfLength);
            }
            final long _tmpCreated;
            _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
            final Long _tmpUploaded;
            if (_cursor.isNull(_cursorIndexOfUploaded)) {
              _tmpUploaded = null;
            } else {
              _tmpUploaded = _cursor.getLong(_cursorIndexOfUploaded);
            }
            final UploadState _tmpUploadState;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfUploadState)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfUploadState);
            }
            _tmpUploadState = __converter.toUploadState(_tmp);
            final boolean _tmpSendOriginalFile;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSendOriginalFile);
            _tmpSendOriginalFile = _tmp_1 != 0;
            _item_1 = new FileUpload(_tmpId,_tmpServerUid,_tmpLocalUri,_tmpFilename,_tmpContentType,_tmpLength,_tmpCreated,_tmpUploaded,_tmpUploadState,_tmpSendOriginalFile);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          // Closed after every run; the statement, with its bound ids, is kept for later runs.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }
}
