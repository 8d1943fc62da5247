/*
 * Stores Community objects in the `communities` table and reads them back. Writes go through an
 * INSERT OR IGNORE adapter, an UPDATE OR ABORT adapter that matches rows by both id and localType,
 * and a few reusable single-purpose statements for deletes and field updates. Reads map each row
 * column by column into a new Community. They come back as one-shot blocking results, a suspending
 * result, LiveData, a Flow, or paged data sources. Every nested object, list, status and local
 * type passes through the one ModelSerializer held here, so the write and read paths depend on its
 * formats matching. Most write methods assert they are off the main thread and run inside a
 * database transaction. upsert depends on insert returning -1 when the OR IGNORE clause skips a
 * row.
 */
package app.persistence.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.quaranix.messenger.android.io.model.receive.AppNavigation;
import com.quaranix.messenger.android.io.model.receive.AppResponse;
import com.quaranix.messenger.android.io.model.receive.Category;
import com.quaranix.messenger.android.io.model.receive.ImageUrls;
import com.quaranix.messenger.android.io.model.receive.PermissionsResponse;
import com.quaranix.messenger.android.io.persistence.data.Community;
import com.quaranix.messenger.android.io.persistence.data.CommunityLocalType;
import com.quaranix.messenger.android.io.persistence.data.MembershipStatus;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.chat.storage.ModelSerializer;

import kotlin.coroutines.Continuation;

import androidx.paging.DataSource;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlinx.coroutines.flow.Flow;

