/*
 * Runs Room insert statements. Subclasses fill the shared compiled statement for one entity in
 * bind. The three insert methods execute it once per entity and return nothing, one row id, or the
 * ids of a whole collection.
 */
package app.viewmodel.callbacks;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class EntityInsertionAdapter<T> extends SharedSQLiteStatement
{
    public EntityInsertionAdapter(final RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
    
    public abstract void bind(final SupportSQLiteStatement p0, final T p1);
    
    /**
     * The row id from executeInsert is dropped. release runs in finally even if binding or
     * insertion fails.
     */
    public final void insert(final T t) {
        final SupportSQLiteStatement statement = this.acquire();
        try {
            this.bind(statement, t);
            statement.executeInsert();
        }
        finally {
            this.release(statement);
        }
    }
    
    public final long insertAndReturnId(final T t) {
        final SupportSQLiteStatement statement = this.acquire();
        try {
            this.bind(statement, t);
            return statement.executeInsert();
        }
        finally {
            this.release(statement);
        }
    }
    
    /**
     * Ids are stored in the collection's iteration order, at index n for the nth element, and an
     * empty collection yields an empty list. If an insert throws, the exception propagates and no
     * list is returned, though the statement is still released.
     */
    public final List<Long> insertAndReturnIds(final Collection<? extends T> collection) {
        final SupportSQLiteStatement statement = this.acquire();
        try {
            final ArrayList<Long> list = new ArrayList<Long>(collection.size());
            int n = 0;
            for (final T next : collection) {
                this.bind(statement, next);
                list.add(n, statement.executeInsert());
                ++n;
            }
            return list;
        }
        finally {
            this.release(statement);
        }
    }
}
