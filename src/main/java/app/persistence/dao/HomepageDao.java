/*
 * Stores and lists rows of the `homepage` table through Room for its parent DAO type. The
 * constructor prepares an insertion adapter that skips conflicting rows and an update adapter that
 * rewrites all six columns of the row matching an entity's id; both bind the entity's public
 * fields directly. The synchronous writes check that they are off the main thread and each run
 * inside a transaction. listHomepages reads the whole table on a coroutine and maps each row back
 * to a Homepage. Deletion by id goes through the RowDeletion helper.
 */
package app.persistence.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import kotlin.coroutines.Continuation;
import app.model.Homepage;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Extends FolderDao; the two adapters are built once per instance and reused for every call.
 */
public final class HomepageDao extends FolderDao {

    public final RoomDatabase database;
    public final EntityInsertionAdapter<Homepage> insertionAdapter;
    public final EntityDeletionOrUpdateAdapter<Homepage> updateAdapter;

    public HomepageDao(RoomDatabase database) {
        super();
        this.database = database;
        // INSERT OR IGNORE skips a homepage that collides with an existing row instead of
        // replacing it, so insert never refreshes stored data; update does that.
        this.insertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `homepage` (`id`,`name`,`slug`,`typeName`,`visibility`,`displayName`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object item) {
                // Fields are bound in the column order of the query, and null fields are bound as
                // SQL NULL.
                Homepage homepage = (Homepage) item;
                if (homepage.id == null) {
                    statement.bindNull(1);
                }
                else {
                    statement.bindString(1, homepage.id);
                }

                if (homepage.name == null) {
                    statement.bindNull(2);
                }
                else {
                    statement.bindString(2, homepage.name);
                }

                if (homepage.slug == null) {
                    statement.bindNull(3);
                }
                else {
                    statement.bindString(3, homepage.slug);
                }

                if (homepage.typeName == null) {
                    statement.bindNull(4);
                }
                else {
                    statement.bindString(4, homepage.typeName);
                }

                if (homepage.visibility == null) {
                    statement.bindNull(5);
                }
                else {
                    statement.bindString(5, homepage.visibility);
                }

                if (homepage.displayName == null) {
                    statement.bindNull(6);
                }
                else {
                    statement.bindString(6, homepage.displayName);
                }
            }

        };
        new AtomicBoolean(false);
        // Binds the six columns in the same order as the insert, then binds the id again for the
        // WHERE clause; a constraint violation aborts the statement with an exception.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `homepage` SET `id` = ?,`name` = ?,`slug` = ?,`typeName` = ?,`visibility` = ?,`displayName` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object item) {
                Homepage homepage = (Homepage) item;
                if (homepage.id == null) {
                    statement.bindNull(1);
                }
                else {
                    statement.bindString(1, homepage.id);
                }

                if (homepage.name == null) {
                    statement.bindNull(2);
                }
                else {
                    statement.bindString(2, homepage.name);
                }

                if (homepage.slug == null) {
                    statement.bindNull(3);
                }
                else {
                    statement.bindString(3, homepage.slug);
                }

                if (homepage.typeName == null) {
                    statement.bindNull(4);
                }
                else {
                    statement.bindString(4, homepage.typeName);
                }

                if (homepage.visibility == null) {
                    statement.bindNull(5);
                }
                else {
                    statement.bindString(5, homepage.visibility);
                }

                if (homepage.displayName == null) {
                    statement.bindNull(6);
                }
                else {
                    statement.bindString(6, homepage.displayName);
                }

