/*
 * Room-style data access for the video_preview_data table, whose rows pair an id with a thumbnail
 * URL. Two prebuilt statement adapters back the write methods: one for INSERT OR IGNORE and one
 * for UPDATE keyed on id. Each write opens its own transaction. Upsert chains insert and update
 * inside an outer transaction, and it falls back to update when the insert reports it was ignored.
 * Lookup by id runs through Room's coroutine helper, and delete goes to a shared row-deletion
 * helper.
 */
package app.persistence.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.model.VideoPreviewData;
import kotlin.coroutines.Continuation;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Concrete implementation of the SearchDao operations for preview rows; all state is fixed at
 * construction.
 */
public final class VideoPreviewDao extends SearchDao {
    public final RoomDatabase database;

    /**
     * INSERT OR IGNORE means a row whose id already exists is left untouched, and the insert
     * reports -1 instead of failing; upsert depends on that signal.
     */
    public final EntityInsertionAdapter<VideoPreviewData> insertAdapter;

    public final EntityDeletionOrUpdateAdapter<VideoPreviewData> updateAdapter;

    public VideoPreviewDao(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<VideoPreviewData>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `video_preview_data` (`id`,`thumbnailUrl`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, VideoPreviewData videoPreviewData) {
                // Parameters are 1-based; a null id or URL is bound as SQL NULL because bindString
                // does not accept null.
                if (videoPreviewData.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, videoPreviewData.getId());
                }
                if (videoPreviewData.getThumbnailUrl() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, videoPreviewData.getThumbnailUrl());
                }
            }
        };
        new AtomicBoolean(false);
        // UPDATE OR ABORT makes a constraint violation roll back the statement and raise an error
        // rather than being skipped.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<VideoPreviewData>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `video_preview_data` SET `id` = ?,`thumbnailUrl` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, VideoPreviewData videoPreviewData) {
                if (videoPreviewData.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, videoPreviewData.getId());
                }
                if (videoPreviewData.getThumbnailUrl() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, videoPreviewData.getThumbnailUrl());
                }
                // The WHERE clause reuses the entity's id as the match key, so this update
                // rewrites the URL of an existing row and cannot move a row to a new id.
                if (videoPreviewData.getId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, videoPreviewData.getId());
                }
            }
        };
    }

    /**
     * Returns the new rowid, or -1 when the ignore clause skipped a duplicate id.
     */
    @Override
    public long insert(VideoPreviewData obj) {
        VideoPreviewData videoPreviewData = (VideoPreviewData) obj;
        // Blocking writes are rejected on the main thread and inside a suspending transaction,
        // since they would block a thread the database or UI needs.
        this.database.assertNotSuspendingTransaction();
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotMainThread();
        roomDatabase.beginTransaction();
        try {
            long f = this.insertAdapter.insertAndReturnId(videoPreviewData);
            this.database.setTransactionSuccessful();
            return f;
        } finally {
            // endTransaction without a prior setTransactionSuccessful rolls back, so an exception
            // from the adapter leaves no partial write.
            this.database.endTransaction();
        }
    }

    /**
     * One transaction covers the whole list; each entry in the result is its row's id or -1 if
     * ignored, in list order.
     */
    @Override
    public List<Long> insertAll(List<? extends VideoPreviewData> list) {
        this.database.assertNotSuspendingTransaction();
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotMainThread();
        roomDatabase.beginTransaction();
        try {
            List<Long> g = this.insertAdapter.insertAndReturnIdsList(list);
            this.database.setTransactionSuccessful();
            return g;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Matching no row is not an error here: the adapter simply changes nothing.
     */
    @Override
    public void update(VideoPreviewData obj) {
        VideoPreviewData videoPreviewData = (VideoPreviewData) obj;
        this.database.assertNotSuspendingTransaction();
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotMainThread();
        roomDatabase.beginTransaction();
        try {
            this.updateAdapter.handle(videoPreviewData);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * All rows are updated in one transaction, so an abort on any row rolls back the whole batch.
     */
    @Override
    public void updateAll(List<? extends VideoPreviewData> list) {
        this.database.assertNotSuspendingTransaction();
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotMainThread();
        roomDatabase.beginTransaction();
        try {
            this.updateAdapter.handleMultiple(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    // Inserts the row, or updates it when the insert was ignored.
    @Override
    public VideoPreviewData upsert(VideoPreviewData obj) {
        VideoPreviewData videoPreviewData = (VideoPreviewData) obj;
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotMainThread();
        // The outer transaction makes insert and update one unit. Their own begin/end calls nest
        // inside it, and nothing is committed until this outer block ends successfully.
        roomDatabase.beginTransaction();
        try {
            // For example, a preview whose id is already stored gives -1 from the insert, so its
            // thumbnail URL is then overwritten by the update.
            if (insert(videoPreviewData) == -1L) {
                update(videoPreviewData);
            }
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
        // Returns the same instance it was given, not a copy re-read from the database.
        return videoPreviewData;
    }

    /**
     * Suspending lookup. The query runs off the calling thread via CoroutinesRoom, outside a
     * transaction, and resolves to the matching preview or to null when no row has that id.
     */
    @Override
    public Object findVideoPreview(String id, Continuation<? super VideoPreviewData> continuation) {
        // A pooled query object with one parameter slot; it must be released after use so the pool
        // can reuse it.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM video_preview_data WHERE id = ?", 1);
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, id);
        }
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(),
                new Callable<VideoPreviewData>() {
                    @Override
                    public VideoPreviewData call() throws Exception {
                        Cursor cursor = DBUtil.query(VideoPreviewDao.this.database, query, false, null);
                        try {
                            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                            int thumbnailUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnailUrl");
                            VideoPreviewData videoPreviewData = null;
                            // Only the first row is read; since the filter is on id, at most one
                            // match is expected.
                            if (cursor.moveToFirst()) {
                                videoPreviewData = new VideoPreviewData(cursor.isNull(idIndex) ? null : cursor.getString(idIndex), cursor.isNull(thumbnailUrlIndex) ? null : cursor.getString(thumbnailUrlIndex));
                            }
                            return videoPreviewData;
                        } finally {
                            // The cursor is closed and the pooled query returned even when reading
                            // a column throws.
                            cursor.close();
                            query.release();
                        }
                    }
                }, continuation);
    }

    /** Deletes the entity's row by its primary key; returns 1, or 0 when no row matched. */
    @Override
    public int delete(final VideoPreviewData item) {
        // Deletion is keyed only on the entity's id; the thumbnail URL plays no part in which row
        // is removed.
        return RowDeletion.delete(database, "DELETE FROM `video_preview_data` WHERE `id` = ?", item.getId());
    }
}
