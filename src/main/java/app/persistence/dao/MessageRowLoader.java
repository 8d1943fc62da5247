/*
 * Turns a page of timeline rows from a Room cursor into items paired with their attachments and
 * permissions, for a limit/offset paged source. convertRows reads the cursor twice. The first pass
 * gathers each row's id as a key in two maps, and those maps go to the owner of the relations
 * holder to load attachments and permissions. The second pass builds one TimelineItem per row and
 * joins it with the map entries for that row's id. The cursor is rewound between the passes, so
 * both passes see the same rows in the same order.
 */
package app.persistence.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;

import app.model.Permissions;
import app.model.TimelineItem;
import com.quaranix.messenger.android.io.persistence.data.Attachment;

import java.util.ArrayList;
import java.util.List;

public class MessageRowLoader extends LimitOffsetDataSource<TimelineItem.TimelineItemWithAttachment> {
    /**
     * Its owner supplies both the bulk relation loaders and the converters that turn text columns
     * into typed values.
     */
    public final TimelineDao.MessageRelationsHolder relations;

    /**
     * The query, the two flags and the table names go to the superclass unchanged; only the
     * relations holder is kept here.
     */
    public MessageRowLoader(TimelineDao.MessageRelationsHolder relations, RoomDatabase database, RoomSQLiteQuery roomSQLiteQuery, boolean z, boolean z2, String... strArr) {
        super(database, roomSQLiteQuery, z, z2, strArr);
        this.relations = relations;
    }

