/*
 * Stores and reads widget rows through Room. Adapters map each Widget to seven columns for insert
 * and update, and the write methods wrap them in transactions that must run off the main thread.
 * Two reader methods rebuild Widget objects from the cursor and return through a Kotlin
 * continuation, so callers invoke them from coroutines, while the insert, update and upsertAll
 * calls block the calling thread. The key enum is written as its constant name and read back
 * through the converters; settings go through the converters in both directions.
 */
package app.persistence.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.chat.storage.TypeConverters;
import app.model.Widget;

import com.quaranix.messenger.android.io.persistence.data.WidgetSettings;
import com.quaranix.messenger.android.io.persistence.data.WidgetType;

import androidx.room.RoomSQLiteQuery;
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
 * Room-backed DAO for the widget table. The adapters and converters are created once in the
 * constructor and reused by every call on this instance.
 */
public final class WidgetDaoImpl extends TagDao {
   public final RoomDatabase database;
   public final EntityInsertionAdapter<Widget> insertAdapter;
   /**
    * Turns WidgetSettings into its stored string and back, and turns the stored key string back
    * into a WidgetType.
    */
   public final TypeConverters __converters = new TypeConverters();
   public final EntityDeletionOrUpdateAdapter<Widget> updateAdapter;

   public WidgetDaoImpl(final RoomDatabase __db) {
      super();
      this.database = __db;
      // INSERT OR IGNORE skips a row that conflicts with an existing one, and the insert then
      // reports -1 instead of failing.
      this.insertAdapter = new EntityInsertionAdapter(__db) {
         @Override
         public String createQuery() {
            return "INSERT OR IGNORE INTO `widget` (`id`,`parentId`,`parentType`,`key`,`slot`,`priority`,`settings`) VALUES (?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(final SupportSQLiteStatement statement, final Object item) {
            final Widget entity = (Widget) item;
            if (entity.id == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, entity.id);
            }

            if (entity.parentId == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, entity.parentId);
            }

            if (entity.parentType == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, entity.parentType);
            }

