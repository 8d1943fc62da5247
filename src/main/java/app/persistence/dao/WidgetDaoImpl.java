package app.persistence.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.chat.storage.TypeConverters;
import app.model.Widget;

import com.quaranix.messenger.android.io.persistence.data.WidgetSettings;
import com.quaranix.messenger.android.io.persistence.data.WidgetType;

import app.viewmodel.callbacks.c0_2;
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
 * Persists Widget rows in the `widget` table. Writes follow the same one-transaction-per-call
 * pattern as the other DAOs.
 */
public final class WidgetDaoImpl extends WidgetDao {
   public final z_2 database;
   public final s_2<Widget> insertAdapter;
   public final TypeConverters __converters = new TypeConverters();
   public final r_2<Widget> updateAdapter;

   public WidgetDaoImpl(final z_2 __db) {
      super();
      this.database = __db;
      this.insertAdapter = new s_2(__db) {
         @Override
         public String b() {
            // OR IGNORE skips a row whose id already exists, and reports -1 for it. upsertAll in
            // the parent class relies on that result.
            return "INSERT OR IGNORE INTO `widget` (`id`,`parentId`,`parentType`,`key`,`slot`,`priority`,`settings`) VALUES (?,?,?,?,?,?,?)";
         }

         @Override
         public void d(final f_2 statement, final Object item) {
            final Widget entity = (Widget) item;
            if (entity.id == null) {
               statement.Q(1);
            } else {
               statement.F(1, entity.id);
            }

            if (entity.parentId == null) {
               statement.Q(2);
            } else {
               statement.F(2, entity.parentId);
            }

            if (entity.parentType == null) {
               statement.Q(3);
            } else {
               statement.F(3, entity.parentType);
            }

            // The key is stored by enum constant name. Renaming a WidgetType constant leaves rows
            // already stored under the old name, and reading them back goes through
            // deserializeWidgetType.
            String _tmp = entity.key == null ? null : entity.key.name();
            if (_tmp == null) {
               statement.Q(4);
            } else {
               statement.F(4, _tmp);
            }

            if (entity.slot == null) {
               statement.Q(5);
            } else {
               statement.F(5, entity.slot);
            }

            // Priority is written as an integer with no null branch, so it always has a value.
            statement.E0(6, (long)entity.priority);
            // Settings go to the converter even when null; only a null result is written as SQL
            // NULL.
            String _tmp_1 = WidgetDaoImpl.this.__converters.serializeWidgetSettings(entity.settings);
            if (_tmp_1 == null) {
               statement.Q(7);
            } else {
               statement.F(7, _tmp_1);
            }

         }
      };
      new AtomicBoolean(false);
      this.updateAdapter = new r_2(__db) {
         @Override
         public String b() {
            return "UPDATE OR ABORT `widget` SET `id` = ?,`parentId` = ?,`parentType` = ?,`key` = ?,`slot` = ?,`priority` = ?,`settings` = ? WHERE `id` = ?";
         }

         @Override
         public void d(final f_2 statement, final Object item) {
            final Widget entity = (Widget) item;
            if (entity.id == null) {
               statement.Q(1);
            } else {
               statement.F(1, entity.id);
            }

            if (entity.parentId == null) {
               statement.Q(2);
            } else {
               statement.F(2, entity.parentId);
            }

            if (entity.parentType == null) {
               statement.Q(3);
            } else {
               statement.F(3, entity.parentType);
            }

            String _tmp = entity.key == null ? null : entity.key.name();
            if (_tmp == null) {
               statement.Q(4);
            } else {
               statement.F(4, _tmp);
            }

            if (entity.slot == null) {
               statement.Q(5);
            } else {
               statement.F(5, entity.slot);
            }

            statement.E0(6, (long)entity.priority);
            String _tmp_1 = WidgetDaoImpl.this.__converters.serializeWidgetSettings(entity.settings);
            if (_tmp_1 == null) {
               statement.Q(7);
            } else {
               statement.F(7, _tmp_1);
            }

            // Placeholder 8 must equal placeholder 1 so the WHERE clause matches the row being
            // updated.
            if (entity.id == null) {
               statement.Q(8);
            } else {
               statement.F(8, entity.id);
            }

         }
      };
      new AtomicBoolean(false);
   }

   @Override
   public long insertAndReturnId(final Object item) {
      final Widget component = (Widget) item;
      this.database.b();
      this.database.a();
      this.database.i();

      long id;
      try {
         id = this.insertAdapter.f(component);
         this.database.n();
      } finally {
         this.database.j();
      }

      return id;
   }

   @Override
   public List<Long> insertAll(final List<? extends Widget> component) {
      this.database.b();
      this.database.a();
      this.database.i();

      List<Long> ids;
      try {
         ids = this.insertAdapter.g(component);
         this.database.n();
      } finally {
         this.database.j();
      }

      return ids;
   }

   @Override
   public void update(final Object item) {
      final Widget component = (Widget) item;
      this.database.b();
      this.database.a();
      this.database.i();

      try {
         this.updateAdapter.e(component);
         this.database.n();
      } finally {
         this.database.j();
      }

   }