/**
 * The "unchecked" suppression covers the cast in upsertAll, where a wildcard list is returned as
 * List<Community>.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CommunityDaoImpl extends CommunityDao {
  // This one serializer instance turns categories, image URLs, membership status, app navigation,
  // top apps, permissions and local type into column strings, and parses them back. The bind code,
  // the cursor mappers and the WHERE-clause bindings all call it, so a change to one of its
  // formats affects rows that are already stored.
  public final ModelSerializer __modelSerializer = new ModelSerializer();

  /** The serializer the community cursor mappers read the JSON columns with. */
  public final ModelSerializer converter = __modelSerializer;

  // Every adapter and shared statement below is built against this database. It also supplies the
  // transaction calls, the thread assertions and the invalidation tracker that drive the observing
  // queries.
  public final RoomDatabase __db;

  // Its statement uses INSERT OR IGNORE. A row that would break a uniqueness constraint is left as
  // it is, and the insert reports -1 instead of a row id. upsert uses that -1 to decide whether to
  // fall back to an update.
  public final EntityInsertionAdapter<Community> __insertionAdapterOfCommunity;

  // Rewrites every column of a row that matches the entity's own id and localType. A Community
  // whose localType differs from the stored row's value will not match that row.
  public final EntityDeletionOrUpdateAdapter<Community> __updateAdapterOfCommunity;

  // Each SharedSQLiteStatement compiles its SQL once and hands the statement out through
  // acquire(). The calling method binds its arguments, runs it, and hands it back with release()
  // in a finally block. This one deletes every row with a given serialized localType.
  public final SharedSQLiteStatement __preparedStmtOfDeleteByLocalType;

  // Sets both the subscribed flag and memberCount for every row with the given id, whatever its
  // localType.
  public final SharedSQLiteStatement __preparedStmtOfUpdateSubscription;

  // Replaces only the serialized membershipStatus for every row with the given id, whatever its
  // localType.
  public final SharedSQLiteStatement __preparedStmtOfUpdateMembership;

  // Deletes by id alone, so rows with that id are removed across all local types.
  public final SharedSQLiteStatement __preparedStmtOfDeleteById;

  // Builds the two entity adapters and the four shared statements against the given database.
  // Nothing runs SQL yet, because each statement is compiled only when it is first acquired.
  public CommunityDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCommunity = new EntityInsertionAdapter<Community>(__db) {
      @Override
      public String createQuery() {
        // The 25 placeholders follow this column list in order. bind must fill positions 1 to 25
        // in exactly this order, or values land in the wrong columns without any error.
        return "INSERT OR IGNORE INTO `communities` (`id`,`slug`,`typeName`,`created`,`displayNameInitials`,`displayName`,`color`,`modified`,`publishDate`,`name`,`description`,`usedLanguage`,`defaultLanguage`,`published`,`categories`,`imageUrls`,`visibility`,`membershipStatus`,`communityIsPublic`,`appNavigation`,`topApps`,`subscribed`,`memberCount`,`permissions`,`localType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Community value) {
        // The id is read through getId(), while every other column reads the public field
        // directly.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.slug == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.slug);
        }
        if (value.typeName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.typeName);
        }
        if (value.created == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.created);
        }
        if (value.displayNameInitials == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.displayNameInitials);
        }
        if (value.displayName == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.displayName);
        }
        if (value.color == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.color);
        }
        if (value.modified == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.modified);
        }
        if (value.publishDate == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.publishDate);
        }
        if (value.name == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.name);
        }
        if (value.description == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.description);
        }
        if (value.usedLanguage == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.usedLanguage);
        }
        if (value.defaultLanguage == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.defaultLanguage);
        }
        // published is a nullable Boolean stored in three states: null becomes NULL, true becomes
        // 1 and false becomes 0. The cursor mappers turn NULL back into null and any non-zero
        // value into true.
        final Integer _tmp;
        if (value.published == null) {
          _tmp = null;
        } else {
          _tmp = value.published ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp);
        }
        // When the serializer returns null for the categories, the column is stored as NULL. The
        // read side passes that NULL straight back to parseCategoryList.
        final String _tmp_1 = __modelSerializer.serializeCategoryList(value.categories);
        if (_tmp_1 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_1);
        }
        // Unlike the other serialized columns, imageUrls has no null branch. This step expects
        // serializeImageUrls to return a non-null string.
        stmt.bindString(16, __modelSerializer.serializeImageUrls(value.imageUrls));
        if (value.visibility == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.visibility);
        }
        final String _tmp_2 = __modelSerializer.serializeMembershipStatus(value.membershipStatus);
        if (_tmp_2 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_2);
        }
        final int _tmp_3;
        // Stored as 1 for true and 0 for false. The mappers read it back with getInt and treat
        // anything other than 0 as true.
        _tmp_3 = value.communityIsPublic ? 1 : 0;
        stmt.bindLong(19, _tmp_3);
        // The write side uses joinAppNavigations and the read side uses parseAppNavigationList.
        // The text one produces must be accepted by the other for the navigation list to survive a
        // round trip.
        final String _tmp_4 = __modelSerializer.joinAppNavigations(value.appNavigation);
        if (_tmp_4 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_4);
        }
        final String _tmp_5 = __modelSerializer.serializeAppResponseList(value.topApps);
        if (_tmp_5 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_5);
        }
        final int _tmp_6;
        _tmp_6 = value.subscribed ? 1 : 0;
        stmt.bindLong(22, _tmp_6);
        // memberCount has no null check, so the entity always supplies a number here.
        stmt.bindLong(23, value.memberCount);
        final String _tmp_7 = __modelSerializer.serializePermissionsResponse(value.permissions);
        if (_tmp_7 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_7);
        }
        // The same serialized string for localType is what deleteByLocalType, pagedByLocalType,
        // pagedByStatus, findByLocalType, countLocal and delete bind in their WHERE clauses. If
        // the serializer's output for a type changes, existing rows stop matching those queries.
        final String _tmp_8 = __modelSerializer.serializeCommunityLocalType(value.localType);
        if (_tmp_8 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp_8);
        }
      }
    };
    new AtomicBoolean(false);
    this.__updateAdapterOfCommunity = new EntityDeletionOrUpdateAdapter<Community>(__db) {
      @Override
      public String createQuery() {
        // Positions 1 to 25 set every column, including id and localType themselves. Positions 26
        // and 27 are the WHERE values. Because both groups come from the same entity, the
        // statement can only rewrite a row whose stored id and localType already equal the
        // entity's. UPDATE OR ABORT makes a constraint violation end the statement with an
        // exception, and the calling transaction then rolls back.
        return "UPDATE OR ABORT `communities` SET `id` = ?,`slug` = ?,`typeName` = ?,`created` = ?,`displayNameInitials` = ?,`displayName` = ?,`color` = ?,`modified` = ?,`publishDate` = ?,`name` = ?,`description` = ?,`usedLanguage` = ?,`defaultLanguage` = ?,`published` = ?,`categories` = ?,`imageUrls` = ?,`visibility` = ?,`membershipStatus` = ?,`communityIsPublic` = ?,`appNavigation` = ?,`topApps` = ?,`subscribed` = ?,`memberCount` = ?,`permissions` = ?,`localType` = ? WHERE `id` = ? AND `localType` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Community value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.slug == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.slug);
        }
        if (value.typeName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.typeName);
        }
        if (value.created == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.created);
        }
        if (value.displayNameInitials == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.displayNameInitials);
        }
        if (value.displayName == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.displayName);
        }
        if (value.color == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.color);
        }
        if (value.modified == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.modified);
        }
        if (value.publishDate == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.publishDate);
        }
        if (value.name == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.name);
        }
        if (value.description == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.description);
        }
        if (value.usedLanguage == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.usedLanguage);
        }
        if (value.defaultLanguage == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.defaultLanguage);
        }
        final Integer _tmp;
        if (value.published == null) {
          _tmp = null;
        } else {
          _tmp = value.published ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp);
        }
        final String _tmp_1 = __modelSerializer.serializeCategoryList(value.categories);
        if (_tmp_1 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_1);
        }
        stmt.bindString(16, __modelSerializer.serializeImageUrls(value.imageUrls));
        if (value.visibility == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.visibility);
        }
        final String _tmp_2 = __modelSerializer.serializeMembershipStatus(value.membershipStatus);
        if (_tmp_2 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_2);
        }
        final int _tmp_3;
        _tmp_3 = value.communityIsPublic ? 1 : 0;
        stmt.bindLong(19, _tmp_3);
        final String _tmp_4 = __modelSerializer.joinAppNavigations(value.appNavigation);
        if (_tmp_4 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_4);
        }
        final String _tmp_5 = __modelSerializer.serializeAppResponseList(value.topApps);
        if (_tmp_5 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_5);
        }
        final int _tmp_6;
        _tmp_6 = value.subscribed ? 1 : 0;
        stmt.bindLong(22, _tmp_6);
        stmt.bindLong(23, value.memberCount);
        final String _tmp_7 = __modelSerializer.serializePermissionsResponse(value.permissions);
        if (_tmp_7 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_7);
        }
        final String _tmp_8 = __modelSerializer.serializeCommunityLocalType(value.localType);
        if (_tmp_8 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp_8);
        }
        // Position 26 is the id again, this time as the WHERE key. A null id binds NULL, and `id =
        // NULL` is never true in SQL, so such an entity changes no row.
        if (value.getId() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getId());
        }
        // The local type is serialized a second time for the WHERE clause. If the result is null,
        // NULL is bound and `localType = NULL` never matches, so the update affects no row.
        final String _tmp_9 = __modelSerializer.serializeCommunityLocalType(value.localType);
        if (_tmp_9 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmp_9);
        }
      }
    };
    this.__preparedStmtOfDeleteByLocalType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The argument is the serialized local type, bound by deleteByLocalType.
        final String _query = "DELETE FROM communities WHERE localType = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSubscription = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder order is subscribed, then memberCount, then id. setSubscription binds the
        // positions 1, 2 and 3 in that order.
        final String _query = "UPDATE communities SET subscribed = ?, memberCount = ?  WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMembership = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder order is status first, then id. setMembership binds them in that order.
        final String _query = "UPDATE communities SET membershipStatus = ? WHERE id = ?";
        return _query;
      }
    };
    new AtomicBoolean(false);
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no localType condition, unlike the entity delete at the end of this class.
        final String _query = "DELETE FROM communities WHERE id=?";
        return _query;
      }
    };
  }

  // Returns the new row's id, or -1 when OR IGNORE skipped the insert. The single insert still
  // runs in its own transaction, so it can nest inside a caller's transaction such as upsert.
  @Override
  public long insert(final Community community) {
    // Rejects a call made from inside Room's suspending transaction, where this blocking path must
    // not run.
    __db.assertNotSuspendingTransaction();
    // Throws when called on the main thread, unless the database was built to allow main-thread
    // queries.
    __db.assertNotMainThread();
    // If insertAndReturnId throws, setTransactionSuccessful is skipped and the endTransaction in
    // finally rolls the insert back.
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfCommunity.insertAndReturnId(community);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts the whole list in one transaction. The result holds one entry per input, in input
  // order, with -1 for each item OR IGNORE skipped. For example, three communities where the
  // second already conflicts give something like [rowA, -1, rowC]. An empty input gives an empty
  // list.
  @Override
  public List<Long> insertAll(final List<? extends Community> communities) {
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfCommunity.insertAndReturnIdsList(communities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // The row count from handle() is discarded. A community with no row matching its id and
  // localType is ignored without any signal to the caller.
  @Override
  public void update(final Community community) {
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __updateAdapterOfCommunity.handle(community);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Every item is updated inside one transaction. If any item's UPDATE OR ABORT throws, none of
  // the updates from this call are kept.
  @Override
  public void updateAll(final List<? extends Community> communities) {
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __updateAdapterOfCommunity.handleMultiple(communities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts the community, or updates it when the insert was ignored.
  @Override
  public Community upsert(final Community community) {
    // The method asserts the thread itself. insert and update still run their own
    // suspending-transaction checks when called below.
    __db.assertNotMainThread();
    // insert and update each open a transaction that nests inside this one. The insert-or-update
    // pair therefore commits as a unit, or rolls back together if either step throws.
    __db.beginTransaction();
    try {
      // -1 means OR IGNORE skipped the insert. Only then does update run, and it changes a row
      // only if one exists with both this id and this localType.
      if (insert(community) == -1L) {
        update(community);
      }
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
    // Returns the same object that was passed in. Row ids from the insert are not written back
    // into it.
    return community;
  }

  @Override
  public List<Community> upsertAll(final List<? extends Community> communities) {
    // Asserts the thread here, then wraps CommunityDao's own upsertAll body in one outer
    // transaction so that whatever it writes commits or rolls back as one unit.
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      super.upsertAll(communities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
    // Returns the caller's own list instance. The cast only changes the static type, and no
    // element is converted or copied.
    return (List<Community>) communities;
  }

  // Deletes all communities of the given local type and returns the number of removed rows.
  @Override
  public int deleteByLocalType(final CommunityLocalType localType) {
    // The statement is acquired and bound before the transaction starts. It is released in finally
    // after endTransaction, so the shared statement goes back to the pool even when the delete
    // throws.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByLocalType.acquire();
    // If the serializer yields null, NULL is bound. `localType = NULL` matches no row, so the
    // method then returns 0.
    final String _tmp = __modelSerializer.serializeCommunityLocalType(localType);
    if (_tmp == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, _tmp);
    }
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows it removed, and that count is the method's
      // result.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByLocalType.release(_stmt);
    }
  }

  // Removes every row with this id, across all local types. The row count is not returned, and a
  // null id binds NULL, which matches nothing.
  @Override
  public void clearCommunity(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    if (id == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, id);
    }
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // The affected-row count is dropped. Callers cannot tell whether a row existed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public Object findCommunity(final String idOrSlug, final Continuation<? super Community> continuation) {
    // The same string is bound to both placeholders, so a value that equals one community's id or
    // another's slug matches either row. With no ORDER BY, which of several matches becomes the
    // result is unspecified.
    final String _sql = "SELECT * FROM communities  WHERE id = ? OR slug = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (idOrSlug == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idOrSlug);
    }
    _argIndex = 2;
    if (idOrSlug == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idOrSlug);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // The false argument runs the query outside a transaction. The Callable runs off the caller's
    // thread and its result resumes the continuation.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Community>() {
      @Override
      public Community call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each column index is looked up by name once per query. getColumnIndexOrThrow throws if
          // a column is missing, so a renamed column fails loudly instead of reading the wrong
          // data.
          final int _cursorIndexOfCommunityId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
          final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "typeName");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfDisplayNameInitials = CursorUtil.getColumnIndexOrThrow(_cursor, "displayNameInitials");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
          final int _cursorIndexOfPublishDate = CursorUtil.getColumnIndexOrThrow(_cursor, "publishDate");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfUsedLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "usedLanguage");
          final int _cursorIndexOfDefaultLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultLanguage");
          final int _cursorIndexOfPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "published");
          final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
          final int _cursorIndexOfImageUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrls");
          final int _cursorIndexOfVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "visibility");
          final int _cursorIndexOfMembershipStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "membershipStatus");
          final int _cursorIndexOfCommunityIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "communityIsPublic");
          final int _cursorIndexOfAppNavigation = CursorUtil.getColumnIndexOrThrow(_cursor, "appNavigation");
          final int _cursorIndexOfTopApps = CursorUtil.getColumnIndexOrThrow(_cursor, "topApps");
          final int _cursorIndexOfSubscribed = CursorUtil.getColumnIndexOrThrow(_cursor, "subscribed");
          final int _cursorIndexOfMemberCount = CursorUtil.getColumnIndexOrThrow(_cursor, "memberCount");
          final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
          final int _cursorIndexOfLocalType = CursorUtil.getColumnIndexOrThrow(_cursor, "localType");
          final Community _result;
          // Only the first row is mapped. With no matching row, moveToFirst returns false and the
          // suspend call resumes with null.
          if (_cursor.moveToFirst()) {
            final String _tmpCommunityId;
            if (_cursor.isNull(_cursorIndexOfCommunityId)) {
              _tmpCommunityId = null;
            } else {
              _tmpCommunityId = _cursor.getString(_cursorIndexOfCommunityId);
            }
            final String _tmpSlug;
            if (_cursor.isNull(_cursorIndexOfSlug)) {
              _tmpSlug = null;
            } else {
              _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
            }
            final String _tmpTypeName;
            if (_cursor.isNull(_cursorIndexOfTypeName)) {
              _tmpTypeName = null;
            } else {
              _tmpTypeName = _cursor.getString(_cursorIndexOfTypeName);
            }
            final Long _tmpCreated;
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _tmpCreated = null;
            } else {
              _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
            }
            final String _tmpDisplayNameInitials;
            if (_cursor.isNull(_cursorIndexOfDisplayNameInitials)) {
              _tmpDisplayNameInitials = null;
            } else {
              _tmpDisplayNameInitials = _cursor.getString(_cursorIndexOfDisplayNameInitials);
            }
            final String _tmpDisplayName;
            if (_cursor.isNull(_cursorIndexOfDisplayName)) {
              _tmpDisplayName = null;
            } else {
              _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            }
            final String _tmpColor;
            if (_cursor.isNull(_cursorIndexOfColor)) {
              _tmpColor = null;
            } else {
              _tmpColor = _cursor.getString(_cursorIndexOfColor);
            }
            final Long _tmpModified;
            if (_cursor.isNull(_cursorIndexOfModified)) {
              _tmpModified = null;
            } else {
              _tmpModified = _cursor.getLong(_cursorIndexOfModified);
            }
            final Long _tmpPublishDate;
            if (_cursor.isNull(_cursorIndexOfPublishDate)) {
              _tmpPublishDate = null;
            } else {
              _tmpPublishDate = _cursor.getLong(_cursorIndexOfPublishDate);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpUsedLanguage;
            if (_cursor.isNull(_cursorIndexOfUsedLanguage)) {
              _tmpUsedLanguage = null;
            } else {
              _tmpUsedLanguage = _cursor.getString(_cursorIndexOfUsedLanguage);
            }
            final String _tmpDefaultLanguage;
            if (_cursor.isNull(_cursorIndexOfDefaultLanguage)) {
              _tmpDefaultLanguage = null;
            } else {
              _tmpDefaultLanguage = _cursor.getString(_cursorIndexOfDefaultLanguage);
            }
            // This restores the three-state published value: NULL becomes null, 0 becomes false,
            // and any other integer becomes true.
            final Boolean _tmpPublished;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfPublished)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfPublished);
            }
            if (_tmp == null) {
              _tmpPublished = null;
            } else {
              _tmpPublished = _tmp != 0;
            }
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCategories)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCategories);
            }
            // A NULL categories column is handed to the parser as a null string. What comes back
            // for an empty column is up to parseCategoryList.
            final List<Category> _tmpCategories = __modelSerializer.parseCategoryList(_tmp_1);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfImageUrls)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfImageUrls);
            }
            final ImageUrls _tmpImageUrls = __modelSerializer.parseImageUrls(_tmp_2);
            final String _tmpVisibility;
            if (_cursor.isNull(_cursorIndexOfVisibility)) {
              _tmpVisibility = null;
            } else {
              _tmpVisibility = _cursor.getString(_cursorIndexOfVisibility);
            }
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfMembershipStatus)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfMembershipStatus);
            }
            // Membership status is stored as the serializer's string and turned back into a
            // MembershipStatus here. pagedByStatus filters on that same string.
            final MembershipStatus _tmpMembershipStatus = __modelSerializer.parseMembershipStatus(_tmp_3);
            final boolean _tmpCommunityIsPublic;
            final int _tmp_4;
            // There is no isNull check here, because the write side always stores 0 or 1 for this
            // flag.
            _tmp_4 = _cursor.getInt(_cursorIndexOfCommunityIsPublic);
            _tmpCommunityIsPublic = _tmp_4 != 0;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfAppNavigation)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfAppNavigation);
            }
            final List<AppNavigation> _tmpAppNavigation = __modelSerializer.parseAppNavigationList(_tmp_5);
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfTopApps)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfTopApps);
            }
            final List<AppResponse> _tmpTopApps = __modelSerializer.parseAppResponseList(_tmp_6);
            final boolean _tmpSubscribed;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfSubscribed);
            _tmpSubscribed = _tmp_7 != 0;
            final int _tmpMemberCount;
            // memberCount is read as an int, although setSubscription writes it as a long.
            _tmpMemberCount = _cursor.getInt(_cursorIndexOfMemberCount);
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfPermissions)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfPermissions);
            }
            final PermissionsResponse _tmpPermissions = __modelSerializer.parsePermissionsResponse(_tmp_8);
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfLocalType)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfLocalType);
            }
            final CommunityLocalType _tmpLocalType = __modelSerializer.parseCommunityLocalType(_tmp_9);
            // The constructor takes its 25 arguments by position. Swapping two fields of the same
            // type, such as name and description, would compile and silently exchange their
            // values.
            _result = new Community(_tmpCommunityId,_tmpSlug,_tmpTypeName,_tmpCreated,_tmpDisplayNameInitials,_tmpDisplayName,_tmpColor,_tmpModified,_tmpPublishDate,_tmpName,_tmpDescription,_tmpUsedLanguage,_tmpDefaultLanguage,_tmpPublished,_tmpCategories,_tmpImageUrls,_tmpVisibility,_tmpMembershipStatus,_tmpCommunityIsPublic,_tmpAppNavigation,_tmpTopApps,_tmpSubscribed,_tmpMemberCount,_tmpPermissions,_tmpLocalType);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the pooled statement in finally keeps them from
          // leaking when mapping throws. The statement is released after its single use because
          // this query runs only once.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns LiveData that re-runs the same id-or-slug query each time the invalidation tracker
  // reports a write to `communities`. It emits null while no row matches.
  @Override
  public LiveData<Community> observeCommunity(final String idOrSlug) {
    final String _sql = "SELECT * FROM communities WHERE id = ? OR slug = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (idOrSlug == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idOrSlug);
    }
    _argIndex = 2;
    if (idOrSlug == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idOrSlug);
    }
    // The table list names what to watch. The false runs each re-query outside a transaction. The
    // Callable is called again on every invalidation while the LiveData is active.
    return __db.getInvalidationTracker().createLiveData(new String[] {"communities"}, false, new Callable<Community>() {
      @Override
      public Community call() throws Exception {
        // Maps the first row the same way findCommunity does, column by column into a new
        // Community.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCommunityId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
          final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "typeName");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfDisplayNameInitials = CursorUtil.getColumnIndexOrThrow(_cursor, "displayNameInitials");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
          final int _cursorIndexOfPublishDate = CursorUtil.getColumnIndexOrThrow(_cursor, "publishDate");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfUsedLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "usedLanguage");
          final int _cursorIndexOfDefaultLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultLanguage");
          final int _cursorIndexOfPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "published");
          final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
          final int _cursorIndexOfImageUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrls");
          final int _cursorIndexOfVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "visibility");
          final int _cursorIndexOfMembershipStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "membershipStatus");
          final int _cursorIndexOfCommunityIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "communityIsPublic");
          final int _cursorIndexOfAppNavigation = CursorUtil.getColumnIndexOrThrow(_cursor, "appNavigation");
          final int _cursorIndexOfTopApps = CursorUtil.getColumnIndexOrThrow(_cursor, "topApps");
          final int _cursorIndexOfSubscribed = CursorUtil.getColumnIndexOrThrow(_cursor, "subscribed");
          final int _cursorIndexOfMemberCount = CursorUtil.getColumnIndexOrThrow(_cursor, "memberCount");
          final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
          final int _cursorIndexOfLocalType = CursorUtil.getColumnIndexOrThrow(_cursor, "localType");
          final Community _result;
          // An absent row yields null, so an observer sees null after the community is deleted.
          if (_cursor.moveToFirst()) {
            final String _tmpCommunityId;
            if (_cursor.isNull(_cursorIndexOfCommunityId)) {
              _tmpCommunityId = null;
            } else {
              _tmpCommunityId = _cursor.getString(_cursorIndexOfCommunityId);
            }
            final String _tmpSlug;
            if (_cursor.isNull(_cursorIndexOfSlug)) {
              _tmpSlug = null;
            } else {
              _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
            }
            final String _tmpTypeName;
            if (_cursor.isNull(_cursorIndexOfTypeName)) {
              _tmpTypeName = null;
            } else {
              _tmpTypeName = _cursor.getString(_cursorIndexOfTypeName);
            }
            final Long _tmpCreated;
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _tmpCreated = null;
            } else {
              _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
            }
            final String _tmpDisplayNameInitials;
            if (_cursor.isNull(_cursorIndexOfDisplayNameInitials)) {
              _tmpDisplayNameInitials = null;
            } else {
              _tmpDisplayNameInitials = _cursor.getString(_cursorIndexOfDisplayNameInitials);
            }
            final String _tmpDisplayName;
            if (_cursor.isNull(_cursorIndexOfDisplayName)) {
              _tmpDisplayName = null;
            } else {
              _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            }
            final String _tmpColor;
            if (_cursor.isNull(_cursorIndexOfColor)) {
              _tmpColor = null;
            } else {
              _tmpColor = _cursor.getString(_cursorIndexOfColor);
            }
            final Long _tmpModified;
            if (_cursor.isNull(_cursorIndexOfModified)) {
              _tmpModified = null;
            } else {
              _tmpModified = _cursor.getLong(_cursorIndexOfModified);
            }
            final Long _tmpPublishDate;
            if (_cursor.isNull(_cursorIndexOfPublishDate)) {
              _tmpPublishDate = null;
            } else {
              _tmpPublishDate = _cursor.getLong(_cursorIndexOfPublishDate);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpUsedLanguage;
            if (_cursor.isNull(_cursorIndexOfUsedLanguage)) {
              _tmpUsedLanguage = null;
            } else {
              _tmpUsedLanguage = _cursor.getString(_cursorIndexOfUsedLanguage);
            }
            final String _tmpDefaultLanguage;
            if (_cursor.isNull(_cursorIndexOfDefaultLanguage)) {
              _tmpDefaultLanguage = null;
            } else {
              _tmpDefaultLanguage = _cursor.getString(_cursorIndexOfDefaultLanguage);
            }
            final Boolean _tmpPublished;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfPublished)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfPublished);
            }
            if (_tmp == null) {
              _tmpPublished = null;
            } else {
              _tmpPublished = _tmp != 0;
            }
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCategories)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCategories);
            }
            final List<Category> _tmpCategories = __modelSerializer.parseCategoryList(_tmp_1);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfImageUrls)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfImageUrls);
            }
            final ImageUrls _tmpImageUrls = __modelSerializer.parseImageUrls(_tmp_2);
            final String _tmpVisibility;
            if (_cursor.isNull(_cursorIndexOfVisibility)) {
              _tmpVisibility = null;
            } else {
              _tmpVisibility = _cursor.getString(_cursorIndexOfVisibility);
            }
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfMembershipStatus)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfMembershipStatus);
            }
            final MembershipStatus _tmpMembershipStatus = __modelSerializer.parseMembershipStatus(_tmp_3);
            final boolean _tmpCommunityIsPublic;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfCommunityIsPublic);
            _tmpCommunityIsPublic = _tmp_4 != 0;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfAppNavigation)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfAppNavigation);
            }
            final List<AppNavigation> _tmpAppNavigation = __modelSerializer.parseAppNavigationList(_tmp_5);
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfTopApps)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfTopApps);
            }
            final List<AppResponse> _tmpTopApps = __modelSerializer.parseAppResponseList(_tmp_6);
            final boolean _tmpSubscribed;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfSubscribed);
            _tmpSubscribed = _tmp_7 != 0;
            final int _tmpMemberCount;
            _tmpMemberCount = _cursor.getInt(_cursorIndexOfMemberCount);
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfPermissions)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfPermissions);
            }
            final PermissionsResponse _tmpPermissions = __modelSerializer.parsePermissionsResponse(_tmp_8);
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfLocalType)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfLocalType);
            }
            final CommunityLocalType _tmpLocalType = __modelSerializer.parseCommunityLocalType(_tmp_9);
            _result = new Community(_tmpCommunityId,_tmpSlug,_tmpTypeName,_tmpCreated,_tmpDisplayNameInitials,_tmpDisplayName,_tmpColor,_tmpModified,_tmpPublishDate,_tmpName,_tmpDescription,_tmpUsedLanguage,_tmpDefaultLanguage,_tmpPublished,_tmpCategories,_tmpImageUrls,_tmpVisibility,_tmpMembershipStatus,_tmpCommunityIsPublic,_tmpAppNavigation,_tmpTopApps,_tmpSubscribed,_tmpMemberCount,_tmpPermissions,_tmpLocalType);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The bound statement must outlive each run because the
          // Callable is called again after every change.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The pooled statement is released only when the Callable itself is finalized, that is,
        // once the LiveData and its query are no longer reachable.
        _statement.release();
      }
    });
  }

  @Override
  public DataSource.Factory<Integer, Community> pagedByLocalType(final CommunityLocalType localType) {
    // COLLATE NOCASE folds ASCII letter case when sorting. For example, "apple", "Banana" and
    // "cherry" sort in that order, whereas the default binary order would put "Banana" first
    // because uppercase letters sort before lowercase.
    final String _sql = "SELECT * FROM communities WHERE localType = ? ORDER BY displayName COLLATE NOCASE ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = __modelSerializer.serializeCommunityLocalType(localType);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    return new DataSource.Factory<Integer, Community>() {
      @Override
      public DataSource create() {
        // Each created source gets a new wrapper around this DAO along with the same bound
        // statement and the table name.
        return new CommunityCursorMapper(new CommunityConverterOwnerB(CommunityDaoImpl.this), __db, _statement, false, true, "communities");
      }
    };
  }

  @Override
  public DataSource.Factory<Integer, Community> pagedByStatus(final CommunityLocalType localType,
      final MembershipStatus status) {
    final String _sql = "SELECT * FROM communities WHERE localType = ? and membershipStatus = ? ORDER BY displayName COLLATE NOCASE ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final String _tmp = __modelSerializer.serializeCommunityLocalType(localType);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    // The status is bound as the same serialized string that the bind code and setMembership
    // store. A status the serializer maps to null binds NULL and pages no rows.
    final String _tmp_1 = __modelSerializer.serializeMembershipStatus(status);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    return new DataSource.Factory<Integer, Community>() {
      @Override
      public DataSource create() {
        // Like pagedByLocalType, every create() call builds a new source over the one two-argument
        // statement. Here the source is the alternate mapper class with its own wrapper around
        // this DAO.
        return new CommunityCursorMapperAlt(new CommunityConverterOwnerC(CommunityDaoImpl.this), __db, _statement, false, true, "communities");
      }
    };
  }

  @Override
  public Community findByLocalType(final String id, final CommunityLocalType localType) {
    final String _sql = "SELECT * FROM communities WHERE id=? AND localType=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex = 2;
    final String _tmp = __modelSerializer.serializeCommunityLocalType(localType);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // The statement is bound before this check. If the assertion throws, the pooled statement is
    // not reached by the finally below and is not released.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCommunityId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
      final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "typeName");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfDisplayNameInitials = CursorUtil.getColumnIndexOrThrow(_cursor, "displayNameInitials");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
      final int _cursorIndexOfPublishDate = CursorUtil.getColumnIndexOrThrow(_cursor, "publishDate");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfUsedLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "usedLanguage");
      final int _cursorIndexOfDefaultLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultLanguage");
      final int _cursorIndexOfPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "published");
      final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
      final int _cursorIndexOfImageUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrls");
      final int _cursorIndexOfVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "visibility");
      final int _cursorIndexOfMembershipStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "membershipStatus");
      final int _cursorIndexOfCommunityIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "communityIsPublic");
      final int _cursorIndexOfAppNavigation = CursorUtil.getColumnIndexOrThrow(_cursor, "appNavigation");
      final int _cursorIndexOfTopApps = CursorUtil.getColumnIndexOrThrow(_cursor, "topApps");
      final int _cursorIndexOfSubscribed = CursorUtil.getColumnIndexOrThrow(_cursor, "subscribed");
      final int _cursorIndexOfMemberCount = CursorUtil.getColumnIndexOrThrow(_cursor, "memberCount");
      final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
      final int _cursorIndexOfLocalType = CursorUtil.getColumnIndexOrThrow(_cursor, "localType");
      final Community _result;
      // At most one row is mapped. When no row has this id and local type, the method returns
      // null.
      if (_cursor.moveToFirst()) {
        final String _tmpCommunityId;
        if (_cursor.isNull(_cursorIndexOfCommunityId)) {
          _tmpCommunityId = null;
        } else {
          _tmpCommunityId = _cursor.getString(_cursorIndexOfCommunityId);
        }
        final String _tmpSlug;
        if (_cursor.isNull(_cursorIndexOfSlug)) {
          _tmpSlug = null;
        } else {
          _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
        }
        final String _tmpTypeName;
        if (_cursor.isNull(_cursorIndexOfTypeName)) {
          _tmpTypeName = null;
        } else {
          _tmpTypeName = _cursor.getString(_cursorIndexOfTypeName);
        }
        final Long _tmpCreated;
        if (_cursor.isNull(_cursorIndexOfCreated)) {
          _tmpCreated = null;
        } else {
          _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
        }
        final String _tmpDisplayNameInitials;
        if (_cursor.isNull(_cursorIndexOfDisplayNameInitials)) {
          _tmpDisplayNameInitials = null;
        } else {
          _tmpDisplayNameInitials = _cursor.getString(_cursorIndexOfDisplayNameInitials);
        }
        final String _tmpDisplayName;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        final String _tmpColor;
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _tmpColor = null;
        } else {
          _tmpColor = _cursor.getString(_cursorIndexOfColor);
        }
        final Long _tmpModified;
        if (_cursor.isNull(_cursorIndexOfModified)) {
          _tmpModified = null;
        } else {
          _tmpModified = _cursor.getLong(_cursorIndexOfModified);
        }
        final Long _tmpPublishDate;
        if (_cursor.isNull(_cursorIndexOfPublishDate)) {
          _tmpPublishDate = null;
        } else {
          _tmpPublishDate = _cursor.getLong(_cursorIndexOfPublishDate);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpUsedLanguage;
        if (_cursor.isNull(_cursorIndexOfUsedLanguage)) {
          _tmpUsedLanguage = null;
        } else {
          _tmpUsedLanguage = _cursor.getString(_cursorIndexOfUsedLanguage);
        }
        final String _tmpDefaultLanguage;
        if (_cursor.isNull(_cursorIndexOfDefaultLanguage)) {
          _tmpDefaultLanguage = null;
        } else {
          _tmpDefaultLanguage = _cursor.getString(_cursorIndexOfDefaultLanguage);
        }
        // Here the mapper's temporaries are numbered one higher than in the other mappers, because
        // _tmp already holds the serialized local type argument. The decoding rules are the same.
        final Boolean _tmpPublished;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfPublished)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfPublished);
        }
        if (_tmp_1 == null) {
          _tmpPublished = null;
        } else {
          _tmpPublished = _tmp_1 != 0;
        }
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCategories)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfCategories);
        }
        final List<Category> _tmpCategories = __modelSerializer.parseCategoryList(_tmp_2);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfImageUrls)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfImageUrls);
        }
        final ImageUrls _tmpImageUrls = __modelSerializer.parseImageUrls(_tmp_3);
        final String _tmpVisibility;
        if (_cursor.isNull(_cursorIndexOfVisibility)) {
          _tmpVisibility = null;
        } else {
          _tmpVisibility = _cursor.getString(_cursorIndexOfVisibility);
        }
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfMembershipStatus)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfMembershipStatus);
        }
        final MembershipStatus _tmpMembershipStatus = __modelSerializer.parseMembershipStatus(_tmp_4);
        final boolean _tmpCommunityIsPublic;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfCommunityIsPublic);
        _tmpCommunityIsPublic = _tmp_5 != 0;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfAppNavigation)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfAppNavigation);
        }
        final List<AppNavigation> _tmpAppNavigation = __modelSerializer.parseAppNavigationList(_tmp_6);
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfTopApps)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfTopApps);
        }
        final List<AppResponse> _tmpTopApps = __modelSerializer.parseAppResponseList(_tmp_7);
        final boolean _tmpSubscribed;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfSubscribed);
        _tmpSubscribed = _tmp_8 != 0;
        // memberCount is read as a plain int, in the same way as in the other mappers.
        final int _tmpMemberCount;
        _tmpMemberCount = _cursor.getInt(_cursorIndexOfMemberCount);
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfPermissions)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfPermissions);
        }
        final PermissionsResponse _tmpPermissions = __modelSerializer.parsePermissionsResponse(_tmp_9);
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfLocalType)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfLocalType);
        }
        final CommunityLocalType _tmpLocalType = __modelSerializer.parseCommunityLocalType(_tmp_10);
        // The arguments are in the same positional order as in every other mapper in this class.
        _result = new Community(_tmpCommunityId,_tmpSlug,_tmpTypeName,_tmpCreated,_tmpDisplayNameInitials,_tmpDisplayName,_tmpColor,_tmpModified,_tmpPublishDate,_tmpName,_tmpDescription,_tmpUsedLanguage,_tmpDefaultLanguage,_tmpPublished,_tmpCategories,_tmpImageUrls,_tmpVisibility,_tmpMembershipStatus,_tmpCommunityIsPublic,_tmpAppNavigation,_tmpTopApps,_tmpSubscribed,_tmpMemberCount,_tmpPermissions,_tmpLocalType);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // This is a one-shot query, so both the cursor and the pooled statement are freed as soon as
      // the single result is built.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flow<Community> observeById(final String id) {
    final String _sql = "SELECT * FROM communities WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The false runs each query outside a transaction. The table array is what the flow watches
    // for invalidations.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"communities"}, new Callable<Community>() {
      @Override
      public Community call() throws Exception {
        // Maps the first row exactly as the other single-row readers do.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCommunityId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
          final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "typeName");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfDisplayNameInitials = CursorUtil.getColumnIndexOrThrow(_cursor, "displayNameInitials");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
          final int _cursorIndexOfPublishDate = CursorUtil.getColumnIndexOrThrow(_cursor, "publishDate");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfUsedLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "usedLanguage");
          final int _cursorIndexOfDefaultLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultLanguage");
          final int _cursorIndexOfPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "published");
          final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
          final int _cursorIndexOfImageUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrls");
          final int _cursorIndexOfVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "visibility");
          final int _cursorIndexOfMembershipStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "membershipStatus");
          final int _cursorIndexOfCommunityIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "communityIsPublic");
          final int _cursorIndexOfAppNavigation = CursorUtil.getColumnIndexOrThrow(_cursor, "appNavigation");
          final int _cursorIndexOfTopApps = CursorUtil.getColumnIndexOrThrow(_cursor, "topApps");
          final int _cursorIndexOfSubscribed = CursorUtil.getColumnIndexOrThrow(_cursor, "subscribed");
          final int _cursorIndexOfMemberCount = CursorUtil.getColumnIndexOrThrow(_cursor, "memberCount");
          final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
          final int _cursorIndexOfLocalType = CursorUtil.getColumnIndexOrThrow(_cursor, "localType");
          final Community _result;
          if (_cursor.moveToFirst()) {
            final String _tmpCommunityId;
            if (_cursor.isNull(_cursorIndexOfCommunityId)) {
              _tmpCommunityId = null;
            } else {
              _tmpCommunityId = _cursor.getString(_cursorIndexOfCommunityId);
            }
            final String _tmpSlug;
            if (_cursor.isNull(_cursorIndexOfSlug)) {
              _tmpSlug = null;
            } else {
              _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
            }
            final String _tmpTypeName;
            if (_cursor.isNull(_cursorIndexOfTypeName)) {
              _tmpTypeName = null;
            } else {
              _tmpTypeName = _cursor.getString(_cursorIndexOfTypeName);
            }
            final Long _tmpCreated;
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _tmpCreated = null;
            } else {
              _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
            }
            final String _tmpDisplayNameInitials;
            if (_cursor.isNull(_cursorIndexOfDisplayNameInitials)) {
              _tmpDisplayNameInitials = null;
            } else {
              _tmpDisplayNameInitials = _cursor.getString(_cursorIndexOfDisplayNameInitials);
            }
            final String _tmpDisplayName;
            if (_cursor.isNull(_cursorIndexOfDisplayName)) {
              _tmpDisplayName = null;
            } else {
              _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            }
            final String _tmpColor;
            if (_cursor.isNull(_cursorIndexOfColor)) {
              _tmpColor = null;
            } else {
              _tmpColor = _cursor.getString(_cursorIndexOfColor);
            }
            final Long _tmpModified;
            if (_cursor.isNull(_cursorIndexOfModified)) {
              _tmpModified = null;
            } else {
              _tmpModified = _cursor.getLong(_cursorIndexOfModified);
            }
            final Long _tmpPublishDate;
            if (_cursor.isNull(_cursorIndexOfPublishDate)) {
              _tmpPublishDate = null;
            } else {
              _tmpPublishDate = _cursor.getLong(_cursorIndexOfPublishDate);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpUsedLanguage;
            if (_cursor.isNull(_cursorIndexOfUsedLanguage)) {
              _tmpUsedLanguage = null;
            } else {
              _tmpUsedLanguage = _cursor.getString(_cursorIndexOfUsedLanguage);
            }
            final String _tmpDefaultLanguage;
            if (_cursor.isNull(_cursorIndexOfDefaultLanguage)) {
              _tmpDefaultLanguage = null;
            } else {
              _tmpDefaultLanguage = _cursor.getString(_cursorIndexOfDefaultLanguage);
            }
            final Boolean _tmpPublished;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfPublished)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfPublished);
            }
            if (_tmp == null) {
              _tmpPublished = null;
            } else {
              _tmpPublished = _tmp != 0;
            }
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCategories)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCategories);
            }
            final List<Category> _tmpCategories = __modelSerializer.parseCategoryList(_tmp_1);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfImageUrls)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfImageUrls);
            }
            final ImageUrls _tmpImageUrls = __modelSerializer.parseImageUrls(_tmp_2);
            final String _tmpVisibility;
            if (_cursor.isNull(_cursorIndexOfVisibility)) {
              _tmpVisibility = null;
            } else {
              _tmpVisibility = _cursor.getString(_cursorIndexOfVisibility);
            }
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfMembershipStatus)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfMembershipStatus);
            }
            final MembershipStatus _tmpMembershipStatus = __modelSerializer.parseMembershipStatus(_tmp_3);
            final boolean _tmpCommunityIsPublic;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfCommunityIsPublic);
            _tmpCommunityIsPublic = _tmp_4 != 0;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfAppNavigation)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfAppNavigation);
            }
            final List<AppNavigation> _tmpAppNavigation = __modelSerializer.parseAppNavigationList(_tmp_5);
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfTopApps)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfTopApps);
            }
            final List<AppResponse> _tmpTopApps = __modelSerializer.parseAppResponseList(_tmp_6);
            final boolean _tmpSubscribed;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfSubscribed);
            _tmpSubscribed = _tmp_7 != 0;
            final int _tmpMemberCount;
            _tmpMemberCount = _cursor.getInt(_cursorIndexOfMemberCount);
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfPermissions)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfPermissions);
            }
            final PermissionsResponse _tmpPermissions = __modelSerializer.parsePermissionsResponse(_tmp_8);
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfLocalType)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfLocalType);
            }
            final CommunityLocalType _tmpLocalType = __modelSerializer.parseCommunityLocalType(_tmp_9);
            _result = new Community(_tmpCommunityId,_tmpSlug,_tmpTypeName,_tmpCreated,_tmpDisplayNameInitials,_tmpDisplayName,_tmpColor,_tmpModified,_tmpPublishDate,_tmpName,_tmpDescription,_tmpUsedLanguage,_tmpDefaultLanguage,_tmpPublished,_tmpCategories,_tmpImageUrls,_tmpVisibility,_tmpMembershipStatus,_tmpCommunityIsPublic,_tmpAppNavigation,_tmpTopApps,_tmpSubscribed,_tmpMemberCount,_tmpPermissions,_tmpLocalType);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The statement stays bound for later emissions, so only the cursor is closed after each
          // run.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Releases the pooled statement once the Callable is finalized, after the flow and its
        // query are unreachable.
        _statement.release();
      }
    });
  }

  @Override
  public int countLocal(final CommunityLocalType localType) {
    final String _sql = "SELECT COUNT(*) FROM communities WHERE localType = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = __modelSerializer.serializeCommunityLocalType(localType);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) without GROUP BY always returns exactly one row, so the 0 fallback applies only
      // if the cursor comes back empty anyway.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Changes the membershipStatus column of every row with this id, whatever its local type.
  // Because the write goes through the database's own transaction, observers of `communities` such
  // as observeCommunity and observeById re-query afterwards.
  @Override
  public void setMembership(final String id, final MembershipStatus status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMembership.acquire();
    // A status the serializer turns into null is stored as NULL, and parseMembershipStatus later
    // decides what that reads back as.
    final String _tmp = __modelSerializer.serializeMembershipStatus(status);
    if (_tmp == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, _tmp);
    }
    if (id == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, id);
    }
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // The number of updated rows is discarded, so an unknown id changes nothing and reports
      // nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateMembership.release(_stmt);
    }
  }

  // Updates the subscription flag and member count of a community.
  @Override
  public void setSubscription(final String id, final boolean subscribed, final long memberCount) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSubscription.acquire();
    int _argIndex = 1;
    final int _tmp;
    // The boolean becomes 1 or 0, the same encoding the insert adapter uses for subscribed.
    _tmp = subscribed ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, memberCount);
    _argIndex = 3;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // The affected-row count is ignored. A missing id leaves the table unchanged and raises
      // nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSubscription.release(_stmt);
    }
  }

    /** Deletes the entity's row by its primary key; returns 1, or 0 when no row matched. */
    @Override
    public int delete(final Community item) {
        // The WHERE clause uses the entity's id and its serialized localType, as the update
        // adapter does. A row with the same id but a different local type is not removed.
        return RowDeletion.delete(__db, "DELETE FROM `communities` WHERE `id` = ? AND `localType` = ?", item.getId(), __modelSerializer.serializeCommunityLocalType(item.localType));
    }
}
