/*
 * Reads and writes rows of the `attachment` table through Room for its parent DAO type. The
 * constructor builds three reusable pieces on the given database: an insertion adapter that skips
 * conflicting rows, an update adapter that rewrites all eighteen columns of the row matching an
 * entity's id, and a shared statement that changes only webViewLink. Every blocking write checks
 * that it is off the main thread and runs inside a transaction, so a failure part way rolls back
 * the whole batch. Content type and storage values are turned into strings by the ModelSerializer
 * before binding. The webViewLink change runs as a coroutine through CoroutinesRoom.
 */
package app.persistence.dao;

import com.quaranix.messenger.android.io.persistence.data.Attachment;
import kotlin.coroutines.Continuation;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.chat.storage.ModelSerializer;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Extends AttachmentCountDao, whose upsertAll this class runs inside a transaction; all fields are
 * public, final and set once by the constructor.
 */
public final class AttachmentDao2 extends AttachmentCountDao {
    /**
     * Every statement and transaction in this class runs against this database, and the adapters
     * are bound to it when they are built.
     */
    public final RoomDatabase database;
    public final EntityInsertionAdapter<Attachment> insertionAdapter;
    /**
     * Converts the attachment's content type and storage values to the strings stored in columns 6
     * and 13; it is assigned before the adapters are built.
     */
    public final ModelSerializer converters;
    public final EntityDeletionOrUpdateAdapter<Attachment> updateAdapter;
    /**
     * Reusable statement for the single-column webViewLink update; each use must acquire it and
     * release it afterwards.
     */
    public final SharedSQLiteStatement webViewLinkStatement;

