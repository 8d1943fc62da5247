package sqlhelpers;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Runs a list of schema statements on a database, in order (CoyoMemoryDatabase_Impl.createAllTables
 * and dropAllTables).
 */
public final class SqlExecutor {
    private SqlExecutor() {
    }

    public static void executeAll(SupportSQLiteDatabase db, String... statements) {
        for (String sql : statements) {
            db.execSQL(sql);
        }
    }
}
