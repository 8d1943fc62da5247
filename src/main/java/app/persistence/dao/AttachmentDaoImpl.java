/*
 * Stores and loads attachment records in an SQLite `attachment` table through Room, turning
 * Attachment objects into statement parameters and cursor rows back into Attachment objects. The
 * constructor builds one insertion adapter, two entity adapters for delete and full-row update,
 * and five reusable single-purpose statements, all held in final fields and shared by every call.
 * Each write method binds its statement or adapter and runs it between beginTransaction and
 * endTransaction, marking the transaction successful only after the statement returns, so an
 * exception leaves nothing committed. The contentType and storage fields pass through one
 * ModelSerializer in both directions, so what the bind code writes is exactly what the read code
 * parses. Blocking methods work on the calling thread, while the suspend-style methods hand a
 * Callable to CoroutinesRoom and finish through a Kotlin continuation.
 */
package app.persistence.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.chat.storage.ModelSerializer;
import com.quaranix.messenger.android.io.model.AttachmentType;
import com.quaranix.messenger.android.io.model.receive.AttachmentStorage;
import com.quaranix.messenger.android.io.persistence.data.Attachment;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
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
 * Implements AttachmentDao on a single RoomDatabase. Every field is assigned once in the
 * constructor, so the adapters and shared statements are reused across calls rather than rebuilt,
 * and methods that borrow a shared statement must hand it back when they finish.
 */
public final class AttachmentDaoImpl extends AttachmentDao {
   /**
    * Database that every query, statement and transaction in this class goes through; the adapters
    * and shared statements below are created against it.
    */
   public final RoomDatabase database;
   /**
    * Writes whole Attachment rows with INSERT OR IGNORE, so a row that breaks a uniqueness
    * constraint is skipped without an error and its insert reports row id -1 instead of a real id.
    */
   public final EntityInsertionAdapter<Attachment> insertAttachment;
   /**
    * Converts contentType and storage to and from their stored text form. The bind code and the
    * three row-mapping blocks all use this one instance, so the serialize and parse calls must
    * stay mirror images of each other.
    */
   public final ModelSerializer converters = new ModelSerializer();
   /**
    * Deletes by the entity's id alone; every other field of the passed Attachment is ignored by
    * this adapter.
    */
   public final EntityDeletionOrUpdateAdapter<Attachment> deleteAttachment;
   /**
    * Overwrites all eighteen columns of the row whose id matches the entity, using UPDATE OR
    * ABORT, so a constraint violation stops the statement with an exception rather than skipping
    * it.
    */
   public final EntityDeletionOrUpdateAdapter<Attachment> updateAttachment;
   /**
    * Shared statement that sets serverId and downloadUrl together for one id; used by
    * setServerIdAndDownloadUrl.
    */
   public final SharedSQLiteStatement updateServerIdAndDownloadUrlStatement;
   /**
    * Shared statement that sets only webViewLink for one id; used by setWebViewLink.
    */
   public final SharedSQLiteStatement updateWebViewLinkStatement;
   /**
    * Shared statement that removes all attachment rows of one channelId; used by clearAttachCache.
    */
   public final SharedSQLiteStatement deleteByChannelIdStatement;
   /**
    * Shared statement that removes rows by id; used by countForPost.
    */
   public final SharedSQLiteStatement deleteByIdStatement;
   /**
    * Shared statement that sets localUri back to NULL for one id; used by removeAttachment.
    */
   public final SharedSQLiteStatement clearLocalUriStatement;

   /**
    * Builds every adapter and shared statement up front against the given database. The SQL text
    * of each is compiled when the statement is first acquired or the adapter first runs, not here.
    */
   public AttachmentDaoImpl(final RoomDatabase __db) {
      super();
      this.database = __db;
      this.insertAttachment = new EntityInsertionAdapter<Attachment>(__db) {
         @Override
         public String createQuery() {
            // Placeholders 1 to 18 follow the column list in order, and the bind method below uses
            // the same numbering; adding or moving a column means changing this list and every
            // bind index after it together.
            return "INSERT OR IGNORE INTO `attachment` (`id`,`serverId`,`channelId`,`name`,`originalMimeType`,`contentType`,`length`,`created`,`modified`,`downloadUrl`,`localUri`,`fileId`,`storage`,`storageAvailable`,`webViewLink`,`width`,`height`,`displayName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         // Fills each of the 18 placeholders from the entity, binding SQL NULL for every null
         // field so a nullable column keeps its null instead of receiving an empty string or 0.
         @Override
         public void bind(SupportSQLiteStatement statement, Attachment entity) {
            if (entity.getId() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, entity.getId());
            }

            if (entity.getServerId() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, entity.getServerId());
            }

            if (entity.getChannelId() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, entity.getChannelId());
            }

            if (entity.getName() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, entity.getName());
            }

