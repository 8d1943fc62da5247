package app.persistence.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;

import app.channel.ChannelListItemRoomModel;
import app.channel.ChannelWithContact;
import app.chat.storage.TypeConverters;
import app.model.Channel2;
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
 * Room-style DAO for the channel table: two statement adapters bind Channel2 fields to SQL
 * parameters, and the query methods map cursor rows back into Channel2, Contact and ChannelPinned
 * objects.
 */
public final class ChannelDaoImpl extends ChannelDao {
    public final d1.z_2 database;

    public final d1.s_2<Channel2> insertAdapter;

    public final TypeConverters converter = new TypeConverters();

    public final d1.r_2<Channel2> updateAdapter;

    public final d1.d0_2 markDeletedStatement;

    public final d1.d0_2 updateMessageStatement;

    public ChannelDaoImpl(d1.z_2 roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new d1.s_2<Channel2>(roomDatabase) {
            @Override
            public String b() {
                // Column order here must match the binding indexes 1 to 9 in d() below; a
                // duplicate id is silently skipped because of OR IGNORE.
                return "INSERT OR IGNORE INTO `channel` (`id`,`type`,`name`,`updated`,`updatedId`,`message`,`admins`,`deleted`,`muted`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void d(h1.f_2 supportSQLiteStatement, Channel2 channel2) {
                if (channel2.id == null) {
                    supportSQLiteStatement.Q(1);
                } else {
                    supportSQLiteStatement.F(1, channel2.id);
                }
                String mutedValue = null;
                // Only checks that the converter is present; the type enum itself is stored by its
                // name(), so renaming a ChannelType constant orphans rows stored under the old
                // name.
                Objects.requireNonNull(ChannelDaoImpl.this.converter);
                ChannelType channelType = channel2.type;
                String name = channelType == null ? null : channelType.name();
                if (name == null) {
                    supportSQLiteStatement.Q(2);
                } else {
                    supportSQLiteStatement.F(2, name);
                }
                if (channel2.name == null) {
                    supportSQLiteStatement.Q(3);
                } else {
                    supportSQLiteStatement.F(3, channel2.name);
                }
                if (channel2.updated == null) {
                    supportSQLiteStatement.Q(4);
                } else {
                    supportSQLiteStatement.E0(4, channel2.updated.longValue());
                }
                // updatedId is bound without a null check, so it is a primitive and always has a
                // value.
                supportSQLiteStatement.E0(5, channel2.updatedId);
                if (channel2.message == null) {
                    supportSQLiteStatement.Q(6);
                } else {
                    supportSQLiteStatement.F(6, channel2.message);
                }
                // admins is turned into a string by the converter; a null result takes the Q path
                // for column 7.
                String admins = ChannelDaoImpl.this.converter.r(channel2.admins);
                if (admins == null) {
                    supportSQLiteStatement.Q(7);
                } else {
                    supportSQLiteStatement.F(7, admins);
                }
                Boolean deleted = channel2.deleted;
                if (deleted == null) {
                    supportSQLiteStatement.Q(8);
                } else {
                    // Booleans are stored as 1 or 0, and a null Boolean takes the Q path, so a row
                    // may hold three states for deleted.
                    supportSQLiteStatement.E0(8, deleted.booleanValue() ? 1 : 0);
                }
                Boolean muted = channel2.muted;
                // muted goes through "1"/"0" and Long.parseLong, which gives the same 1 or 0 as
                // deleted; a null muted stays null and takes the Q path.
                if (muted != null) {
                    mutedValue = muted.booleanValue() ? "1" : "0";
                }
                if (mutedValue == null) {
                    supportSQLiteStatement.Q(9);
                } else {
                    supportSQLiteStatement.E0(9, Long.parseLong(mutedValue));
                }
            }
        };
        // This AtomicBoolean is created and never stored, so it has no effect on the adapters.
        new AtomicBoolean(false);
        this.updateAdapter = new d1.r_2<Channel2>(roomDatabase) {
            @Override
            public String b() {
                // Parameter 10 is the WHERE id; the SET also rewrites id with parameter 1, and
                // both are bound from channel2.id, so the key itself does not change.
                return "UPDATE OR ABORT `channel` SET `id` = ?,`type` = ?,`name` = ?,`updated` = ?,`updatedId` = ?,`message` = ?,`admins` = ?,`deleted` = ?,`muted` = ? WHERE `id` = ?";
            }

            @Override
            public void d(h1.f_2 supportSQLiteStatement, Channel2 channel2) {
                if (channel2.id == null) {
                    supportSQLiteStatement.Q(1);
                } else {
                    supportSQLiteStatement.F(1, channel2.id);
                }
                String mutedValue = null;
                Objects.requireNonNull(ChannelDaoImpl.this.converter);
                ChannelType channelType = channel2.type;
                String name = channelType == null ? null : channelType.name();
                if (name == null) {
                    supportSQLiteStatement.Q(2);
                } else {
                    supportSQLiteStatement.F(2, name);
                }
                if (channel2.name == null) {
                    supportSQLiteStatement.Q(3);
                } else {
                    supportSQLiteStatement.F(3, channel2.name);
                }
                if (channel2.updated == null) {
                    supportSQLiteStatement.Q(4);
                } else {
                    supportSQLiteStatement.E0(4, channel2.updated.longValue());
                }
                supportSQLiteStatement.E0(5, channel2.updatedId);
                if (channel2.message == null) {
                    supportSQLiteStatement.Q(6);
                } else {
                    supportSQLiteStatement.F(6, channel2.message);
                }
                String admins = ChannelDaoImpl.this.converter.r(channel2.admins);
                if (admins == null) {
                    supportSQLiteStatement.Q(7);
                } else {
                    supportSQLiteStatement.F(7, admins);
                }
                Boolean deleted = channel2.deleted;
                if (deleted == null) {
                    supportSQLiteStatement.Q(8);
                } else {
                    supportSQLiteStatement.E0(8, deleted.booleanValue() ? 1 : 0);
                }
                Boolean muted = channel2.muted;
                if (muted != null) {
                    mutedValue = muted.booleanValue() ? "1" : "0";
                }
                if (mutedValue == null) {
                    supportSQLiteStatement.Q(9);
                } else {
                    supportSQLiteStatement.E0(9, Long.parseLong(mutedValue));
                }
                // The WHERE clause parameter must carry the same id as column 1, or the update
                // would target a different row.
                if (channel2.id == null) {
                    supportSQLiteStatement.Q(10);
                } else {
                    supportSQLiteStatement.F(10, channel2.id);
                }
            }
        };
        this.markDeletedStatement = new d1.d0_2(roomDatabase) {
            @Override
            public String b() {
                // Marks the row as deleted without removing it; the row stays visible to queries
                // that do not filter on deleted.
                return "UPDATE channel SET deleted = 1 WHERE channel.id = ?";
            }
        };
        this.updateMessageStatement = new d1.d0_2(roomDatabase) {
            @Override
            public String b() {
                // Parameter order is message, updated, id, matching the bindings in
                // setChannelName.
                return "UPDATE channel SET message=?, updated=? WHERE channel.id=?";
            }
        };
        new AtomicBoolean(false);
    }

