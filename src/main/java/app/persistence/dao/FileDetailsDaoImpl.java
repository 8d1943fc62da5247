/*
 * Reads and writes rows of the file_details table through Room, mapping each row to a FileDetails
 * of twenty columns and back. The constructor builds the insert and update adapters and four
 * shared single-purpose statements once. Each write method acquires one of these, binds its
 * arguments, and runs it between beginTransaction and endTransaction, so an exception before
 * setTransactionSuccessful rolls the change back. Reads come in three shapes: a one-shot suspend
 * lookup, Flows that re-run their query whenever file_details changes, and a paging factory for a
 * parent's children. Boolean columns are stored as 1 or 0, and the three response-object columns
 * are stored as strings through the shared converters instance.
 */
package app.persistence.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.chat.storage.TypeConverters;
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

import com.quaranix.messenger.android.io.model.receive.LikeCountResponse;
import com.quaranix.messenger.android.io.model.receive.PermissionsResponse;
import com.quaranix.messenger.android.io.model.receive.SenderItemResponse;
import com.quaranix.messenger.android.io.persistence.data.FileDetails;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Rows are addressed in two ways. The update adapter, deleteChildren's sender filter and the
 * inherited delete match on id together with senderId. setEnabled, setCommentCount, applyFileLikes
 * and setFilesFlag match on id alone, so they change every row carrying that id.
 */
@SuppressWarnings("unchecked")
public final class FileDetailsDaoImpl extends FileDao {
  /**
   * Database that every statement compiles against and every transaction begins and ends on. The
   * query callables read it as well, so it must be set before any of them run.
   */
  public final RoomDatabase __db;

  /**
   * Inserts with INSERT OR IGNORE, so a row whose key already exists is left untouched and the
   * insert reports -1 instead of a row id. upsert relies on that -1.
   */
  public final EntityInsertionAdapter<FileDetails> insertionAdapter;

  /**
   * Rewrites every column of the row whose id and senderId equal the entity's, and serves as the
   * update half of upsert.
   */
  public final EntityDeletionOrUpdateAdapter<FileDetails> updateAdapter;

  /**
   * Shared statement behind setEnabled. acquire hands out the compiled statement, and release must
   * return it after each use so the next caller can acquire it.
   */
  public final SharedSQLiteStatement updateSubscriptionStatement;

  /**
   * Shared statement behind setCommentCount; it is acquired and released the same way as the
   * subscription statement.
   */
  public final SharedSQLiteStatement updateCommentCountStatement;

  /**
   * Shared statement behind applyFileLikes; its first placeholder takes the converter's string
   * form of the like counts.
   */
  public final SharedSQLiteStatement updateLikeCountStatement;

  /**
   * Shared statement behind deleteChildren. Its placeholder order, parentId then senderId, differs
   * from that method's parameter order.
   */
  public final SharedSQLiteStatement deleteByParentStatement;

  /**
   * Turns the like-count, permissions and sender objects into strings for storage and back. One
   * instance serves both binding and reading, so writes and reads share one format.
   */
  public final TypeConverters converters = new TypeConverters();

