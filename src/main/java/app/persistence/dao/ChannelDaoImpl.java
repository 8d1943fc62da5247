/*
 * Persists channel rows in a Room-managed SQLite database and reads them back, alone or joined
 * with their member contacts and pin state. The constructor builds the insert, update and delete
 * adapters and two reusable UPDATE statements once, and every write method runs one of them inside
 * a transaction off the main thread. Read methods bind a RoomSQLiteQuery and wrap the
 * cursor-to-object mapping in a Callable, which RxJava runs on subscription; the Observable
 * variants run it again when a listed table changes. The paged variants hand the query to
 * DataSource factories instead. The one TypeConverters instance is shared by binding and reading,
 * so stored text for the type, admins and custom properties columns round-trips through the same
 * rules.
 */
package app.persistence.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;

import app.channel.ChannelListItemRoomModel;
import app.channel.ChannelWithContact;
import app.chat.storage.TypeConverters;
import app.model.Channel;
import app.model.ChannelMemberItem;
import app.model.ChannelPinned;
import app.model.Contact;

import com.quaranix.messenger.android.io.persistence.data.ChannelType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Concrete DAO whose state is only the database handle, the statement objects built in the
 * constructor and the shared converter; it holds no cached rows, so every read goes to SQLite.
 */
public final class ChannelDaoImpl extends ChannelDao {
    /**
     * Every adapter, shared statement and query in this class runs against this database, and its
     * beginTransaction calls nest, which upsert relies on.
     */
    public final androidx.room.RoomDatabase database;

    /**
     * Binds a Channel to the nine-column INSERT OR IGNORE, so a row that breaks a constraint such
     * as a duplicate key is skipped and insertAndReturnId yields -1 instead of throwing.
     */
    public final androidx.room.EntityInsertionAdapter<Channel> insertAdapter;

    /**
     * Shared by every adapter and read below; admins are written with serializeStringList and read
     * with parseStringList, so both sides must agree on the text format.
     */
    public final TypeConverters converter = new TypeConverters();

    /** Hands ChannelCursorReader the DAO whose converter it reads columns with. */
    public static final class ConverterHolder {
        private final ChannelDaoImpl channelDaoImpl;

        public ConverterHolder(ChannelDaoImpl channelDaoImpl) {
            this.channelDaoImpl = channelDaoImpl;
        }

        public ChannelDaoImpl getChannelDaoImpl() {
            return channelDaoImpl;
        }
    }

    /**
     * Writes all nine columns again and matches the row by id through a tenth parameter; handle
     * returns how many rows changed, so an id with no row gives 0 and no error.
     */
    public final androidx.room.EntityDeletionOrUpdateAdapter<Channel> updateAdapter;

    /**
     * Matches only on id, so the other fields of the Channel passed in play no part in which row
     * is removed.
     */
    public final androidx.room.EntityDeletionOrUpdateAdapter<Channel> deletionAdapter;

    /**
     * Soft delete: the row stays in the table with deleted set to 1, so observeChannel and the
     * member queries still return it, with deleted true.
     */
    public final androidx.room.SharedSQLiteStatement markDeletedStatement;

    /**
     * Reused by every setLastMessage call; acquire hands out the one compiled statement when it is
     * free, and release must follow each use so the next call can take it again.
     */
    public final androidx.room.SharedSQLiteStatement updateMessageStatement;