    @Override
    public pd.o_2<Boolean> observeChannelFlag(final String channelId) {
        // EXISTS always yields one row holding 0 or 1, so the cursor path below normally produces
        // a Boolean.
        final d1.c0_2 query = d1.c0_2.t("SELECT EXISTS(SELECT 1 FROM channel where id=?) LIMIT 1", 1);
        if (channelId == null) {
            query.Q(1);
        } else {
            query.F(1, channelId);
        }
        Callable<Boolean> callable = new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                boolean exists = false;
                Cursor cursor = g1.c_2.c(ChannelDaoImpl.this.database, query, false, null);
                try {
                    Boolean result = null;
                    if (cursor.moveToFirst()) {
                        // A NULL first column leaves result null, which leads to the
                        // EmptyResultSetException below rather than returning false.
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
                    // Reached only when there is no row or the value is NULL; the message includes
                    // the SQL held in query.e.
                    throw new EmptyResultSetException("Query returned empty result set: " + query.e);
                } finally {
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                // The query object is released when the callable is garbage collected, not after
                // each call, because the callable may run more than once.
                query.b0();
            }
        };
        Object nothing = androidx.room.g_2.a;
        return new fe.a_2<>(new androidx.room.h_2(callable));
    }

    @Override
    public long insert(Channel2 channel2) {
        this.database.b();
        this.database.a();
        this.database.i();
        try {
            // The value returned by the adapter is passed straight back; upsert treats -1 as "row
            // already existed".
            long rowId = this.insertAdapter.f(channel2);
            this.database.n();
            return rowId;
        } finally {
            this.database.j();
        }
    }

