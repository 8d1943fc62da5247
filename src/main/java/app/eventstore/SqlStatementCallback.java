package app.eventstore;

import android.database.sqlite.SQLiteDatabase;

import crashlytics.NativeComponent;

import deferred.ComponentProvider;
import deferred.DeferredComponent;

// One class serves two callbacks: the string is either a SQL statement or a value for the native component.
public final class SqlStatementCallback implements SqliteEventStore.Function, DeferredComponent.Handler {
    public final String sql;

    public SqlStatementCallback(String sql, int variant) {
        this.sql = sql;
    }

    @Override
    public Object apply(Object obj) {
        // Every call also deletes rows with 16 or more attempts, right after the given statement
        // runs.
        String sql = this.sql;
        ((SQLiteDatabase) obj).compileStatement(sql).execute();
        ((SQLiteDatabase) obj).compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
        return null;
    }

    @Override
    public void onDependencyReady(ComponentProvider provider) {
        // The provider's value must be a NativeComponent. The string goes into openSession
        // unchanged.
        String str = sql;
        ((NativeComponent) provider.get()).openSession(str);
    }
}