   @Override
   public void updateAll(final List<? extends Widget> component) {
      this.database.b();
      this.database.a();
      this.database.i();

      try {
         this.updateAdapter.f(component);
         this.database.n();
      } finally {
         this.database.j();
      }

   }

   @Override
   public List<Widget> upsertAll(final List<? extends Widget> component) {
      // There is no leading b() here; the inner insert and update calls each make that call
      // themselves.
      this.database.a();
      this.database.i();

      try {
         super.upsertAll(component);
         this.database.n();
      } finally {
         this.database.j();
      }

      return (List<Widget>) component;
   }

   @Override
   public Object findTag(final String id, final d_2<? super Widget> $completion) {
      // The second argument sets the placeholder count, so it has to match the number of ? marks
      // in the SQL.
      final c0_2 _statement = c0_2.t("SELECT * FROM widget WHERE id = ?", 1);
      // A null id binds NULL, and "id = NULL" matches no row, so the result is null.
      if (id == null) {
         _statement.Q(1);
      } else {
         _statement.F(1, id);
      }

      // Runs on the coroutine path with a cancellation signal; the false argument means the read
      // is not wrapped in a transaction.
      return o_2.b(this.database, false, new CancellationSignal(), new Callable<Widget>() {
         @Override
         public Widget call() throws Exception {
            Cursor _cursor = c_2.c(WidgetDaoImpl.this.database, _statement, false, null);

            Widget result;
            try {
               // Columns are looked up by name, not position, so column order in the table does
               // not matter for SELECT *.
               int _cursorIndexOfId = b_2.b(_cursor, "id");
               int _cursorIndexOfParentId = b_2.b(_cursor, "parentId");
               int _cursorIndexOfParentType = b_2.b(_cursor, "parentType");
               int _cursorIndexOfKey = b_2.b(_cursor, "key");
               int _cursorIndexOfSlot = b_2.b(_cursor, "slot");
               int _cursorIndexOfPriority = b_2.b(_cursor, "priority");
               int _cursorIndexOfSettings = b_2.b(_cursor, "settings");
               Widget _result = null;
               // Only the first row is read. With no match, the result stays null.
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

                  WidgetType _tmpKey = WidgetDaoImpl.this.__converters.deserializeWidgetType(_cursor.isNull(_cursorIndexOfKey) ? null : _cursor.getString(_cursorIndexOfKey));
                  String _tmpSlot;
                  if (_cursor.isNull(_cursorIndexOfSlot)) {
                     _tmpSlot = null;
                  } else {
                     _tmpSlot = _cursor.getString(_cursorIndexOfSlot);
                  }

                  // getInt has no null check, so a NULL priority is read as 0.
                  int _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
                  WidgetSettings _tmpSettings = WidgetDaoImpl.this.__converters.deserializeWidgetSettings(_cursor.isNull(_cursorIndexOfSettings) ? null : _cursor.getString(_cursorIndexOfSettings));
                  _result = new Widget(_tmpId, _tmpParentId, _tmpParentType, _tmpKey, _tmpSlot, _tmpPriority, _tmpSettings);
               }

               result = _result;
            } finally {
               _cursor.close();
               // The statement is released after a single use, because this callable runs only
               // once per call.
               _statement.b0();
            }

            return result;
         }
      }, $completion);
   }

   @Override
   public Object listTags(final String parentId, final d_2<? super List<Widget>> $completion) {
      final c0_2 _statement = c0_2.t("SELECT * FROM widget WHERE parentId = ?", 1);
      if (parentId == null) {
         _statement.Q(1);
      } else {
         _statement.F(1, parentId);
      }

      return o_2.b(this.database, false, new CancellationSignal(), new Callable<List<Widget>>() {
         @Override
         public List<Widget> call() throws Exception {
            Cursor _cursor = c_2.c(WidgetDaoImpl.this.database, _statement, false, null);

            List<Widget> result;
            try {
               int _cursorIndexOfId = b_2.b(_cursor, "id");
               int _cursorIndexOfParentId = b_2.b(_cursor, "parentId");
               int _cursorIndexOfParentType = b_2.b(_cursor, "parentType");
               int _cursorIndexOfKey = b_2.b(_cursor, "key");
               int _cursorIndexOfSlot = b_2.b(_cursor, "slot");
               int _cursorIndexOfPriority = b_2.b(_cursor, "priority");
               int _cursorIndexOfSettings = b_2.b(_cursor, "settings");
               // The capacity is the exact row count. A parentId with no rows gives an empty list,
               // never null.
               ArrayList<Widget> _result = new ArrayList<Widget>(_cursor.getCount());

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
                  _result.add(new Widget(_tmpId, _tmpParentId, _tmpParentType, _tmpKey, _tmpSlot, _tmpPriority, _tmpSettings));
               }

               result = _result;
            } finally {
               _cursor.close();
               _statement.b0();
            }

            return result;
         }
      }, $completion);
   }
}