    @Override
    public List<Long> insertAll(List<? extends Channel2> list) {
        this.database.b();
        this.database.a();
        this.database.i();
        try {
            // One entry per list element, in list order; ignored duplicates show up as -1 entries.
            List<Long> rowIds = this.insertAdapter.g(list);
            this.database.n();
            return rowIds;
        } finally {
            this.database.j();
        }
    }

    @Override
    public void delete(Channel2 channel2) {
        this.database.b();
        this.database.a();
        this.database.i();
        try {
            // This runs the update adapter, whose statement is an UPDATE keyed on the id, so the
            // row is rewritten in place rather than removed.
            this.updateAdapter.e(channel2);
            this.database.n();
        } finally {
            this.database.j();
        }
    }

    @Override
    public void updateAll(List<? extends Channel2> list) {
        this.database.b();
        this.database.a();
        this.database.i();
        try {
            // All rows are updated inside one transaction, so a failure part way leaves none of
            // them applied.
            this.updateAdapter.f(list);
            this.database.n();
        } finally {
            this.database.j();
        }
    }

    @Override
    public Object upsert(Channel2 channel2) {
        this.database.a();
        this.database.i();
        try {
            // an ignored insert (-1) means the row exists, so it is written through the update adapter
            if (insert(channel2) == -1) {
                // delete() runs the UPDATE OR ABORT adapter, not a DELETE, so every column of the
                // existing row with this id is overwritten with the values in channel2.
                delete(channel2);
            }
            this.database.n();
            // The same instance passed in is returned, whether it was inserted or updated; no row
            // id is reported back.
            return channel2;
        } finally {
            this.database.j();
        }
    }

