package app.persistence.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.chat.storage.TypeConverters;
import app.model.Notification2;

import app.viewmodel.callbacks.c0_2;
import app.viewmodel.callbacks.d0_2;
import app.viewmodel.callbacks.r_2;
import app.viewmodel.callbacks.s_2;
import app.viewmodel.callbacks.z_2;
import g1.c_2;
import h1.f_2;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Persists Notification2 rows in the `notification` table. Each write runs inside its own
 * transaction, so callers never see a half-applied write.
 */
public final class NotificationDaoImpl extends NotificationDao {
   public final z_2 database;
   public final s_2<Notification2> insertAdapter;
   public final d0_2 deleteAllStatement;
   public final d0_2 deleteByTargetStatement;
   public final d0_2 deleteOlderStatement;
   public final d0_2 markAllClickedStatement;
   public final d0_2 markAllSeenStatement;
   public final TypeConverters __converters = new TypeConverters();
   public final r_2<Notification2> updateAdapter;

   public NotificationDaoImpl(final z_2 __db) {
      super();
      this.database = __db;
      this.insertAdapter = new s_2(__db) {
         @Override
         public String b() {
            // OR IGNORE means a row whose id already exists is skipped rather than replaced. The
            // insert then reports -1 for that row, and upsert depends on this.
            return "INSERT OR IGNORE INTO `notification` (`id`,`author`,`messageKey`,`messageArguments`,`category`,`clicked`,`seen`,`created`,`excerpt`,`typeName`,`targetId`,`target`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         @Override
         public void d(final f_2 statement, final Object item) {
            final Notification2 entity = (Notification2) item;
            // Placeholders are 1-based and follow the column order in the SQL above. Adding or
            // moving a column means renumbering every bind in this method.
            if (entity.id == null) {
               statement.Q(1);
            } else {
               statement.F(1, entity.id);
            }

            // Author is stored as text produced by the converter. A null author is written as SQL
            // NULL and the converter is not called.
            String _tmp = entity.author == null ? null : NotificationDaoImpl.this.__converters.authorAdapter.e(entity.author);
            if (_tmp == null) {
               statement.Q(2);
            } else {
               statement.F(2, _tmp);
            }

            if (entity.messageKey == null) {
               statement.Q(3);
            } else {
               statement.F(3, entity.messageKey);
            }

            _tmp = entity.messageArguments == null ? null : NotificationDaoImpl.this.__converters.messageArgumentsAdapter.e(entity.messageArguments);
            if (_tmp == null) {
               statement.Q(4);
            } else {
               statement.F(4, _tmp);
            }

            if (entity.category == null) {
               statement.Q(5);
            } else {
               statement.F(5, entity.category);
            }

            // Booleans are stored as 0/1 integers, so queries such as "seen = 0" and "clicked = 1"
            // compare against these numbers.
            statement.E0(6, (long)(entity.clicked ? 1 : 0));
            statement.E0(7, (long)(entity.seen ? 1 : 0));
            statement.E0(8, entity.created);
            if (entity.excerpt == null) {
               statement.Q(9);
            } else {
               statement.F(9, entity.excerpt);
            }

            if (entity.typeName == null) {
               statement.Q(10);
            } else {
               statement.F(10, entity.typeName);
            }

            if (entity.targetId == null) {
               statement.Q(11);
            } else {
               statement.F(11, entity.targetId);
            }

            String _tmp_1 = entity.target == null ? null : NotificationDaoImpl.this.__converters.targetAdapter.e(entity.target);
            if (_tmp_1 == null) {
               statement.Q(12);
            } else {
               statement.F(12, _tmp_1);
            }

         }
      };
      new AtomicBoolean(false);
      this.updateAdapter = new r_2(__db) {
         @Override
         public String b() {
            // The id appears both in SET and in WHERE. Placeholder 13 repeats the id so the row is
            // matched by its current key.
            return "UPDATE OR ABORT `notification` SET `id` = ?,`author` = ?,`messageKey` = ?,`messageArguments` = ?,`category` = ?,`clicked` = ?,`seen` = ?,`created` = ?,`excerpt` = ?,`typeName` = ?,`targetId` = ?,`target` = ? WHERE `id` = ?";
         }

         @Override
         public void d(final f_2 statement, final Object item) {
            final Notification2 entity = (Notification2) item;
            if (entity.id == null) {
               statement.Q(1);
            } else {
               statement.F(1, entity.id);
            }

            String _tmp = entity.author == null ? null : NotificationDaoImpl.this.__converters.authorAdapter.e(entity.author);
            if (_tmp == null) {
               statement.Q(2);
            } else {
               statement.F(2, _tmp);
            }

            if (entity.messageKey == null) {
               statement.Q(3);
            } else {
               statement.F(3, entity.messageKey);
            }

            _tmp = entity.messageArguments == null ? null : NotificationDaoImpl.this.__converters.messageArgumentsAdapter.e(entity.messageArguments);
            if (_tmp == null) {
               statement.Q(4);
            } else {
               statement.F(4, _tmp);
            }

            if (entity.category == null) {
               statement.Q(5);
            } else {
               statement.F(5, entity.category);
            }

            statement.E0(6, (long)(entity.clicked ? 1 : 0));
            statement.E0(7, (long)(entity.seen ? 1 : 0));
            statement.E0(8, entity.created);
            if (entity.excerpt == null) {
               statement.Q(9);
            } else {
               statement.F(9, entity.excerpt);
            }

            if (entity.typeName == null) {
               statement.Q(10);
            } else {
               statement.F(10, entity.typeName);
            }

            if (entity.targetId == null) {
               statement.Q(11);
            } else {
               statement.F(11, entity.targetId);
            }

            String _tmp_1 = entity.target == null ? null : NotificationDaoImpl.this.__converters.targetAdapter.e(entity.target);
            if (_tmp_1 == null) {
               statement.Q(12);
            } else {
               statement.F(12, _tmp_1);
            }

            // This must bind the same id as placeholder 1. If they differ, the row is re-keyed, or
            // the UPDATE matches nothing when no row has that id.
            if (entity.id == null) {
               statement.Q(13);
            } else {
               statement.F(13, entity.id);
            }

         }
      };
      this.deleteAllStatement = new d0_2(__db) {
         @Override
         public String b() {
            return "DELETE FROM notification";
         }
      };
      this.deleteByTargetStatement = new d0_2(__db) {
         @Override
         public String b() {
            // Only rows with created at or after the given value are removed. Older rows for the
            // same target and type stay.
            return "DELETE FROM notification WHERE targetId = ? AND typeName = ? AND created >= ?";
         }
      };
      this.deleteOlderStatement = new d0_2(__db) {
         @Override
         public String b() {
            return "DELETE FROM notification WHERE typeName = ? AND created >= ?";
         }
      };
      this.markAllClickedStatement = new d0_2(__db) {
         @Override
         public String b() {
            return "UPDATE notification SET clicked = 1";
         }
      };
      this.markAllSeenStatement = new d0_2(__db) {
         @Override
         public String b() {
            return "UPDATE notification SET seen = 1";
         }
      };
   }

   @Override
   public long insertAndReturnId(final Object item) {
      final Notification2 notification = (Notification2) item;
      // The bare b() call comes before the transaction is opened, on every read and write here.
      // Removing it could skip a step the database requires.
      this.database.b();
      this.database.a();
      this.database.i();

      long id;
      try {
         id = this.insertAdapter.f(notification);
         // n() marks the transaction successful. If the insert throws, n() is skipped and j() in
         // the finally block ends the transaction without committing.
         this.database.n();
      } finally {
         this.database.j();
      }

      return id;
   }

   @Override
   public List<Long> insertAll(final List<? extends Notification2> notifications) {
      this.database.b();
      this.database.a();
      this.database.i();

      List<Long> ids;
      try {
         ids = this.insertAdapter.g(notifications);
         this.database.n();
      } finally {
         this.database.j();
      }

      return ids;
   }

   @Override
   public void update(final Object item) {
      final Notification2 notification = (Notification2) item;
      this.database.b();
      this.database.a();
      this.database.i();

      try {
         this.updateAdapter.e(notification);
         this.database.n();
      } finally {
         this.database.j();
      }

   }

   @Override
   public void updateAll(final List<? extends Notification2> notifications) {
      this.database.b();
      this.database.a();
      this.database.i();

      try {
         this.updateAdapter.f(notifications);
         this.database.n();
      } finally {
         this.database.j();
      }

   }

   /**
    * Insert first, and update only when the insert was ignored (-1L). The nested calls open inner
    * transactions inside this outer one, so both steps commit or neither does.
    */
   @Override
   public Object upsert(final Object item) {
      final Notification2 notification = (Notification2) item;
      this.database.a();
      this.database.i();

      try {
         if (insertAndReturnId(notification) == -1L) {
            update(notification);
         }
         this.database.n();
      } finally {
         this.database.j();
      }

      return notification;
   }

   @Override
   public List<Notification2> upsertAll(final List<? extends Notification2> notifications) {
      this.database.a();
      this.database.i();

      try {
         super.upsertAll(notifications);
         this.database.n();
      } finally {
         this.database.j();
      }

      // Returns the caller's own list, cast, not a fresh copy of the stored rows.
      return (List<Notification2>) notifications;
   }

   @Override
   public void resetCounters() {
      this.database.b();
      // The compiled statement is acquired before the transaction and always handed back in
      // finally, even if execution throws.
      f_2 _stmt = this.deleteAllStatement.a();
      this.database.a();
      this.database.i();

      try {
         _stmt.L();
         this.database.n();
      } finally {
         this.database.j();
         this.deleteAllStatement.c(_stmt);
      }

   }

   @Override
   public int countAllCounters() {
      c0_2 _statement = c0_2.t("SELECT COUNT(id) FROM notification", 0);
      this.database.b();
      Cursor _cursor = c_2.c(this.database, _statement, false, null);

      int count;
      try {
         int _result;
         // COUNT always yields one row, and the zero fallback also covers an empty cursor. An
         // empty table gives 0.
         if (_cursor.moveToFirst()) {
            _result = _cursor.getInt(0);
         } else {
            _result = 0;
         }

         count = _result;
      } finally {
         _cursor.close();
         _statement.b0();
      }

      return count;
   }

   @Override
   public void setCounter(final String targetId, final String typeName, final long created) {
      this.database.b();
      f_2 _stmt = this.deleteByTargetStatement.a();
      // A null argument binds SQL NULL, and "targetId = NULL" never matches. A null targetId or
      // typeName therefore deletes nothing.
      if (targetId == null) {
         _stmt.Q(1);
      } else {
         _stmt.F(1, targetId);
      }

      if (typeName == null) {
         _stmt.Q(2);
      } else {
         _stmt.F(2, typeName);
      }

      // Rows created at exactly this value are deleted too, because the comparison is >=.
      _stmt.E0(3, created);
      this.database.a();
      this.database.i();

      try {
         _stmt.L();
         this.database.n();
      } finally {
         this.database.j();
         this.deleteByTargetStatement.c(_stmt);
      }

   }

   @Override
   public void adjustCounter(final String typeName, final long created) {
      this.database.b();
      f_2 _stmt = this.deleteOlderStatement.a();
      if (typeName == null) {
         _stmt.Q(1);
      } else {
         _stmt.F(1, typeName);
      }

      _stmt.E0(2, created);
      this.database.a();
      this.database.i();

      try {
         _stmt.L();
         this.database.n();
      } finally {
         this.database.j();
         this.deleteOlderStatement.c(_stmt);
      }

   }

   @Override
   public a1.f_2.a_2<Integer, Notification2> pagedCounters() {
      final c0_2 _statement = c0_2.t("SELECT * FROM notification ORDER BY created DESC", 0);
      return new a1.f_2.a_2<Integer, Notification2>() {
         @Override
         public a1.f_2 a() {
            // The paged source is told to watch the `notification` table, so inserts and deletes
            // invalidate the loaded pages.
            return new NotificationPagedSource(this, NotificationDaoImpl.this.database, _statement, true, true, "notification");
         }
      };
   }

   @Override
   public void clearCounters() {
      this.database.b();
      // Sets clicked on every row; there is no filter.
      f_2 _stmt = this.markAllClickedStatement.a();
      this.database.a();
      this.database.i();

      try {
         _stmt.L();
         this.database.n();
      } finally {
         this.database.j();
         this.markAllClickedStatement.c(_stmt);
      }

   }

   @Override
   public void clearAllCounters() {
      this.database.b();
      // Sets seen on every row, which makes observeCounters switch to false.
      f_2 _stmt = this.markAllSeenStatement.a();
      this.database.a();
      this.database.i();

      try {
         _stmt.L();
         this.database.n();
      } finally {
         this.database.j();
         this.markAllSeenStatement.c(_stmt);
      }

   }

   @Override
   public LiveData<Boolean> observeCounters() {
      // EXISTS returns a single 0 or 1, true while any row is still unseen. The null check below
      // only guards a cursor that comes back empty.
      final c0_2 _statement = c0_2.t("SELECT EXISTS(SELECT * FROM notification WHERE seen = 0)", 0);
      // The observer is bound to the `notification` table, so any write to it re-runs this query.
      return this.database.e.b(new String[]{"notification"}, false, new Callable<Boolean>() {
         @Override
         public void finalize() {
            _statement.b0();
         }

         @Override
         public Boolean call() throws Exception {
            Cursor _cursor = c_2.c(NotificationDaoImpl.this.database, _statement, false, null);

            Boolean result;
            try {
               Boolean _result = null;
               if (_cursor.moveToFirst()) {
                  Integer _tmp;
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
               _cursor.close();
            }

            return result;
         }
      });
   }
}