            String _tmp = entity.key == null ? null : entity.key.name();
            if (_tmp == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, _tmp);
            }

            if (entity.slot == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, entity.slot);
            }

            // priority is a primitive int, widened to a long for binding, so it has no null case.
            statement.bindLong(6, (long)entity.priority);
            // Unlike the other object fields, settings is passed to the converter even when it is
            // null, so the converter decides what a null settings value is stored as.
            String _tmp_1 = WidgetDaoImpl.this.__converters.serializeWidgetSettings(entity.settings);
            if (_tmp_1 == null) {
               statement.bindNull(7);
            } else {
               statement.bindString(7, _tmp_1);
            }

         }
      };
      new AtomicBoolean(false);
      // Overwrites all seven columns of the row whose id matches. UPDATE OR ABORT stops the
      // statement on a constraint conflict.
      this.updateAdapter = new EntityDeletionOrUpdateAdapter(__db) {
         @Override
         public String createQuery() {
            return "UPDATE OR ABORT `widget` SET `id` = ?,`parentId` = ?,`parentType` = ?,`key` = ?,`slot` = ?,`priority` = ?,`settings` = ? WHERE `id` = ?";
         }

         @Override
         public void bind(final SupportSQLiteStatement statement, final Object item) {
            final Widget entity = (Widget) item;
            if (entity.id == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, entity.id);
            }

            if (entity.parentId == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, entity.parentId);
            }

            if (entity.parentType == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, entity.parentType);
            }

            String _tmp = entity.key == null ? null : entity.key.name();
            if (_tmp == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, _tmp);
            }

            if (entity.slot == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, entity.slot);
            }

            statement.bindLong(6, (long)entity.priority);
            String _tmp_1 = WidgetDaoImpl.this.__converters.serializeWidgetSettings(entity.settings);
            if (_tmp_1 == null) {
               statement.bindNull(7);
            } else {
               statement.bindString(7, _tmp_1);
            }

            // Parameter 8 follows the seven SET placeholders. A null id binds NULL, which matches
            // no row, so nothing is updated.
            if (entity.id == null) {
               statement.bindNull(8);
            } else {
               statement.bindString(8, entity.id);
            }

         }
      };
      new AtomicBoolean(false);
   }

   @Override
   public long insert(final Widget item) {
      final Widget component = (Widget) item;
      this.database.assertNotSuspendingTransaction();
      this.database.assertNotMainThread();
      this.database.beginTransaction();

      long id;
      try {
         id = this.insertAdapter.insertAndReturnId(component);
         this.database.setTransactionSuccessful();
      } finally {
         // endTransaction commits only if setTransactionSuccessful was reached; an exception from
         // the adapter skips that call, so the insert rolls back.
         this.database.endTransaction();
      }

      return id;
   }

   @Override
   public List<Long> insertAll(final List<? extends Widget> component) {
      this.database.assertNotSuspendingTransaction();
      this.database.assertNotMainThread();
      this.database.beginTransaction();

      List<Long> ids;
      try {
         ids = this.insertAdapter.insertAndReturnIdsList(component);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

      return ids;
   }

   @Override
   public void update(final Widget item) {
      final Widget component = (Widget) item;
      this.database.assertNotSuspendingTransaction();
      this.database.assertNotMainThread();
      this.database.beginTransaction();

      try {
         this.updateAdapter.handle(component);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

   }

   @Override
   public void updateAll(final List<? extends Widget> component) {
      this.database.assertNotSuspendingTransaction();
      this.database.assertNotMainThread();
      this.database.beginTransaction();

      try {
         this.updateAdapter.handleMultiple(component);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

   }

   @Override
   public List<Widget> upsertAll(final List<? extends Widget> component) {
      this.database.assertNotMainThread();
      this.database.beginTransaction();

      try {
         super.upsertAll(component);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

      return (List<Widget>) component;
   }

   @Override
   public Object findWidget(final String id, final Continuation<? super Widget> $completion) {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM widget WHERE id = ?", 1);
      if (id == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, id);
      }

      return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<Widget>() {
         @Override
         public Widget call() throws Exception {
            Cursor _cursor = DBUtil.query(WidgetDaoImpl.this.database, _statement, false, null);

            Widget result;
            try {
               // Each column index is looked up by name once, before any row is read.
               // getColumnIndexOrThrow throws if a column is missing, so a schema mismatch fails
               // loudly instead of reading the wrong column.
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
               int _cursorIndexOfParentType = CursorUtil.getColumnIndexOrThrow(_cursor, "parentType");
               int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
               int _cursorIndexOfSlot = CursorUtil.getColumnIndexOrThrow(_cursor, "slot");
               int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
               int _cursorIndexOfSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "settings");
               Widget _result = null;
               // Only the first row is read, and any further rows are ignored. When no row
               // matches, the result stays null.
               if (_cursor.moveToFirst()) {
                  String _tmpId;
                  if (_cursor.isNull(_cursorIndexOfId)) {
                     _tmpId = null;
                  } else {
                     _tmpId = _cursor.getString(_cursorIndexOfId);
                  }

                  String _tmpParentId;
                  if (_cursor.isNull(_cursorIndexOfParentId)) {
                     _tmpParentId = null;
                  } else {
                     _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
                  }

                  String _tmpParentType;
                  if (_cursor.isNull(_cursorIndexOfParentType)) {
                     _tmpParentType = null;
                  } else {
                     _tmpParentType = _cursor.getString(_cursorIndexOfParentType);
                  }

                  // The key column, or null when it is NULL, goes through the converter to become
                  // a WidgetType.
                  WidgetType _tmpKey = WidgetDaoImpl.this.__converters.deserializeWidgetType(_cursor.isNull(_cursorIndexOfKey) ? null : _cursor.getString(_cursorIndexOfKey));
                  String _tmpSlot;
                  if (_cursor.isNull(_cursorIndexOfSlot)) {
                     _tmpSlot = null;
                  } else {
                     _tmpSlot = _cursor.getString(_cursorIndexOfSlot);
                  }

                  // Read without a null check because the Widget field is a primitive int.
                  int _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
                  WidgetSettings _tmpSettings = WidgetDaoImpl.this.__converters.deserializeWidgetSettings(_cursor.isNull(_cursorIndexOfSettings) ? null : _cursor.getString(_cursorIndexOfSettings));
                  _result = new Widget(_tmpId, _tmpParentId, _tmpParentType, _tmpKey, _tmpSlot, _tmpPriority, _tmpSettings);
               }

               result = _result;
            } finally {
               _cursor.close();
               // Both the cursor and the query object are released here, so this callable runs
               // only once, unlike a LiveData query that reruns.
               _statement.release();
            }

            return result;
         }
      }, $completion);
   }

   @Override
   public Object listWidgets(final String parentId, final Continuation<? super List<Widget>> $completion) {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM widget WHERE parentId = ?", 1);
      if (parentId == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, parentId);
      }

      return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<List<Widget>>() {
         @Override
         public List<Widget> call() throws Exception {
            Cursor _cursor = DBUtil.query(WidgetDaoImpl.this.database, _statement, false, null);

            List<Widget> result;
            try {
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
               int _cursorIndexOfParentType = CursorUtil.getColumnIndexOrThrow(_cursor, "parentType");
               int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
               int _cursorIndexOfSlot = CursorUtil.getColumnIndexOrThrow(_cursor, "slot");
               int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
               int _cursorIndexOfSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "settings");
               // Capacity is preset to the cursor's row count, so the list does not need to grow
               // inside the loop.
               ArrayList<Widget> _result = new ArrayList<Widget>(_cursor.getCount());

               // The cursor starts before the first row, so moveToNext visits each row exactly
               // once and ends after the last one.
               while(_cursor.moveToNext()) {
                  String _tmpId;
                  if (_cursor.isNull(_cursorIndexOfId)) {
                     _tmpId = null;
                  } else {
                     _tmpId = _cursor.getString(_cursorIndexOfId);
                  }

                  String _tmpParentId;
                  if (_cursor.isNull(_cursorIndexOfParentId)) {
                     _tmpParentId = null;
                  } else {
                     _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
                  }

                  String _tmpParentType;
                  if (_cursor.isNull(_cursorIndexOfParentType)) {
                     _tmpParentType = null;
                  } else {
                     _tmpParentType = _cursor.getString(_cursorIndexOfParentType);
                  }

                  WidgetType _tmpKey = WidgetDaoImpl.this.__converters.deserializeWidgetType(_cursor.isNull(_cursorIndexOfKey) ? null : _cursor.getString(_cursorIndexOfKey));
                  String _tmpSlot;
                  if (_cursor.isNull(_cursorIndexOfSlot)) {
                     _tmpSlot = null;
                  } else {
                     _tmpSlot = _cursor.getString(_cursorIndexOfSlot);
                  }

                  int _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
                  WidgetSettings _tmpSettings = WidgetDaoImpl.this.__converters.deserializeWidgetSettings(_cursor.isNull(_cursorIndexOfSettings) ? null : _cursor.getString(_cursorIndexOfSettings));
                  // Each row becomes a new Widget built with the same column mapping that
                  // findWidget uses.
                  _result.add(new Widget(_tmpId, _tmpParentId, _tmpParentType, _tmpKey, _tmpSlot, _tmpPriority, _tmpSettings));
               }

               result = _result;
            } finally {
               _cursor.close();
               _statement.release();
            }

            return result;
         }
      }, $completion);
   }

    /** Deletes the entity's row by its primary key; returns 1, or 0 when no row matched. */
    @Override
    public int delete(final Widget item) {
        return RowDeletion.delete(database, "DELETE FROM `widget` WHERE `id` = ?", item.id);
    }
}