            if (entity.getOriginalMimeType() == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, entity.getOriginalMimeType());
            }

            // contentType is stored as the serializer's text form; when the serializer returns
            // null the column gets NULL, and the read paths later pass that NULL straight to
            // parseAttachmentType.
            String _tmp = AttachmentDaoImpl.this.converters.serializeAttachmentType(entity.getContentType());
            if (_tmp == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, _tmp);
            }

            // length, created and modified are boxed Longs written as SQLite integers; a null
            // value becomes NULL in the column, not 0.
            if (entity.getLength() == null) {
               statement.bindNull(7);
            } else {
               statement.bindLong(7, entity.getLength());
            }

            if (entity.getCreated() == null) {
               statement.bindNull(8);
            } else {
               statement.bindLong(8, entity.getCreated());
            }

            if (entity.getModified() == null) {
               statement.bindNull(9);
            } else {
               statement.bindLong(9, entity.getModified());
            }

            if (entity.getDownloadUrl() == null) {
               statement.bindNull(10);
            } else {
               statement.bindString(10, entity.getDownloadUrl());
            }

            if (entity.getLocalUri() == null) {
               statement.bindNull(11);
            } else {
               statement.bindString(11, entity.getLocalUri());
            }

            if (entity.getFileId() == null) {
               statement.bindNull(12);
            } else {
               statement.bindString(12, entity.getFileId());
            }

            // storage goes through the same serializer as contentType, with a null result stored
            // as NULL.
            String _tmp_1 = AttachmentDaoImpl.this.converters.serializeAttachmentStorage(entity.getStorage());
            if (_tmp_1 == null) {
               statement.bindNull(13);
            } else {
               statement.bindString(13, _tmp_1);
            }

            // storageAvailable is a nullable Boolean kept in three states: true is written as 1,
            // false as 0, and null as SQL NULL.
            Boolean _tmp_2;
            if (entity.getStorageAvailable() == null) {
               _tmp_2 = null;
            } else {
               _tmp_2 = entity.getStorageAvailable();
            }

            // _tmp_3 is the integer form of the flag. Its 0 for the null case is never written,
            // because the null case takes the bindNull branch below instead of bindLong.
            int _tmp_3;
            if (_tmp_2 == null) {
               _tmp_3 = 0;
            } else if (_tmp_2) {
               _tmp_3 = 1;
            } else {
               _tmp_3 = 0;
            }

            if (_tmp_2 == null) {
               statement.bindNull(14);
            } else {
               statement.bindLong(14, _tmp_3);
            }

            if (entity.getWebViewLink() == null) {
               statement.bindNull(15);
            } else {
               statement.bindString(15, entity.getWebViewLink());
            }

            // width and height are boxed Integers widened to long for binding; null becomes NULL.
            if (entity.getWidth() == null) {
               statement.bindNull(16);
            } else {
               statement.bindLong(16, entity.getWidth());
            }

            if (entity.getHeight() == null) {
               statement.bindNull(17);
            } else {
               statement.bindLong(17, entity.getHeight());
            }

            if (entity.getDisplayName() == null) {
               statement.bindNull(18);
            } else {
               statement.bindString(18, entity.getDisplayName());
            }

         }
      };
      // Adapter used by delete; handle returns how many rows the statement removed.
      this.deleteAttachment = new EntityDeletionOrUpdateAdapter<Attachment>(__db) {
         @Override
         public String createQuery() {
            return "DELETE FROM `attachment` WHERE `id` = ?";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, Attachment entity) {
            // A null id binds NULL, and `id = NULL` is never true in SQL, so such an entity
            // deletes nothing and handle reports 0.
            if (entity.getId() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, entity.getId());
            }

         }
      };
      this.updateAttachment = new EntityDeletionOrUpdateAdapter<Attachment>(__db) {
         @Override
         public String createQuery() {
            // Nineteen placeholders: 1 to 18 set the columns in the same order as the insert, and
            // 19 is the WHERE key.
            return "UPDATE OR ABORT `attachment` SET `id` = ?,`serverId` = ?,`channelId` = ?,`name` = ?,`originalMimeType` = ?,`contentType` = ?,`length` = ?,`created` = ?,`modified` = ?,`downloadUrl` = ?,`localUri` = ?,`fileId` = ?,`storage` = ?,`storageAvailable` = ?,`webViewLink` = ?,`width` = ?,`height` = ?,`displayName` = ? WHERE `id` = ?";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, Attachment entity) {
            if (entity.getId() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, entity.getId());
            }

            if (entity.getServerId() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, entity.getServerId());
            }

            if (entity.getChannelId() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, entity.getChannelId());
            }

            if (entity.getName() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, entity.getName());
            }

            if (entity.getOriginalMimeType() == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, entity.getOriginalMimeType());
            }

            String _tmp = AttachmentDaoImpl.this.converters.serializeAttachmentType(entity.getContentType());
            if (_tmp == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, _tmp);
            }

            if (entity.getLength() == null) {
               statement.bindNull(7);
            } else {
               statement.bindLong(7, entity.getLength());
            }

            if (entity.getCreated() == null) {
               statement.bindNull(8);
            } else {
               statement.bindLong(8, entity.getCreated());
            }

            if (entity.getModified() == null) {
               statement.bindNull(9);
            } else {
               statement.bindLong(9, entity.getModified());
            }

            if (entity.getDownloadUrl() == null) {
               statement.bindNull(10);
            } else {
               statement.bindString(10, entity.getDownloadUrl());
            }

            if (entity.getLocalUri() == null) {
               statement.bindNull(11);
            } else {
               statement.bindString(11, entity.getLocalUri());
            }

            if (entity.getFileId() == null) {
               statement.bindNull(12);
            } else {
               statement.bindString(12, entity.getFileId());
            }

            String _tmp_1 = AttachmentDaoImpl.this.converters.serializeAttachmentStorage(entity.getStorage());
            if (_tmp_1 == null) {
               statement.bindNull(13);
            } else {
               statement.bindString(13, _tmp_1);
            }

            // Same three-state mapping as the insert adapter: true to 1, false to 0, null to NULL.
            Boolean _tmp_2;
            if (entity.getStorageAvailable() == null) {
               _tmp_2 = null;
            } else {
               _tmp_2 = entity.getStorageAvailable();
            }

            int _tmp_3;
            if (_tmp_2 == null) {
               _tmp_3 = 0;
            } else if (_tmp_2) {
               _tmp_3 = 1;
            } else {
               _tmp_3 = 0;
            }

            if (_tmp_2 == null) {
               statement.bindNull(14);
            } else {
               statement.bindLong(14, _tmp_3);
            }

            if (entity.getWebViewLink() == null) {
               statement.bindNull(15);
            } else {
               statement.bindString(15, entity.getWebViewLink());
            }

            if (entity.getWidth() == null) {
               statement.bindNull(16);
            } else {
               statement.bindLong(16, entity.getWidth());
            }

            if (entity.getHeight() == null) {
               statement.bindNull(17);
            } else {
               statement.bindLong(17, entity.getHeight());
            }

            if (entity.getDisplayName() == null) {
               statement.bindNull(18);
            } else {
               statement.bindString(18, entity.getDisplayName());
            }

            // The id is bound a second time as the WHERE key. Because position 1 writes that same
            // value, an update through this adapter never changes a row's id; a null id matches no
            // row and changes nothing.
            if (entity.getId() == null) {
               statement.bindNull(19);
            } else {
               statement.bindString(19, entity.getId());
            }

         }
      };
      this.updateServerIdAndDownloadUrlStatement = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // Placeholder order is serverId, downloadUrl, then id, and setServerIdAndDownloadUrl
            // binds them in that order.
            return "UPDATE attachment SET serverId= ?, downloadUrl= ? WHERE id= ?";
         }
      };
      this.updateWebViewLinkStatement = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // webViewLink is placeholder 1 and the row id placeholder 2.
            return "UPDATE attachment SET webViewLink = ? WHERE id = ?";
         }
      };
      new AtomicBoolean(false);
      this.deleteByChannelIdStatement = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // Removes every attachment row of a channel in one statement; executeUpdateDelete
            // reports how many went.
            return "DELETE FROM attachment WHERE channelId = ?";
         }
      };
      this.deleteByIdStatement = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // Deletes by the attachment id column, one placeholder.
            return "DELETE FROM attachment WHERE id= ?";
         }
      };
      this.clearLocalUriStatement = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // The new value is the literal NULL, so the only parameter is the row id.
            return "UPDATE attachment SET localUri = NULL WHERE id = ?";
         }
      };
   }

   /**
    * Removes the row whose id matches the given attachment and returns the number of rows deleted,
    * which is 0 when no row matched.
    */
   @Override
   public int delete(Attachment attachment) {
      // Room checks that this blocking call is neither made inside a suspending transaction nor on
      // the main thread before any SQL runs.
      this.database.assertNotSuspendingTransaction();
      this.database.assertNotMainThread();
      this.database.beginTransaction();

      int count;
      try {
         // handle binds the entity's id, runs the delete and returns the affected row count.
         count = (this.deleteAttachment.handle(attachment)) + 0;
         // Reached only if handle returned; if it threw, endTransaction in the finally block rolls
         // the delete back.
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

      return count;
   }

   /**
    * Returns the new row id, or -1 when INSERT OR IGNORE skipped the row because of a conflict;
    * upsert relies on that -1 to decide whether to update.
    */
   @Override
   public long insert(Attachment attachment) {
      long rowId;
      this.database.assertNotSuspendingTransaction();
      this.database.assertNotMainThread();
      this.database.beginTransaction();

      try {
         rowId = this.insertAttachment.insertAndReturnId(attachment);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

      return rowId;
   }

   /**
    * Inserts the whole list in one transaction and returns one row id per element in list order,
    * with -1 for each element the conflict rule skipped; an empty list gives an empty result.
    */
   @Override
   public List<Long> insertAll(List<? extends Attachment> objList) {
      List<Long> _result;
      this.database.assertNotSuspendingTransaction();
      this.database.assertNotMainThread();
      this.database.beginTransaction();

      try {
         _result = this.insertAttachment.insertAndReturnIdsList(objList);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

      return _result;
   }

   /**
    * Overwrites the row that has the same id as the given attachment. A missing row is not an
    * error: the statement changes nothing and the row count from handle is not returned.
    */
   @Override
   public void update(Attachment attachment) {
      this.database.assertNotSuspendingTransaction();
      this.database.assertNotMainThread();
      this.database.beginTransaction();

      try {
         this.updateAttachment.handle(attachment);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   /**
    * Updates each element by its id inside one transaction, so either every update commits or, if
    * one throws, none of them do.
    */
   @Override
   public void updateAll(List<? extends Attachment> objList) {
      this.database.assertNotSuspendingTransaction();
      this.database.assertNotMainThread();
      this.database.beginTransaction();

      try {
         this.updateAttachment.handleMultiple(objList);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   /**
    * Inserts the attachment or, when the insert is skipped, overwrites the existing row, then
    * returns the same object it was given.
    */
   @Override
   public Attachment upsert(Attachment attachment) {
      this.database.assertNotMainThread();
      // This outer transaction wraps the transactions that insert and update open themselves;
      // those nest inside it, so the insert and the fallback update commit together or roll back
      // together.
      this.database.beginTransaction();

      try {
         // the insert is ignored (-1) when the row already exists, so update it instead
         if(this.insert(attachment) == -1L) {
            // update runs the UPDATE OR ABORT statement, so the existing row is overwritten
            // with every field of the given attachment, nulls included.
            this.update(attachment);
         }

         // Marks the outer transaction successful only after both steps returned without an
         // exception.
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

      // The row id from insert is not passed back; callers get the input object unchanged.
      return attachment;
   }

   /**
    * Clears the localUri of the row with the given id and leaves the row itself in place, so it
    * drops out of listAll. The work runs as a Callable through CoroutinesRoom with inTransaction
    * set, and the continuation receives Unit.
    */
   @Override
   public Object removeAttachment(String id, Continuation<? super kotlin.Unit> $completion) {
      return CoroutinesRoom.execute( this.database, true, new Callable() {
         @Override
         public Object call() throws Exception {
            // The shared statement is acquired inside the Callable, on the thread that runs it,
            // and released in the finally block so the next caller can reuse it.
            SupportSQLiteStatement _stmt = clearLocalUriStatement.acquire();
            // A null id binds NULL, which matches no row, so nothing is cleared.
            if(id == null) {
               _stmt.bindNull(1);
            } else {
               _stmt.bindString(1, id);
            }

            database.assertNotMainThread();
            database.beginTransaction();

            kotlin.Unit result;
            try {
               // The number of rows changed is discarded; the method reports only completion.
               _stmt.executeUpdateDelete();
               database.setTransactionSuccessful();
               result = kotlin.Unit.INSTANCE;
            }
             finally {
               // endTransaction runs before the statement is released, so a failure during the
               // update still rolls back and still returns the statement.
               database.endTransaction();
               clearLocalUriStatement.release(_stmt);
             }

             return result;
         }
      },$completion);
   }

   /**
    * Deletes every attachment row whose channelId equals the argument and returns how many were
    * removed; a null channelId binds NULL and removes nothing.
    */
   @Override
   public int clearAttachCache(final String channelId) {
      this.database.assertNotSuspendingTransaction();
      // Binding happens before the transaction starts, and the finally block releases the
      // statement even when the delete throws.
      SupportSQLiteStatement _stmt = this.deleteByChannelIdStatement.acquire();
      if(channelId == null) {
         _stmt.bindNull(1);
      } else {
         _stmt.bindString(1, channelId);
      }

      this.database.assertNotMainThread();
      this.database.beginTransaction();

      int count;
      try {
         // executeUpdateDelete returns the number of rows removed, for example 3 when the channel
         // had three attachment rows.
         count = _stmt.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         this.deleteByChannelIdStatement.release(_stmt);
      }

      return count;
   }

   /**
    * Runs the delete-by-id statement with the argument as the id and returns executeUpdateDelete's
    * row count, so a call removes the matching row as well as reporting it.
    */
   @Override
   public int countForPost(final String postId) {
      this.database.assertNotSuspendingTransaction();
      // Shares the delete-by-id statement, so it is acquired here and released in the finally
      // block.
      SupportSQLiteStatement _stmt = this.deleteByIdStatement.acquire();
      if(postId == null) {
         _stmt.bindNull(1);
      } else {
         _stmt.bindString(1, postId);
      }

      this.database.assertNotMainThread();
      this.database.beginTransaction();

      int count;
      try {
         // The count is 0 when no row has this id; a null argument binds NULL and also yields 0.
         count = _stmt.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         this.deleteByIdStatement.release(_stmt);
      }

      return count;
   }

   /**
    * Looks up one attachment by id and completes the continuation with it, or with null when no
    * row matches.
    */
   @Override
   public Object findAttachment(String id, Continuation<? super Attachment> $completion) {
      // RoomSQLiteQuery.acquire takes the number of arguments, 1 here, and hands out a pooled
      // query object that must be released after the cursor closes, which the finally block does.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM attachment WHERE id = ?", 1);
      if(id == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, id);
      }

      // The signal is passed to CoroutinesRoom.execute, which connects it to the calling
      // coroutine's cancellation.
      final CancellationSignal _cancellationSignal = new CancellationSignal();

      // inTransaction is false, so the read runs without an explicit transaction.
      return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<Attachment>() {
         @Override
         public Attachment call() throws Exception {
            Cursor _cursor = DBUtil.query(database, _statement, false, (CancellationSignal)null);

            Attachment _result;
            try {
               // Column indices are resolved once by name, so the mapping does not depend on the
               // column order of SELECT *; a missing column throws here before any row is read.
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
               int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
               int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
               int _cursorIndexOfOriginalMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "originalMimeType");
               int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
               int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
               int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
               int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
               int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
               int _cursorIndexOfLocalUri = CursorUtil.getColumnIndexOrThrow(_cursor, "localUri");
               int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
               int _cursorIndexOfStorage = CursorUtil.getColumnIndexOrThrow(_cursor, "storage");
               int _cursorIndexOfStorageAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "storageAvailable");
               int _cursorIndexOfWebViewLink = CursorUtil.getColumnIndexOrThrow(_cursor, "webViewLink");
               int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
               int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
               int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
               // Only the first row is read; an empty cursor leaves the result null.
               if (_cursor.moveToFirst()) {
                  String _tmpId;
                  if (_cursor.isNull(_cursorIndexOfId)) {
                     _tmpId = null;
                  } else {
                     _tmpId = _cursor.getString(_cursorIndexOfId);
                  }

                  String _tmpServerId;
                  if (_cursor.isNull(_cursorIndexOfServerId)) {
                     _tmpServerId = null;
                  } else {
                     _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
                  }

                  String _tmpChannelId;
                  if (_cursor.isNull(_cursorIndexOfChannelId)) {
                     _tmpChannelId = null;
                  } else {
                     _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
                  }

                  String _tmpName;
                  if (_cursor.isNull(_cursorIndexOfName)) {
                     _tmpName = null;
                  } else {
                     _tmpName = _cursor.getString(_cursorIndexOfName);
                  }

                  String _tmpOriginalMimeType;
                  if (_cursor.isNull(_cursorIndexOfOriginalMimeType)) {
                     _tmpOriginalMimeType = null;
                  } else {
                     _tmpOriginalMimeType = _cursor.getString(_cursorIndexOfOriginalMimeType);
                  }

                  // contentType is read as text, or null for NULL, and handed to
                  // parseAttachmentType, the mirror of serializeAttachmentType in the bind code.
                  String _tmp;
                  if (_cursor.isNull(_cursorIndexOfContentType)) {
                     _tmp = null;
                  } else {
                     _tmp = _cursor.getString(_cursorIndexOfContentType);
                  }

                  AttachmentType _tmpContentType = converters.parseAttachmentType(_tmp);
                  Long _tmpLength;
                  if (_cursor.isNull(_cursorIndexOfLength)) {
                     _tmpLength = null;
                  } else {
                     _tmpLength = _cursor.getLong(_cursorIndexOfLength);
                  }

                  Long _tmpCreated;
                  if (_cursor.isNull(_cursorIndexOfCreated)) {
                     _tmpCreated = null;
                  } else {
                     _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
                  }

                  Long _tmpModified;
                  if (_cursor.isNull(_cursorIndexOfModified)) {
                     _tmpModified = null;
                  } else {
                     _tmpModified = _cursor.getLong(_cursorIndexOfModified);
                  }

                  String _tmpDownloadUrl;
                  if (_cursor.isNull(_cursorIndexOfDownloadUrl)) {
                     _tmpDownloadUrl = null;
                  } else {
                     _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
                  }

                  String _tmpLocalUri;
                  if (_cursor.isNull(_cursorIndexOfLocalUri)) {
                     _tmpLocalUri = null;
                  } else {
                     _tmpLocalUri = _cursor.getString(_cursorIndexOfLocalUri);
                  }

                  String _tmpFileId;
                  if (_cursor.isNull(_cursorIndexOfFileId)) {
                     _tmpFileId = null;
                  } else {
                     _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
                  }

                  String _tmp_1;
                  if (_cursor.isNull(_cursorIndexOfStorage)) {
                     _tmp_1 = null;
                  } else {
                     _tmp_1 = _cursor.getString(_cursorIndexOfStorage);
                  }

                  AttachmentStorage _tmpStorage = converters.parseAttachmentStorage(_tmp_1);
                  // storageAvailable is read into an Integer so that a NULL column can stay null
                  // instead of becoming 0.
                  Integer _tmp_2;
                  if (_cursor.isNull(_cursorIndexOfStorageAvailable)) {
                     _tmp_2 = null;
                  } else {
                     _tmp_2 = _cursor.getInt(_cursorIndexOfStorageAvailable);
                  }

                  Boolean _tmpStorageAvailable;
                  if (_tmp_2 == null) {
                     _tmpStorageAvailable = null;
                  } else {
                     boolean _tmpStorageAvailable_1;
                     // Any non-zero value counts as true: 1 or 2 gives true, 0 gives false, and
                     // NULL already gave null above.
                     if (_tmp_2 != 0) {
                        _tmpStorageAvailable_1 = true;
                     } else {
                        _tmpStorageAvailable_1 = false;
                     }

                     _tmpStorageAvailable = _tmpStorageAvailable_1;
                  }

                  String _tmpWebViewLink;
                  if (_cursor.isNull(_cursorIndexOfWebViewLink)) {
                     _tmpWebViewLink = null;
                  } else {
                     _tmpWebViewLink = _cursor.getString(_cursorIndexOfWebViewLink);
                  }

                  Integer _tmpWidth;
                  if (_cursor.isNull(_cursorIndexOfWidth)) {
                     _tmpWidth = null;
                  } else {
                     _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                  }

                  Integer _tmpHeight;
                  if (_cursor.isNull(_cursorIndexOfHeight)) {
                     _tmpHeight = null;
                  } else {
                     _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                  }

                  String _tmpDisplayName;
                  if (_cursor.isNull(_cursorIndexOfDisplayName)) {
                     _tmpDisplayName = null;
                  } else {
                     _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
                  }

                  // Arguments follow the table's column order; a reordered Attachment constructor
                  // would swap same-typed fields such as name and displayName without a compile
                  // error.
                  _result = new Attachment(_tmpId, _tmpServerId, _tmpChannelId, _tmpName, _tmpOriginalMimeType, _tmpContentType, _tmpLength, _tmpCreated, _tmpModified, _tmpDownloadUrl, _tmpLocalUri, _tmpFileId, _tmpStorage, _tmpStorageAvailable, _tmpWebViewLink, _tmpWidth, _tmpHeight, _tmpDisplayName);
               } else {
                  _result = null;
               }
            } finally {
               // The cursor is closed and the query object released whether or not mapping threw.
               _cursor.close();
               _statement.release();
            }

            return _result;
         }
      }, $completion);
   }

   /**
    * Same row mapping as findAttachment but matched on serverId. If several rows share a serverId,
    * only the first the cursor returns is used, and without ORDER BY the query fixes no order
    * among them.
    */
   @Override
   public Object findAttachmentByServerId(String serverId, Continuation<? super Attachment> $completion) {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM attachment WHERE serverId = ?", 1);
      _statement.bindString(1, serverId);
      final CancellationSignal _cancellationSignal = new CancellationSignal();
      return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<Attachment>() {
         @Override
         public Attachment call() throws Exception {
            Cursor _cursor = DBUtil.query(database, _statement, false, (CancellationSignal)null);

            Attachment _result;
            try {
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
               int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
               int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
               int _cursorIndexOfOriginalMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "originalMimeType");
               int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
               int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
               int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
               int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
               int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
               int _cursorIndexOfLocalUri = CursorUtil.getColumnIndexOrThrow(_cursor, "localUri");
               int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
               int _cursorIndexOfStorage = CursorUtil.getColumnIndexOrThrow(_cursor, "storage");
               int _cursorIndexOfStorageAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "storageAvailable");
               int _cursorIndexOfWebViewLink = CursorUtil.getColumnIndexOrThrow(_cursor, "webViewLink");
               int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
               int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
               int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
               // An empty cursor gives null, so an unknown serverId completes the continuation
               // with null.
               if (_cursor.moveToFirst()) {
                  String _tmpId;
                  if (_cursor.isNull(_cursorIndexOfId)) {
                     _tmpId = null;
                  } else {
                     _tmpId = _cursor.getString(_cursorIndexOfId);
                  }

                  String _tmpServerId;
                  if (_cursor.isNull(_cursorIndexOfServerId)) {
                     _tmpServerId = null;
                  } else {
                     _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
                  }

                  String _tmpChannelId;
                  if (_cursor.isNull(_cursorIndexOfChannelId)) {
                     _tmpChannelId = null;
                  } else {
                     _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
                  }

                  String _tmpName;
                  if (_cursor.isNull(_cursorIndexOfName)) {
                     _tmpName = null;
                  } else {
                     _tmpName = _cursor.getString(_cursorIndexOfName);
                  }

                  String _tmpOriginalMimeType;
                  if (_cursor.isNull(_cursorIndexOfOriginalMimeType)) {
                     _tmpOriginalMimeType = null;
                  } else {
                     _tmpOriginalMimeType = _cursor.getString(_cursorIndexOfOriginalMimeType);
                  }

                  String _tmp;
                  if (_cursor.isNull(_cursorIndexOfContentType)) {
                     _tmp = null;
                  } else {
                     _tmp = _cursor.getString(_cursorIndexOfContentType);
                  }

                  AttachmentType _tmpContentType = converters.parseAttachmentType(_tmp);
                  Long _tmpLength;
                  if (_cursor.isNull(_cursorIndexOfLength)) {
                     _tmpLength = null;
                  } else {
                     _tmpLength = _cursor.getLong(_cursorIndexOfLength);
                  }

                  Long _tmpCreated;
                  if (_cursor.isNull(_cursorIndexOfCreated)) {
                     _tmpCreated = null;
                  } else {
                     _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
                  }

                  Long _tmpModified;
                  if (_cursor.isNull(_cursorIndexOfModified)) {
                     _tmpModified = null;
                  } else {
                     _tmpModified = _cursor.getLong(_cursorIndexOfModified);
                  }

                  String _tmpDownloadUrl;
                  if (_cursor.isNull(_cursorIndexOfDownloadUrl)) {
                     _tmpDownloadUrl = null;
                  } else {
                     _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
                  }

                  String _tmpLocalUri;
                  if (_cursor.isNull(_cursorIndexOfLocalUri)) {
                     _tmpLocalUri = null;
                  } else {
                     _tmpLocalUri = _cursor.getString(_cursorIndexOfLocalUri);
                  }

                  String _tmpFileId;
                  if (_cursor.isNull(_cursorIndexOfFileId)) {
                     _tmpFileId = null;
                  } else {
                     _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
                  }

                  String _tmp_1;
                  if (_cursor.isNull(_cursorIndexOfStorage)) {
                     _tmp_1 = null;
                  } else {
                     _tmp_1 = _cursor.getString(_cursorIndexOfStorage);
                  }

                  AttachmentStorage _tmpStorage = converters.parseAttachmentStorage(_tmp_1);
                  Integer _tmp_2;
                  if (_cursor.isNull(_cursorIndexOfStorageAvailable)) {
                     _tmp_2 = null;
                  } else {
                     _tmp_2 = _cursor.getInt(_cursorIndexOfStorageAvailable);
                  }

                  Boolean _tmpStorageAvailable;
                  if (_tmp_2 == null) {
                     _tmpStorageAvailable = null;
                  } else {
                     boolean _tmpStorageAvailable_1;
                     if (_tmp_2 != 0) {
                        _tmpStorageAvailable_1 = true;
                     } else {
                        _tmpStorageAvailable_1 = false;
                     }

                     _tmpStorageAvailable = _tmpStorageAvailable_1;
                  }

                  String _tmpWebViewLink;
                  if (_cursor.isNull(_cursorIndexOfWebViewLink)) {
                     _tmpWebViewLink = null;
                  } else {
                     _tmpWebViewLink = _cursor.getString(_cursorIndexOfWebViewLink);
                  }

                  Integer _tmpWidth;
                  if (_cursor.isNull(_cursorIndexOfWidth)) {
                     _tmpWidth = null;
                  } else {
                     _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                  }

                  Integer _tmpHeight;
                  if (_cursor.isNull(_cursorIndexOfHeight)) {
                     _tmpHeight = null;
                  } else {
                     _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                  }

                  String _tmpDisplayName;
                  if (_cursor.isNull(_cursorIndexOfDisplayName)) {
                     _tmpDisplayName = null;
                  } else {
                     _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
                  }

                  _result = new Attachment(_tmpId, _tmpServerId, _tmpChannelId, _tmpName, _tmpOriginalMimeType, _tmpContentType, _tmpLength, _tmpCreated, _tmpModified, _tmpDownloadUrl, _tmpLocalUri, _tmpFileId, _tmpStorage, _tmpStorageAvailable, _tmpWebViewLink, _tmpWidth, _tmpHeight, _tmpDisplayName);
               } else {
                  _result = null;
               }
            } finally {
               _cursor.close();
               _statement.release();
            }

            return _result;
         }
      }, $completion);
   }

   /**
    * Returns every attachment linked to the given message through message_attachment, reading
    * synchronously on the calling thread. The argument is compared with
    * message_attachment.messageId, and a link row present twice yields the attachment twice
    * because the query has no DISTINCT.
    */
   @Override
   public List<Attachment> listAttachments(String postServerId) {
     // The join condition holds both the attachment link and the message filter, so only rows of
     // attachment are selected and the message id is the single parameter.
     final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT attachment.*  FROM attachment  JOIN message_attachment ON (message_attachment.attachmentId = attachment.id AND message_attachment.messageId = ?)", 1);
      if(postServerId == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, postServerId);
      }

      this.database.assertNotSuspendingTransaction();
      // The query runs on the calling thread with no transaction and no cancellation signal.
      Cursor _cursor = DBUtil.query(this.database, _statement, false, (CancellationSignal)null);

      ArrayList<Attachment> _result;
      try {
         int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
         int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
         int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
         int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
         int _cursorIndexOfOriginalMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "originalMimeType");
         int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
         int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
         int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
         int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
         int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
         int _cursorIndexOfLocalUri = CursorUtil.getColumnIndexOrThrow(_cursor, "localUri");
         int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
         int _cursorIndexOfStorage = CursorUtil.getColumnIndexOrThrow(_cursor, "storage");
         int _cursorIndexOfStorageAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "storageAvailable");
         int _cursorIndexOfWebViewLink = CursorUtil.getColumnIndexOrThrow(_cursor, "webViewLink");
         int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
         int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
         int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
         // The list is sized from the row count up front; a message with no links gives an empty
         // list, not null.
         _result = new ArrayList<>(_cursor.getCount());

         // The cursor starts before the first row, so moveToNext visits each row once and stops
         // after the last.
         while(_cursor.moveToNext()) {
            String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
               _tmpId = null;
            } else {
               _tmpId = _cursor.getString(_cursorIndexOfId);
            }

            String _tmpServerId;
            if (_cursor.isNull(_cursorIndexOfServerId)) {
               _tmpServerId = null;
            } else {
               _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
            }

            String _tmpChannelId;
            if (_cursor.isNull(_cursorIndexOfChannelId)) {
               _tmpChannelId = null;
            } else {
               _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
            }

            String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
               _tmpName = null;
            } else {
               _tmpName = _cursor.getString(_cursorIndexOfName);
            }

            String _tmpOriginalMimeType;
            if (_cursor.isNull(_cursorIndexOfOriginalMimeType)) {
               _tmpOriginalMimeType = null;
            } else {
               _tmpOriginalMimeType = _cursor.getString(_cursorIndexOfOriginalMimeType);
            }

            String _tmp;
            if (_cursor.isNull(_cursorIndexOfContentType)) {
               _tmp = null;
            } else {
               _tmp = _cursor.getString(_cursorIndexOfContentType);
            }

            AttachmentType _tmpContentType = this.converters.parseAttachmentType(_tmp);
            Long _tmpLength;
            if (_cursor.isNull(_cursorIndexOfLength)) {
               _tmpLength = null;
            } else {
               _tmpLength = _cursor.getLong(_cursorIndexOfLength);
            }

            Long _tmpCreated;
            if (_cursor.isNull(_cursorIndexOfCreated)) {
               _tmpCreated = null;
            } else {
               _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
            }

            Long _tmpModified;
            if (_cursor.isNull(_cursorIndexOfModified)) {
               _tmpModified = null;
            } else {
               _tmpModified = _cursor.getLong(_cursorIndexOfModified);
            }

            String _tmpDownloadUrl;
            if (_cursor.isNull(_cursorIndexOfDownloadUrl)) {
               _tmpDownloadUrl = null;
            } else {
               _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
            }

            String _tmpLocalUri;
            if (_cursor.isNull(_cursorIndexOfLocalUri)) {
               _tmpLocalUri = null;
            } else {
               _tmpLocalUri = _cursor.getString(_cursorIndexOfLocalUri);
            }

            String _tmpFileId;
            if (_cursor.isNull(_cursorIndexOfFileId)) {
               _tmpFileId = null;
            } else {
               _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
            }

            String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfStorage)) {
               _tmp_1 = null;
            } else {
               _tmp_1 = _cursor.getString(_cursorIndexOfStorage);
            }

            AttachmentStorage _tmpStorage = this.converters.parseAttachmentStorage(_tmp_1);
            Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfStorageAvailable)) {
               _tmp_2 = null;
            } else {
               _tmp_2 = _cursor.getInt(_cursorIndexOfStorageAvailable);
            }

            Boolean _tmpStorageAvailable;
            if (_tmp_2 == null) {
               _tmpStorageAvailable = null;
            } else {
               boolean _tmpStorageAvailable_1;
               if (_tmp_2 != 0) {
                  _tmpStorageAvailable_1 = true;
               } else {
                  _tmpStorageAvailable_1 = false;
               }

               _tmpStorageAvailable = _tmpStorageAvailable_1;
            }

            String _tmpWebViewLink;
            if (_cursor.isNull(_cursorIndexOfWebViewLink)) {
               _tmpWebViewLink = null;
            } else {
               _tmpWebViewLink = _cursor.getString(_cursorIndexOfWebViewLink);
            }

            Integer _tmpWidth;
            if (_cursor.isNull(_cursorIndexOfWidth)) {
               _tmpWidth = null;
            } else {
               _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
            }

            Integer _tmpHeight;
            if (_cursor.isNull(_cursorIndexOfHeight)) {
               _tmpHeight = null;
            } else {
               _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
            }

            String _tmpDisplayName;
            if (_cursor.isNull(_cursorIndexOfDisplayName)) {
               _tmpDisplayName = null;
            } else {
               _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            }

            // Each row becomes a new Attachment appended in cursor order, which the query leaves
            // unspecified.
            _result.add(new Attachment(_tmpId, _tmpServerId, _tmpChannelId, _tmpName, _tmpOriginalMimeType, _tmpContentType, _tmpLength, _tmpCreated, _tmpModified, _tmpDownloadUrl, _tmpLocalUri, _tmpFileId, _tmpStorage, _tmpStorageAvailable, _tmpWebViewLink, _tmpWidth, _tmpHeight, _tmpDisplayName));
         }
      } finally {
         // Closed and released in the finally block so a mapping exception does not leak the
         // cursor or the pooled query.
         _cursor.close();
         _statement.release();
      }

      return _result;
   }

   /**
    * Returns only attachments that have a local copy recorded, meaning a non-null localUri;
    * markDownloaded adds a row to this set and removeAttachment takes it out.
    */
   @Override
   public Object listAll(Continuation<? super List<Attachment>> $completion) {
     // Zero arguments, since the query has no placeholders.
     final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM attachment WHERE localUri IS NOT NULL", 0);
      final CancellationSignal _cancellationSignal = new CancellationSignal();
      // Runs through CoroutinesRoom with inTransaction false and completes the continuation with
      // the list.
      return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<List<Attachment>>() {
         @Override
         public List<Attachment> call() throws Exception {
            Cursor _cursor = DBUtil.query(database, _statement, false, (CancellationSignal)null);

            ArrayList<Attachment> _result;
            try {
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
               int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
               int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
               int _cursorIndexOfOriginalMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "originalMimeType");
               int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
               int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
               int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
               int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
               int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
               int _cursorIndexOfLocalUri = CursorUtil.getColumnIndexOrThrow(_cursor, "localUri");
               int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
               int _cursorIndexOfStorage = CursorUtil.getColumnIndexOrThrow(_cursor, "storage");
               int _cursorIndexOfStorageAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "storageAvailable");
               int _cursorIndexOfWebViewLink = CursorUtil.getColumnIndexOrThrow(_cursor, "webViewLink");
               int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
               int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
               int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
               // No matching rows give an empty list, not null.
               _result = new ArrayList<>(_cursor.getCount());

               while(_cursor.moveToNext()) {
                  String _tmpId;
                  if (_cursor.isNull(_cursorIndexOfId)) {
                     _tmpId = null;
                  } else {
                     _tmpId = _cursor.getString(_cursorIndexOfId);
                  }

                  String _tmpServerId;
                  if (_cursor.isNull(_cursorIndexOfServerId)) {
                     _tmpServerId = null;
                  } else {
                     _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
                  }

                  String _tmpChannelId;
                  if (_cursor.isNull(_cursorIndexOfChannelId)) {
                     _tmpChannelId = null;
                  } else {
                     _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
                  }

                  String _tmpName;
                  if (_cursor.isNull(_cursorIndexOfName)) {
                     _tmpName = null;
                  } else {
                     _tmpName = _cursor.getString(_cursorIndexOfName);
                  }

                  String _tmpOriginalMimeType;
                  if (_cursor.isNull(_cursorIndexOfOriginalMimeType)) {
                     _tmpOriginalMimeType = null;
                  } else {
                     _tmpOriginalMimeType = _cursor.getString(_cursorIndexOfOriginalMimeType);
                  }

                  String _tmp;
                  if (_cursor.isNull(_cursorIndexOfContentType)) {
                     _tmp = null;
                  } else {
                     _tmp = _cursor.getString(_cursorIndexOfContentType);
                  }

                  AttachmentType _tmpContentType = converters.parseAttachmentType(_tmp);
                  Long _tmpLength;
                  if (_cursor.isNull(_cursorIndexOfLength)) {
                     _tmpLength = null;
                  } else {
                     _tmpLength = _cursor.getLong(_cursorIndexOfLength);
                  }

                  Long _tmpCreated;
                  if (_cursor.isNull(_cursorIndexOfCreated)) {
                     _tmpCreated = null;
                  } else {
                     _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
                  }

                  Long _tmpModified;
                  if (_cursor.isNull(_cursorIndexOfModified)) {
                     _tmpModified = null;
                  } else {
                     _tmpModified = _cursor.getLong(_cursorIndexOfModified);
                  }

                  String _tmpDownloadUrl;
                  if (_cursor.isNull(_cursorIndexOfDownloadUrl)) {
                     _tmpDownloadUrl = null;
                  } else {
                     _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
                  }

                  String _tmpLocalUri;
                  if (_cursor.isNull(_cursorIndexOfLocalUri)) {
                     _tmpLocalUri = null;
                  } else {
                     _tmpLocalUri = _cursor.getString(_cursorIndexOfLocalUri);
                  }

                  String _tmpFileId;
                  if (_cursor.isNull(_cursorIndexOfFileId)) {
                     _tmpFileId = null;
                  } else {
                     _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
                  }

                  String _tmp_1;
                  if (_cursor.isNull(_cursorIndexOfStorage)) {
                     _tmp_1 = null;
                  } else {
                     _tmp_1 = _cursor.getString(_cursorIndexOfStorage);
                  }

                  AttachmentStorage _tmpStorage = converters.parseAttachmentStorage(_tmp_1);
                  Integer _tmp_2;
                  if (_cursor.isNull(_cursorIndexOfStorageAvailable)) {
                     _tmp_2 = null;
                  } else {
                     _tmp_2 = _cursor.getInt(_cursorIndexOfStorageAvailable);
                  }

                  Boolean _tmpStorageAvailable;
                  if (_tmp_2 == null) {
                     _tmpStorageAvailable = null;
                  } else {
                     boolean _tmpStorageAvailable_1;
                     if (_tmp_2 != 0) {
                        _tmpStorageAvailable_1 = true;
                     } else {
                        _tmpStorageAvailable_1 = false;
                     }

                     _tmpStorageAvailable = _tmpStorageAvailable_1;
                  }

                  String _tmpWebViewLink;
                  if (_cursor.isNull(_cursorIndexOfWebViewLink)) {
                     _tmpWebViewLink = null;
                  } else {
                     _tmpWebViewLink = _cursor.getString(_cursorIndexOfWebViewLink);
                  }

                  Integer _tmpWidth;
                  if (_cursor.isNull(_cursorIndexOfWidth)) {
                     _tmpWidth = null;
                  } else {
                     _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                  }

                  Integer _tmpHeight;
                  if (_cursor.isNull(_cursorIndexOfHeight)) {
                     _tmpHeight = null;
                  } else {
                     _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                  }

                  String _tmpDisplayName;
                  if (_cursor.isNull(_cursorIndexOfDisplayName)) {
                     _tmpDisplayName = null;
                  } else {
                     _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
                  }

                  // Built with the same column-to-constructor order as the other row mappings.
                  _result.add(new Attachment(_tmpId, _tmpServerId, _tmpChannelId, _tmpName, _tmpOriginalMimeType, _tmpContentType, _tmpLength, _tmpCreated, _tmpModified, _tmpDownloadUrl, _tmpLocalUri, _tmpFileId, _tmpStorage, _tmpStorageAvailable, _tmpWebViewLink, _tmpWidth, _tmpHeight, _tmpDisplayName));
               }
            } finally {
               _cursor.close();
               _statement.release();
            }

            return _result;
         }
      }, $completion);
   }

   /**
    * Sets webViewLink on the row with the given id and completes the continuation with the number
    * of rows changed; a null webViewLink stores NULL.
    */
   @Override
   public Object setWebViewLink(String id, String webViewLink, Continuation<? super Integer> $completion) {
      return CoroutinesRoom.execute(this.database, true, new Callable() {
         @Override
         public Object call() throws Exception {
            // Acquired inside the Callable and released in the finally block, like the other
            // shared statements.
            SupportSQLiteStatement _stmt = updateWebViewLinkStatement.acquire();
            // Placeholder 1 is the new link value.
            if(webViewLink == null) {
               _stmt.bindNull(1);
            } else {
               _stmt.bindString(1, webViewLink);
            }

            // id fills the WHERE `id` parameter. A null matches no row.
            if(id == null) {
               _stmt.bindNull(2);
            } else {
               _stmt.bindString(2, id);
            }

            database.assertNotMainThread();
            database.beginTransaction();

            Integer count;
            try {
               // The count is boxed because the raw Callable returns Object, which CoroutinesRoom
               // passes on to the continuation; 0 means no row had this id.
               count = Integer.valueOf(_stmt.executeUpdateDelete());
               database.setTransactionSuccessful();
            } finally {
               database.endTransaction();
               updateWebViewLinkStatement.release(_stmt);
            }

            return count;
         }
      },$completion);
   }

   /**
    * Writes serverId and downloadUrl together for the row with the given id in one statement, so
    * no reader sees one changed without the other, and returns the number of rows changed.
    */
   @Override
   public int setServerIdAndDownloadUrl(String id, String serverId, String downloadUrl) {
      this.database.assertNotSuspendingTransaction();
      SupportSQLiteStatement _stmt = this.updateServerIdAndDownloadUrlStatement.acquire();
      // Bind order matches the placeholders: serverId at 1, downloadUrl at 2, the row id at 3.
      _stmt.bindString(1, serverId);
      _stmt.bindString(2, downloadUrl);
      if(id == null) {
         _stmt.bindNull(3);
      } else {
         _stmt.bindString(3, id);
      }

      this.database.assertNotMainThread();
      this.database.beginTransaction();

      int count;
      try {
         // Returns 0 when no row has this id, 1 when one row was updated.
         count = _stmt.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         this.updateServerIdAndDownloadUrlStatement.release(_stmt);
      }

      return count;
   }

   /**
    * Stores localUri for the row with the given id, recording where a downloaded file lives; after
    * this the row appears in listAll until removeAttachment clears it.
    */
   @Override
   public void markDownloaded(String id, String localUri) {
      this.database.assertNotSuspendingTransaction();
      // This statement is compiled on each call instead of coming from a shared statement, so
      // there is nothing to acquire or release afterwards.
      SupportSQLiteStatement _stmt = this.database.compileStatement("UPDATE attachment SET localUri = ? WHERE id = ?");
      // localUri fills placeholder 1 and the row id placeholder 2.
      _stmt.bindString(1, localUri);
      _stmt.bindString(2, id);
      this.database.beginTransaction();
      try {
         // The number of rows changed is not returned, so an id with no row passes without any
         // signal to the caller.
         _stmt.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }
}
