package app.persistence.dao;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Deletes an entity's row by its primary key, as Room's @Delete does: the DAOs hand in the
 * DELETE statement keyed like their UPDATE statement and the entity's key values.
 */
final class RowDeletion {
    private RowDeletion() {
    }

    /**
     * Binds the keys in order (text, whole numbers, flags as 1 or 0, null as NULL), runs the
     * statement in one transaction and returns the number of rows removed.
     */
    static int delete(RoomDatabase db, String sql, Object... keys) {
        db.assertNotSuspendingTransaction();
        db.assertNotMainThread();
        final SupportSQLiteStatement stmt = db.compileStatement(sql);
        for (int i = 0; i < keys.length; i++) {
            final Object key = keys[i];
            if (key == null) {
                stmt.bindNull(i + 1);
            } else if (key instanceof Boolean) {
                stmt.bindLong(i + 1, ((Boolean) key) ? 1L : 0L);
            } else if (key instanceof Number) {
                stmt.bindLong(i + 1, ((Number) key).longValue());
            } else {
                stmt.bindString(i + 1, key.toString());
            }
        }
        db.beginTransaction();
        try {
            final int count = stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return count;
        } finally {
            db.endTransaction();
        }
    }
}