    @Override
    public pd.i_2<Channel2> observeChannel(final String channelId) {
        // LIMIT 1 with the id filter yields at most one row; an absent id makes call() return
        // null.
        final d1.c0_2 query = d1.c0_2.t("SELECT * FROM channel WHERE id = ? LIMIT 1", 1);
        if (channelId == null) {
            query.Q(1);
        } else {
            query.F(1, channelId);
        }
        // Only the channel table is listed, so changes to other tables do not re-run this query.
        return androidx.room.g_2.a(this.database, false, new String[]{"channel"}, new Callable<Channel2>() {
            @Override
            public Channel2 call() throws Exception {
                Cursor cursor = g1.c_2.c(ChannelDaoImpl.this.database, query, false, null);
                try {
                    int idIndex = g1.b_2.b(cursor, "id");
                    int typeIndex = g1.b_2.b(cursor, "type");
                    int nameIndex = g1.b_2.b(cursor, "name");
                    int updatedIndex = g1.b_2.b(cursor, "updated");
                    int updatedIdIndex = g1.b_2.b(cursor, "updatedId");
                    int messageIndex = g1.b_2.b(cursor, "message");
                    int adminsIndex = g1.b_2.b(cursor, "admins");
                    int deletedIndex = g1.b_2.b(cursor, "deleted");
                    int mutedIndex = g1.b_2.b(cursor, "muted");
                    Channel2 channel2 = null;
                    if (cursor.moveToFirst()) {
                        String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                        ChannelType type = ChannelDaoImpl.this.converter.J(cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex));
                        String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                        Long updated = cursor.isNull(updatedIndex) ? null : Long.valueOf(cursor.getLong(updatedIndex));
                        // updatedId is read with getLong without a null check; a NULL value reads
                        // as 0.
                        long updatedId = cursor.getLong(updatedIdIndex);
                        String message = cursor.isNull(messageIndex) ? null : cursor.getString(messageIndex);
                        String adminsValue = cursor.isNull(adminsIndex) ? null : cursor.getString(adminsIndex);
                        List<String> admins = ChannelDaoImpl.this.converter.Y(adminsValue);
                        // Any non-zero integer reads as true; NULL stays null, matching the three
                        // states written by the adapters.
                        Boolean deleted = cursor.isNull(deletedIndex) ? null : Boolean.valueOf(cursor.getInt(deletedIndex) != 0);
                        Boolean muted = cursor.isNull(mutedIndex) ? null : Boolean.valueOf(cursor.getInt(mutedIndex) != 0);
                        channel2 = new Channel2(id, type, name, updated, updatedId, message, admins, deleted, muted);
                    }
                    return channel2;
                } finally {
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                query.b0();
            }
        });
    }

    @Override
    public a1.f_2.a_2<Integer, ChannelMemberItem> pagedChannels(final String channelId) {
        // For SINGLE channels the active checks on contact and channel_contact are bypassed, so
        // inactive or deleted members still appear there; results are sorted by display name
        // ignoring case.
        final d1.c0_2 query = d1.c0_2.t("SELECT channel.id AS channel_id,channel.type AS channel_type,channel.name AS channel_name,channel.updated AS channel_updated,channel.updatedId AS channel_updatedId,channel.message AS channel_message,channel.admins AS channel_admins,channel.deleted AS channel_deleted, channel.muted AS channel_muted, contact.id AS contact_id, contact.updatedId AS contact_updatedId, contact.firstName AS contact_firstName, contact.lastName AS contact_lastName, contact.displayName AS contact_displayName, contact.active AS contact_active, contact.follow AS contact_follow, contact.email AS contact_email, contact.status AS contact_status, contact.company AS contact_company, contact.jobTitle AS contact_jobTitle, contact.department AS contact_department, contact.mobile AS contact_mobile, contact.phone AS contact_phone, contact.location AS contact_location, contact.website AS contact_website, contact.languages AS contact_languages, contact.homeTown AS contact_homeTown, contact.skype AS contact_skype, contact.xing AS contact_xing, contact.linkedin AS contact_linkedin, contact.twitter AS contact_twitter, contact.facebook AS contact_facebook, contact.office AS contact_office, contact.education AS contact_education, contact.interests AS contact_interests, contact.projects AS contact_projects, contact.expertise AS contact_expertise, contact.about AS contact_about, contact.displayNameInitials AS contact_displayNameInitials, contact.color AS contact_color, contact.avatar AS contact_avatar, contact.birthday AS contact_birthday, contact.externalWorkspaceMember AS contact_externalWorkspaceMember, contact.slug AS contact_slug, contact.interactions AS contact_interactions, contact.customProperties AS contact_customProperties, contact.cover AS contact_cover FROM channel INNER JOIN channel_contact ON channel.id = channel_contact.channelId INNER JOIN contact ON channel_contact.contactId = contact.id WHERE channel.id = ? AND (contact.active = 1 OR channel.type = 'SINGLE') AND (channel_contact.active = 1 AND channel_contact.deleted = 0 OR channel.type = 'SINGLE') ORDER BY contact.displayName COLLATE NOCASE ASC", 1);
        if (channelId == null) {
            query.Q(1);
        } else {
            query.F(1, channelId);
        }
        return new a1.f_2.a_2<Integer, ChannelMemberItem>() {
            @Override
            public a1.f_2 a() {
                // The tables listed here are those joined in the query.
                return new ChannelContactMapper(this, ChannelDaoImpl.this.database, query, false, true, "channel", "channel_contact", "contact");
            }
        };
    }

