/*
 * Stores Page entities in a SQLite table named page through Room and reads them back. On the way
 * in and out, list, object and local-type fields pass through a ModelSerializer and are kept as
 * text. Writes use two adapters built once in the constructor: an INSERT OR IGNORE that binds 27
 * columns, and an UPDATE OR ABORT that binds the same 27 values plus an id and localType match;
 * upsert chains them by attempting the insert and updating when it was skipped. Reads come in
 * three forms: a one-shot suspend lookup by id or slug, a Flow that re-queries whenever the page
 * table changes, and a paging DataSource factory filtered by localType. The blocking write methods
 * each wrap their statement in a database transaction and assert they are off the main thread.
 */
package app.persistence.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.paging.DataSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quaranix.messenger.android.io.model.receive.AppNavigation;
import com.quaranix.messenger.android.io.model.receive.AppResponse;
import com.quaranix.messenger.android.io.model.receive.Category;
import com.quaranix.messenger.android.io.model.receive.ImageUrls;
import com.quaranix.messenger.android.io.model.receive.PermissionsResponse;
import com.quaranix.messenger.android.io.persistence.data.Page;
import com.quaranix.messenger.android.io.persistence.data.Page.Companion.PageLocalType;

import app.chat.storage.ModelSerializer;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Covers the cast in upsertAll, which returns the caller's List<? extends Page> as a List<Page>.
 */
@SuppressWarnings("unchecked")
final public class PageDaoImpl extends PageDao {
  /**
   * Database that every statement, transaction and query in this class runs against; its
   * invalidation tracking is also what drives the Flow returned by observePages.
   */
  public final RoomDatabase __db;

  /**
   * Every column written as text by a serialize or join call here is read back by the matching
   * parse call on this same object, so the written format and the parsed format must stay in step
   * or stored rows stop reading back as the same Page.
   */
  public final ModelSerializer converters = new ModelSerializer();

  /** The serializer PageCursorMapper reads the JSON columns with. */
  public final ModelSerializer modelSerializer = converters;

  /**
   * Insert adapter whose OR IGNORE clause skips a row whose key already exists instead of failing;
   * upsert depends on that skip being reported as -1.
   */
  public final EntityInsertionAdapter<Page> insertionAdapter;

  /**
   * Update adapter that writes all 27 columns but only over a row whose id and localType both
   * equal the entity's own values.
   */
  public final EntityDeletionOrUpdateAdapter<Page> updateAdapter;

  /**
   * Shared delete statement; deleteByLocalType acquires it per call and releases it in a finally
   * block so later calls can reuse the compiled form.
   */
  public final SharedSQLiteStatement deleteByLocalTypeStatement;

  /**
   * Shared statement behind setSubscription; unlike the update adapter it matches on id alone.
   */
  public final SharedSQLiteStatement updateSubscriptionStatement;

