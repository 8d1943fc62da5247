/*
 * Reads and writes rows of the message table through Room. The constructor builds one insert
 * adapter, one update adapter and three reusable statements, and each write method runs one of
 * them inside its own transaction after checking it is off the main thread. Reads come in several
 * shapes: blocking lookups that return a Message or null, RxJava Observables and a Kotlin Flow
 * that re-run their query whenever the listed tables change, and coroutine and Single calls that
 * run once per call or subscription. Every read decodes state and enum columns with the one shared
 * TypeConverters instance, which is also exposed as converter so the paging mapper built by
 * pagedQuery decodes columns the same way. Notification types are written with toString() but read
 * with parseNotificationType, so those two forms must agree.
 */
package app.persistence.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.EmptyResultSetException;
import androidx.room.RxRoom;
import io.reactivex.Observable;

import app.chat.storage.TypeConverters;
import app.model.AttachmentUpload;
import app.model.FileUpload;
import app.model.Message;
import app.model.MessageAttachmentUploadFileUpload;
import app.model.MessageContactAttachment;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import io.reactivex.Single;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import com.quaranix.messenger.android.io.model.NotificationType;
import com.quaranix.messenger.android.io.model.UploadState;
import com.quaranix.messenger.android.io.persistence.data.MessageDeliveryState;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room DAO for the message table, extending SessionDao, whose upsertAll this class wraps in a
 * transaction; every adapter and statement below is created against the one RoomDatabase passed to
 * the constructor.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MessageDaoImpl extends SessionDao {
  // Database that every query, transaction and table observer in this class runs against; the
  // observers below watch its tables by name.
  public final RoomDatabase __db;

  // INSERT OR IGNORE adapter shared by insert and insertAll; the order of its bind calls must
  // match the column list in its query.
  public final EntityInsertionAdapter<Message> __insertionAdapterOfMessage;

  // The one converter instance used for syncing state, notification type and upload state columns
  // on both the write and the read paths.
  public final TypeConverters __typeConverters = new TypeConverters();

  /** The converter JoinedMessageMapper reads enum, state and map columns with. */
  public final TypeConverters converter = __typeConverters;

  /** Hands a JoinedMessageMapper the DAO whose converter it reads columns with. */
  public static final class MapperContext {
    public final MessageDaoImpl this$0;

    public MapperContext(MessageDaoImpl dao) {
      this.this$0 = dao;
    }
  }

  // Update adapter shared by update and updateAll; it picks the row to change by id only.
  public final EntityDeletionOrUpdateAdapter<Message> __updateAdapterOfMessage;

  // Reusable DELETE by id; each acquire() must be matched by release() after use, as deleteById
  // does in its finally block.
  public final SharedSQLiteStatement __preparedStmtOfDeleteById;

  // Reusable DELETE of every message in one channel, used by deleteByChannelId with the same
  // acquire and release pairing.
  public final SharedSQLiteStatement __preparedStmtOfDeleteByChannel;

  // Soft delete that keeps the row but blanks it; markDeleted binds both of its placeholders.
  public final SharedSQLiteStatement __preparedStmtOfMarkDeleted;

  public MessageDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // With INSERT OR IGNORE, an entity that conflicts with an existing row is skipped and the
    // existing row is left unchanged; the insert then reports -1 for that entity instead of
    // throwing.
    this.__insertionAdapterOfMessage = new EntityInsertionAdapter<Message>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `message` (`id`,`serverId`,`channelId`,`message`,`notificationType`,`notificationArg1`,`notificationArg2`,`created`,`contact`,`updatedId`,`syncingState`,`hasAttachments`,`deleted`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Message value) {
        // Positions 1 to 13 follow the column order in createQuery exactly; adding a column means
        // renumbering every later bind, and the update adapter below repeats this same list.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.serverId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.serverId);
        }
        if (value.channelId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.channelId);
        }
        if (value.message == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.message);
        }
        // notificationType is stored as its toString() text, while reads decode it with
        // parseNotificationType, so that parser must accept exactly this form; a null type is
        // stored as SQL NULL.
        final String _tmp = value.notificationType == null ? null : value.notificationType.toString();
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        if (value.notificationArg1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.notificationArg1);
        }
        if (value.notificationArg2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.notificationArg2);
        }
        // created and updatedId are primitives and are always bound as numbers, never as NULL.
        stmt.bindLong(8, value.created);
        if (value.contact == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.contact);
        }
        stmt.bindLong(10, value.getUpdatedId());
        // The syncing state goes through the shared converter; when the converter returns null the
        // column is stored as SQL NULL.
        final String _tmp_1 = __typeConverters.serializeSyncingState(value.syncingState);
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_1);
        }
        // The nullable Boolean takes three states: true becomes 1, false becomes 0 and null
        // becomes SQL NULL; reads map any non-zero value back to true.
        final Integer _tmp_2 = value.hasAttachments == null ? null : value.hasAttachments ? 1 : 0;
        if (_tmp_2 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_2);
        }
        // deleted is a primitive flag, so it is stored as 1 or 0 and never as NULL.
        final int _tmp_3 = value.deleted ? 1 : 0;
        stmt.bindLong(13, _tmp_3);
      }
    };
        final AtomicBoolean _stmtCacheLock = new AtomicBoolean(false);

        this.__updateAdapterOfMessage = new EntityDeletionOrUpdateAdapter<Message>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT rewrites every column, id included, for the row whose id equals the
        // entity's id; a constraint failure throws, and the caller's transaction then ends without
        // setTransactionSuccessful, so it rolls back.
        return "UPDATE OR ABORT `message` SET `id` = ?,`serverId` = ?,`channelId` = ?,`message` = ?,`notificationType` = ?,`notificationArg1` = ?,`notificationArg2` = ?,`created` = ?,`contact` = ?,`updatedId` = ?,`syncingState` = ?,`hasAttachments` = ?,`deleted` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Message value) {
        // Parameters 1 to 13 mirror the insert binding exactly; parameter 14 is the WHERE key.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.serverId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.serverId);
        }
        if (value.channelId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.channelId);
        }
        if (value.message == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.message);
        }
        final String _tmp = value.notificationType == null ? null : value.notificationType.toString();
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        if (value.notificationArg1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.notificationArg1);
        }
        if (value.notificationArg2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.notificationArg2);
        }
        stmt.bindLong(8, value.created);
        if (value.contact == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.contact);
        }
        stmt.bindLong(10, value.getUpdatedId());
        final String _tmp_1 = __typeConverters.serializeSyncingState(value.syncingState);
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_1);
        }
        final Integer _tmp_2 = value.hasAttachments == null ? null : value.hasAttachments ? 1 : 0;
        if (_tmp_2 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_2);
        }
        final int _tmp_3 = value.deleted ? 1 : 0;
        stmt.bindLong(13, _tmp_3);
        // The WHERE key is the same id bound at position 1, so an update cannot move a row to a
        // new id; a null id compares as unknown in SQL and matches no row.
        if (value.id == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.id);
        }
      }
    };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM message WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByChannel = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM message WHERE channelId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkDeleted = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // markDeleted fills both placeholders with one value, so either a local id or a server id
        // selects the row; the row stays, with its text set to an empty string, hasAttachments
        // cleared and deleted set to 1.
        final String _query = "UPDATE message SET hasAttachments=0, message='', deleted=1 WHERE serverId = ? OR id =?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final Message session) {
    // Room's checks reject a call made on the main thread or from inside a coroutine-suspending
    // transaction before any work begins.
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // Returns the new rowid, or -1 when OR IGNORE skipped the entity because it conflicted with
      // an existing row.
      final long _result = __insertionAdapterOfMessage.insertAndReturnId(session);
      // Without this mark endTransaction in the finally block rolls back; an exception from the
      // adapter skips it, so a failed insert leaves nothing behind.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertAll(final List<? extends Message> sessions) {
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // Ids come back in list order, one per entity, with -1 for each skipped conflict; the whole
      // batch commits together or not at all.
      final List<Long> _result = __insertionAdapterOfMessage.insertAndReturnIdsList(sessions);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Message session) {
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // The count of changed rows is not passed back; an entity whose id matches no row changes
      // nothing and raises no error.
      __updateAdapterOfMessage.handle(session);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final List<? extends Message> sessions) {
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // Each entity is bound and run in turn inside one transaction, so an abort on any of them
      // also rolls back the updates that ran before it.
      __updateAdapterOfMessage.handleMultiple(sessions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Message> upsertAll(List<? extends Message> sessions) {
    // The SessionDao upsert runs inside this transaction, so all the inserts and updates it
    // performs commit or roll back together.
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      super.upsertAll(sessions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
    // Hands back the same list object it received, not rows read again from the database.
    return (List<Message>) sessions;
  }

  @Override
  public int deleteById(final String id) {
    __db.assertNotSuspendingTransaction();
    // acquire() is paired with release() in the finally block, after endTransaction, so the shared
    // statement is handed back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    // A null id binds SQL NULL, and id = NULL matches no row, so the call then returns 0.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, which is passed straight back to
      // the caller.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public void deleteByChannelId(final String channelId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByChannel.acquire();
    int _argIndex = 1;
    if (channelId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, channelId);
    }
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // The removed-row count is discarded; an unknown or null channelId deletes nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByChannel.release(_stmt);
    }
  }

  @Override
  public Observable<String> observeToken(String channelId, String actor, long previousRelativeToLast) {
    // Finds the id of one message in the channel not written by actor, counting back from the
    // newest: offset 0 is the newest such message and offset 2 the third newest. With a null
    // actor, contact != NULL is never true, so only rows with a NULL contact qualify. When the
    // offset runs past the last matching row, call yields null.
    final String _sql = "SELECT id FROM message WHERE channelId = ? AND (contact != ? OR contact IS NULL) ORDER BY created DESC LIMIT 1 OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (channelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelId);
    }
    _argIndex = 2;
    if (actor == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, actor);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, previousRelativeToLast);
    // The statement stays bound for the life of the Observable because call runs again on every
    // change to the message table; it is released only in finalize, once the callable itself is
    // collected.
    return RxRoom.createObservable(__db, new String[]{"message"}, new Callable<String>() {
      public void finalize() {
        _statement.release();
      }

      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          // Only the first row is read; LIMIT 1 means there is at most one.
          if (_cursor.moveToFirst()) {
            final String _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Observable<List<Long>> observeLastCreated(String channelId) {
    // Same query as loadLastCreated, re-run whenever the message table changes; each result is a
    // list holding at most one created value, and a channel with no messages gives an empty list.
    final String _sql = "SELECT created FROM message WHERE channelId = ? ORDER BY created DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (channelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelId);
    }
    return RxRoom.createObservable(__db, new String[]{"message"}, new Callable<List<Long>>() {
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<Long> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The list is sized from getCount, which is at most 1 here; a NULL created cell is kept
          // as a null element rather than skipped.
          final List<Long> _result = new ArrayList<>(_cursor.getCount());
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
    });
  }

  @Override
  public Object loadLastCreated(String channelId, Continuation<? super List<Long>> p1) {
    final String _sql = "SELECT created FROM message WHERE channelId = ? ORDER BY created DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (channelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelId);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Long> _result = new ArrayList<>(_cursor.getCount());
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
          // This query runs only once, so unlike the observing queries its statement is released
          // as soon as the cursor closes.
          _statement.release();
        }
      }
    }, p1);
  }

  @Override
  public Message findNewestMessage(String channelId) {
    final String _sql = "SELECT * FROM message WHERE channelId = ? ORDER BY created DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (channelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name from SELECT *, so the table's physical column order
      // does not matter; a column missing from the result makes getColumnIndexOrThrow throw
      // IllegalArgumentException.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
      final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfNotificationType = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationType");
      final int _cursorIndexOfNotificationArg1 = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationArg1");
      final int _cursorIndexOfNotificationArg2 = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationArg2");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(_cursor, "contact");
      final int _cursorIndexOfUpdatedId = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedId");
      final int _cursorIndexOfSyncingState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncingState");
      final int _cursorIndexOfHasAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAttachments");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final Message _result;
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpServerId;
        if (_cursor.isNull(_cursorIndexOfServerId)) {
          _tmpServerId = null;
        } else {
          _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
        }
        final String _tmpChannelId;
        if (_cursor.isNull(_cursorIndexOfChannelId)) {
          _tmpChannelId = null;
        } else {
          _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
        }
        final String _tmpMessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        final NotificationType _tmpNotificationType;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfNotificationType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfNotificationType);
        }
        // parseNotificationType receives null for a NULL cell, so the converter decides what a
        // missing type becomes.
        _tmpNotificationType = __typeConverters.parseNotificationType(_tmp);
        final String _tmpNotificationArg1;
        if (_cursor.isNull(_cursorIndexOfNotificationArg1)) {
          _tmpNotificationArg1 = null;
        } else {
          _tmpNotificationArg1 = _cursor.getString(_cursorIndexOfNotificationArg1);
        }
        final String _tmpNotificationArg2;
        if (_cursor.isNull(_cursorIndexOfNotificationArg2)) {
          _tmpNotificationArg2 = null;
        } else {
          _tmpNotificationArg2 = _cursor.getString(_cursorIndexOfNotificationArg2);
        }
        final long _tmpCreated;
        // created, updatedId and deleted are read without a NULL check, matching the primitive
        // fields they fill in Message.
        _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
        final String _tmpContact;
        if (_cursor.isNull(_cursorIndexOfContact)) {
          _tmpContact = null;
        } else {
          _tmpContact = _cursor.getString(_cursorIndexOfContact);
        }
        final long _tmpUpdatedId;
        _tmpUpdatedId = _cursor.getLong(_cursorIndexOfUpdatedId);
        final MessageDeliveryState _tmpSyncingState;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfSyncingState)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfSyncingState);
        }
        _tmpSyncingState = __typeConverters.parseSyncingState(_tmp_1);
        final Boolean _tmpHasAttachments;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfHasAttachments)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfHasAttachments);
        }
        // 0 gives false and any other integer true; NULL stays null, keeping the three states
        // written by the adapters.
        _tmpHasAttachments = _tmp_2 == null ? null : _tmp_2 != 0;
        final boolean _tmpDeleted;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfDeleted);
        _tmpDeleted = _tmp_3 != 0;
        // Arguments follow the Message constructor's order, which is the same column order used
        // when binding inserts and updates.
        _result = new Message(_tmpId,_tmpServerId,_tmpChannelId,_tmpMessage,_tmpNotificationType,_tmpNotificationArg1,_tmpNotificationArg2,_tmpCreated,_tmpContact,_tmpUpdatedId,_tmpSyncingState,_tmpHasAttachments,_tmpDeleted);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Message findByServerId(String serverId) {
    final String _sql = "SELECT * FROM message WHERE serverId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound without a null check, so `serverId` must not be null. Android's `bindString`
    // rejects null.
    _statement.bindString(_argIndex, serverId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Row decoding is identical to findNewestMessage, so both must change together whenever the
      // message columns change.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
      final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfNotificationType = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationType");
      final int _cursorIndexOfNotificationArg1 = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationArg1");
      final int _cursorIndexOfNotificationArg2 = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationArg2");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(_cursor, "contact");
      final int _cursorIndexOfUpdatedId = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedId");
      final int _cursorIndexOfSyncingState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncingState");
      final int _cursorIndexOfHasAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAttachments");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final Message _result;
      // Returns null when no message has this serverId; if several did, LIMIT 1 without ORDER BY
      // returns whichever row SQLite reaches first.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpServerId;
        if (_cursor.isNull(_cursorIndexOfServerId)) {
          _tmpServerId = null;
        } else {
          _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
        }
        final String _tmpChannelId;
        if (_cursor.isNull(_cursorIndexOfChannelId)) {
          _tmpChannelId = null;
        } else {
          _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
        }
        final String _tmpMessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        final NotificationType _tmpNotificationType;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfNotificationType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfNotificationType);
        }
        _tmpNotificationType = __typeConverters.parseNotificationType(_tmp);
        final String _tmpNotificationArg1;
        if (_cursor.isNull(_cursorIndexOfNotificationArg1)) {
          _tmpNotificationArg1 = null;
        } else {
          _tmpNotificationArg1 = _cursor.getString(_cursorIndexOfNotificationArg1);
        }
        final String _tmpNotificationArg2;
        if (_cursor.isNull(_cursorIndexOfNotificationArg2)) {
          _tmpNotificationArg2 = null;
        } else {
          _tmpNotificationArg2 = _cursor.getString(_cursorIndexOfNotificationArg2);
        }
        final long _tmpCreated;
        _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
        final String _tmpContact;
        if (_cursor.isNull(_cursorIndexOfContact)) {
          _tmpContact = null;
        } else {
          _tmpContact = _cursor.getString(_cursorIndexOfContact);
        }
        final long _tmpUpdatedId;
        _tmpUpdatedId = _cursor.getLong(_cursorIndexOfUpdatedId);
        final MessageDeliveryState _tmpSyncingState;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfSyncingState)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfSyncingState);
        }
        _tmpSyncingState = __typeConverters.parseSyncingState(_tmp_1);
        final Boolean _tmpHasAttachments;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfHasAttachments)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfHasAttachments);
        }
        _tmpHasAttachments = _tmp_2 == null ? null : _tmp_2 != 0;
        final boolean _tmpDeleted;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfDeleted);
        _tmpDeleted = _tmp_3 != 0;
        _result = new Message(_tmpId,_tmpServerId,_tmpChannelId,_tmpMessage,_tmpNotificationType,_tmpNotificationArg1,_tmpNotificationArg2,_tmpCreated,_tmpContact,_tmpUpdatedId,_tmpSyncingState,_tmpHasAttachments,_tmpDeleted);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Observable<Long> observeCount(String id, String owner) {
    // Counts the channel's messages whose contact differs from owner or is NULL, emitting a new
    // count each time the message table changes. With a null owner only rows with a NULL contact
    // are counted, because contact != NULL is never true. COUNT(*) always returns exactly one row.
    final String _sql = "SELECT COUNT(*) FROM message WHERE channelId = ? AND (contact != ? OR contact IS NULL)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex = 2;
    if (owner == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, owner);
    }
    return RxRoom.createObservable(__db, new String[]{"message"}, new Callable<Long>() {
      public void finalize() {
        _statement.release();
      }

      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          if (_cursor.moveToFirst()) {
            final Long _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Single<Integer> countPaged(String channelId, String excludeId) {
    // Yields -1 when no message has id excludeId. Otherwise it counts joined rows, not messages,
    // from that message onward: each channel message created at or after it contributes one row
    // per attachment plus one more when its text is non-empty, a message with neither still
    // contributes one row from the LEFT JOIN, and the minus 1 removes the target's own first row.
    // Example: the target has text only (1 row) and one newer message has text and two attachments
    // (3 rows), giving 4 - 1 = 3.
    final String _sql = "SELECT CASE\n"
            + "  WHEN (\n"
            + "    EXISTS (\n"
            + "      SELECT *\n"
            + "      FROM message\n"
            + "      WHERE id = ?\n"
            + "      LIMIT 1\n"
            + "    )\n"
            + "  ) = 0 THEN -1\n"
            + "  ELSE (\n"
            + "    SELECT COUNT(*) - 1\n"
            + "    FROM message\n"
            + "    LEFT JOIN (\n"
            + "      SELECT message_attachment.* FROM message_attachment\n"
            + "      UNION ALL\n"
            + "      SELECT id, NULL FROM message WHERE (message IS NOT NULL AND message != '')\n"
            + "    ) extended_message_attachment ON (extended_message_attachment.messageId = message.id)\n"
            + "    WHERE message.channelId = ? AND message.created >= (\n"
            + "      SELECT created\n"
            + "      FROM message\n"
            + "      WHERE id = ?\n"
            + "      LIMIT 1\n"
            + "    )\n"
            + "    ORDER BY CASE WHEN message.serverId IS NULL THEN 0 ELSE 1 END, message.created DESC\n"
            + ")\n"
            + "END";
    // UNION ALL lines up columns by position and takes names from its first SELECT, so the SELECT
    // id, NULL branch fits only while message_attachment has exactly two columns with messageId
    // first.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // Placeholders are bound in SQL order: the EXISTS check and the created subquery both take
    // excludeId, and the channel filter between them takes channelId, so the bind order differs
    // from the argument order. A null excludeId makes EXISTS false and the result -1.
    int _argIndex = 1;
    if (excludeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, excludeId);
    }
    _argIndex = 2;
    if (channelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelId);
    }
    _argIndex = 3;
    if (excludeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, excludeId);
    }
    // Single.fromCallable runs this once per subscription and does not watch for table changes;
    // the statement stays bound so repeat subscriptions can reuse it, and it is released only in
    // finalize.
    final Callable<Integer> p0 = new Callable<Integer>() {
      public void finalize() {
        _statement.release();
      }

      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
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
          // A NULL cell turns into EmptyResultSetException, so the Single fails rather than
          // emitting null.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    };
    Object sentinel = RxRoom.NOTHING;
    Single<Integer> callableAdapter = Single.fromCallable(p0);
    return callableAdapter;
  }

  @Override
  public Object loadMatches(MessageDeliveryState message, Continuation<? super List<MessageAttachmentUploadFileUpload>> p1) {
    // Loads every message whose syncingState equals the given state, joined to its attachment
    // uploads and their file uploads. Each attachment yields its own row, so a message with two
    // attachments appears twice with equal Message parts, while a message with none appears once
    // with null upload parts.
    final String _sql = "SELECT message.id AS message_id, message.serverId AS message_serverId, message.channelId AS message_channelId, message.message AS message_message, message.notificationType AS message_notificationType, message.notificationArg1 AS message_notificationArg1, message.notificationArg2 AS message_notificationArg2, message.created AS message_created, message.contact AS message_contact, message.updatedId AS message_updatedId, message.syncingState AS message_syncingState, message.hasAttachments AS message_hasAttachments, message.deleted AS message_deleted,attachment_upload.id AS attachment_upload_id,attachment_upload.attachmentId AS attachment_upload_attachmentId,attachment_upload.channelId AS attachment_upload_channelId,file_upload.id AS file_upload_id,file_upload.serverUid AS file_upload_serverUid,file_upload.localUri AS file_upload_localUri,file_upload.filename AS file_upload_filename,file_upload.contentType AS file_upload_contentType,file_upload.length AS file_upload_length,file_upload.created AS file_upload_created,file_upload.uploaded AS file_upload_uploaded, file_upload.uploadState AS file_upload_uploadState, file_upload.sendOriginalFile AS file_upload_sendOriginalFile  FROM message LEFT JOIN message_attachment ON (message.id = message_attachment.messageId) LEFT JOIN attachment_upload ON (message_attachment.attachmentId = attachment_upload.attachmentId) LEFT JOIN file_upload ON (attachment_upload.id = file_upload.id) WHERE message.syncingState = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The state is encoded with the same converter used for writes; if it encodes to null,
    // syncingState = NULL matches no row and the list comes back empty.
    final String _tmp = __typeConverters.serializeSyncingState(message);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MessageAttachmentUploadFileUpload>>() {
      @Override
      public List<MessageAttachmentUploadFileUpload> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_id");
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_serverId");
          final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_channelId");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message_message");
          final int _cursorIndexOfNotificationType = CursorUtil.getColumnIndexOrThrow(_cursor, "message_notificationType");
          final int _cursorIndexOfNotificationArg1 = CursorUtil.getColumnIndexOrThrow(_cursor, "message_notificationArg1");
          final int _cursorIndexOfNotificationArg2 = CursorUtil.getColumnIndexOrThrow(_cursor, "message_notificationArg2");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "message_created");
          final int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(_cursor, "message_contact");
          final int _cursorIndexOfUpdatedId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_updatedId");
          final int _cursorIndexOfSyncingState = CursorUtil.getColumnIndexOrThrow(_cursor, "message_syncingState");
          final int _cursorIndexOfHasAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "message_hasAttachments");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "message_deleted");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_upload_id");
          final int _cursorIndexOfAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_upload_attachmentId");
          final int _cursorIndexOfChannelId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_upload_channelId");
          final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "file_upload_id");
          final int _cursorIndexOfServerUid = CursorUtil.getColumnIndexOrThrow(_cursor, "file_upload_serverUid");
          final int _cursorIndexOfLocalUri = CursorUtil.getColumnIndexOrThrow(_cursor, "file_upload_localUri");
          final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "file_upload_filename");
          final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_upload_contentType");
          final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "file_upload_length");
          final int _cursorIndexOfCreated_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "file_upload_created");
          final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "file_upload_uploaded");
          final int _cursorIndexOfUploadState = CursorUtil.getColumnIndexOrThrow(_cursor, "file_upload_uploadState");
          final int _cursorIndexOfSendOriginalFile = CursorUtil.getColumnIndexOrThrow(_cursor, "file_upload_sendOriginalFile");
          final List<MessageAttachmentUploadFileUpload> _result = new ArrayList<MessageAttachmentUploadFileUpload>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Message _tmpMessage;
            // A Message is built unless all thirteen message columns are NULL; since the WHERE
            // clause only matches a non-null syncingState, every returned row builds one.
            if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfServerId) && _cursor.isNull(_cursorIndexOfChannelId) && _cursor.isNull(_cursorIndexOfMessage) && _cursor.isNull(_cursorIndexOfNotificationType) && _cursor.isNull(_cursorIndexOfNotificationArg1) && _cursor.isNull(_cursorIndexOfNotificationArg2) && _cursor.isNull(_cursorIndexOfCreated) && _cursor.isNull(_cursorIndexOfContact) && _cursor.isNull(_cursorIndexOfUpdatedId) && _cursor.isNull(_cursorIndexOfSyncingState) && _cursor.isNull(_cursorIndexOfHasAttachments) && _cursor.isNull(_cursorIndexOfDeleted)) {
              _tmpMessage = null;
            } else {
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              final String _tmpServerId;
              if (_cursor.isNull(_cursorIndexOfServerId)) {
                _tmpServerId = null;
              } else {
                _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
              }
              final String _tmpChannelId;
              if (_cursor.isNull(_cursorIndexOfChannelId)) {
                _tmpChannelId = null;
              } else {
                _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
              }
              final String _tmpMessage_1;
              if (_cursor.isNull(_cursorIndexOfMessage)) {
                _tmpMessage_1 = null;
              } else {
                _tmpMessage_1 = _cursor.getString(_cursorIndexOfMessage);
              }
              final NotificationType _tmpNotificationType;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfNotificationType)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfNotificationType);
              }
              _tmpNotificationType = __typeConverters.parseNotificationType(_tmp_1);
              final String _tmpNotificationArg1;
              if (_cursor.isNull(_cursorIndexOfNotificationArg1)) {
                _tmpNotificationArg1 = null;
              } else {
                _tmpNotificationArg1 = _cursor.getString(_cursorIndexOfNotificationArg1);
              }
              final String _tmpNotificationArg2;
              if (_cursor.isNull(_cursorIndexOfNotificationArg2)) {
                _tmpNotificationArg2 = null;
              } else {
                _tmpNotificationArg2 = _cursor.getString(_cursorIndexOfNotificationArg2);
              }
              final long _tmpCreated;
              _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
              final String _tmpContact;
              if (_cursor.isNull(_cursorIndexOfContact)) {
                _tmpContact = null;
              } else {
                _tmpContact = _cursor.getString(_cursorIndexOfContact);
              }
              final long _tmpUpdatedId;
              _tmpUpdatedId = _cursor.getLong(_cursorIndexOfUpdatedId);
              final MessageDeliveryState _tmpSyncingState_1;
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfSyncingState)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfSyncingState);
              }
              _tmpSyncingState_1 = __typeConverters.parseSyncingState(_tmp_2);
              final Boolean _tmpHasAttachments;
              final Integer _tmp_3;
              if (_cursor.isNull(_cursorIndexOfHasAttachments)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getInt(_cursorIndexOfHasAttachments);
              }
              _tmpHasAttachments = _tmp_3 == null ? null : _tmp_3 != 0;
              final boolean _tmpDeleted;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfDeleted);
              _tmpDeleted = _tmp_4 != 0;
              _tmpMessage = new Message(_tmpId,_tmpServerId,_tmpChannelId,_tmpMessage_1,_tmpNotificationType,_tmpNotificationArg1,_tmpNotificationArg2,_tmpCreated,_tmpContact,_tmpUpdatedId,_tmpSyncingState_1,_tmpHasAttachments,_tmpDeleted);
            }
            final AttachmentUpload _tmpAttachmentUpload;
            // AttachmentUpload is null only when the LEFT JOIN found no attachment_upload row,
            // leaving all three columns NULL; a partly filled row still builds an object with null
            // fields.
            if (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfAttachmentId) && _cursor.isNull(_cursorIndexOfChannelId_1)) {
              _tmpAttachmentUpload = null;
            } else {
              final String _tmpId_1;
              if (_cursor.isNull(_cursorIndexOfId_1)) {
                _tmpId_1 = null;
              } else {
                _tmpId_1 = _cursor.getString(_cursorIndexOfId_1);
              }
              final String _tmpAttachmentId;
              if (_cursor.isNull(_cursorIndexOfAttachmentId)) {
                _tmpAttachmentId = null;
              } else {
                _tmpAttachmentId = _cursor.getString(_cursorIndexOfAttachmentId);
              }
              final String _tmpChannelId_1;
              if (_cursor.isNull(_cursorIndexOfChannelId_1)) {
                _tmpChannelId_1 = null;
              } else {
                _tmpChannelId_1 = _cursor.getString(_cursorIndexOfChannelId_1);
              }
              _tmpAttachmentUpload = new AttachmentUpload(_tmpId_1,_tmpAttachmentId,_tmpChannelId_1);
            }
            final FileUpload _tmpFileUpload;
            // A file upload is matched by sharing the attachment_upload id; with no such row all
            // ten columns are NULL and this part is null, so an AttachmentUpload can come back
            // without a FileUpload.
            if (_cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfServerUid) && _cursor.isNull(_cursorIndexOfLocalUri) && _cursor.isNull(_cursorIndexOfFilename) && _cursor.isNull(_cursorIndexOfContentType) && _cursor.isNull(_cursorIndexOfLength) && _cursor.isNull(_cursorIndexOfCreated_1) && _cursor.isNull(_cursorIndexOfUploaded) && _cursor.isNull(_cursorIndexOfUploadState) && _cursor.isNull(_cursorIndexOfSendOriginalFile)) {
              _tmpFileUpload = null;
            } else {
              final String _tmpId_2;
              if (_cursor.isNull(_cursorIndexOfId_2)) {
                _tmpId_2 = null;
              } else {
                _tmpId_2 = _cursor.getString(_cursorIndexOfId_2);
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
              final long _tmpCreated_1;
              // created and sendOriginalFile are read without NULL checks, while length and
              // uploaded keep a NULL cell as null.
              _tmpCreated_1 = _cursor.getLong(_cursorIndexOfCreated_1);
              final Long _tmpUploaded;
              if (_cursor.isNull(_cursorIndexOfUploaded)) {
                _tmpUploaded = null;
              } else {
                _tmpUploaded = _cursor.getLong(_cursorIndexOfUploaded);
              }
              final UploadState _tmpUploadState;
              final String _tmp_5;
              if (_cursor.isNull(_cursorIndexOfUploadState)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getString(_cursorIndexOfUploadState);
              }
              // uploadState is decoded with the shared converter, which receives null for a NULL
              // cell.
              _tmpUploadState = __typeConverters.parseUploadState(_tmp_5);
              final boolean _tmpSendOriginalFile;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfSendOriginalFile);
              _tmpSendOriginalFile = _tmp_6 != 0;
              _tmpFileUpload = new FileUpload(_tmpId_2,_tmpServerUid,_tmpLocalUri,_tmpFilename,_tmpContentType,_tmpLength,_tmpCreated_1,_tmpUploaded,_tmpUploadState,_tmpSendOriginalFile);
            }
            // The query has no ORDER BY, so the list is in whatever order SQLite returns the
            // joined rows.
            _result.add(new MessageAttachmentUploadFileUpload(_tmpMessage,_tmpAttachmentUpload,_tmpFileUpload));
          }
          return _result;
        } finally {
          _cursor.close();
          // This runs once per call, so the statement is released as soon as the cursor closes.
          _statement.release();
        }
      }
    }, p1);
  }

  @Override
  public void markDeleted(final String messageId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkDeleted.acquire();
    int _argIndex = 1;
    if (messageId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, messageId);
    }
    _argIndex = 2;
    if (messageId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, messageId);
    }
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // The number of rows changed is not reported; calling again on a row already marked rewrites
      // the same values.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkDeleted.release(_stmt);
    }
  }

  @Override
  public Flow<Integer> observeActive() {
    // Emits 0 while at least one message has no serverId and null once none do. The LEFT JOINs add
    // no filter, so only the WHERE clause decides the result, and only the first row is read; all
    // four tables are listed so that a change to any of them re-runs the query.
    final String _sql = "SELECT 0 FROM message LEFT JOIN message_attachment ON (message.id = message_attachment.messageId) LEFT JOIN attachment ON (message_attachment.attachmentId = attachment.id) LEFT JOIN file_upload ON (file_upload.serverUid = attachment.serverId) WHERE message.serverId IS NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"message","message_attachment","attachment","file_upload"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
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
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public androidx.paging.DataSource.Factory<Integer, MessageContactAttachment> pagedQuery(
          SupportSQLiteQuery errorHandler) {
    return new androidx.paging.DataSource.Factory<Integer,
            MessageContactAttachment>() {
      @Override
      public androidx.paging.DataSource<Integer, MessageContactAttachment> create() {
        // MapperContext gives the mapper this DAO and so its converter; the two booleans and the
        // table names "message" and "attachment" are passed through to JoinedMessageMapper as they
        // are.
        return new JoinedMessageMapper(
                new MapperContext(MessageDaoImpl.this),
                __db,
                errorHandler,
                false,
                true,
                "message",
                "attachment");
      }
    };
  }


  @Override
  public Single<Integer> getMessageIndex(final String channelId, final String messageId) {
    // Counts the channel's messages created strictly after messageId's message, which is its
    // zero-based position with newest first: with created values 10, 20 and 30, the message at 20
    // gets 1 and the newest gets 0. If messageId is unknown the subquery is NULL, nothing compares
    // greater, and the count is 0.
    final String _sql = "SELECT count(*) FROM message WHERE channelId = ? AND created > (SELECT created FROM message WHERE id = ?)";
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Acquired inside call, so each subscription binds and releases its own statement; both
        // arguments go to bindString without a null check, so neither may be null.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        _statement.bindString(1, channelId);
        _statement.bindString(2, messageId);
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // COUNT returns one row; the 0 fallback covers only an empty cursor.
          return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    });
  }

    /** Deletes the entity's row by its primary key; returns 1, or 0 when no row matched. */
    @Override
    public int delete(final Message item) {
        return RowDeletion.delete(__db, "DELETE FROM `message` WHERE `id` = ?", item.id);
    }
}