    @Override
    public pd.f_2<Long> countChannelMembers(final String channelId) {
        // Despite the method name, this selects the channel's updatedId, not a member count.
        final d1.c0_2 query = d1.c0_2.t("SELECT updatedId FROM channel WHERE channel.id = ?", 1);
        if (channelId == null) {
            query.Q(1);
        } else {
            query.F(1, channelId);
        }
        Callable<Long> executeTask = new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                Cursor cursor = g1.c_2.c(ChannelDaoImpl.this.database, query, false, null);
                try {
                    if (cursor.moveToFirst()) {
                        if (!cursor.isNull(0)) {
                            Long updatedId = Long.valueOf(cursor.getLong(0));
                            return updatedId;
                        }
                    }
                    // Returns null both when the channel does not exist and when updatedId is
                    // NULL, so callers cannot tell these apart.
                    return null;
                } finally {
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                query.b0();
            }
        };
        return new ce.g_2<>(executeTask);
    }

    @Override
    public a1.f_2.a_2<Integer, ChannelListItemRoomModel> pagedChannelQuery(final h1.e_2 query) {
        return new a1.f_2.a_2<Integer, ChannelListItemRoomModel>() {
            @Override
            public a1.f_2 a() {
                // The SQL comes from the caller; the listed table names must cover every table
                // that query reads.
                return new ChannelCursorReader(this, ChannelDaoImpl.this.database, query, false, true, "channel", "channel_contact", "unread_message_count", "channel_pin");
            }
        };
    }

    @Override
    public void clearChannel(String channelId) {
        this.database.b();
        h1.f_2 statement = this.markDeletedStatement.a();
        if (channelId == null) {
            statement.Q(1);
        } else {
            statement.F(1, channelId);
        }
        this.database.a();
        this.database.i();
        try {
            statement.L();
            this.database.n();
        } catch (Throwable throwable) {
            this.database.j();
            this.markDeletedStatement.c(statement);
            throw throwable;
        }
        // On success the transaction is closed first, and only then is the flag cleared if this
        // call was using the shared statement instance.
        this.database.j();
        d1.d0_2 sharedSQLiteStatement = this.markDeletedStatement;
        // The flag is cleared only when the statement in hand is the shared one held in field c; a
        // statement that is not c leaves the flag unchanged.
        if (statement == sharedSQLiteStatement.c) {
            sharedSQLiteStatement.a.set(false);
        }
    }

    @Override
    public pd.i_2<List<ChannelWithContact>> observeMembers(final String channelId) {
        // LEFT JOIN on channel_pin keeps channels with no pin row, whose pin columns then arrive
        // as NULL; unlike pagedChannels there is no ORDER BY, so row order is not fixed.
        final d1.c0_2 query = d1.c0_2.t("SELECT channel.id AS channel_id,channel.type AS channel_type,channel.name AS channel_name,channel.updated AS channel_updated,channel.updatedId AS channel_updatedId,channel.message AS channel_message,channel.admins AS channel_admins,channel.deleted AS channel_deleted, channel.muted AS channel_muted,contact.id AS contact_id, contact.updatedId AS contact_updatedId, contact.firstName AS contact_firstName, contact.lastName AS contact_lastName, contact.displayName AS contact_displayName, contact.active AS contact_active, contact.follow AS contact_follow, contact.email AS contact_email, contact.status AS contact_status, contact.company AS contact_company, contact.jobTitle AS contact_jobTitle, contact.department AS contact_department, contact.mobile AS contact_mobile, contact.phone AS contact_phone, contact.location AS contact_location, contact.website AS contact_website, contact.languages AS contact_languages, contact.homeTown AS contact_homeTown, contact.skype AS contact_skype, contact.xing AS contact_xing, contact.linkedin AS contact_linkedin, contact.twitter AS contact_twitter, contact.facebook AS contact_facebook, contact.office AS contact_office, contact.education AS contact_education, contact.interests AS contact_interests, contact.projects AS contact_projects, contact.expertise AS contact_expertise, contact.about AS contact_about, contact.displayNameInitials AS contact_displayNameInitials, contact.color AS contact_color, contact.avatar AS contact_avatar, contact.birthday AS contact_birthday, contact.externalWorkspaceMember AS contact_externalWorkspaceMember, contact.slug AS contact_slug, contact.interactions AS contact_interactions, contact.customProperties AS contact_customProperties, contact.cover AS contact_cover, channel_pin.channelId AS channel_pin_channelId, channel_pin.pinned AS channel_pin_pinned FROM channel INNER JOIN channel_contact ON channel.id = channel_contact.channelId INNER JOIN contact ON channel_contact.contactId = contact.id LEFT JOIN channel_pin ON (channel.id = channel_pin.channelId) WHERE channel.id = ? AND (contact.active = 1 OR channel.type = 'SINGLE') AND (channel_contact.active = 1 AND channel_contact.deleted = 0 OR channel.type = 'SINGLE')", 1);
        if (channelId == null) {
            query.Q(1);
        } else {
            query.F(1, channelId);
        }
        // The tables listed must match the joins in the query above.
        return androidx.room.g_2.a(this.database, false, new String[]{"channel", "channel_contact", "contact", "channel_pin"}, new Callable<List<ChannelWithContact>>() {
            @Override
            public List<ChannelWithContact> call() throws Exception {
                Cursor cursor = g1.c_2.c(ChannelDaoImpl.this.database, query, false, null);
                try {
                    int channelIdIndex = g1.b_2.b(cursor, "channel_id");
                    int channelTypeIndex = g1.b_2.b(cursor, "channel_type");
                    int channelNameIndex = g1.b_2.b(cursor, "channel_name");
                    int channelUpdatedIndex = g1.b_2.b(cursor, "channel_updated");
                    int channelUpdatedIdIndex = g1.b_2.b(cursor, "channel_updatedId");
                    int channelMessageIndex = g1.b_2.b(cursor, "channel_message");
                    int channelAdminsIndex = g1.b_2.b(cursor, "channel_admins");
                    int channelDeletedIndex = g1.b_2.b(cursor, "channel_deleted");
                    int channelMutedIndex = g1.b_2.b(cursor, "channel_muted");
                    int contactIdIndex = g1.b_2.b(cursor, "contact_id");
                    int contactUpdatedIdIndex = g1.b_2.b(cursor, "contact_updatedId");
                    int firstNameIndex = g1.b_2.b(cursor, "contact_firstName");
                    int lastNameIndex = g1.b_2.b(cursor, "contact_lastName");
                    int displayNameIndex = g1.b_2.b(cursor, "contact_displayName");
                    int activeIndex = g1.b_2.b(cursor, "contact_active");
                    int followIndex = g1.b_2.b(cursor, "contact_follow");
                    int emailIndex = g1.b_2.b(cursor, "contact_email");
                    int statusIndex = g1.b_2.b(cursor, "contact_status");
                    int companyIndex = g1.b_2.b(cursor, "contact_company");
                    int jobTitleIndex = g1.b_2.b(cursor, "contact_jobTitle");
                    int departmentIndex = g1.b_2.b(cursor, "contact_department");
                    int mobileIndex = g1.b_2.b(cursor, "contact_mobile");
                    int phoneIndex = g1.b_2.b(cursor, "contact_phone");
                    int locationIndex = g1.b_2.b(cursor, "contact_location");
                    int websiteIndex = g1.b_2.b(cursor, "contact_website");
                    int languagesIndex = g1.b_2.b(cursor, "contact_languages");
                    int homeTownIndex = g1.b_2.b(cursor, "contact_homeTown");
                    int skypeIndex = g1.b_2.b(cursor, "contact_skype");
                    int xingIndex = g1.b_2.b(cursor, "contact_xing");
                    int linkedinIndex = g1.b_2.b(cursor, "contact_linkedin");
                    int twitterIndex = g1.b_2.b(cursor, "contact_twitter");
                    int facebookIndex = g1.b_2.b(cursor, "contact_facebook");
                    int officeIndex = g1.b_2.b(cursor, "contact_office");
                    int educationIndex = g1.b_2.b(cursor, "contact_education");
                    int interestsIndex = g1.b_2.b(cursor, "contact_interests");
                    int projectsIndex = g1.b_2.b(cursor, "contact_projects");
                    int expertiseIndex = g1.b_2.b(cursor, "contact_expertise");
                    int aboutIndex = g1.b_2.b(cursor, "contact_about");
                    int displayNameInitialsIndex = g1.b_2.b(cursor, "contact_displayNameInitials");
                    int colorIndex = g1.b_2.b(cursor, "contact_color");
                    int avatarIndex = g1.b_2.b(cursor, "contact_avatar");
                    int birthdayIndex = g1.b_2.b(cursor, "contact_birthday");
                    int externalWorkspaceMemberIndex = g1.b_2.b(cursor, "contact_externalWorkspaceMember");
                    int slugIndex = g1.b_2.b(cursor, "contact_slug");
                    int interactionsIndex = g1.b_2.b(cursor, "contact_interactions");
                    int customPropertiesIndex = g1.b_2.b(cursor, "contact_customProperties");
                    int coverIndex = g1.b_2.b(cursor, "contact_cover");
                    int pinChannelIdIndex = g1.b_2.b(cursor, "channel_pin_channelId");
                    int pinnedIndex = g1.b_2.b(cursor, "channel_pin_pinned");
                    // cursor.getCount() only sizes the list; one ChannelWithContact is added per
                    // joined row, so a channel with three matching contacts yields three entries
                    // sharing equal Channel2 values.
                    ArrayList<ChannelWithContact> arrayList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        Channel2 channel2 = null;
                        // A Channel2 is built unless every channel column is NULL, in which case
                        // channel2 stays null.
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
                            ChannelType type = ChannelDaoImpl.this.converter.J(typeValue);
                            String name = cursor.isNull(channelNameIndex) ? null : cursor.getString(channelNameIndex);
                            Long updated = cursor.isNull(channelUpdatedIndex) ? null : Long.valueOf(cursor.getLong(channelUpdatedIndex));
                            long updatedId = cursor.getLong(channelUpdatedIdIndex);
                            String message = cursor.isNull(channelMessageIndex) ? null : cursor.getString(channelMessageIndex);
                            String adminsValue;
                            if (cursor.isNull(channelAdminsIndex)) {
                                adminsValue = null;
                            } else {
                                adminsValue = cursor.getString(channelAdminsIndex);
                            }
                            List<String> admins = ChannelDaoImpl.this.converter.Y(adminsValue);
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
                            channel2 = new Channel2(id, type, name, updated, updatedId, message, admins, deleted, muted);
                        }
                        Contact contact = null;
                        // Same rule for the contact: only an all-NULL set of contact columns
                        // leaves contact null.
                        if (!(cursor.isNull(contactIdIndex) && cursor.isNull(contactUpdatedIdIndex) && cursor.isNull(firstNameIndex) && cursor.isNull(lastNameIndex) && cursor.isNull(displayNameIndex) && cursor.isNull(activeIndex) && cursor.isNull(followIndex) && cursor.isNull(emailIndex) && cursor.isNull(statusIndex) && cursor.isNull(companyIndex) && cursor.isNull(jobTitleIndex) && cursor.isNull(departmentIndex) && cursor.isNull(mobileIndex) && cursor.isNull(phoneIndex) && cursor.isNull(locationIndex) && cursor.isNull(websiteIndex) && cursor.isNull(languagesIndex) && cursor.isNull(homeTownIndex) && cursor.isNull(skypeIndex) && cursor.isNull(xingIndex) && cursor.isNull(linkedinIndex) && cursor.isNull(twitterIndex) && cursor.isNull(facebookIndex) && cursor.isNull(officeIndex) && cursor.isNull(educationIndex) && cursor.isNull(interestsIndex) && cursor.isNull(projectsIndex) && cursor.isNull(expertiseIndex) && cursor.isNull(aboutIndex) && cursor.isNull(displayNameInitialsIndex) && cursor.isNull(colorIndex) && cursor.isNull(avatarIndex) && cursor.isNull(birthdayIndex) && cursor.isNull(externalWorkspaceMemberIndex) && cursor.isNull(slugIndex) && cursor.isNull(interactionsIndex) && cursor.isNull(customPropertiesIndex) && cursor.isNull(coverIndex))) {
                            String contactId = cursor.isNull(contactIdIndex) ? null : cursor.getString(contactIdIndex);
                            long contactUpdatedId = cursor.getLong(contactUpdatedIdIndex);
                            String firstName = cursor.isNull(firstNameIndex) ? null : cursor.getString(firstNameIndex);
                            String lastName = cursor.isNull(lastNameIndex) ? null : cursor.getString(lastNameIndex);
                            String displayName = cursor.isNull(displayNameIndex) ? null : cursor.getString(displayNameIndex);
                            // active and follow are read without a null check, so a NULL value
                            // reads as false.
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
                            // interactions is read without a null check; a NULL reads as 0.
                            long interactions = cursor.getLong(interactionsIndex);
                            String customPropertiesValue;
                            if (cursor.isNull(customPropertiesIndex)) {
                                customPropertiesValue = null;
                            } else {
                                customPropertiesValue = cursor.getString(customPropertiesIndex);
                            }
                            Map<String, String> customProperties = ChannelDaoImpl.this.converter.Z(customPropertiesValue);
                            String cover = cursor.isNull(coverIndex) ? null : cursor.getString(coverIndex);
                            contact = new Contact(contactId, contactUpdatedId, firstName, lastName, displayName, active, follow, email, status, company, jobTitle, department, mobile, phone, location, website, languages, homeTown, skype, xing, linkedin, twitter, facebook, office, education, interests, projects, expertise, about, displayNameInitials, color, avatar, birthday, externalWorkspaceMember, slug, interactions, customProperties, cover);
                        }
                        ChannelPinned channelPinned = null;
                        // With the LEFT JOIN, a channel without a pin row has both columns NULL
                        // and gets a null ChannelPinned.
                        if (!(cursor.isNull(pinChannelIdIndex) && cursor.isNull(pinnedIndex))) {
                            // pinned is read with getInt, so a NULL pinned with a non-null
                            // channelId becomes 0.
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
                query.b0();
            }
        });
    }

    @Override
    public void setChannelName(String message, long updated, String channelId) {
        this.database.b();
        h1.f_2 statement = this.updateMessageStatement.a();
        if (message == null) {
            statement.Q(1);
        } else {
            statement.F(1, message);
        }
        // updated is a primitive long, so this parameter is never bound as null, unlike message
        // and channelId.
        statement.E0(2, updated);
        if (channelId == null) {
            statement.Q(3);
        } else {
            statement.F(3, channelId);
        }
        this.database.a();
        this.database.i();
        try {
            statement.L();
            this.database.n();
        } finally {
            this.database.j();
            d1.d0_2 sharedSQLiteStatement = this.updateMessageStatement;
            if (statement == sharedSQLiteStatement.c) {
                sharedSQLiteStatement.a.set(false);
            }
        }
    }

    /**
     * Static accessor that exposes this DAO's converter instance.
     */
    public static TypeConverters getConverter(ChannelDaoImpl dao) {
        return dao.converter;
    }
}