  /**
   * Only wires up adapters and statements; none of them is compiled against the database until its
   * first acquire.
   */
  public PageDaoImpl(final RoomDatabase database) {
    this.__db = database;
    // Placeholder positions 1 to 27 follow the column list in createQuery exactly, so adding,
    // removing or moving a column means changing both the SQL and these bind calls together.
    this.insertionAdapter = new EntityInsertionAdapter<Page>(database) {
      @Override
      public void bind(final SupportSQLiteStatement statement, final Page entity) {
        // Nullable strings and boxed numbers bind NULL when absent, so the column reads back as
        // null rather than as an empty string or 0.
        if (entity.pageId == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.pageId);
        }
        if (entity.slug == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.slug);
        }
        if (entity.typeName == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.typeName);
        }
        if (entity.createdAt == null) {
          statement.bindNull(4);
        } else {
          // createdAt is a boxed Long; bindLong unboxes it only after the null check, since
          // unboxing a null here would throw NullPointerException.
          statement.bindLong(4, entity.createdAt);
        }
        if (entity.displayNameInitials == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.displayNameInitials);
        }
        if (entity.displayName == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.displayName);
        }
        if (entity.color == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.color);
        }
        if (entity.modifiedAt == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.modifiedAt);
        }
        if (entity.publishDate == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.publishDate);
        }
        if (entity.pageName == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.pageName);
        }
        if (entity.description == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.description);
        }
        if (entity.usedLanguage == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.usedLanguage);
        }
        if (entity.defaultLanguage == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.defaultLanguage);
        }
        // published is a nullable Boolean kept in three states: true becomes 1, false becomes 0
        // and null becomes NULL, which the readers map back the same way.
        final Integer _tmp = entity.published == null ? null : (entity.published ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, _tmp);
        }
        // The category list goes to the serializer as one text value; when the serializer returns
        // null, column 15 is stored as NULL.
        final String _tmp_1 = converters.serializeCategoryList(entity.categories);
        if (_tmp_1 == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, _tmp_1);
        }
        final String _tmp_2 = converters.serializeImageUrls(entity.imageUrls);
        // Image URLs are stored as the serializer's text in column 16 and parsed back with
        // parseImageUrls on read.
        statement.bindString(16, _tmp_2);
        if (entity.visibility == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.visibility);
        }
        if (entity.autoSubscribeType == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.autoSubscribeType);
        }
        if (entity.userSubscriptionsCount == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, entity.userSubscriptionsCount);
        }
        // pageIsPublic is a primitive boolean, so column 20 always holds 0 or 1 and never NULL.
        final int _tmp_3 = entity.pageIsPublic ? 1 : 0;
        statement.bindLong(20, _tmp_3);
        // The navigation list is joined into one string here and split back by
        // parseAppNavigationList when a row is read.
        final String _tmp_4 = converters.joinAppNavigations(entity.appNavigation);
        if (_tmp_4 == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, _tmp_4);
        }
        final String _tmp_5 = converters.serializeAppResponseList(entity.topApps);
        if (_tmp_5 == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, _tmp_5);
        }
        // subscribed and autoSubscribe come from getters and, like pageIsPublic, always bind 0 or
        // 1; setSubscription can later overwrite the subscribed column on its own.
        final int _tmp_6 = entity.getSubscribed() ? 1 : 0;
        statement.bindLong(23, _tmp_6);
        final int _tmp_7 = entity.getAutoSubscribe() ? 1 : 0;
        statement.bindLong(24, _tmp_7);
        final String _tmp_8 = converters.serializeStringList(entity.adminIds);
        if (_tmp_8 == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, _tmp_8);
        }
        final String _tmp_9 = converters.serializePermissionsResponse(entity.permissions);
        if (_tmp_9 == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, _tmp_9);
        }
        // localType is one half of the match used by update and delete, so its serialized text
        // must be identical every time the same value is written or matched.
        final String _tmp_10 = converters.serializePageLocalType(entity.localType);
        if (_tmp_10 == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, _tmp_10);
        }
      }

      @Override
      public String createQuery() {
        // With OR IGNORE, a row whose key already exists is skipped without an error, and
        // insertAndReturnId reports -1 for it instead of a row id.
        return "INSERT OR IGNORE INTO `page` (`id`,`slug`,`typeName`,`created`,`displayNameInitials`,`displayName`,`color`,`modified`,`publishDate`,`name`,`description`,`usedLanguage`,`defaultLanguage`,`published`,`categories`,`imageUrls`,`visibility`,`autoSubscribeType`,`userSubscriptionsCount`,`pageIsPublic`,`appNavigation`,`topApps`,`subscribed`,`autoSubscribe`,`adminIds`,`permissions`,`localType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    new AtomicBoolean(false);
    // Positions 1 to 27 bind exactly as in the insert adapter; positions 28 and 29 fill the WHERE
    // clause that picks the row to overwrite.
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<Page>(database) {
      @Override
      public void bind(final SupportSQLiteStatement statement, final Page entity) {
        if (entity.pageId == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.pageId);
        }
        if (entity.slug == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.slug);
        }
        if (entity.typeName == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.typeName);
        }
        if (entity.createdAt == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.createdAt);
        }
        if (entity.displayNameInitials == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.displayNameInitials);
        }
        if (entity.displayName == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.displayName);
        }
        if (entity.color == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.color);
        }
        if (entity.modifiedAt == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.modifiedAt);
        }
        if (entity.publishDate == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.publishDate);
        }
        if (entity.pageName == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.pageName);
        }
        if (entity.description == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.description);
        }
        if (entity.usedLanguage == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.usedLanguage);
        }
        if (entity.defaultLanguage == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.defaultLanguage);
        }
        final Integer _tmp = entity.published == null ? null : (entity.published ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, _tmp);
        }
        final String _tmp_1 = converters.serializeCategoryList(entity.categories);
        if (_tmp_1 == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, _tmp_1);
        }
        final String _tmp_2 = converters.serializeImageUrls(entity.imageUrls);
        statement.bindString(16, _tmp_2);
        if (entity.visibility == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.visibility);
        }
        if (entity.autoSubscribeType == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.autoSubscribeType);
        }
        if (entity.userSubscriptionsCount == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, entity.userSubscriptionsCount);
        }
        final int _tmp_3 = entity.pageIsPublic ? 1 : 0;
        statement.bindLong(20, _tmp_3);
        final String _tmp_4 = converters.joinAppNavigations(entity.appNavigation);
        if (_tmp_4 == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, _tmp_4);
        }
        final String _tmp_5 = converters.serializeAppResponseList(entity.topApps);
        if (_tmp_5 == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, _tmp_5);
        }
        final int _tmp_6 = entity.getSubscribed() ? 1 : 0;
        statement.bindLong(23, _tmp_6);
        final int _tmp_7 = entity.getAutoSubscribe() ? 1 : 0;
        statement.bindLong(24, _tmp_7);
        final String _tmp_8 = converters.serializeStringList(entity.adminIds);
        if (_tmp_8 == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, _tmp_8);
        }
        final String _tmp_9 = converters.serializePermissionsResponse(entity.permissions);
        if (_tmp_9 == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, _tmp_9);
        }
        final String _tmp_10 = converters.serializePageLocalType(entity.localType);
        if (_tmp_10 == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, _tmp_10);
        }
        // Position 28 binds the same pageId that was set at position 1, so the SET can never move
        // a row to a different id; an entity always overwrites the row that already carries its
        // own id.
        if (entity.pageId == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, entity.pageId);
        }
        // localType is serialized a second time for position 29. Since 27 and 29 get the same
        // text, a Page whose localType differs from the stored row's matches no row and the update
        // changes 0 rows.
        final String _tmp_11 = converters.serializePageLocalType(entity.localType);
        if (_tmp_11 == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, _tmp_11);
        }
      }

  @Override
  public String createQuery() {
    // With OR ABORT, a constraint violation undoes this one statement and throws. The exception
    // skips setTransactionSuccessful in update or updateAll, so the enclosing transaction rolls
    // back.
    return "UPDATE OR ABORT `page` SET `id` = ?,`slug` = ?,`typeName` = ?,`created` = ?,`displayNameInitials` = ?,`displayName` = ?,`color` = ?,`modified` = ?,`publishDate` = ?,`name` = ?,`description` = ?,`usedLanguage` = ?,`defaultLanguage` = ?,`published` = ?,`categories` = ?,`imageUrls` = ?,`visibility` = ?,`autoSubscribeType` = ?,`userSubscriptionsCount` = ?,`pageIsPublic` = ?,`appNavigation` = ?,`topApps` = ?,`subscribed` = ?,`autoSubscribe` = ?,`adminIds` = ?,`permissions` = ?,`localType` = ? WHERE `id` = ? AND `localType` = ?";
      }
    };
    this.deleteByLocalTypeStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Removes every row carrying the bound localType and leaves rows of other types alone.
        final String _query = "DELETE FROM page WHERE localType = ?";
        return _query;
      }
    };
    this.updateSubscriptionStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // There is no localType condition here, so every row with the given id receives the new
        // subscribed flag and count, whatever its localType.
        final String _query = "UPDATE page SET subscribed = ?, userSubscriptionsCount = ?  WHERE id = ?";
        return _query;
      }
    };
  }

  /**
   * Inserts one page in its own transaction and returns its SQLite row id, or -1 when OR IGNORE
   * skipped it because its key already exists.
   */
  @Override
  public long insert(final Page page) {
    Page newPage = (Page) page;
    // Throws if this blocking call is made from inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    final RoomDatabase _db = __db;
    // Throws when called on the main thread, unless the database was built to allow main-thread
    // queries.
    _db.assertNotMainThread();
    // When upsert calls this method, this transaction nests inside upsert's; marking it successful
    // lets the outer transaction still decide whether to commit.
    _db.beginTransaction();
    try {
      final long _result = insertionAdapter.insertAndReturnId(newPage);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertAll(final List<? extends Page> pages) {
    __db.assertNotSuspendingTransaction();
    final RoomDatabase _db = __db;
    _db.assertNotMainThread();
    // One transaction covers the whole batch, so an exception part way through rolls back the
    // pages already inserted.
    _db.beginTransaction();
    try {
      final List<Long> _result = insertionAdapter.insertAndReturnIdsList(pages);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Page page) {
    Page newPage = (Page) page;
    __db.assertNotSuspendingTransaction();
    final RoomDatabase _db = __db;
    _db.assertNotMainThread();
    _db.beginTransaction();
    try {
      updateAdapter.handle(newPage);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final List<? extends Page> pages) {
    __db.assertNotSuspendingTransaction();
    final RoomDatabase _db = __db;
    _db.assertNotMainThread();
    _db.beginTransaction();
    try {
      // Runs the update once per page within the single transaction; if any update throws,
      // setTransactionSuccessful is never reached and every page in the batch rolls back.
      updateAdapter.handleMultiple(pages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Page upsert(final Page page) {
    Page newPage = (Page) page;
    final RoomDatabase _db = __db;
    _db.assertNotMainThread();
    // The outer transaction makes the insert-then-update pair atomic. If update throws,
    // endTransaction in the finally block rolls back the nested insert attempt as well.
    _db.beginTransaction();
    try {
      // The insert ignores conflicts and returns -1 when the row already exists.
      if (insert(newPage) == -1L) {
        update(newPage);
      }
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
    // Returns the same instance it was given; no fields, such as a row id, are refreshed from the
    // database.
    return newPage;
  }

  @Override
  public List<Page> upsertAll(final List<? extends Page> pages) {
    final RoomDatabase _db = __db;
    _db.assertNotMainThread();
    _db.beginTransaction();
    try {
      super.upsertAll(pages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
    // The result is the caller's own list cast to List<Page>, not a list read back from the table.
    return (List<Page>) pages;
  }

  @Override
  public int deleteByLocalType(final PageLocalType localType) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and is released in the finally block
    // only after endTransaction, so it returns to reuse on both success and failure.
    final SupportSQLiteStatement _stmt = deleteByLocalTypeStatement.acquire();
    int _argIndex = 1;
    // If the serializer yields null, NULL is bound, and since localType = NULL is never true in
    // SQL, no rows are deleted.
    final String _tmp = converters.serializePageLocalType(localType);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    final RoomDatabase _db = __db;
    _db.assertNotMainThread();
    _db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      deleteByLocalTypeStatement.release(_stmt);
    }
  }

  @Override
  public Object findPage(final String idOrSlug,
      final Continuation<? super Page> continuation) {
    final String _sql = "SELECT * FROM page WHERE id = ? OR slug = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The same value is bound to both placeholders, so one argument matches either the id column
    // or the slug column. A null argument binds NULL, which matches neither, so the result is
    // null.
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
    // Lets Room cancel the running query when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // false means the query is not wrapped in a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Page>() {
      @Override
      public Page call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once per query; a column missing from the result
          // throws IllegalArgumentException rather than silently reading the wrong field.
          final int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
          final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "typeName");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfDisplayNameInitials = CursorUtil.getColumnIndexOrThrow(_cursor, "displayNameInitials");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
          final int _cursorIndexOfPublishDate = CursorUtil.getColumnIndexOrThrow(_cursor, "publishDate");
          final int _cursorIndexOfPageName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfUsedLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "usedLanguage");
          final int _cursorIndexOfDefaultLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultLanguage");
          final int _cursorIndexOfPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "published");
          final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
          final int _cursorIndexOfImageUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrls");
          final int _cursorIndexOfVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "visibility");
          final int _cursorIndexOfAutoSubscribeType = CursorUtil.getColumnIndexOrThrow(_cursor, "autoSubscribeType");
          final int _cursorIndexOfUserSubscriptionsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "userSubscriptionsCount");
          final int _cursorIndexOfPageIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "pageIsPublic");
          final int _cursorIndexOfAppNavigation = CursorUtil.getColumnIndexOrThrow(_cursor, "appNavigation");
          final int _cursorIndexOfTopApps = CursorUtil.getColumnIndexOrThrow(_cursor, "topApps");
          final int _cursorIndexOfSubscribed = CursorUtil.getColumnIndexOrThrow(_cursor, "subscribed");
          final int _cursorIndexOfAutoSubscribe = CursorUtil.getColumnIndexOrThrow(_cursor, "autoSubscribe");
          final int _cursorIndexOfAdminIds = CursorUtil.getColumnIndexOrThrow(_cursor, "adminIds");
          final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
          final int _cursorIndexOfLocalType = CursorUtil.getColumnIndexOrThrow(_cursor, "localType");
          final Page _result;
          // Only the first row is mapped. If one page's id equals another page's slug, both rows
          // match, and with no ORDER BY the row returned is whichever SQLite yields first.
          if (_cursor.moveToFirst()) {
            final String _tmpPageId;
            if (_cursor.isNull(_cursorIndexOfPageId)) {
              _tmpPageId = null;
            } else {
              _tmpPageId = _cursor.getString(_cursorIndexOfPageId);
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
            final Long _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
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
            final Long _tmpModifiedAt;
            if (_cursor.isNull(_cursorIndexOfModifiedAt)) {
              _tmpModifiedAt = null;
            } else {
              _tmpModifiedAt = _cursor.getLong(_cursorIndexOfModifiedAt);
            }
            final Long _tmpPublishDate;
            if (_cursor.isNull(_cursorIndexOfPublishDate)) {
              _tmpPublishDate = null;
            } else {
              _tmpPublishDate = _cursor.getLong(_cursorIndexOfPublishDate);
            }
            final String _tmpPageName;
            if (_cursor.isNull(_cursorIndexOfPageName)) {
              _tmpPageName = null;
            } else {
              _tmpPageName = _cursor.getString(_cursorIndexOfPageName);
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
            // published is read back in three states: NULL gives null, 0 gives false, and any
            // other number, such as 1, gives true.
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
            final List<Category> _tmpCategories;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCategories)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCategories);
            }
            // The raw text, possibly null, is passed to the parser unchanged; the parser decides
            // what a null column becomes.
            _tmpCategories = converters.parseCategoryList(_tmp_1);
            final ImageUrls _tmpImageUrls;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfImageUrls)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfImageUrls);
            }
            _tmpImageUrls = converters.parseImageUrls(_tmp_2);
            final String _tmpVisibility;
            if (_cursor.isNull(_cursorIndexOfVisibility)) {
              _tmpVisibility = null;
            } else {
              _tmpVisibility = _cursor.getString(_cursorIndexOfVisibility);
            }
            final String _tmpAutoSubscribeType;
            if (_cursor.isNull(_cursorIndexOfAutoSubscribeType)) {
              _tmpAutoSubscribeType = null;
            } else {
              _tmpAutoSubscribeType = _cursor.getString(_cursorIndexOfAutoSubscribeType);
            }
            final Long _tmpUserSubscriptionsCount;
            if (_cursor.isNull(_cursorIndexOfUserSubscriptionsCount)) {
              _tmpUserSubscriptionsCount = null;
            } else {
              _tmpUserSubscriptionsCount = _cursor.getLong(_cursorIndexOfUserSubscriptionsCount);
            }
            // There is no isNull check here, and an Android cursor's getInt returns 0 for a NULL
            // value, so a NULL column reads as false; subscribed and autoSubscribe below are read
            // the same way.
            final boolean _tmpPageIsPublic;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfPageIsPublic);
            _tmpPageIsPublic = _tmp_3 != 0;
            final List<AppNavigation> _tmpAppNavigation;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfAppNavigation)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfAppNavigation);
            }
            _tmpAppNavigation = converters.parseAppNavigationList(_tmp_4);
            final List<AppResponse> _tmpTopApps;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfTopApps)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfTopApps);
            }
            _tmpTopApps = converters.parseAppResponseList(_tmp_5);
            final boolean _tmpSubscribed;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfSubscribed);
            _tmpSubscribed = _tmp_6 != 0;
            final boolean _tmpAutoSubscribe;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfAutoSubscribe);
            _tmpAutoSubscribe = _tmp_7 != 0;
            final List<String> _tmpAdminIds;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfAdminIds)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfAdminIds);
            }
            _tmpAdminIds = converters.parseStringList(_tmp_8);
            final PermissionsResponse _tmpPermissions;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfPermissions)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfPermissions);
            }
            _tmpPermissions = converters.parsePermissionsResponse(_tmp_9);
            final PageLocalType _tmpLocalType;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfLocalType)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfLocalType);
            }
            // The stored localType text is turned back into a PageLocalType by the same serializer
            // that wrote it.
            _tmpLocalType = converters.parsePageLocalType(_tmp_10);
            // Constructor arguments follow the same 27-column order used by the insert adapter.
            _result = new Page(_tmpPageId,_tmpSlug,_tmpTypeName,_tmpCreatedAt,_tmpDisplayNameInitials,_tmpDisplayName,_tmpColor,_tmpModifiedAt,_tmpPublishDate,_tmpPageName,_tmpDescription,_tmpUsedLanguage,_tmpDefaultLanguage,_tmpPublished,_tmpCategories,_tmpImageUrls,_tmpVisibility,_tmpAutoSubscribeType,_tmpUserSubscriptionsCount,_tmpPageIsPublic,_tmpAppNavigation,_tmpTopApps,_tmpSubscribed,_tmpAutoSubscribe,_tmpAdminIds,_tmpPermissions,_tmpLocalType);
          } else {
            // With no matching row, the continuation receives null.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The statement is released right after this single run because a one-shot lookup never
          // re-executes.
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public int countPagesOfType(final PageLocalType localType) {
    final String _sql = "SELECT COUNT(*) FROM page WHERE localType = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // If the serializer returns null, localType = NULL matches no row and the count is 0.
    final String _tmp = converters.serializePageLocalType(localType);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always produces one row, so the else branch only guards against an empty cursor.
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

  @Override
  public Flow<Page> observePages(final String idOrSlug) {
    final String _sql = "SELECT * FROM page WHERE id = ? OR slug = ?";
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
    // The table list registers page for invalidation, so a write to any page row, not just the
    // matched one, makes the flow run the query again and emit the current result.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"page"}, new Callable<Page>() {
      @Override
      public Page call() throws Exception {
        // Row mapping is identical to findPage: the first matching row becomes a Page, and no
        // match gives null.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
          final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "typeName");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfDisplayNameInitials = CursorUtil.getColumnIndexOrThrow(_cursor, "displayNameInitials");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
          final int _cursorIndexOfPublishDate = CursorUtil.getColumnIndexOrThrow(_cursor, "publishDate");
          final int _cursorIndexOfPageName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfUsedLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "usedLanguage");
          final int _cursorIndexOfDefaultLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultLanguage");
          final int _cursorIndexOfPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "published");
          final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
          final int _cursorIndexOfImageUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrls");
          final int _cursorIndexOfVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "visibility");
          final int _cursorIndexOfAutoSubscribeType = CursorUtil.getColumnIndexOrThrow(_cursor, "autoSubscribeType");
          final int _cursorIndexOfUserSubscriptionsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "userSubscriptionsCount");
          final int _cursorIndexOfPageIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "pageIsPublic");
          final int _cursorIndexOfAppNavigation = CursorUtil.getColumnIndexOrThrow(_cursor, "appNavigation");
          final int _cursorIndexOfTopApps = CursorUtil.getColumnIndexOrThrow(_cursor, "topApps");
          final int _cursorIndexOfSubscribed = CursorUtil.getColumnIndexOrThrow(_cursor, "subscribed");
          final int _cursorIndexOfAutoSubscribe = CursorUtil.getColumnIndexOrThrow(_cursor, "autoSubscribe");
          final int _cursorIndexOfAdminIds = CursorUtil.getColumnIndexOrThrow(_cursor, "adminIds");
          final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
          final int _cursorIndexOfLocalType = CursorUtil.getColumnIndexOrThrow(_cursor, "localType");
          final Page _result;
          if (_cursor.moveToFirst()) {
            final String _tmpPageId;
            if (_cursor.isNull(_cursorIndexOfPageId)) {
              _tmpPageId = null;
            } else {
              _tmpPageId = _cursor.getString(_cursorIndexOfPageId);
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
            final Long _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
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
            final Long _tmpModifiedAt;
            if (_cursor.isNull(_cursorIndexOfModifiedAt)) {
              _tmpModifiedAt = null;
            } else {
              _tmpModifiedAt = _cursor.getLong(_cursorIndexOfModifiedAt);
            }
            final Long _tmpPublishDate;
            if (_cursor.isNull(_cursorIndexOfPublishDate)) {
              _tmpPublishDate = null;
            } else {
              _tmpPublishDate = _cursor.getLong(_cursorIndexOfPublishDate);
            }
            final String _tmpPageName;
            if (_cursor.isNull(_cursorIndexOfPageName)) {
              _tmpPageName = null;
            } else {
              _tmpPageName = _cursor.getString(_cursorIndexOfPageName);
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
            final List<Category> _tmpCategories;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCategories)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCategories);
            }
            _tmpCategories = converters.parseCategoryList(_tmp_1);
            final ImageUrls _tmpImageUrls;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfImageUrls)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfImageUrls);
            }
            _tmpImageUrls = converters.parseImageUrls(_tmp_2);
            final String _tmpVisibility;
            if (_cursor.isNull(_cursorIndexOfVisibility)) {
              _tmpVisibility = null;
            } else {
              _tmpVisibility = _cursor.getString(_cursorIndexOfVisibility);
            }
            final String _tmpAutoSubscribeType;
            if (_cursor.isNull(_cursorIndexOfAutoSubscribeType)) {
              _tmpAutoSubscribeType = null;
            } else {
              _tmpAutoSubscribeType = _cursor.getString(_cursorIndexOfAutoSubscribeType);
            }
            final Long _tmpUserSubscriptionsCount;
            if (_cursor.isNull(_cursorIndexOfUserSubscriptionsCount)) {
              _tmpUserSubscriptionsCount = null;
            } else {
              _tmpUserSubscriptionsCount = _cursor.getLong(_cursorIndexOfUserSubscriptionsCount);
            }
            final boolean _tmpPageIsPublic;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfPageIsPublic);
            _tmpPageIsPublic = _tmp_3 != 0;
            final List<AppNavigation> _tmpAppNavigation;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfAppNavigation)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfAppNavigation);
            }
            _tmpAppNavigation = converters.parseAppNavigationList(_tmp_4);
            final List<AppResponse> _tmpTopApps;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfTopApps)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfTopApps);
            }
            _tmpTopApps = converters.parseAppResponseList(_tmp_5);
            final boolean _tmpSubscribed;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfSubscribed);
            _tmpSubscribed = _tmp_6 != 0;
            final boolean _tmpAutoSubscribe;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfAutoSubscribe);
            _tmpAutoSubscribe = _tmp_7 != 0;
            final List<String> _tmpAdminIds;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfAdminIds)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfAdminIds);
            }
            _tmpAdminIds = converters.parseStringList(_tmp_8);
            final PermissionsResponse _tmpPermissions;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfPermissions)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfPermissions);
            }
            _tmpPermissions = converters.parsePermissionsResponse(_tmp_9);
            final PageLocalType _tmpLocalType;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfLocalType)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfLocalType);
            }
            _tmpLocalType = converters.parsePageLocalType(_tmp_10);
            _result = new Page(_tmpPageId,_tmpSlug,_tmpTypeName,_tmpCreatedAt,_tmpDisplayNameInitials,_tmpDisplayName,_tmpColor,_tmpModifiedAt,_tmpPublishDate,_tmpPageName,_tmpDescription,_tmpUsedLanguage,_tmpDefaultLanguage,_tmpPublished,_tmpCategories,_tmpImageUrls,_tmpVisibility,_tmpAutoSubscribeType,_tmpUserSubscriptionsCount,_tmpPageIsPublic,_tmpAppNavigation,_tmpTopApps,_tmpSubscribed,_tmpAutoSubscribe,_tmpAdminIds,_tmpPermissions,_tmpLocalType);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run; the statement stays bound so that the next
          // re-run can execute it again.
          _cursor.close();
        }
      }

      // The statement is released only when this Callable is garbage-collected, because no single
      // run can know it is the last.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public DataSource.Factory<Integer, Page> pagedByType(final PageLocalType localType) {
    // There is no ORDER BY, so page order is whatever SQLite returns for this filter.
    final String _sql = "SELECT * FROM page WHERE localType = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As in the other localType queries, a null serialized value binds NULL and the data source
    // finds no rows.
    final String _tmp = converters.serializePageLocalType(localType);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // Each create() call builds a new data source over the same already-bound statement, so a data
    // source rebuilt after invalidation keeps the same filter.
    return new DataSource.Factory<Integer, Page>() {
      @Override
      public DataSource<Integer, Page> create() {
        return new PageCursorMapper(new ConverterHolder(PageDaoImpl.this), __db, _statement, false, true, "page");
      }
    };
  }

  /**
   * Writes the subscribed column, alongside the subscriber count.
   */
  @Override
  public Object setSubscription(final String pageId, final boolean subscribed,
      final long subscriptions, final Continuation<? super Unit> continuation) {
    // true runs the Callable inside a Room transaction; the explicit begin and end further down
    // nest inside it.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired inside the Callable and released in its finally block,
        // so it is held only while this call is executing.
        final SupportSQLiteStatement _stmt = updateSubscriptionStatement.acquire();
        int _argIndex = 1;
        // The flag is stored as 1 or 0, matching how the insert adapter writes the subscribed
        // column.
        final int _tmp = subscribed ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, subscriptions);
        _argIndex = 3;
        if (pageId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, pageId);
        }
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
          // The affected-row count is discarded, so an id with no row changes nothing and raises
          // no error.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          updateSubscriptionStatement.release(_stmt);
        }
      }
    }, continuation);
  }

    /** Deletes the entity's row by its primary key; returns 1, or 0 when no row matched. */
    @Override
    public int delete(final Page item) {
        // The two arguments mirror the update adapter's WHERE pair, and localType goes through the
        // same serializer so that it matches the stored text.
        return RowDeletion.delete(__db, "DELETE FROM `page` WHERE `id` = ? AND `localType` = ?", item.getId(), converters.serializePageLocalType(item.localType));
    }
}
