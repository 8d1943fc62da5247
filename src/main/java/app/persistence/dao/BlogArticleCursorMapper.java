/*
 * Turns each row of a paged blog-article query into an immutable News object.
 * LimitOffsetDataSource runs the query one window at a time and hands each window's cursor to
 * convertRows. That method resolves all 27 column positions once, then walks the rows. Scalar
 * columns are read straight from the cursor. The author, original-author, translations,
 * permissions and like-count columns hold text that the shared typeConverters reached through
 * converters turn into objects. The converted values are passed positionally to the News
 * constructor, so the column reads and the constructor's parameter order must stay aligned.
 */
package app.persistence.dao;

import android.database.Cursor;

import com.quaranix.messenger.android.io.model.receive.BlogArticleTranslationResponse;
import com.quaranix.messenger.android.io.model.receive.LikeCountResponse;
import com.quaranix.messenger.android.io.model.receive.PermissionsResponse;
import com.quaranix.messenger.android.io.model.receive.SenderItemResponse;
import com.quaranix.messenger.android.io.persistence.data.NewsOriginalAuthor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import app.model.News;

import java.util.ArrayList;
import java.util.List;

/**
 * Paging source whose only custom behaviour is row mapping; querying, windowing and table
 * invalidation stay in the Room superclass.
 */
public class BlogArticleCursorMapper extends LimitOffsetDataSource<News> {
    /**
     * Supplies the typeConverters used to decode the structured text columns; convertRows
     * dereferences it on every row, so it must not be null once paging starts.
     */
    public final ArticleConverters converters;

    /**
     * The tables list tells the superclass which tables to watch so the source is invalidated when
     * they change; registerObserverImmediately and inTransaction are forwarded unchanged to it.
     */
    public BlogArticleCursorMapper(ArticleConverters converters, RoomDatabase roomDatabase, RoomSQLiteQuery blogArticlesQuery, boolean inTransaction, boolean registerObserverImmediately, String... tables) {
        super(roomDatabase, blogArticlesQuery, inTransaction, registerObserverImmediately, tables);
        this.converters = converters;
    }