  /**
   * Builds every adapter and shared statement eagerly against the given database. Each createQuery
   * supplies the SQL its statement is compiled from.
   */
  public FileDetailsDaoImpl(RoomDatabase database) {
    this.__db = database;
    this.insertionAdapter = new EntityInsertionAdapter<FileDetails>(database) {
      @Override
      public String createQuery() {
        // The column order here fixes the placeholder numbers used in bind: 1 is id and 20 is
        // sender. Adding a column means changing this list and every index after it, in both
        // adapters.
        return "INSERT OR IGNORE INTO `file_details` (`id`,`senderId`,`name`,`displayName`,`created`,`modified`,`typeName`,`contentType`,`description`,`length`,`folder`,`parentId`,`appRoot`,`subscriptionToken`,`likeCountResponse`,`commentCount`,`permissions`,`subscribedForNotifications`,`authorName`,`sender`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FileDetails entity) {
        if (entity.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.getId());
        }
        if (entity.getSenderId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getSenderId());
        }
        if (entity.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getName());
        }
        if (entity.getDisplayName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getDisplayName());
        }
        stmt.bindLong(5, entity.getCreated());
        stmt.bindLong(6, entity.getModified());
        if (entity.getTypeName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.getTypeName());
        }
        if (entity.getContentType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, entity.getContentType());
        }
        if (entity.getDescription() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, entity.getDescription());
        }
        if (entity.getLength() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, entity.getLength());
        }
        final Integer _tmp;
        // A nullable Boolean keeps three states: null stays NULL, true becomes 1 and false becomes
        // 0. appRoot below follows the same rule.
        _tmp = entity.getFolder() == null ? null : (entity.getFolder() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp);
        }
        if (entity.getParentId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, entity.getParentId());
        }
        final Integer _tmp_1;
        _tmp_1 = entity.getAppRoot() == null ? null : (entity.getAppRoot() ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_1);
        }
        if (entity.getSubscriptionToken() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, entity.getSubscriptionToken());
        }
        final String _tmp_2;
        // Whether the column becomes NULL depends on the converter's result, not on the object
        // itself; a null string from the converter binds NULL.
        _tmp_2 = converters.serializeLikeCountResponse(entity.getLikeCountResponse());
        if (_tmp_2 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_2);
        }
        if (entity.getCommentCount() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, entity.getCommentCount());
        }
        final String _tmp_3;
        _tmp_3 = converters.serializePermissionsResponse(entity.getPermissions());
        if (_tmp_3 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_3);
        }
        final int _tmp_4;
        // subscribedForNotifications is a primitive boolean, so a row written here never holds
        // NULL in that column.
        _tmp_4 = entity.getSubscribedForNotifications() ? 1 : 0;
        stmt.bindLong(18, _tmp_4);
        if (entity.getAuthorName() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, entity.getAuthorName());
        }
        final String _tmp_5;
        _tmp_5 = converters.serializeSenderItemResponse(entity.getSender());
        if (_tmp_5 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_5);
        }
      }
    };
    new AtomicBoolean(false);
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<FileDetails>(database) {
      @Override
      public String createQuery() {
        // SET also writes id and senderId, but with the entity's own values, so the key columns
        // keep their values. OR ABORT fails the statement on a constraint violation.
        return "UPDATE OR ABORT `file_details` SET `id` = ?,`senderId` = ?,`name` = ?,`displayName` = ?,`created` = ?,`modified` = ?,`typeName` = ?,`contentType` = ?,`description` = ?,`length` = ?,`folder` = ?,`parentId` = ?,`appRoot` = ?,`subscriptionToken` = ?,`likeCountResponse` = ?,`commentCount` = ?,`permissions` = ?,`subscribedForNotifications` = ?,`authorName` = ?,`sender` = ? WHERE `id` = ? AND `senderId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FileDetails entity) {
        if (entity.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.getId());
        }
        if (entity.getSenderId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getSenderId());
        }
        if (entity.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getName());
        }
        if (entity.getDisplayName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getDisplayName());
        }
        stmt.bindLong(5, entity.getCreated());
        stmt.bindLong(6, entity.getModified());
        if (entity.getTypeName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.getTypeName());
        }
        if (entity.getContentType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, entity.getContentType());
        }
        if (entity.getDescription() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, entity.getDescription());
        }
        if (entity.getLength() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, entity.getLength());
        }
        final Integer _tmp;
        _tmp = entity.getFolder() == null ? null : (entity.getFolder() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp);
        }
        if (entity.getParentId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, entity.getParentId());
        }
        final Integer _tmp_1;
        _tmp_1 = entity.getAppRoot() == null ? null : (entity.getAppRoot() ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_1);
        }
        if (entity.getSubscriptionToken() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, entity.getSubscriptionToken());
        }
        final String _tmp_2;
        _tmp_2 = converters.serializeLikeCountResponse(entity.getLikeCountResponse());
        if (_tmp_2 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_2);
        }
        if (entity.getCommentCount() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, entity.getCommentCount());
        }
        final String _tmp_3;
        _tmp_3 = converters.serializePermissionsResponse(entity.getPermissions());
        if (_tmp_3 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_3);
        }
        final int _tmp_4;
        _tmp_4 = entity.getSubscribedForNotifications() ? 1 : 0;
        stmt.bindLong(18, _tmp_4);
        if (entity.getAuthorName() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, entity.getAuthorName());
        }
        final String _tmp_5;
        _tmp_5 = converters.serializeSenderItemResponse(entity.getSender());
        if (_tmp_5 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_5);
        }
        // These two bindings must follow the WHERE clause order: id first, then senderId.
        if (entity.getId() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, entity.getId());
        }
        if (entity.getSenderId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, entity.getSenderId());
        }
      }
    };
    this.updateSubscriptionStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Matches on id alone, so every row with that id changes, whatever its senderId.
        final String _query = "UPDATE file_details SET subscribedForNotifications = ? WHERE id = ?";
        return _query;
      }
    };
    this.updateCommentCountStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // The count replaces the stored value; nothing here adds to the old count.
        final String _query = "UPDATE file_details SET commentCount = ? WHERE id = ?";
        return _query;
      }
    };
    this.updateLikeCountStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // The new value is the converter's string form of a LikeCountResponse, the same form the
        // insert adapter writes.
        final String _query = "UPDATE file_details SET likeCountResponse = ? WHERE id = ?";
        return _query;
      }
    };
    this.deleteByParentStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Removes the direct children of one parent for one sender. Rows nested deeper have a
        // different parentId, so this clause does not match them.
        final String _query = "DELETE FROM file_details WHERE parentId = ? AND senderId = ?";
        return _query;
      }
    };
  }

  @Override
  public void setEnabled(String id, boolean isChecked) {
    // The blocking call is refused when made inside a coroutine-based transaction on this
    // database.
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateSubscriptionStatement.acquire();
    int _argIndex = 1;
    final int _tmp;
    _tmp = isChecked ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    // Arguments are bound before the transaction begins. If executeUpdateDelete throws, the
    // transaction ends without being marked successful and rolls back.
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      // Released after ending the transaction so the shared statement can be acquired again.
      // Skipping this would leave it held.
      updateSubscriptionStatement.release(_stmt);
    }
  }

  @Override
  public long insert(final FileDetails file) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      long _result = this.insertionAdapter.insertAndReturnId(file);
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public List<Long> insertAll(final List<? extends FileDetails> files) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      List<Long> _result = this.insertionAdapter.insertAndReturnIdsList(files);
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void update(final FileDetails file) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      this.updateAdapter.handle(file);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void updateAll(final List<? extends FileDetails> files) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      this.updateAdapter.handleMultiple(files);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public FileDetails upsert(final FileDetails file) {
    this.__db.beginTransaction();
    try {
      // The insert ignores conflicts, so an existing row is updated instead.
      if (insert(file) == -1L) {
        update(file);
      }
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
    return file;
  }

  @Override
  public List<FileDetails> upsertAll(final List<? extends FileDetails> files) {
    this.__db.beginTransaction();
    try {
      super.upsertAll(files);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
    // Returns the input list itself. The cast is unchecked, which the class-level annotation
    // silences.
    return (List<FileDetails>) files;
  }

  @Override
  public int deleteChildren(String senderId, String parentId) {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteByParentStatement.acquire();
    int _argIndex = 1;
    // The SQL names parentId first, so parentId binds to placeholder 1 and senderId to 2, the
    // reverse of the parameter order. Swapping them would compare each value against the wrong
    // column.
    if (parentId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, parentId);
    }
    _argIndex = 2;
    if (senderId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, senderId);
    }
    this.__db.beginTransaction();
    try {
      int _result = _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
      deleteByParentStatement.release(_stmt);
    }
  }

  @Override
  public int countChildren(String senderId, String parentId) {
    final String _sql = "SELECT COUNT(*) FROM file_details WHERE senderId =? AND parentId = ?";
    // 2 is the number of placeholders. The pooled query must be released once the cursor is
    // closed, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (senderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, senderId);
    }
    _argIndex = 2;
    if (parentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentId);
    }
    // The check runs after binding, just before the only step that touches the database.
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      int _result;
      // COUNT(*) yields one row even when nothing matches, so an empty match reads 0 from that
      // row. The else branch is only a fallback.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Object findFile(String fileId, String senderId,
      Continuation<? super FileDetails> $completion) {
    // The first placeholder is compared with senderId, so senderId binds first and fileId second,
    // the reverse of the parameter order.
    final String _sql = "SELECT * FROM file_details WHERE ? = senderId AND id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (senderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, senderId);
    }
    _argIndex = 2;
    if (fileId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fileId);
    }
    // The signal lets cancellation of the calling coroutine cancel the running query.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // false means no transaction is opened around this read. The callable's return value, or its
    // exception, completes $completion.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<FileDetails>() {
      @Override
      public FileDetails call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name rather than assumed from position, and a missing
          // column throws. SELECT * makes all twenty available.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "senderId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
          final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "typeName");
          final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
          final int _cursorIndexOfFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "folder");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfAppRoot = CursorUtil.getColumnIndexOrThrow(_cursor, "appRoot");
          final int _cursorIndexOfSubscriptionToken = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptionToken");
          final int _cursorIndexOfLikeCountResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "likeCountResponse");
          final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "commentCount");
          final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
          final int _cursorIndexOfSubscribedForNotifications = CursorUtil.getColumnIndexOrThrow(_cursor, "subscribedForNotifications");
          final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "authorName");
          final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
          final FileDetails _result;
          // Only the first row is read; any further rows the cursor holds are ignored.
          if (_cursor.moveToFirst()) {
            final FileDetails _tmpFile;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpSenderId;
            if (_cursor.isNull(_cursorIndexOfSenderId)) {
              _tmpSenderId = null;
            } else {
              _tmpSenderId = _cursor.getString(_cursorIndexOfSenderId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpDisplayName;
            if (_cursor.isNull(_cursorIndexOfDisplayName)) {
              _tmpDisplayName = null;
            } else {
              _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            }
            final long _tmpCreated;
            // created and modified are read without a null check because FileDetails holds them as
            // primitives.
            _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
            final long _tmpModified;
            _tmpModified = _cursor.getLong(_cursorIndexOfModified);
            final String _tmpTypeName;
            if (_cursor.isNull(_cursorIndexOfTypeName)) {
              _tmpTypeName = null;
            } else {
              _tmpTypeName = _cursor.getString(_cursorIndexOfTypeName);
            }
            final String _tmpContentType;
            if (_cursor.isNull(_cursorIndexOfContentType)) {
              _tmpContentType = null;
            } else {
              _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final Long _tmpLength;
            if (_cursor.isNull(_cursorIndexOfLength)) {
              _tmpLength = null;
            } else {
              _tmpLength = _cursor.getLong(_cursorIndexOfLength);
            }
            final Boolean _tmpFolder;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfFolder)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfFolder);
            }
            // Any nonzero stored value reads as true: 1 and 2 both give true, 0 gives false and
            // NULL gives null.
            _tmpFolder = _tmp == null ? null : _tmp != 0;
            final String _tmpParentId;
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _tmpParentId = null;
            } else {
              _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            }
            final Boolean _tmpAppRoot;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfAppRoot)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfAppRoot);
            }
            _tmpAppRoot = _tmp_1 == null ? null : _tmp_1 != 0;
            final String _tmpSubscriptionToken;
            if (_cursor.isNull(_cursorIndexOfSubscriptionToken)) {
              _tmpSubscriptionToken = null;
            } else {
              _tmpSubscriptionToken = _cursor.getString(_cursorIndexOfSubscriptionToken);
            }
            final LikeCountResponse _tmpLikeCountResponse;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfLikeCountResponse)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfLikeCountResponse);
            }
            // The converter receives null when the column is NULL, so how it handles null decides
            // this field.
            _tmpLikeCountResponse = converters.parseLikeCountResponse(_tmp_2);
            final Integer _tmpCommentCount;
            if (_cursor.isNull(_cursorIndexOfCommentCount)) {
              _tmpCommentCount = null;
            } else {
              _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
            }
            final PermissionsResponse _tmpPermissions;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfPermissions)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfPermissions);
            }
            _tmpPermissions = converters.parsePermissionsResponse(_tmp_3);
            final boolean _tmpSubscribedForNotifications;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfSubscribedForNotifications);
            // Primitive field: the value is read with getInt and compared with 0, without a null
            // check.
            _tmpSubscribedForNotifications = _tmp_4 != 0;
            final String _tmpAuthorName;
            if (_cursor.isNull(_cursorIndexOfAuthorName)) {
              _tmpAuthorName = null;
            } else {
              _tmpAuthorName = _cursor.getString(_cursorIndexOfAuthorName);
            }
            final SenderItemResponse _tmpSender;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfSender)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfSender);
            }
            _tmpSender = converters.parseSenderItemResponse(_tmp_5);
            // Arguments follow the table's column order. Reordering FileDetails' constructor
            // parameters means changing this call and the one in fileFlow.
            _tmpFile = new FileDetails(_tmpId,_tmpSenderId,_tmpName,_tmpDisplayName,_tmpCreated,_tmpModified,_tmpTypeName,_tmpContentType,_tmpDescription,_tmpLength,_tmpFolder,_tmpParentId,_tmpAppRoot,_tmpSubscriptionToken,_tmpLikeCountResponse,_tmpCommentCount,_tmpPermissions,_tmpSubscribedForNotifications,_tmpAuthorName,_tmpSender);
            _result = _tmpFile;
          } else {
            // With no matching row, the coroutine resumes with null.
            _result = null;
          }
          return _result;
        } finally {
          // Both the cursor and the pooled statement are freed here because this query runs only
          // once.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<FileDetails> fileFlow(String id) {
    final String _sql = "SELECT * FROM file_details WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The whole file_details table is observed, so a change to any file re-runs this query, even
    // when this row is unchanged.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"file_details"}, new Callable<FileDetails>() {
      @Override
      public FileDetails call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "senderId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
          final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "typeName");
          final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
          final int _cursorIndexOfFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "folder");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfAppRoot = CursorUtil.getColumnIndexOrThrow(_cursor, "appRoot");
          final int _cursorIndexOfSubscriptionToken = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptionToken");
          final int _cursorIndexOfLikeCountResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "likeCountResponse");
          final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "commentCount");
          final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
          final int _cursorIndexOfSubscribedForNotifications = CursorUtil.getColumnIndexOrThrow(_cursor, "subscribedForNotifications");
          final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "authorName");
          final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
          final FileDetails _result;
          // The query filters on id alone. If several rows share that id, only the first one
          // SQLite returns is emitted.
          if (_cursor.moveToFirst()) {
            final FileDetails _tmpFile;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpSenderId;
            if (_cursor.isNull(_cursorIndexOfSenderId)) {
              _tmpSenderId = null;
            } else {
              _tmpSenderId = _cursor.getString(_cursorIndexOfSenderId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpDisplayName;
            if (_cursor.isNull(_cursorIndexOfDisplayName)) {
              _tmpDisplayName = null;
            } else {
              _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            }
            final long _tmpCreated;
            _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
            final long _tmpModified;
            _tmpModified = _cursor.getLong(_cursorIndexOfModified);
            final String _tmpTypeName;
            if (_cursor.isNull(_cursorIndexOfTypeName)) {
              _tmpTypeName = null;
            } else {
              _tmpTypeName = _cursor.getString(_cursorIndexOfTypeName);
            }
            final String _tmpContentType;
            if (_cursor.isNull(_cursorIndexOfContentType)) {
              _tmpContentType = null;
            } else {
              _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final Long _tmpLength;
            if (_cursor.isNull(_cursorIndexOfLength)) {
              _tmpLength = null;
            } else {
              _tmpLength = _cursor.getLong(_cursorIndexOfLength);
            }
            final Boolean _tmpFolder;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfFolder)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfFolder);
            }
            _tmpFolder = _tmp == null ? null : _tmp != 0;
            final String _tmpParentId;
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _tmpParentId = null;
            } else {
              _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            }
            final Boolean _tmpAppRoot;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfAppRoot)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfAppRoot);
            }
            _tmpAppRoot = _tmp_1 == null ? null : _tmp_1 != 0;
            final String _tmpSubscriptionToken;
            if (_cursor.isNull(_cursorIndexOfSubscriptionToken)) {
              _tmpSubscriptionToken = null;
            } else {
              _tmpSubscriptionToken = _cursor.getString(_cursorIndexOfSubscriptionToken);
            }
            final LikeCountResponse _tmpLikeCountResponse;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfLikeCountResponse)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfLikeCountResponse);
            }
            _tmpLikeCountResponse = converters.parseLikeCountResponse(_tmp_2);
            final Integer _tmpCommentCount;
            if (_cursor.isNull(_cursorIndexOfCommentCount)) {
              _tmpCommentCount = null;
            } else {
              _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
            }
            final PermissionsResponse _tmpPermissions;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfPermissions)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfPermissions);
            }
            _tmpPermissions = converters.parsePermissionsResponse(_tmp_3);
            final boolean _tmpSubscribedForNotifications;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfSubscribedForNotifications);
            _tmpSubscribedForNotifications = _tmp_4 != 0;
            final String _tmpAuthorName;
            if (_cursor.isNull(_cursorIndexOfAuthorName)) {
              _tmpAuthorName = null;
            } else {
              _tmpAuthorName = _cursor.getString(_cursorIndexOfAuthorName);
            }
            final SenderItemResponse _tmpSender;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfSender)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfSender);
            }
            _tmpSender = converters.parseSenderItemResponse(_tmp_5);
            _tmpFile = new FileDetails(_tmpId,_tmpSenderId,_tmpName,_tmpDisplayName,_tmpCreated,_tmpModified,_tmpTypeName,_tmpContentType,_tmpDescription,_tmpLength,_tmpFolder,_tmpParentId,_tmpAppRoot,_tmpSubscriptionToken,_tmpLikeCountResponse,_tmpCommentCount,_tmpPermissions,_tmpSubscribedForNotifications,_tmpAuthorName,_tmpSender);
            _result = _tmpFile;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed on each run. The statement must stay bound, because each
          // table change calls call again.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });

  }

  @Override
  public DataSource.Factory<Integer, FileDetails> pagedChildren(String senderId, String parentId) {
    // Folders (folder = 1) sort before files (0), and each group is sorted by name. SQLite sorts
    // NULL lowest, so rows with a NULL folder come after both.
    final String _sql = "SELECT * FROM file_details WHERE ? = senderId AND ? = parentId ORDER BY folder DESC, name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Binding follows the SQL order: senderId takes the first placeholder and parentId the second.
    if (senderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, senderId);
    }
    _argIndex = 2;
    if (parentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentId);
    }
    return new DataSource.Factory<Integer, FileDetails>() {
      @Override
      public DataSource<Integer, FileDetails> create() {
        return new FileDetailsQuery(this, __db, _statement, false, true, "file_details");
      }
    };
  }

  @Override
  public Flow<LikeCountResponse> observeFileLikes(String id) {
    final String _sql = "SELECT likeCountResponse FROM file_details WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[]{"file_details"}, new Callable<LikeCountResponse>() {
      @Override
      public LikeCountResponse call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final LikeCountResponse _result;
          if (_cursor.moveToFirst()) {
            final String _tmp;
            // The SELECT has a single column, so the value is at index 0; a NULL column passes
            // null to the converter.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(0);
            }
            _result = converters.parseLikeCountResponse(_tmp);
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

  @Override
  public void setCommentCount(String id, int count) {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateCommentCountStatement.acquire();
    int _argIndex = 1;
    // count is an int, so this path never writes NULL into commentCount.
    _stmt.bindLong(_argIndex, count);
    _argIndex = 2;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      updateCommentCountStatement.release(_stmt);
    }
  }

  @Override
  public int applyFileLikes(String id, LikeCountResponse response) {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateLikeCountStatement.acquire();
    int _argIndex = 1;
    final String _tmp;
    // When the converter returns null, the column is set to NULL, and observeFileLikes later
    // passes that null back to the parser.
    _tmp = converters.serializeLikeCountResponse(response);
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
    this.__db.beginTransaction();
    try {
      int _result = _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
      updateLikeCountStatement.release(_stmt);
    }
  }

  @Override
  public void setFilesFlag(List<String> messageIds, boolean flag) {
    this.__db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("UPDATE file_details SET subscribedForNotifications = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHERE id IN (");
    final int _inputSize = messageIds.size();
    // Appends one placeholder per id. Three ids give "... WHERE id IN (?,?,?)", with the flag at
    // placeholder 1 and the ids at 2, 3 and 4.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    String _sql = _stringBuilder.toString();
    // The SQL depends on the list size, so it is compiled on each call instead of coming from a
    // shared statement.
    SupportSQLiteStatement _stmt = this.__db.compileStatement(_sql);
    int _argIndex = 1;
    final int _tmp;
    _tmp = flag ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // _argIndex starts at 2 and rises once per id, so each id gets its own placeholder. A null id
    // binds NULL, which IN never matches.
    for (String _item : messageIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

    /** Deletes the entity's row by its primary key; returns 1, or 0 when no row matched. */
    @Override
    public int delete(final FileDetails item) {
        // Like the update adapter, the statement matches both key columns, so a row is only
        // deleted when its id and senderId both equal the entity's.
        return RowDeletion.delete(__db, "DELETE FROM `file_details` WHERE `id` = ? AND `senderId` = ?", item.getId(), item.getSenderId());
    }
}
