/*
 * Wraps another SupportSQLiteOpenHelper and forwards name lookup and write-ahead-logging setup to
 * it. getDelegate exposes that inner helper. Closing and getting a writable database do not reach
 * the inner helper.
 */
package app.viewmodel.callbacks;

import java.util.ArrayList;
import java.util.Objects;

import sqlite.SupportDatabase;
import sqlite.SupportSQLiteOpenHelper;
import sqlite.SupportSQLiteStatement;

public final class DelegatingSupportDatabase implements SupportSQLiteOpenHelper, OpenHelperProvider
{
    public ConnectionHolder connection;
    /**
     * Must be set before getDatabaseName or setWriteAheadLoggingEnabled is called, because both
     * dereference it without a null check.
     */
    public SupportSQLiteOpenHelper delegate;
    
    @Override
    public void close() {
        // Closing is not supported by this helper and always fails.
        throw new NullPointerException();
    }
    
    @Override
    public SupportDatabase getWritableDatabase() {
        Objects.requireNonNull(this.connection);
        // Always fails, even when a connection is set.
        throw new NullPointerException();
    }
    
    @Override
    public String getDatabaseName() {
        return this.delegate.getDatabaseName();
    }
    
    @Override
    public SupportSQLiteOpenHelper getDelegate() {
        return this.delegate;
    }
    
    @Override
    public void setWriteAheadLoggingEnabled(final boolean writeAheadLoggingEnabled) {
        this.delegate.setWriteAheadLoggingEnabled(writeAheadLoggingEnabled);
    }
    
    /**
     * Pairs SQL text with a list of values to bind to it.
     */
    public static class StatementArgs implements SupportSQLiteStatement
    {
        public ArrayList<Object> bindArgs;
        public String sql;
    }
    
    public static final class ConnectionHolder implements SupportDatabase
    {
    }
}
