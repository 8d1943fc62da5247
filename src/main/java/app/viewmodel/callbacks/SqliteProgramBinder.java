/*
 * Binds SQL arguments either directly onto an Android SQLiteProgram or into a list of values,
 * chosen by mode. The constructor sets mode 1 with a program target, so each bind and close call
 * forwards to that program. Mode 0 treats target as a List and records each value by its 1-based
 * index.
 */
package app.viewmodel.callbacks;

import android.database.sqlite.SQLiteProgram;

import java.util.List;

import sqlite.SupportStatement;

public class SqliteProgramBinder implements SupportStatement
{
    public final int mode;
    /**
     * Holds either an SQLiteProgram or a List, matching mode. The casts in each method throw if
     * the two disagree.
     */
    public Object target;
    
    public SqliteProgramBinder(final SQLiteProgram o) {
        this.mode = 1;
        this.target = o;
    }
    
    @Override
    public void bindLong(final int i, final long n) {
        switch (this.mode) {
            default: {
                ((SQLiteProgram)this.target).bindLong(i, n);
                return;
            }
            case 0: {
                this.bindValue(i, n);
                return;
            }
        }
    }
    
    @Override
    public void bindString(final int i, final String s) {
        switch (this.mode) {
            default: {
                ((SQLiteProgram)this.target).bindString(i, s);
                return;
            }
            case 0: {
                this.bindValue(i, s);
                return;
            }
        }
    }
    
    @Override
    public void bindNull(final int i) {
        switch (this.mode) {
            default: {
                ((SQLiteProgram)this.target).bindNull(i);
                return;
            }
            case 0: {
                this.bindValue(i, null);
                return;
            }
        }
    }
    
    @Override
    public void bindBlob(final int i, final byte[] b) {
        switch (this.mode) {
            default: {
                ((SQLiteProgram)this.target).bindBlob(i, b);
                return;
            }
            case 0: {
                this.bindValue(i, b);
                return;
            }
        }
    }
    
    @Override
    public void bindDouble(final int i, final double n) {
        switch (this.mode) {
            default: {
                ((SQLiteProgram)this.target).bindDouble(i, n);
                return;
            }
            case 0: {
                this.bindValue(i, n);
                return;
            }
        }
    }
    
    @Override
    public void close() {
        switch (this.mode) {
            default: {
                ((SQLiteProgram)this.target).close();
                return;
            }
            // In list mode there is nothing to release, so close does nothing.
            case 0: {
                return;
            }
        }
    }
    
    /**
     * Indices are 1-based as in SQLite: index n goes to list slot n-1, and any missing slots are
     * filled with null first. Example: binding index 3 on an empty list adds nulls at slots 0, 1
     * and 2, then sets slot 2. Index 0 gives slot -1, and set throws.
     */
    public void bindValue(final int n, final Object o) {
        final int n2 = n - 1;
        if (n2 >= ((List)this.target).size()) {
            for (int size = ((List)this.target).size(); size <= n2; ++size) {
                ((List<Object>)this.target).add(null);
            }
        }
        ((List<Object>)this.target).set(n2, o);
    }
}
