/*
 * Reads and writes rows of the custom_translations table, whose two columns are id and
 * customTranslation. The constructor prepares Room adapters that hold the insert and update SQL
 * with their bind code. Insert, update and their list forms each wrap one adapter call in a
 * transaction that commits only when the call returns normally. findTranslation runs a pooled
 * one-argument query and maps at most one row, while upsertAll defers to the ProfileDao
 * implementation inside its own transaction.
 */
package app.persistence.dao;

import android.database.Cursor;

import app.model.TranslationsEntity;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CustomTranslationDao extends ProfileDao {
    public final androidx.room.RoomDatabase database;

    public final androidx.room.EntityInsertionAdapter<TranslationsEntity> insertionAdapter;

    public final androidx.room.EntityDeletionOrUpdateAdapter<TranslationsEntity> updateAdapter;

    public CustomTranslationDao(androidx.room.RoomDatabase roomDatabase) {

        database = roomDatabase;
        // With INSERT OR IGNORE, a row whose id already exists stays as it is and the new entity
        // is dropped without an error; null fields are bound as SQL NULL.
        insertionAdapter = new androidx.room.EntityInsertionAdapter<TranslationsEntity>(roomDatabase) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `custom_translations` (`id`,`customTranslation`) VALUES (?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, TranslationsEntity entity) {
                if (entity.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.id);
                }
                if (entity.customTranslation == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.customTranslation);
                }
            }
        };
        new AtomicBoolean(false);
        // The id is bound twice, as the new value in slot 1 and as the WHERE key in slot 3. So an
        // update keeps the row's key, and an entity whose id matches no row changes nothing.
        this.updateAdapter = new androidx.room.EntityDeletionOrUpdateAdapter<TranslationsEntity>(roomDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `custom_translations` SET `id` = ?,`customTranslation` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, TranslationsEntity entity) {
                if (entity.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.id);
                }
                if (entity.customTranslation == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.customTranslation);
                }
                if (entity.id == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.id);
                }
            }
        };
    }

    @Override
    public long insert(final TranslationsEntity entity) {
        // Refuses to run on the main thread or inside a suspending transaction.
        // setTransactionSuccessful is reached only when the insert returns, so an exception makes
        // endTransaction roll back.
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            long rowId = this.insertionAdapter.insertAndReturnId(entity);
            this.database.setTransactionSuccessful();
            return rowId;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void update(final TranslationsEntity entity) {
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            this.updateAdapter.handle(entity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public List<Long> insertAll(final List<? extends TranslationsEntity> entities) {
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // One transaction covers the whole list, so an exception part way through rolls back
            // every row already inserted; the returned ids follow the input order.
            List<Long> list = this.insertionAdapter.insertAndReturnIdsList(entities);
            this.database.setTransactionSuccessful();
            return list;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void updateAll(final List<? extends TranslationsEntity> entities) {
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            this.updateAdapter.handleMultiple(entities);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<TranslationsEntity> upsertAll(final List<? extends TranslationsEntity> entities) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // ProfileDao decides how rows are upserted. This wrapper only makes those writes
            // commit or roll back together, then returns the list it was given, cast to the
            // element type.
            super.upsertAll(entities);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
        return (List<TranslationsEntity>) entities;
    }

    @Override
    public TranslationsEntity findTranslation(final java.lang.String id) {
        // The query object is taken from Room's pool. The finally block releases it and closes the
        // cursor, even when reading throws.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM custom_translations WHERE id = ?", 1);
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, id);
        }

        this.database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, query, false, null);
        try {
            // Throws if either column is absent from the result, instead of falling back to a
            // default.
            int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int customTranslationIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "customTranslation");
            TranslationsEntity result = null;
            // Only the first row is read. No match gives null, which is also the result for a null
            // id, because id = NULL matches nothing in SQL.
            if (cursor.moveToFirst()) {
                String entityId = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                String customTranslation = cursor.isNull(customTranslationIndex) ? null : cursor.getString(customTranslationIndex);
                TranslationsEntity entity = new TranslationsEntity(entityId, customTranslation);
                result = entity;
            }

            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /** Deletes the entity's row by its primary key; returns 1, or 0 when no row matched. */
    @Override
    public int delete(final TranslationsEntity item) {
        return RowDeletion.delete(database, "DELETE FROM `custom_translations` WHERE `id` = ?", item.id);
    }
}