    @Override
    public List<TimelineItem.TimelineItemWithAttachment> convertRows(Cursor cursor) {
        // Column indexes are resolved by name once per page, and a missing column makes
        // getColumnIndexOrThrow throw before any row is read.
        int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "internalId");
        int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "data");
        int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "timelineSenderId");
        int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "author");
        int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "recipient");
        int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "itemType");
        int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "created");
        int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "stickyExpiry");
        int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "restricted");
        int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "unread");
        int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "parentPublic");
        int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "reportThresholdExceeded");
        int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, "likeCountResponse");
        int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursor, "relevantShareResponse");
        int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursor, "commentCount");
        int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursor, "linkPreviews");
        int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(cursor, "videoPreviews");
        int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(cursor, "permissions");
        int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(cursor, "subscriptionToken");
        int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(cursor, "articleId");
        int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(cursor, "subscribedForNotifications");
        // Both maps are keyed by the row's id column: the first holds an attachment list per id,
        // and the second holds a permissions slot that starts as null.
        ArrayMap<String, ArrayList<Attachment>> arrayMap = new ArrayMap<>();
        ArrayMap<String, Permissions> arrayMap2 = new ArrayMap<>();
        // Collect the item ids first so the related rows can be loaded in bulk.
        while (cursor.moveToNext()) {
            // A repeated id keeps the list already stored for it, so two rows with the same id
            // later share one list object.
            String string = cursor.getString(columnIndexOrThrow2);
            if (arrayMap.get(string) == null) {
                arrayMap.put(string, new ArrayList<>());
            }
            // For a repeated id this just puts null again, so each id appears only once as a key.
            arrayMap2.put(cursor.getString(columnIndexOrThrow2), null);
        }
        // Rewinds to before the first row so the second moveToNext loop starts at row 0; without
        // this, that loop would see no rows, because the first pass ended past the last row.
        cursor.moveToPosition(-1);
        // The loaders run after the id pass and before any item is built, because the second pass
        // looks up attachments and permissions by id in these maps.
        relations.owner.loadAttachments(arrayMap);
        relations.owner.loadPermissions(arrayMap2);
        ArrayList arrayList = new ArrayList(cursor.getCount());
        while (cursor.moveToNext()) {
            TimelineItem timelineItem = null;
            // The item stays null only when every one of the 22 columns is null; any single
            // non-null column, even just created, produces a full TimelineItem.
            if (!(cursor.isNull(columnIndexOrThrow) && cursor.isNull(columnIndexOrThrow2) && cursor.isNull(columnIndexOrThrow3) && cursor.isNull(columnIndexOrThrow4) && cursor.isNull(columnIndexOrThrow5) && cursor.isNull(columnIndexOrThrow6) && cursor.isNull(columnIndexOrThrow7) && cursor.isNull(columnIndexOrThrow8) && cursor.isNull(columnIndexOrThrow9) && cursor.isNull(columnIndexOrThrow10) && cursor.isNull(columnIndexOrThrow11) && cursor.isNull(columnIndexOrThrow12) && cursor.isNull(columnIndexOrThrow13) && cursor.isNull(columnIndexOrThrow14) && cursor.isNull(columnIndexOrThrow15) && cursor.isNull(columnIndexOrThrow16) && cursor.isNull(columnIndexOrThrow17) && cursor.isNull(columnIndexOrThrow18) && cursor.isNull(columnIndexOrThrow19) && cursor.isNull(columnIndexOrThrow20) && cursor.isNull(columnIndexOrThrow21) && cursor.isNull(columnIndexOrThrow22))) {
                TimelineItem timelineItem2 = new TimelineItem();
                timelineItem2.setInternalId(cursor.isNull(columnIndexOrThrow) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow)));
                timelineItem2.setId(cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2));
                timelineItem2.setData(relations.owner.converters.toItemData(cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3)));
                timelineItem2.setTimelineSenderId(cursor.isNull(columnIndexOrThrow4) ? null : cursor.getString(columnIndexOrThrow4));
                timelineItem2.setAuthor(relations.owner.converters.toSender(cursor.isNull(columnIndexOrThrow5) ? null : cursor.getString(columnIndexOrThrow5)));
                timelineItem2.setRecipient(relations.owner.converters.toSender(cursor.isNull(columnIndexOrThrow6) ? null : cursor.getString(columnIndexOrThrow6)));
                timelineItem2.setItemType(relations.owner.converters.toItemType(cursor.isNull(columnIndexOrThrow7) ? null : cursor.getString(columnIndexOrThrow7)));
                // created is read without a null check, unlike the nullable columns around it.
                timelineItem2.setCreated(cursor.getLong(columnIndexOrThrow8));
                timelineItem2.setStickyExpiry(cursor.isNull(columnIndexOrThrow9) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow9)));
                // Flags stored as integers map to nullable Booleans: NULL stays null, 0 gives
                // false, and any other value, such as 1 or 2, gives true.
                Integer valueOf = cursor.isNull(columnIndexOrThrow10) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow10));
                timelineItem2.setRestricted(valueOf == null ? null : Boolean.valueOf(valueOf.intValue() != 0));
                Integer valueOf2 = cursor.isNull(columnIndexOrThrow11) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow11));
                timelineItem2.setUnread(valueOf2 == null ? null : Boolean.valueOf(valueOf2.intValue() != 0));
                Integer valueOf3 = cursor.isNull(columnIndexOrThrow12) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow12));
                timelineItem2.setParentPublic(valueOf3 == null ? null : Boolean.valueOf(valueOf3.intValue() != 0));
                Integer valueOf4 = cursor.isNull(columnIndexOrThrow13) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow13));
                timelineItem2.setReportThresholdExceeded(valueOf4 == null ? null : Boolean.valueOf(valueOf4.intValue() != 0));
                timelineItem2.setLikeCountResponse(relations.owner.converters.toLikeCountResponse(cursor.isNull(columnIndexOrThrow14) ? null : cursor.getString(columnIndexOrThrow14)));
                timelineItem2.setRelevantShareResponse(relations.owner.converters.toRelevantShareResponse(cursor.isNull(columnIndexOrThrow15) ? null : cursor.getString(columnIndexOrThrow15)));
                timelineItem2.setCommentCount(cursor.isNull(columnIndexOrThrow16) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow16)));
                timelineItem2.setLinkPreviews(relations.owner.converters.toLinkPreviews(cursor.isNull(columnIndexOrThrow17) ? null : cursor.getString(columnIndexOrThrow17)));
                timelineItem2.setVideoPreviews(relations.owner.converters.toVideoPreviews(cursor.isNull(columnIndexOrThrow18) ? null : cursor.getString(columnIndexOrThrow18)));
                timelineItem2.setPermissions(relations.owner.converters.toPermissions(cursor.isNull(columnIndexOrThrow19) ? null : cursor.getString(columnIndexOrThrow19)));
                timelineItem2.setSubscriptionToken(cursor.isNull(columnIndexOrThrow20) ? null : cursor.getString(columnIndexOrThrow20));
                timelineItem2.setArticleId(cursor.isNull(columnIndexOrThrow21) ? null : cursor.getString(columnIndexOrThrow21));
                // This flag has no null branch: it becomes true only when the stored integer is
                // non-zero.
                timelineItem2.setSubscribedForNotifications(cursor.getInt(columnIndexOrThrow22) != 0);
                timelineItem = timelineItem2;
            }
            // An id with no list in the map gets a fresh empty list, so the attachment list passed
            // on is never null, while permissions may stay null.
            ArrayList<Attachment> arrayList2 = arrayMap.get(cursor.getString(columnIndexOrThrow2));
            if (arrayList2 == null) {
                arrayList2 = new ArrayList<>();
            }
            Permissions permissions = arrayMap2.get(cursor.getString(columnIndexOrThrow2));
            // One wrapper is added per row even when its item is null, so the result size always
            // equals the cursor's row count, which the list capacity above matches.
            arrayList.add(new TimelineItem.TimelineItemWithAttachment(timelineItem, arrayList2, permissions));
        }
        return arrayList;
    }
}