    /**
     * Builds every statement object up front; none of them touch the database until a write method
     * first uses it.
     */
    public ChannelDaoImpl(androidx.room.RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new androidx.room.EntityInsertionAdapter<Channel>(roomDatabase) {
            @Override
            public String createQuery() {
                // The placeholder order id, type, name, updated, updatedId, message, admins,
                // deleted, muted must match the indices used in bind below.
                return "INSERT OR IGNORE INTO `channel` (`id`,`type`,`name`,`updated`,`updatedId`,`message`,`admins`,`deleted`,`muted`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement supportSQLiteStatement, Channel channel2) {
                // A null id is bound as NULL rather than skipped, so every one of the nine
                // placeholders is always bound.
                if (channel2.id == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, channel2.id);
                }
                String mutedValue = null;
                // The type is stored as the enum constant's name, so a constant named SINGLE is
                // saved as the text 'SINGLE', which is the literal the member queries compare
                // channel.type against.
                Objects.requireNonNull(ChannelDaoImpl.this.converter);
                ChannelType channelType = channel2.getType();
                String name = channelType == null ? null : channelType.name();
                if (name == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, name);
                }
                if (channel2.name == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, channel2.name);
                }
                if (channel2.updated == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    // updated is a nullable Long, unboxed only after the null check; updatedId on
                    // the next line is bound with no null check.
                    supportSQLiteStatement.bindLong(4, channel2.updated.longValue());
                }
                supportSQLiteStatement.bindLong(5, channel2.getUpdatedId());
                if (channel2.message == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, channel2.message);
                }
                // The admins list is turned into one text value by the converter; if it returns
                // null the column is stored as NULL.
                String admins = ChannelDaoImpl.this.converter.serializeStringList(channel2.admins);
                if (admins == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, admins);
                }
                Boolean deleted = channel2.deleted;
                if (deleted == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    // Booleans are stored as 1 or 0 and read back with != 0, so true becomes 1 and
                    // comes back as true.
                    supportSQLiteStatement.bindLong(8, deleted.booleanValue() ? 1 : 0);
                }
                Boolean muted = channel2.muted;
                // muted goes through the text "1" or "0" and is parsed to a long, giving the same
                // 1 or 0 as deleted: true becomes "1" then 1, and a null muted leaves mutedValue
                // null and binds NULL.
                if (muted != null) {
                    mutedValue = muted.booleanValue() ? "1" : "0";
                }
                if (mutedValue == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindLong(9, Long.parseLong(mutedValue));
                }
            }
        };
        new AtomicBoolean(false);
        this.updateAdapter = new androidx.room.EntityDeletionOrUpdateAdapter<Channel>(roomDatabase) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation throw; update() then ends its transaction
                // without marking success, so the change is rolled back.
                return "UPDATE OR ABORT `channel` SET `id` = ?,`type` = ?,`name` = ?,`updated` = ?,`updatedId` = ?,`message` = ?,`admins` = ?,`deleted` = ?,`muted` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement supportSQLiteStatement, Channel channel2) {
                // Positions one to nine are bound exactly as in the insert adapter, so the two
                // must change together if a column is added.
                if (channel2.id == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, channel2.id);
                }
                String mutedValue = null;
                Objects.requireNonNull(ChannelDaoImpl.this.converter);
                ChannelType channelType = channel2.getType();
                String name = channelType == null ? null : channelType.name();
                if (name == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, name);
                }
                if (channel2.name == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, channel2.name);
                }
                if (channel2.updated == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindLong(4, channel2.updated.longValue());
                }
                supportSQLiteStatement.bindLong(5, channel2.getUpdatedId());
                if (channel2.message == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, channel2.message);
                }
                String admins = ChannelDaoImpl.this.converter.serializeStringList(channel2.admins);
                if (admins == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, admins);
                }
                Boolean deleted = channel2.deleted;
                if (deleted == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindLong(8, deleted.booleanValue() ? 1 : 0);
                }
                Boolean muted = channel2.muted;
                if (muted != null) {
                    mutedValue = muted.booleanValue() ? "1" : "0";
                }
                if (mutedValue == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindLong(9, Long.parseLong(mutedValue));
                }
                // The tenth parameter feeds WHERE `id` = ?, so the key written and the key matched
                // are the same value; a null id compares as NULL = NULL, which matches no row.
                if (channel2.id == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindString(10, channel2.id);
                }
            }
        };
        this.deletionAdapter = new androidx.room.EntityDeletionOrUpdateAdapter<Channel>(roomDatabase) {
            @Override
            public String createQuery() {
                // With a null id the WHERE clause matches nothing, so the delete affects 0 rows.
                return "DELETE FROM `channel` WHERE `id` = ?";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement supportSQLiteStatement, Channel channel2) {
                if (channel2.id == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, channel2.id);
                }
            }
        };
        this.markDeletedStatement = new androidx.room.SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // The single parameter is the channel id; every other column of the row is left as
                // it was.
                return "UPDATE channel SET deleted = 1 WHERE channel.id = ?";
            }
        };
        this.updateMessageStatement = new androidx.room.SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // Parameter order is message, updated, id, matching the bindings in
                // setLastMessage.
                return "UPDATE channel SET message=?, updated=? WHERE channel.id=?";
            }
        };
        new AtomicBoolean(false);
    }

    /**
     * Runs the query when the returned Single is subscribed and emits true if a channel with this
     * id exists. EXISTS yields one row holding 0 or 1, so the error branch is reached only if that
     * row or its value is absent.
     */
    @Override
    public io.reactivex.Single<Boolean> channelExists(final String channelId) {
        final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT 1 FROM channel where id=?) LIMIT 1", 1);
        if (channelId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, channelId);
        }
        Callable<Boolean> callable = new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Any non-zero value maps to true; for example 1 gives true and 0 gives false.
                boolean exists = false;
                Cursor cursor = androidx.room.util.DBUtil.query(ChannelDaoImpl.this.database, query, false, null);
                try {
                    Boolean result = null;
                    if (cursor.moveToFirst()) {
                        Integer value = cursor.isNull(0) ? null : Integer.valueOf(cursor.getInt(0));
                        if (value != null) {
                            if (value.intValue() == 0) {
                                exists = false;
                            } else {
                                exists = true;
                            }
                            result = Boolean.valueOf(exists);
                        }
                    }
                    if (result != null) {
                        return result;
                    }
                    // A Single cannot emit null, so an empty or NULL result is reported as an
                    // EmptyResultSetException carrying the SQL text.
                    throw new EmptyResultSetException("Query returned empty result set: " + query.getSql());
                } finally {
                    cursor.close();
                }
            }

            // Returns the pooled RoomSQLiteQuery only when the Callable is garbage collected, so
            // the bound query stays valid for every subscription to the Single.
            @Override
            public void finalize() {
                query.release();
            }
        };
        Object nothing = androidx.room.RxRoom.NOTHING;
        return io.reactivex.Single.fromCallable(callable);
    }

    /**
     * Returns the new row id, or -1 when the insert was ignored; upsert reads that -1 to tell an
     * existing row from a new one.
     */
    @Override
    public long insert(Channel channel2) {
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            long rowId = this.insertAdapter.insertAndReturnId(channel2);
            this.database.setTransactionSuccessful();
            return rowId;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns one id per element in list order, with -1 for each ignored element; the single
     * transaction means an exception part way through rolls back the rows inserted before it.
     */
    @Override
    public List<Long> insertAll(List<? extends Channel> list) {
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            List<Long> rowIds = this.insertAdapter.insertAndReturnIdsList(list);
            this.database.setTransactionSuccessful();
            return rowIds;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * An id with no matching row changes nothing and raises no error; the returned count is not
     * passed on to the caller.
     */
    @Override
    public void update(Channel channel2) {
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            this.updateAdapter.handle(channel2);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns the number of rows deleted, 1 when the id existed and 0 otherwise; total starts at 0
     * and takes the single handle result.
     */
    @Override
    public int delete(Channel channel2) {
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        int total = 0;
        this.database.beginTransaction();
        try {
            total += this.deletionAdapter.handle(channel2);
            this.database.setTransactionSuccessful();
            return total;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * handleMultiple binds and runs the update once per element, all inside one transaction, so an
     * abort on any element rolls back the earlier ones.
     */
    @Override
    public void updateAll(List<? extends Channel> list) {
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            this.updateAdapter.handleMultiple(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * The outer transaction makes insert and update one unit: the nested begin and end calls
     * inside insert() and update() only close inner levels, and nothing is committed until this
     * method's endTransaction. For example, a new id inserts and returns its row id, so the update
     * is skipped; an existing id makes the insert return -1, so the update runs. The same Channel
     * instance is returned.
     */
    @Override
    public Channel upsert(Channel channel2) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // an ignored insert (-1) means the row exists, so it is written through the update adapter
            if (insert(channel2) == -1) {
                // update() runs the UPDATE OR ABORT adapter, so every column of the
                // existing row with this id is overwritten with the values in channel2.
                update(channel2);
            }
            this.database.setTransactionSuccessful();
            return channel2;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Emits the channel with this id, running the query again whenever the channel table changes;
     * when no row matches, the Callable returns null.
     */
    @Override
    public io.reactivex.Observable<Channel> observeChannel(final String channelId) {
        final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM channel WHERE id = ? LIMIT 1", 1);
        if (channelId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, channelId);
        }
        return androidx.room.RxRoom.createObservable(this.database, new String[]{"channel"}, new Callable<Channel>() {
            @Override
            public Channel call() throws Exception {
                Cursor cursor = androidx.room.util.DBUtil.query(ChannelDaoImpl.this.database, query, false, null);
                try {
                    // Columns are found by name rather than position, so the column order of
                    // SELECT * does not matter; a missing column makes getColumnIndexOrThrow
                    // throw.
                    int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int typeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int nameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int updatedIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "updated");
                    int updatedIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "updatedId");
                    int messageIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "message");
                    int adminsIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "admins");
                    int deletedIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
                    int mutedIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "muted");
                    Channel channel2 = null;
                    if (cursor.moveToFirst()) {
                        String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                        // The stored text is turned back into a ChannelType by the converter, the
                        // reverse of the name() call used when binding.
                        ChannelType type = ChannelDaoImpl.this.converter.parseChannelType(cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex));
                        String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                        Long updated = cursor.isNull(updatedIndex) ? null : Long.valueOf(cursor.getLong(updatedIndex));
                        // updatedId is read as a primitive without a null check, matching the
                        // non-null long the adapters bind.
                        long updatedId = cursor.getLong(updatedIdIndex);
                        String message = cursor.isNull(messageIndex) ? null : cursor.getString(messageIndex);
                        String adminsValue = cursor.isNull(adminsIndex) ? null : cursor.getString(adminsIndex);
                        List<String> admins = ChannelDaoImpl.this.converter.parseStringList(adminsValue);
                        // Any non-zero integer becomes true, so the 1 or 0 written by the adapters
                        // reads back as the original Boolean, and NULL stays null.
                        Boolean deleted = cursor.isNull(deletedIndex) ? null : Boolean.valueOf(cursor.getInt(deletedIndex) != 0);
                        Boolean muted = cursor.isNull(mutedIndex) ? null : Boolean.valueOf(cursor.getInt(mutedIndex) != 0);
                        channel2 = new Channel(id, type, name, updated, updatedId, message, admins, deleted, muted);
                    }
                    return channel2;
                } finally {
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    /**
     * Pages the members of one channel, joined with their contact rows and sorted by display name,
     * ignoring case. Because AND binds tighter than OR, a non-SINGLE channel keeps a member only
     * if the contact is active and the membership row is active and not deleted, while a SINGLE
     * channel keeps every linked contact. For example, in a group channel a membership row with
     * deleted = 1 is dropped; in a SINGLE channel the same row is kept.
     */
    @Override
    public androidx.paging.DataSource.Factory<Integer, ChannelMemberItem> pagedChannels(final String channelId) {
        final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT channel.id AS channel_id,channel.type AS channel_type,channel.name AS channel_name,channel.updated AS channel_updated,channel.updatedId AS channel_updatedId,channel.message AS channel_message,channel.admins AS channel_admins,channel.deleted AS channel_deleted, channel.muted AS channel_muted, contact.id AS contact_id, contact.updatedId AS contact_updatedId, contact.firstName AS contact_firstName, contact.lastName AS contact_lastName, contact.displayName AS contact_displayName, contact.active AS contact_active, contact.follow AS contact_follow, contact.email AS contact_email, contact.status AS contact_status, contact.company AS contact_company, contact.jobTitle AS contact_jobTitle, contact.department AS contact_department, contact.mobile AS contact_mobile, contact.phone AS contact_phone, contact.location AS contact_location, contact.website AS contact_website, contact.languages AS contact_languages, contact.homeTown AS contact_homeTown, contact.skype AS contact_skype, contact.xing AS contact_xing, contact.linkedin AS contact_linkedin, contact.twitter AS contact_twitter, contact.facebook AS contact_facebook, contact.office AS contact_office, contact.education AS contact_education, contact.interests AS contact_interests, contact.projects AS contact_projects, contact.expertise AS contact_expertise, contact.about AS contact_about, contact.displayNameInitials AS contact_displayNameInitials, contact.color AS contact_color, contact.avatar AS contact_avatar, contact.birthday AS contact_birthday, contact.externalWorkspaceMember AS contact_externalWorkspaceMember, contact.slug AS contact_slug, contact.interactions AS contact_interactions, contact.customProperties AS contact_customProperties, contact.cover AS contact_cover FROM channel INNER JOIN channel_contact ON channel.id = channel_contact.channelId INNER JOIN contact ON channel_contact.contactId = contact.id WHERE channel.id = ? AND (contact.active = 1 OR channel.type = 'SINGLE') AND (channel_contact.active = 1 AND channel_contact.deleted = 0 OR channel.type = 'SINGLE') ORDER BY contact.displayName COLLATE NOCASE ASC", 1);
        if (channelId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, channelId);
        }
        // Each create call builds a new ChannelContactMapper over the same bound query object,
        // passing the names of the three joined tables.
        return new ChannelAndContactsDao.DefaultImpls(ChannelDaoImpl.this) {
            @Override
            public androidx.paging.DataSource create() {
                return new ChannelContactMapper(this, ChannelDaoImpl.this.database, query, false, true, "channel", "channel_contact", "contact");
            }
        };
    }

    /**
     * Reads the stored updatedId of one channel once per subscription; Maybe.fromCallable treats
     * the null returned for a missing row or NULL value as empty completion, not an error.
     */
    @Override
    public io.reactivex.Maybe<Long> findUpdatedId(final String channelId) {
        final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT updatedId FROM channel WHERE channel.id = ?", 1);
        if (channelId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, channelId);
        }
        Callable<Long> executeTask = new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                Cursor cursor = androidx.room.util.DBUtil.query(ChannelDaoImpl.this.database, query, false, null);
                try {
                    // Only the first row is read; the WHERE clause on id selects at most the rows
                    // for that one channel.
                    if (cursor.moveToFirst()) {
                        if (!cursor.isNull(0)) {
                            Long updatedId = Long.valueOf(cursor.getLong(0));
                            return updatedId;
                        }
                    }
                    return null;
                } finally {
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                query.release();
            }
        };
        return io.reactivex.Maybe.fromCallable(executeTask);
    }

    /**
     * Pages channel list items from a query built by the caller, so that query must yield the
     * columns ChannelCursorReader reads. ConverterHolder hands the reader this DAO so it can reach
     * the shared converter, and the four table names are passed along with the query.
     */
    @Override
    public androidx.paging.DataSource.Factory<Integer, ChannelListItemRoomModel> pagedChannels(final androidx.sqlite.db.SupportSQLiteQuery query) {
        return new androidx.paging.DataSource.Factory<Integer, ChannelListItemRoomModel>() {
            @Override
            public androidx.paging.DataSource create() {
                return new ChannelCursorReader(new ConverterHolder(ChannelDaoImpl.this), ChannelDaoImpl.this.database, query, false, true, "channel", "channel_contact", "unread_message_count", "channel_pin");
            }
        };
    }

    /**
     * Sets the deleted flag on one channel. The statement is bound before the transaction starts.
     * On failure the catch block ends the transaction and releases the shared statement before
     * rethrowing, and on success the same two steps follow, so the statement is freed either way.
     */
    @Override
    public void markDeleted(String channelId) {
        this.database.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement statement = this.markDeletedStatement.acquire();
        if (channelId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, channelId);
        }
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } catch (Throwable throwable) {
            this.database.endTransaction();
            this.markDeletedStatement.release(statement);
            throw throwable;
        }
        this.database.endTransaction();
        androidx.room.SharedSQLiteStatement sharedSQLiteStatement = this.markDeletedStatement;
        sharedSQLiteStatement.release(statement);
    }

    /**
     * Emits every member row of one channel with its contact and pin state, running the query
     * again when channel, channel_contact, contact or channel_pin changes. The member filter is
     * the same as in the paged member query, but the rows are not sorted, and channel_pin is LEFT
     * JOINed so a channel without a pin row still yields its members.
     */
    @Override
    public io.reactivex.Observable<List<ChannelWithContact>> observeMembers(final String channelId) {
        final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT channel.id AS channel_id,channel.type AS channel_type,channel.name AS channel_name,channel.updated AS channel_updated,channel.updatedId AS channel_updatedId,channel.message AS channel_message,channel.admins AS channel_admins,channel.deleted AS channel_deleted, channel.muted AS channel_muted,contact.id AS contact_id, contact.updatedId AS contact_updatedId, contact.firstName AS contact_firstName, contact.lastName AS contact_lastName, contact.displayName AS contact_displayName, contact.active AS contact_active, contact.follow AS contact_follow, contact.email AS contact_email, contact.status AS contact_status, contact.company AS contact_company, contact.jobTitle AS contact_jobTitle, contact.department AS contact_department, contact.mobile AS contact_mobile, contact.phone AS contact_phone, contact.location AS contact_location, contact.website AS contact_website, contact.languages AS contact_languages, contact.homeTown AS contact_homeTown, contact.skype AS contact_skype, contact.xing AS contact_xing, contact.linkedin AS contact_linkedin, contact.twitter AS contact_twitter, contact.facebook AS contact_facebook, contact.office AS contact_office, contact.education AS contact_education, contact.interests AS contact_interests, contact.projects AS contact_projects, contact.expertise AS contact_expertise, contact.about AS contact_about, contact.displayNameInitials AS contact_displayNameInitials, contact.color AS contact_color, contact.avatar AS contact_avatar, contact.birthday AS contact_birthday, contact.externalWorkspaceMember AS contact_externalWorkspaceMember, contact.slug AS contact_slug, contact.interactions AS contact_interactions, contact.customProperties AS contact_customProperties, contact.cover AS contact_cover, channel_pin.channelId AS channel_pin_channelId, channel_pin.pinned AS channel_pin_pinned FROM channel INNER JOIN channel_contact ON channel.id = channel_contact.channelId INNER JOIN contact ON channel_contact.contactId = contact.id LEFT JOIN channel_pin ON (channel.id = channel_pin.channelId) WHERE channel.id = ? AND (contact.active = 1 OR channel.type = 'SINGLE') AND (channel_contact.active = 1 AND channel_contact.deleted = 0 OR channel.type = 'SINGLE')", 1);
        if (channelId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, channelId);
        }
        return androidx.room.RxRoom.createObservable(this.database, new String[]{"channel", "channel_contact", "contact", "channel_pin"}, new Callable<List<ChannelWithContact>>() {
            @Override
            public List<ChannelWithContact> call() throws Exception {
                Cursor cursor = androidx.room.util.DBUtil.query(ChannelDaoImpl.this.database, query, false, null);
                try {
                    int channelIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "channel_id");
                    int channelTypeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "channel_type");
                    int channelNameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "channel_name");
                    int channelUpdatedIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "channel_updated");
                    int channelUpdatedIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "channel_updatedId");
                    int channelMessageIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "channel_message");
                    int channelAdminsIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "channel_admins");
                    int channelDeletedIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "channel_deleted");
                    int channelMutedIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "channel_muted");
                    int contactIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contact_id");
                    int contactUpdatedIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contact_updatedId");
                    int firstNameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contact_firstName");
                    int lastNameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contact_lastName");
                    int displayNameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contact_displayName");
                    int activeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contact_active");
                    int followIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contact_follow");
                    int emailIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contact_email");
                    int statusIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contact_status");
                    int companyIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contact_company");
                    int jobTitleIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contact_jobTitle");
                    int departmentIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contact_department");
                    int mobileIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contact_mobile");
                    int phoneIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contact_phone");
                    int locationIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contact_location");
                    int websiteIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contact_website");
                    int languagesIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contact_languages");
                    int homeTownIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contact_homeTown");
                    int skypeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contact_skype");
                    int xingIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contact_xing");
                    int linkedinIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contact_linkedin");
                    int twitterIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contact_twitter");
                    int facebookIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contact_facebook");
                    int officeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contact_office");
                    int educationIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contact_education");
                    int interestsIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contact_interests");
                    int projectsIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contact_projects");
                    int expertiseIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contact_expertise");
                    int aboutIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contact_about");
                    int displayNameInitialsIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contact_displayNameInitials");
                    int colorIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contact_color");
                    int avatarIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contact_avatar");
                    int birthdayIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contact_birthday");
                    int externalWorkspaceMemberIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contact_externalWorkspaceMember");
                    int slugIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contact_slug");
                    int interactionsIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contact_interactions");
                    int customPropertiesIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contact_customProperties");
                    int coverIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contact_cover");
                    int pinChannelIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "channel_pin_channelId");
                    int pinnedIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "channel_pin_pinned");
                    // The list is sized from the row count, and moveToNext starts from before the
                    // first row, so each result row is visited once.
                    ArrayList<ChannelWithContact> arrayList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        Channel channel2 = null;
                        // A Channel is built only when at least one channel column is non-NULL;
                        // each row gets its own Channel instance holding the same channel values.
                        if (!(cursor.isNull(channelIdIndex) && cursor.isNull(channelTypeIndex) && cursor.isNull(channelNameIndex) && cursor.isNull(channelUpdatedIndex) && cursor.isNull(channelUpdatedIdIndex) && cursor.isNull(channelMessageIndex) && cursor.isNull(channelAdminsIndex) && cursor.isNull(channelDeletedIndex) && cursor.isNull(channelMutedIndex))) {
                            String id;
                            if (cursor.isNull(channelIdIndex)) {
                                id = null;
                            } else {
                                id = cursor.getString(channelIdIndex);
                            }
                            String typeValue;
                            if (cursor.isNull(channelTypeIndex)) {
                                typeValue = null;
                            } else {
                                typeValue = cursor.getString(channelTypeIndex);
                            }
                            ChannelType type = ChannelDaoImpl.this.converter.parseChannelType(typeValue);
                            String name = cursor.isNull(channelNameIndex) ? null : cursor.getString(channelNameIndex);
                            Long updated = cursor.isNull(channelUpdatedIndex) ? null : Long.valueOf(cursor.getLong(channelUpdatedIndex));
                            // updatedId is read as a primitive with no null check, as in
                            // observeChannel.
                            long updatedId = cursor.getLong(channelUpdatedIdIndex);
                            String message = cursor.isNull(channelMessageIndex) ? null : cursor.getString(channelMessageIndex);
                            String adminsValue;
                            if (cursor.isNull(channelAdminsIndex)) {
                                adminsValue = null;
                            } else {
                                adminsValue = cursor.getString(channelAdminsIndex);
                            }
                            List<String> admins = ChannelDaoImpl.this.converter.parseStringList(adminsValue);
                            Boolean deleted;
                            if (cursor.isNull(channelDeletedIndex)) {
                                deleted = null;
                            } else {
                                deleted = Boolean.valueOf(cursor.getInt(channelDeletedIndex) != 0);
                            }
                            Boolean muted;
                            if (cursor.isNull(channelMutedIndex)) {
                                muted = null;
                            } else {
                                muted = Boolean.valueOf(cursor.getInt(channelMutedIndex) != 0);
                            }
                            channel2 = new Channel(id, type, name, updated, updatedId, message, admins, deleted, muted);
                        }
                        Contact contact = null;
                        // A Contact is built unless every contact column is NULL; active, follow,
                        // externalWorkspaceMember, updatedId and interactions are read as
                        // primitives without null checks.
                        if (!(cursor.isNull(contactIdIndex) && cursor.isNull(contactUpdatedIdIndex) && cursor.isNull(firstNameIndex) && cursor.isNull(lastNameIndex) && cursor.isNull(displayNameIndex) && cursor.isNull(activeIndex) && cursor.isNull(followIndex) && cursor.isNull(emailIndex) && cursor.isNull(statusIndex) && cursor.isNull(companyIndex) && cursor.isNull(jobTitleIndex) && cursor.isNull(departmentIndex) && cursor.isNull(mobileIndex) && cursor.isNull(phoneIndex) && cursor.isNull(locationIndex) && cursor.isNull(websiteIndex) && cursor.isNull(languagesIndex) && cursor.isNull(homeTownIndex) && cursor.isNull(skypeIndex) && cursor.isNull(xingIndex) && cursor.isNull(linkedinIndex) && cursor.isNull(twitterIndex) && cursor.isNull(facebookIndex) && cursor.isNull(officeIndex) && cursor.isNull(educationIndex) && cursor.isNull(interestsIndex) && cursor.isNull(projectsIndex) && cursor.isNull(expertiseIndex) && cursor.isNull(aboutIndex) && cursor.isNull(displayNameInitialsIndex) && cursor.isNull(colorIndex) && cursor.isNull(avatarIndex) && cursor.isNull(birthdayIndex) && cursor.isNull(externalWorkspaceMemberIndex) && cursor.isNull(slugIndex) && cursor.isNull(interactionsIndex) && cursor.isNull(customPropertiesIndex) && cursor.isNull(coverIndex))) {
                            String contactId = cursor.isNull(contactIdIndex) ? null : cursor.getString(contactIdIndex);
                            long contactUpdatedId = cursor.getLong(contactUpdatedIdIndex);
                            String firstName = cursor.isNull(firstNameIndex) ? null : cursor.getString(firstNameIndex);
                            String lastName = cursor.isNull(lastNameIndex) ? null : cursor.getString(lastNameIndex);
                            String displayName = cursor.isNull(displayNameIndex) ? null : cursor.getString(displayNameIndex);
                            boolean active = cursor.getInt(activeIndex) != 0;
                            boolean follow = cursor.getInt(followIndex) != 0;
                            String email = cursor.isNull(emailIndex) ? null : cursor.getString(emailIndex);
                            String status = cursor.isNull(statusIndex) ? null : cursor.getString(statusIndex);
                            String company = cursor.isNull(companyIndex) ? null : cursor.getString(companyIndex);
                            String jobTitle = cursor.isNull(jobTitleIndex) ? null : cursor.getString(jobTitleIndex);
                            String department = cursor.isNull(departmentIndex) ? null : cursor.getString(departmentIndex);
                            String mobile = cursor.isNull(mobileIndex) ? null : cursor.getString(mobileIndex);
                            String phone = cursor.isNull(phoneIndex) ? null : cursor.getString(phoneIndex);
                            String location = cursor.isNull(locationIndex) ? null : cursor.getString(locationIndex);
                            String website = cursor.isNull(websiteIndex) ? null : cursor.getString(websiteIndex);
                            String languages = cursor.isNull(languagesIndex) ? null : cursor.getString(languagesIndex);
                            String homeTown = cursor.isNull(homeTownIndex) ? null : cursor.getString(homeTownIndex);
                            String skype = cursor.isNull(skypeIndex) ? null : cursor.getString(skypeIndex);
                            String xing = cursor.isNull(xingIndex) ? null : cursor.getString(xingIndex);
                            String linkedin = cursor.isNull(linkedinIndex) ? null : cursor.getString(linkedinIndex);
                            String twitter = cursor.isNull(twitterIndex) ? null : cursor.getString(twitterIndex);
                            String facebook = cursor.isNull(facebookIndex) ? null : cursor.getString(facebookIndex);
                            String office = cursor.isNull(officeIndex) ? null : cursor.getString(officeIndex);
                            String education = cursor.isNull(educationIndex) ? null : cursor.getString(educationIndex);
                            String interests = cursor.isNull(interestsIndex) ? null : cursor.getString(interestsIndex);
                            String projects = cursor.isNull(projectsIndex) ? null : cursor.getString(projectsIndex);
                            String expertise = cursor.isNull(expertiseIndex) ? null : cursor.getString(expertiseIndex);
                            String about = cursor.isNull(aboutIndex) ? null : cursor.getString(aboutIndex);
                            String displayNameInitials = cursor.isNull(displayNameInitialsIndex) ? null : cursor.getString(displayNameInitialsIndex);
                            String color = cursor.isNull(colorIndex) ? null : cursor.getString(colorIndex);
                            String avatar = cursor.isNull(avatarIndex) ? null : cursor.getString(avatarIndex);
                            String birthday = cursor.isNull(birthdayIndex) ? null : cursor.getString(birthdayIndex);
                            boolean externalWorkspaceMember;
                            if (cursor.getInt(externalWorkspaceMemberIndex) != 0) {
                                externalWorkspaceMember = true;
                            } else {
                                externalWorkspaceMember = false;
                            }
                            String slug = cursor.isNull(slugIndex) ? null : cursor.getString(slugIndex);
                            long interactions = cursor.getLong(interactionsIndex);
                            String customPropertiesValue;
                            if (cursor.isNull(customPropertiesIndex)) {
                                customPropertiesValue = null;
                            } else {
                                customPropertiesValue = cursor.getString(customPropertiesIndex);
                            }
                            // The custom properties text is turned into a map by the converter, so
                            // its format must match what is stored for contacts.
                            Map<String, String> customProperties = ChannelDaoImpl.this.converter.parseStringMap(customPropertiesValue);
                            String cover = cursor.isNull(coverIndex) ? null : cursor.getString(coverIndex);
                            contact = new Contact(contactId, contactUpdatedId, firstName, lastName, displayName, active, follow, email, status, company, jobTitle, department, mobile, phone, location, website, languages, homeTown, skype, xing, linkedin, twitter, facebook, office, education, interests, projects, expertise, about, displayNameInitials, color, avatar, birthday, externalWorkspaceMember, slug, interactions, customProperties, cover);
                        }
                        ChannelPinned channelPinned = null;
                        // With the LEFT JOIN a channel that has no channel_pin row gives NULL in
                        // both pin columns, so channelPinned stays null; otherwise pinned is read
                        // as an int.
                        if (!(cursor.isNull(pinChannelIdIndex) && cursor.isNull(pinnedIndex))) {
                            channelPinned = new ChannelPinned(cursor.isNull(pinChannelIdIndex) ? null : cursor.getString(pinChannelIdIndex), cursor.getInt(pinnedIndex));
                        }
                        arrayList.add(new ChannelWithContact(channel2, contact, channelPinned));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    /**
     * Sets the message and updated columns of one channel, binding the parameters in the order
     * message, updated, channel id. An unknown id changes no row. The finally block both ends the
     * transaction and releases the shared statement, so it is freed even when the update throws.
     */
    @Override
    public void setLastMessage(String message, long updated, String channelId) {
        this.database.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement statement = this.updateMessageStatement.acquire();
        if (message == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, message);
        }
        // updated is a primitive long, so this column is never set to NULL here, unlike message.
        statement.bindLong(2, updated);
        if (channelId == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, channelId);
        }
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            androidx.room.SharedSQLiteStatement sharedSQLiteStatement = this.updateMessageStatement;
            sharedSQLiteStatement.release(statement);
        }
    }

    /**
     * Gives outside code the same converter instance this DAO binds and reads columns with, so
     * values pass through identical conversion rules.
     */
    public static TypeConverters getConverter(ChannelDaoImpl dao) {
        return dao.converter;
    }
}