    /**
     * Called once per loaded window with a cursor positioned before its first row; returns one
     * News per remaining row, in cursor order, and an empty list when the window has no rows.
     */
    @Override
    public List<News> convertRows(final Cursor _cursor) {
        // Positions are looked up by name once per window rather than per row; if the query's
        // projection lacks any of these columns the lookup throws and the whole window fails to
        // load.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
        final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "senderId");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
        final int _cursorIndexOfTeaserText = CursorUtil.getColumnIndexOrThrow(_cursor, "teaserText");
        final int _cursorIndexOfTeaserImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "teaserImageUrl");
        final int _cursorIndexOfTeaserImageWideUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "teaserImageWideUrl");
        final int _cursorIndexOfShowTeaserWithText = CursorUtil.getColumnIndexOrThrow(_cursor, "showTeaserWithText");
        final int _cursorIndexOfSenderName = CursorUtil.getColumnIndexOrThrow(_cursor, "senderName");
        final int _cursorIndexOfSenderType = CursorUtil.getColumnIndexOrThrow(_cursor, "senderType");
        final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "typeName");
        final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
        final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
        final int _cursorIndexOfPublishDate = CursorUtil.getColumnIndexOrThrow(_cursor, "publishDate");
        final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
        final int _cursorIndexOfOriginalAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "originalAuthor");
        final int _cursorIndexOfSenderAvatarImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "senderAvatarImageUrl");
        final int _cursorIndexOfPublishAsAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "publishAsAuthor");
        final int _cursorIndexOfTranslations = CursorUtil.getColumnIndexOrThrow(_cursor, "translations");
        final int _cursorIndexOfDefaultLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultLanguage");
        final int _cursorIndexOfPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "published");
        final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
        final int _cursorIndexOfLikeCountResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "likeCountResponse");
        final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "commentCount");
        final int _cursorIndexOfSubscriptionToken = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptionToken");
        final int _cursorIndexOfPersonalFeedItem = CursorUtil.getColumnIndexOrThrow(_cursor, "personalFeedItem");
        final int _cursorIndexOfSubscribedForNotifications = CursorUtil.getColumnIndexOrThrow(_cursor, "subscribedForNotifications");
        // Pre-sizing to the cursor's row count avoids regrowing the list while rows are added.
        final List<News> _result = new ArrayList<News>(_cursor.getCount());
        // moveToNext starts from the cursor's current position, so a cursor that was already
        // advanced would silently skip rows.
        while (_cursor.moveToNext()) {
            // Text columns follow one pattern: an SQL NULL becomes a Java null instead of whatever
            // getString would return, so News must tolerate null in every String field.
            final String _tmpItemId;
            if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpItemId = null;
            } else {
                _tmpItemId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpItemAppId;
            if (_cursor.isNull(_cursorIndexOfAppId)) {
                _tmpItemAppId = null;
            } else {
                _tmpItemAppId = _cursor.getString(_cursorIndexOfAppId);
            }
            final String _tmpItemSenderId;
            if (_cursor.isNull(_cursorIndexOfSenderId)) {
                _tmpItemSenderId = null;
            } else {
                _tmpItemSenderId = _cursor.getString(_cursorIndexOfSenderId);
            }
            final String _tmpItemTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
                _tmpItemTitle = null;
            } else {
                _tmpItemTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpItemTeaserText;
            if (_cursor.isNull(_cursorIndexOfTeaserText)) {
                _tmpItemTeaserText = null;
            } else {
                _tmpItemTeaserText = _cursor.getString(_cursorIndexOfTeaserText);
            }
            final String _tmpItemTeaserImageUrl;
            if (_cursor.isNull(_cursorIndexOfTeaserImageUrl)) {
                _tmpItemTeaserImageUrl = null;
            } else {
                _tmpItemTeaserImageUrl = _cursor.getString(_cursorIndexOfTeaserImageUrl);
            }
            final String _tmpItemTeaserImageWideUrl;
            if (_cursor.isNull(_cursorIndexOfTeaserImageWideUrl)) {
                _tmpItemTeaserImageWideUrl = null;
            } else {
                _tmpItemTeaserImageWideUrl = _cursor.getString(_cursorIndexOfTeaserImageWideUrl);
            }
            // Nullable flag with three states. NULL stays null, 0 becomes FALSE, and any other
            // integer becomes TRUE; for example, a stored 2 yields TRUE.
            final Boolean _tmpItemShowTeaserWithText;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfShowTeaserWithText)) {
                _tmp = null;
            } else {
                _tmp = _cursor.getInt(_cursorIndexOfShowTeaserWithText);
            }
            if (_tmp == null) {
                _tmpItemShowTeaserWithText = null;
            } else {
                _tmpItemShowTeaserWithText = _tmp == 0 ? Boolean.FALSE : Boolean.TRUE;
            }
            final String _tmpItemSenderName;
            if (_cursor.isNull(_cursorIndexOfSenderName)) {
                _tmpItemSenderName = null;
            } else {
                _tmpItemSenderName = _cursor.getString(_cursorIndexOfSenderName);
            }
            final String _tmpItemSenderType;
            if (_cursor.isNull(_cursorIndexOfSenderType)) {
                _tmpItemSenderType = null;
            } else {
                _tmpItemSenderType = _cursor.getString(_cursorIndexOfSenderType);
            }
            final String _tmpItemTypeName;
            if (_cursor.isNull(_cursorIndexOfTypeName)) {
                _tmpItemTypeName = null;
            } else {
                _tmpItemTypeName = _cursor.getString(_cursorIndexOfTypeName);
            }
            // The created, updated and publish-date columns are boxed Longs so a missing timestamp
            // stays null rather than turning into 0.
            final Long _tmpItemCreated;
            if (_cursor.isNull(_cursorIndexOfCreated)) {
                _tmpItemCreated = null;
            } else {
                _tmpItemCreated = _cursor.getLong(_cursorIndexOfCreated);
            }
            final Long _tmpItemUpdated;
            if (_cursor.isNull(_cursorIndexOfUpdated)) {
                _tmpItemUpdated = null;
            } else {
                _tmpItemUpdated = _cursor.getLong(_cursorIndexOfUpdated);
            }
            final Long _tmpItemPublishDate;
            if (_cursor.isNull(_cursorIndexOfPublishDate)) {
                _tmpItemPublishDate = null;
            } else {
                _tmpItemPublishDate = _cursor.getLong(_cursorIndexOfPublishDate);
            }
            // The author column is stored as text; the raw string, or null for SQL NULL, is
            // decoded by typeConverters into a SenderItemResponse, and how a null is handled is up
            // to that converter.
            final SenderItemResponse _tmpItemAuthor;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfAuthor)) {
                _tmp_1 = null;
            } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfAuthor);
            }
            _tmpItemAuthor = this.converters.owner.typeConverters.toSenderItemResponse(_tmp_1);
            // Same read-then-decode path as the author, producing the original-author object.
            final NewsOriginalAuthor _tmpItemOriginalAuthor;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfOriginalAuthor)) {
                _tmp_2 = null;
            } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfOriginalAuthor);
            }
            _tmpItemOriginalAuthor = this.converters.owner.typeConverters.toNewsOriginalAuthor(_tmp_2);
            final String _tmpItemSenderAvatarImageUrl;
            if (_cursor.isNull(_cursorIndexOfSenderAvatarImageUrl)) {
                _tmpItemSenderAvatarImageUrl = null;
            } else {
                _tmpItemSenderAvatarImageUrl = _cursor.getString(_cursorIndexOfSenderAvatarImageUrl);
            }
            // Unlike showTeaserWithText, this flag is a primitive and is read without a null
            // check: any nonzero value becomes true, and a NULL read as an int gives 0 and so
            // false.
            final boolean _tmpItemPublishAsAuthor;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfPublishAsAuthor);
            _tmpItemPublishAsAuthor = _tmp_3 != 0;
            // The translations column decodes into a list of translation responses via the same
            // converter object.
            final List<BlogArticleTranslationResponse> _tmpItemTranslations;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfTranslations)) {
                _tmp_4 = null;
            } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfTranslations);
            }
            _tmpItemTranslations = this.converters.owner.typeConverters.toBlogArticleTranslations(_tmp_4);
            final String _tmpItemDefaultLanguage;
            if (_cursor.isNull(_cursorIndexOfDefaultLanguage)) {
                _tmpItemDefaultLanguage = null;
            } else {
                _tmpItemDefaultLanguage = _cursor.getString(_cursorIndexOfDefaultLanguage);
            }
            // Non-null flag, read with the same nonzero-means-true rule as publishAsAuthor.
            final boolean _tmpItemPublished;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfPublished);
            _tmpItemPublished = _tmp_5 != 0;
            // Permissions and like counts are each decoded from their own text column through
            // typeConverters before the News is built.
            final PermissionsResponse _tmpItemPermissions;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfPermissions)) {
                _tmp_6 = null;
            } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfPermissions);
            }
            _tmpItemPermissions = this.converters.owner.typeConverters.toPermissionsResponse(_tmp_6);
            final LikeCountResponse _tmpItemLikeCountResponse;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfLikeCountResponse)) {
                _tmp_7 = null;
            } else {
                _tmp_7 = _cursor.getString(_cursorIndexOfLikeCountResponse);
            }
            _tmpItemLikeCountResponse = this.converters.owner.typeConverters.toLikeCountResponse(_tmp_7);
            // Read as a primitive int with no null check, so a NULL count becomes 0.
            final int _tmpItemCommentCount;
            _tmpItemCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
            final String _tmpItemSubscriptionToken;
            if (_cursor.isNull(_cursorIndexOfSubscriptionToken)) {
                _tmpItemSubscriptionToken = null;
            } else {
                _tmpItemSubscriptionToken = _cursor.getString(_cursorIndexOfSubscriptionToken);
            }
            // The last two flags are primitives as well, each true only when the stored integer is
            // nonzero.
            final boolean _tmpItemPersonalFeedItem;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfPersonalFeedItem);
            _tmpItemPersonalFeedItem = _tmp_8 != 0;
            final boolean _tmpItemSubscribedForNotifications;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfSubscribedForNotifications);
            _tmpItemSubscribedForNotifications = _tmp_9 != 0;
            // Arguments are positional and several share a type (many Strings, three Longs, four
            // booleans); reordering either this call or the News constructor would swap values
            // without any compile error.
            final News _item = new News(_tmpItemId,_tmpItemAppId,_tmpItemSenderId,_tmpItemTitle,_tmpItemTeaserText,_tmpItemTeaserImageUrl,_tmpItemTeaserImageWideUrl,_tmpItemShowTeaserWithText,_tmpItemSenderName,_tmpItemSenderType,_tmpItemTypeName,_tmpItemCreated,_tmpItemUpdated,_tmpItemPublishDate,_tmpItemAuthor,_tmpItemOriginalAuthor,_tmpItemSenderAvatarImageUrl,_tmpItemPublishAsAuthor,_tmpItemTranslations,_tmpItemDefaultLanguage,_tmpItemPublished,_tmpItemPermissions,_tmpItemLikeCountResponse,_tmpItemCommentCount,_tmpItemSubscriptionToken,_tmpItemPersonalFeedItem,_tmpItemSubscribedForNotifications);
            _result.add(_item);
        }
        // The caller owns the cursor; this method neither closes nor repositions it after the
        // loop.
        return _result;
    }

}