    public AttachmentDao2(RoomDatabase database) {
        super();
        this.converters = new ModelSerializer();
        this.database = database;
        // INSERT OR IGNORE means a row that would break a key or uniqueness constraint is skipped
        // silently instead of replacing the stored row or raising an error.
        this.insertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `attachment` (`id`,`serverId`,`channelId`,`name`,`originalMimeType`,`contentType`,`length`,`created`,`modified`,`downloadUrl`,`localUri`,`fileId`,`storage`,`storageAvailable`,`webViewLink`,`width`,`height`,`displayName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object item) {
                // Each bind position matches the column order in the query above; the typed bind
                // calls are used only for non-null values, and nulls are bound as SQL NULL.
                Attachment attachment = (Attachment) item;
                if (attachment.getId() == null)
                    statement.bindNull(1);
                else
                    statement.bindString(1, attachment.getId());

                if (attachment.getServerId() == null)
                    statement.bindNull(2);
                else
                    statement.bindString(2, attachment.getServerId());

                if (attachment.getChannelId() == null)
                    statement.bindNull(3);
                else
                    statement.bindString(3, attachment.getChannelId());

                if (attachment.getName() == null)
                    statement.bindNull(4);
                else
                    statement.bindString(4, attachment.getName());

                if (attachment.getOriginalMimeType() == null)
                    statement.bindNull(5);
                else
                    statement.bindString(5, attachment.getOriginalMimeType());

                // The content type is stored in the serializer's string form; a null result from
                // the serializer is stored as NULL.
                String serialized = AttachmentDao2.this.converters.serializeAttachmentType(attachment.getContentType());
                if (serialized == null)
                    statement.bindNull(6);
                else
                    statement.bindString(6, serialized);

                // Length, created and modified are boxed numbers widened to long; a null value
                // stays NULL and does not become 0.
                if (attachment.getLength() == null)
                    statement.bindNull(7);
                else
                    statement.bindLong(7, attachment.getLength().longValue());

                if (attachment.getCreated() == null)
                    statement.bindNull(8);
                else
                    statement.bindLong(8, attachment.getCreated().longValue());

                if (attachment.getModified() == null)
                    statement.bindNull(9);
                else
                    statement.bindLong(9, attachment.getModified().longValue());

                if (attachment.getDownloadUrl() == null)
                    statement.bindNull(10);
                else
                    statement.bindString(10, attachment.getDownloadUrl());

                if (attachment.getLocalUri() == null)
                    statement.bindNull(11);
                else
                    statement.bindString(11, attachment.getLocalUri());

                if (attachment.getFileId() == null)
                    statement.bindNull(12);
                else
                    statement.bindString(12, attachment.getFileId());

                serialized = AttachmentDao2.this.converters.serializeAttachmentStorage(attachment.getStorage());
                if (serialized == null)
                    statement.bindNull(13);
                else
                    statement.bindString(13, serialized);

                // SQLite has no boolean type, so storageAvailable is stored as 1 for true and 0
                // for false, with null kept as NULL; for example, Boolean.FALSE binds 0.
                Integer number = attachment.getStorageAvailable() == null ? null :
                        (attachment.getStorageAvailable().booleanValue() ? 1 : 0);
                if (number == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, ((long) number.intValue()));
                }

                if (attachment.getWebViewLink() == null)
                    statement.bindNull(15);
                else
                    statement.bindString(15, attachment.getWebViewLink());

                // The same Integer local is reused for width and height, and both are bound
                // through bindLong.
                number = attachment.getWidth();
                if (number == null)
                    statement.bindNull(16);
                else
                    statement.bindLong(16, number.intValue());

                number = attachment.getHeight();
                if (number == null)
                    statement.bindNull(17);
                else
                    statement.bindLong(17, number.intValue());

                if (attachment.getDisplayName() == null)
                    statement.bindNull(18);
                else
                    statement.bindString(18, attachment.getDisplayName());
            }

        };
        new AtomicBoolean(false);
        // UPDATE OR ABORT rewrites every column, id included, on the row whose id equals the last
        // bound value; a constraint violation aborts the statement and throws into the caller's
        // transaction.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `attachment` SET `id` = ?,`serverId` = ?,`channelId` = ?,`name` " +
                       "= ?,`originalMimeType` = ?,`contentType` = ?,`length` = ?,`created` = ?,`modified`" +
                       " = ?,`downloadUrl` = ?,`localUri` = ?,`fileId` = ?,`storage` = ?,`storageAvailab" +
                       "le` = ?,`webViewLink` = ?,`width` = ?,`height` = ?,`displayName` = ? WHERE `id` " +
                       "= ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object item) {
                // Positions 1 to 18 mirror the insertion binding exactly, so a new column has to
                // be added to both adapters and both queries in the same order.
                Attachment attachment = (Attachment) item;
                if (attachment.getId() == null)
                    statement.bindNull(1);
                else
                    statement.bindString(1, attachment.getId());

                if (attachment.getServerId() == null)
                    statement.bindNull(2);
                else
                    statement.bindString(2, attachment.getServerId());

                if (attachment.getChannelId() == null)
                    statement.bindNull(3);
                else
                    statement.bindString(3, attachment.getChannelId());

                if (attachment.getName() == null)
                    statement.bindNull(4);
                else
                    statement.bindString(4, attachment.getName());

                if (attachment.getOriginalMimeType() == null)
                    statement.bindNull(5);
                else
                    statement.bindString(5, attachment.getOriginalMimeType());

                String serialized = AttachmentDao2.this.converters.serializeAttachmentType(attachment.getContentType());
                if (serialized == null)
                    statement.bindNull(6);
                else
                    statement.bindString(6, serialized);

                if (attachment.getLength() == null)
                    statement.bindNull(7);
                else
                    statement.bindLong(7, attachment.getLength().longValue());

                if (attachment.getCreated() == null)
                    statement.bindNull(8);
                else
                    statement.bindLong(8, attachment.getCreated().longValue());

                if (attachment.getModified() == null)
                    statement.bindNull(9);
                else
                    statement.bindLong(9, attachment.getModified().longValue());

                if (attachment.getDownloadUrl() == null)
                    statement.bindNull(10);
                else
                    statement.bindString(10, attachment.getDownloadUrl());

                if (attachment.getLocalUri() == null)
                    statement.bindNull(11);
                else
                    statement.bindString(11, attachment.getLocalUri());

                if (attachment.getFileId() == null)
                    statement.bindNull(12);
                else
                    statement.bindString(12, attachment.getFileId());

                serialized = AttachmentDao2.this.converters.serializeAttachmentStorage(attachment.getStorage());
                if (serialized == null)
                    statement.bindNull(13);
                else
                    statement.bindString(13, serialized);

                Integer number = attachment.getStorageAvailable() == null ? null :
                        (attachment.getStorageAvailable().booleanValue() ? 1 : 0);
                if (number == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, ((long) number.intValue()));
                }

                if (attachment.getWebViewLink() == null)
                    statement.bindNull(15);
                else
                    statement.bindString(15, attachment.getWebViewLink());

                number = attachment.getWidth();
                if (number == null)
                    statement.bindNull(16);
                else
                    statement.bindLong(16, number.intValue());

                number = attachment.getHeight();
                if (number == null)
                    statement.bindNull(17);
                else
                    statement.bindLong(17, number.intValue());

                if (attachment.getDisplayName() == null)
                    statement.bindNull(18);
                else
                    statement.bindString(18, attachment.getDisplayName());

                // Position 19 feeds the WHERE clause with the same id as position 1, so the row is
                // found by the id it is rewritten with; a null id matches no row, because id =
                // NULL is never true in SQL.
                if (attachment.getId() == null)
                    statement.bindNull(19);
                else
                    statement.bindString(19, attachment.getId());
            }

        };

        // Unlike the adapters, this statement is bound by hand in setWebViewLink.
        this.webViewLinkStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE attachment SET webViewLink = ? WHERE id = ?";
            }
        };
    }

    /**
     * Inserts one attachment in its own transaction and returns its row id; because conflicts are
     * ignored, an attachment that collides with an existing row yields -1 and leaves that row
     * unchanged.
     */
    @Override
    public long insert(Attachment item) {
        Attachment attachment = (Attachment) item;
        long rowId;
        // Both checks throw before any database work starts if the call comes from inside a
        // suspending transaction or from the main thread.
        this.database.assertNotSuspendingTransaction();
        RoomDatabase db = this.database;
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            rowId = this.insertionAdapter.insertAndReturnId(attachment);
            // Marking the transaction successful is what makes endTransaction in the finally block
            // commit; if the insert throws, this step is skipped and the work is rolled back.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

        return rowId;
    }

    /**
     * Returns one row id per input item, in input order, with -1 for each ignored item; all items
     * share one transaction, so an exception leaves none of them written.
     */
    @Override
    public List<Long> insertAll(List<? extends Attachment> items) {
        this.database.assertNotSuspendingTransaction();
        RoomDatabase db = this.database;
        db.assertNotMainThread();
        db.beginTransaction();
        List<Long> rowIds;
        try {
            rowIds = this.insertionAdapter.insertAndReturnIdsList(items);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

        return rowIds;
    }

    /**
     * Overwrites the row that has the attachment's id; a missing row is not an error, and the
     * affected-row count returned by handle is discarded.
     */
    @Override
    public void update(Attachment item) {
        Attachment attachment = (Attachment) item;
        this.database.assertNotSuspendingTransaction();
        RoomDatabase db = this.database;
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            this.updateAdapter.handle(attachment);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void updateAll(List<? extends Attachment> items) {
        this.database.assertNotSuspendingTransaction();
        RoomDatabase db = this.database;
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            // handleMultiple runs the update once per item within the single transaction opened
            // above.
            this.updateAdapter.handleMultiple(items);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Runs the parent's upsert for the whole batch inside one transaction and returns the very
     * list it was given, cast to the concrete type.
     */
    @Override
    public List<Attachment> upsertAll(List<? extends Attachment> items) {
        RoomDatabase db = this.database;
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            super.upsertAll(items);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

        return (List<Attachment>) items;
    }

    /**
     * CoroutinesRoom.execute with true runs the callable inside a transaction on Room's
     * dispatcher; the returned Object is either the result or the coroutine suspension marker.
     */
    @Override
    public Object setWebViewLink(final String id, final String webViewLink, Continuation<? super Integer> continuation) {
        // It resolves to the number of rows changed, which is 0 when the id is absent.
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Object call() throws Exception {
                // acquire hands out the shared statement, or a fresh one if the shared statement
                // is already in use, so it must be released on both the success path and the
                // failure path.
                SupportSQLiteStatement statement = AttachmentDao2.this.webViewLinkStatement.acquire();
                // Placeholder 1 is the new link and placeholder 2 is the id, matching the SET and
                // WHERE order of the query; a null link clears the column.
                if (webViewLink == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, webViewLink);
                }

                if (id == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, id);
                }

                RoomDatabase db = AttachmentDao2.this.database;
                db.assertNotMainThread();
                db.beginTransaction();
                Integer updatedRows;
                try {
                    updatedRows = statement.executeUpdateDelete();
                    AttachmentDao2.this.database.setTransactionSuccessful();
                } catch (Throwable error) {
                    // On failure the transaction ends without being marked successful, so it rolls
                    // back, and the statement is released before the error propagates to the
                    // coroutine.
                    AttachmentDao2.this.database.endTransaction();
                    AttachmentDao2.this.webViewLinkStatement.release(error == null ? statement : statement);
                    throw error;
                }

                // This commits, because setTransactionSuccessful has already run on the success
                // path.
                AttachmentDao2.this.database.endTransaction();
                // hand the shared statement back for reuse
                SharedSQLiteStatement shared = AttachmentDao2.this.webViewLinkStatement;
                shared.release(statement);

                return updatedRows;
            }
        }, continuation);
    }

    /** Deletes the entity's row by its primary key; returns 1, or 0 when no row matched. */
    @Override
    public int delete(final Attachment item) {
        // Only the id reaches the helper, so no other field of the item affects which row is
        // removed.
        return RowDeletion.delete(database, "DELETE FROM `attachment` WHERE `id` = ?", item.getId());
    }
}
