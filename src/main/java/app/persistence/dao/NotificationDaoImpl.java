/*
 * Stores and queries notification rows through Room. The insertion and update adapters turn each
 * Notification into twelve bound columns, and a set of shared statements run bulk deletes and flag
 * changes. The read methods return a row count, a paged source ordered newest first, or a live
 * flag telling whether any row is unseen. Each write method asserts that it is off the main thread
 * and wraps its statement in a database transaction, so callers must run writes on a background
 * thread. upsert builds on insert and update and relies on insert returning -1 when the ignore
 * rule skips a row.
 */
package app.persistence.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.chat.storage.TypeConverters;
import app.model.Notification;

import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Room-backed implementation of the notification DAO. Every adapter and statement is built once in
 * the constructor and reused by each later call on this instance.
 */
public final class NotificationDaoImpl extends CounterDao {
   public final RoomDatabase database;
   public final EntityInsertionAdapter<Notification> insertAdapter;
   public final SharedSQLiteStatement deleteAllStatement;
   public final SharedSQLiteStatement deleteByTargetStatement;
   public final SharedSQLiteStatement deleteOlderStatement;
   public final SharedSQLiteStatement markAllClickedStatement;
   public final SharedSQLiteStatement markAllSeenStatement;
   /**
    * Turns the author, message arguments and target objects into the strings stored in their
    * columns; both adapters' bind methods use it.
    */
   public final TypeConverters __converters = new TypeConverters();
   public final EntityDeletionOrUpdateAdapter<Notification> updateAdapter;

   public NotificationDaoImpl(final RoomDatabase __db) {
      super();
      this.database = __db;
      // INSERT OR IGNORE leaves an existing conflicting row untouched, and insertAndReturnId then
      // reports -1 instead of throwing. upsert depends on that -1 to choose the update path.
      this.insertAdapter = new EntityInsertionAdapter(__db) {
         @Override
         public String createQuery() {
            return "INSERT OR IGNORE INTO `notification` (`id`,`author`,`messageKey`,`messageArguments`,`category`,`clicked`,`seen`,`created`,`excerpt`,`typeName`,`targetId`,`target`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(final SupportSQLiteStatement statement, final Object item) {
            final Notification entity = (Notification) item;
            if (entity.id == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, entity.id);
            }

            // The converter runs only for a non-null author, so a null author reaches column 2 as
            // NULL without calling it.
            String _tmp = entity.author == null ? null : NotificationDaoImpl.this.__converters.serializeNotificationAuthor(entity.author);
            if (_tmp == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, _tmp);
            }

            if (entity.messageKey == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, entity.messageKey);
            }