                // Position 7 reuses the id from position 1, so the row is located by the same id
                // it is rewritten with; a null id matches nothing.
                if (homepage.id == null) {
                    statement.bindNull(7);
                }
                else {
                    statement.bindString(7, homepage.id);
                }
            }

        };
    }

    /**
     * Returns the new row id, or -1 when the insert was ignored because of a conflict; the insert
     * runs in its own transaction.
     */
    @Override
    public long insert(Homepage item) {
        Homepage homepage = (Homepage) item;
        long rowId;
        this.database.assertNotSuspendingTransaction();
        RoomDatabase db = this.database;
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            rowId = this.insertionAdapter.insertAndReturnId(homepage);
            // Marking success is what lets endTransaction in the finally block commit; an
            // exception skips this step and the insert is rolled back.
            this.database.setTransactionSuccessful();
        }
        finally {
            this.database.endTransaction();
        }

        return rowId;
    }

    /**
     * All items go into one transaction, so a failure part way leaves none of them stored; ids
     * come back in input order, with -1 for each skipped item.
     */
    @Override
    public List<Long> insertAll(List<? extends Homepage> items) {
        this.database.assertNotSuspendingTransaction();
        RoomDatabase db = this.database;
        db.assertNotMainThread();
        db.beginTransaction();
        List<Long> rowIds;
        try {
            rowIds = this.insertionAdapter.insertAndReturnIdsList(items);
            this.database.setTransactionSuccessful();
        }
        finally {
            this.database.endTransaction();
        }

        return rowIds;
    }

    /**
     * The affected-row count from handle is dropped, so updating a homepage that has no row
     * changes nothing and reports nothing.
     */
    @Override
    public void update(Homepage item) {
        Homepage homepage = (Homepage) item;
        this.database.assertNotSuspendingTransaction();
        RoomDatabase db = this.database;
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            this.updateAdapter.handle(homepage);
            this.database.setTransactionSuccessful();
        }
        finally {
            this.database.endTransaction();
        }
    }

    /**
     * handleMultiple updates each item in turn inside the single transaction opened above.
     */
    @Override
    public void updateAll(List<? extends Homepage> items) {
        this.database.assertNotSuspendingTransaction();
        RoomDatabase db = this.database;
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            this.updateAdapter.handleMultiple(items);
            this.database.setTransactionSuccessful();
        }
        finally {
            this.database.endTransaction();
        }
    }

    /**
     * Runs the parent's upsertAll inside a transaction and returns the input list object itself
     * rather than a copy.
     */
    @Override
    public List<Homepage> upsertAll(List<? extends Homepage> items) {
        RoomDatabase db = this.database;
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            super.upsertAll(items);
            this.database.setTransactionSuccessful();
        }
        finally {
            this.database.endTransaction();
        }

        return (List<Homepage>) items;
    }

    @Override
    public Object listHomepages(Continuation<? super List<Homepage>> continuation) {
        // The query takes no arguments; the pooled query object is released in the finally block
        // below, after the cursor is closed.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM homepage", 0);
        // false means no transaction is opened around this read.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<List<Homepage>>() {
            @Override
            public List<Homepage> call() throws Exception {
                List<Homepage> homepages;
                // Passing false asks DBUtil not to copy the cursor first, and the null signal
                // means this query is run without a cancellation hook.
                Cursor cursor = DBUtil.query(HomepageDao.this.database, statement, false, null);
                try {
                    // Column positions are looked up by name once, before the loop; a missing
                    // column throws instead of reading wrong data, so SELECT * does not depend on
                    // column order.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int slugIndex = CursorUtil.getColumnIndexOrThrow(cursor, "slug");
                    int typeNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "typeName");
                    int visibilityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "visibility");
                    int displayNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "displayName");
                    // The list is presized to the row count; an empty table gives an empty list,
                    // never null.
                    homepages = new ArrayList<Homepage>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Each NULL column becomes a null field; constructor arguments follow the
                        // order id, name, slug, typeName, visibility, displayName.
                        Homepage homepage = new Homepage((cursor.isNull(idIndex) ? null : cursor.getString(idIndex)),
                                (cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex)), (cursor.isNull(slugIndex)
                                        ? null : cursor.getString(slugIndex)), (cursor.isNull(typeNameIndex) ? null : cursor
                                .getString(typeNameIndex)), (cursor.isNull(visibilityIndex) ? null : cursor.getString(visibilityIndex)),
                                (cursor.isNull(displayNameIndex) ? null : cursor.getString(displayNameIndex)));
                        homepages.add(homepage);
                    }
                } finally {
                    // The cursor is closed and the query released even if mapping throws, so the
                    // pooled query goes back to the pool on every path.
                    cursor.close();
                    statement.release();
                }

                return homepages;
            }
        }, continuation);
    }

    /** Deletes the entity's row by its primary key; returns 1, or 0 when no row matched. */
    @Override
    public int delete(final Homepage item) {
        // Only the id reaches the helper, so no other field affects which row is removed.
        return RowDeletion.delete(database, "DELETE FROM `homepage` WHERE `id` = ?", item.id);
    }
}
