/*
 * Runs Room update or delete statements. Subclasses supply bind to fill the shared compiled
 * statement from one entity, and handle or handleAll execute it and report changed row counts.
 */
package app.viewmodel.callbacks;

import java.util.Iterator;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class EntityDeletionOrUpdateAdapter<T> extends SharedSQLiteStatement
{
    public EntityDeletionOrUpdateAdapter(final RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
    
    public abstract void bind(final SupportSQLiteStatement p0, final T p1);
    
    /**
     * The statement comes from acquire and goes back through release in finally, so it is returned
     * even when bind or execution throws.
     */
    public final int handle(final T t) {
        final SupportSQLiteStatement statement = this.acquire();
        try {
            this.bind(statement, t);
            return statement.executeUpdateDelete();
        }
        finally {
            this.release(statement);
        }
    }
    
    /**
     * One statement is acquired and rebound for each element, and the counts are summed, so an
     * empty iterable returns 0.
     */
    public final int handleAll(final Iterable<? extends T> iterable) {
        final SupportSQLiteStatement statement = this.acquire();
        try {
            final Iterator<? extends T> iterator = iterable.iterator();
            int n = 0;
            while (iterator.hasNext()) {
                this.bind(statement, iterator.next());
                n += statement.executeUpdateDelete();
            }
            return n;
        }
        finally {
            this.release(statement);
        }
    }
}