            _tmp = entity.messageArguments == null ? null : NotificationDaoImpl.this.__converters.serializeNotificationMessageArguments(entity.messageArguments);
            if (_tmp == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, _tmp);
            }

            if (entity.category == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, entity.category);
            }

            // The flags are stored as 0/1 integers, which is what markAllClicked, markAllSeen and
            // the seen = 0 test in observeHasUnseen compare against.
            statement.bindLong(6, (long)(entity.clicked ? 1 : 0));
            statement.bindLong(7, (long)(entity.seen ? 1 : 0));
            statement.bindLong(8, entity.created);
            if (entity.excerpt == null) {
               statement.bindNull(9);
            } else {
               statement.bindString(9, entity.excerpt);
            }

            if (entity.typeName == null) {
               statement.bindNull(10);
            } else {
               statement.bindString(10, entity.typeName);
            }

            if (entity.targetId == null) {
               statement.bindNull(11);
            } else {
               statement.bindString(11, entity.targetId);
            }

            String _tmp_1 = entity.target == null ? null : NotificationDaoImpl.this.__converters.serializeNotificationTarget(entity.target);
            if (_tmp_1 == null) {
               statement.bindNull(12);
            } else {
               statement.bindString(12, _tmp_1);
            }

         }
      };
      new AtomicBoolean(false);
      // Overwrites every column of the row whose id matches. With UPDATE OR ABORT, a constraint
      // conflict aborts the statement rather than replacing other rows.
      this.updateAdapter = new EntityDeletionOrUpdateAdapter(__db) {
         @Override
         public String createQuery() {
            return "UPDATE OR ABORT `notification` SET `id` = ?,`author` = ?,`messageKey` = ?,`messageArguments` = ?,`category` = ?,`clicked` = ?,`seen` = ?,`created` = ?,`excerpt` = ?,`typeName` = ?,`targetId` = ?,`target` = ? WHERE `id` = ?";
         }

         @Override
         public void bind(final SupportSQLiteStatement statement, final Object item) {
            final Notification entity = (Notification) item;
            if (entity.id == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, entity.id);
            }

            String _tmp = entity.author == null ? null : NotificationDaoImpl.this.__converters.serializeNotificationAuthor(entity.author);
            if (_tmp == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, _tmp);
            }

            if (entity.messageKey == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, entity.messageKey);
            }

            _tmp = entity.messageArguments == null ? null : NotificationDaoImpl.this.__converters.serializeNotificationMessageArguments(entity.messageArguments);
            if (_tmp == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, _tmp);
            }

            if (entity.category == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, entity.category);
            }

            statement.bindLong(6, (long)(entity.clicked ? 1 : 0));
            statement.bindLong(7, (long)(entity.seen ? 1 : 0));
            statement.bindLong(8, entity.created);
            if (entity.excerpt == null) {
               statement.bindNull(9);
            } else {
               statement.bindString(9, entity.excerpt);
            }

            if (entity.typeName == null) {
               statement.bindNull(10);
            } else {
               statement.bindString(10, entity.typeName);
            }

            if (entity.targetId == null) {
               statement.bindNull(11);
            } else {
               statement.bindString(11, entity.targetId);
            }

            String _tmp_1 = entity.target == null ? null : NotificationDaoImpl.this.__converters.serializeNotificationTarget(entity.target);
            if (_tmp_1 == null) {
               statement.bindNull(12);
            } else {
               statement.bindString(12, _tmp_1);
            }

            // Parameter 13 follows the twelve SET placeholders, so adding a column to the SET list
            // moves this index. A null id binds NULL, and id = NULL never matches, so no row is
            // updated.
            if (entity.id == null) {
               statement.bindNull(13);
            } else {
               statement.bindString(13, entity.id);
            }

         }
      };
      // Clears the whole table in a single statement.
      this.deleteAllStatement = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "DELETE FROM notification";
         }
      };
      // Removes rows for one target and type whose created value is at or after the bound passed
      // in.
      this.deleteByTargetStatement = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "DELETE FROM notification WHERE targetId = ? AND typeName = ? AND created >= ?";
         }
      };
      // Same filter without the target, so it removes every row of the given type created at or
      // after the bound.
      this.deleteOlderStatement = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "DELETE FROM notification WHERE typeName = ? AND created >= ?";
         }
      };
      // Has no WHERE clause, so it sets the flag on every row, including rows that already have it
      // set.
      this.markAllClickedStatement = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "UPDATE notification SET clicked = 1";
         }
      };
      this.markAllSeenStatement = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "UPDATE notification SET seen = 1";
         }
      };
   }

   @Override
   public long insert(final Notification notification) {
      // Returns the new rowid, or -1 when the ignore rule skipped the row. The asserts throw when
      // called on the main thread or inside a suspending transaction.
      this.database.assertNotSuspendingTransaction();
      this.database.assertNotMainThread();
      this.database.beginTransaction();

      long id;
      try {
         id = this.insertAdapter.insertAndReturnId(notification);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

      return id;
   }

   @Override
   public List<Long> insertAll(final List<? extends Notification> notifications) {
      this.database.assertNotSuspendingTransaction();
      this.database.assertNotMainThread();
      this.database.beginTransaction();

      List<Long> ids;
      try {
         ids = this.insertAdapter.insertAndReturnIdsList(notifications);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

      return ids;
   }

   @Override
   public void update(final Notification notification) {
      this.database.assertNotSuspendingTransaction();
      this.database.assertNotMainThread();
      this.database.beginTransaction();

      try {
         this.updateAdapter.handle(notification);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

   }

   @Override
   public void updateAll(final List<? extends Notification> notifications) {
      this.database.assertNotSuspendingTransaction();
      this.database.assertNotMainThread();
      this.database.beginTransaction();

      try {
         this.updateAdapter.handleMultiple(notifications);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

   }

   @Override
   public Notification upsert(final Notification notification) {
      this.database.assertNotMainThread();
      this.database.beginTransaction();

      try {
         if (insert(notification) == -1L) {
            update(notification);
         }
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

      // Returns the same object that was passed in.
      return notification;
   }

   @Override
   public List<Notification> upsertAll(final List<? extends Notification> notifications) {
      this.database.assertNotMainThread();
      this.database.beginTransaction();

      try {
         super.upsertAll(notifications);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

      return (List<Notification>) notifications;
   }

   @Override
   public void deleteAll() {
      this.database.assertNotSuspendingTransaction();
      // The compiled statement is acquired before the transaction and released in finally, so it
      // goes back to the shared holder even when execution throws.
      SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
      this.database.assertNotMainThread();
      this.database.beginTransaction();

      try {
         _stmt.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         this.deleteAllStatement.release(_stmt);
      }

   }

   @Override
   public int countAll() {
      // COUNT(id) counts only rows whose id is not null.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(id) FROM notification", 0);
      this.database.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.database, _statement, false, null);

      int count;
      try {
         int _result;
         // An aggregate query without GROUP BY returns exactly one row, so the 0 branch only
         // covers a cursor that unexpectedly has no rows.
         if (_cursor.moveToFirst()) {
            _result = _cursor.getInt(0);
         } else {
            _result = 0;
         }

         count = _result;
      } finally {
         _cursor.close();
         // Returns the query object to Room's pool, so it must not be used after this point.
         _statement.release();
      }

      return count;
   }

   @Override
   public void deleteByTargetAndTypeSince(final String targetId, final String typeName, final long created) {
      this.database.assertNotSuspendingTransaction();
      SupportSQLiteStatement _stmt = this.deleteByTargetStatement.acquire();
      // A null targetId binds NULL, and targetId = NULL matches nothing, so the call then deletes
      // no rows. The same holds for a null typeName.
      if (targetId == null) {
         _stmt.bindNull(1);
      } else {
         _stmt.bindString(1, targetId);
      }

      if (typeName == null) {
         _stmt.bindNull(2);
      } else {
         _stmt.bindString(2, typeName);
      }

      // Example: created = 1000 removes the matching rows stamped 1000 or later and keeps the rows
      // stamped 999 or earlier.
      _stmt.bindLong(3, created);
      this.database.assertNotMainThread();
      this.database.beginTransaction();

      try {
         _stmt.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         this.deleteByTargetStatement.release(_stmt);
      }

   }

   @Override
   public void deleteByTypeSince(final String typeName, final long created) {
      this.database.assertNotSuspendingTransaction();
      SupportSQLiteStatement _stmt = this.deleteOlderStatement.acquire();
      // A null typeName binds NULL, which matches no row, so nothing is deleted.
      if (typeName == null) {
         _stmt.bindNull(1);
      } else {
         _stmt.bindString(1, typeName);
      }

      _stmt.bindLong(2, created);
      this.database.assertNotMainThread();
      this.database.beginTransaction();

      try {
         _stmt.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         this.deleteOlderStatement.release(_stmt);
      }

   }

   @Override
   public androidx.paging.DataSource.Factory<Integer, Notification> pagedNotifications() {
      // Acquired once, this query object is shared by every DataSource the factory creates. ORDER
      // BY created DESC places the newest notification first, and rows with equal created values
      // have no fixed order.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM notification ORDER BY created DESC", 0);
      return new androidx.paging.DataSource.Factory<Integer, Notification>() {
         @Override
         public androidx.paging.DataSource create() {
            // Each create() builds a new source over the shared query. It passes in a cursor
            // converter bound to this DAO and the notification table name.
            return new NotificationListQuery(new NotificationCursorSource(NotificationDaoImpl.this), NotificationDaoImpl.this.database, _statement, true, true, "notification");
         }
      };
   }

   @Override
   public void markAllClicked() {
      this.database.assertNotSuspendingTransaction();
      SupportSQLiteStatement _stmt = this.markAllClickedStatement.acquire();
      this.database.assertNotMainThread();
      this.database.beginTransaction();

      try {
         _stmt.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         this.markAllClickedStatement.release(_stmt);
      }

   }

   @Override
   public void markAllSeen() {
      this.database.assertNotSuspendingTransaction();
      // Sets seen on every row, which makes observeHasUnseen switch to false.
      SupportSQLiteStatement _stmt = this.markAllSeenStatement.acquire();
      this.database.assertNotMainThread();
      this.database.beginTransaction();

      try {
         _stmt.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         this.markAllSeenStatement.release(_stmt);
      }

   }

   @Override
   public LiveData<Boolean> observeHasUnseen() {
      // EXISTS yields 1 when at least one unseen row is present and 0 otherwise, and it can stop
      // at the first match instead of counting every row.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT * FROM notification WHERE seen = 0)", 0);
      // The LiveData reruns call() whenever the notification table is invalidated, so an insert,
      // update, delete or flag change made through this DAO pushes a fresh value to observers. The
      // false argument means the query is not run inside a transaction.
      return this.database.getInvalidationTracker().createLiveData(new String[]{"notification"}, false, new Callable<Boolean>() {
         @Override
         public void finalize() {
            _statement.release();
         }

         @Override
         public Boolean call() throws Exception {
            Cursor _cursor = DBUtil.query(NotificationDaoImpl.this.database, _statement, false, null);

            Boolean result;
            try {
               Boolean _result = null;
               if (_cursor.moveToFirst()) {
                  Integer _tmp;
                  // A NULL column or an empty cursor leaves the result null. Otherwise any
                  // non-zero integer maps to true, and EXISTS only produces 0 or 1.
                  if (_cursor.isNull(0)) {
                     _tmp = null;
                  } else {
                     _tmp = _cursor.getInt(0);
                  }

                  if (_tmp != null) {
                     boolean _tmpResult;
                     if (_tmp != 0) {
                        _tmpResult = true;
                     } else {
                        _tmpResult = false;
                     }

                     _result = _tmpResult;
                  }
               }

               result = _result;
            } finally {
               // Only the cursor is closed here; the query object stays live for the next refresh.
               _cursor.close();
            }

            return result;
         }
      });
   }

    /** Deletes the entity's row by its primary key; returns 1, or 0 when no row matched. */
    @Override
    public int delete(final Notification item) {
        return RowDeletion.delete(database, "DELETE FROM `notification` WHERE `id` = ?", item.id);
    }
}
