/*
 * Room DAO for wiki articles in the wikipage table, whose rows have likeHighlight,
 * isLiked/isUnliked and enabled columns. It implements LikeCountMapper and Toggleable with
 * single-row updates and applies maps of like counts in one transaction. An article can be
 * observed as a Flow or as LiveData.
 */
package app.persistence.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import app.repository2.LikeCountMapper
import com.quaranix.messenger.android.io.model.receive.LikeCountResponse
import com.quaranix.messenger.android.io.persistence.data.WikiArticle
import kotlinx.coroutines.flow.Flow

@Dao
abstract class WikiDao : BaseDao<WikiArticle>(), LikeCountMapper, Toggleable {

    /**
     * Emits null while the article is not stored, and emits again on each change to wikipage.
     */
    @Query("select * from wikipage where id = :id order by wikirank, title collate NOCASE asc")
    abstract fun articleFlow(id: String): Flow<WikiArticle?>

    /**
     * Writes likes into likeHighlight. isLiked and isUnliked are reassigned their own current
     * values, so only likeHighlight changes.
     */
    @Query(
        "update wikipage set likeHighlight = :likes, isLiked = (select isLiked from wikipage where id = :id), isUnliked = (select isUnliked from wikipage where id = :id) " +
                "where id = :id"
    )
    abstract fun applyLikeCount(id: String, likes: LikeCountResponse?): Int

    /**
     * All updates run in one transaction, so a failure partway rolls back the earlier ones.
     */
    @Transaction
    open fun applyLikeCounts(likes: Map<String, LikeCountResponse>) {
        for (item in likes.keys) {
            // The row count is discarded, so an unknown id is skipped silently.
            applyLikeCount(item, likes[item])
        }
    }

    /**
     * WikiDao's LikeCountMapper implementation. It returns the number of updated rows, 0 for an
     * unknown id.
     */
    override fun getLikeCount(id: String, likes: LikeCountResponse): Int {
        return applyLikeCount(id, likes)
    }

    @Query("select likeHighlight from wikipage where id = :id")
    abstract fun observeArticleLikes(id: String): LiveData<LikeCountResponse?>

    @Query("select * from wikipage where id = :id")
    abstract fun observeArticle(id: String): LiveData<WikiArticle?>

    /**
     * One statement covers all ids; an empty list changes nothing.
     */
    @Query("update wikipage set enabled = :flagValue where id in (:ids)")
    abstract fun setArticleFlags(ids: List<String>, flagValue: Boolean)

    @Query("update wikipage set enabled = :enabled where id = :id")
    abstract override fun setEnabled(id: String, enabled: Boolean)

    @Query("update wikipage set rank = :rank where id = :id")
    abstract fun setCommentCount(id: String, rank: Int)

    /** Marks the given articles' notification subscription flag. */
    fun setSubscribed(ids: List<String>, flagValue: Boolean) = setArticleFlags(ids, flagValue)

    /** One stored article, re-emitted on every change. */
    fun getArticle(id: String): Flow<WikiArticle?> = articleFlow(id)

    /** Stores an article's comment count. */
    fun updateCommentCount(id: String?, commentCount: Int) {
        // A null id writes nothing and raises no error.
        if (id != null) setCommentCount(id, commentCount)
    }

    fun cacheLikeCounts(likes: Map<String, LikeCountResponse>) = applyLikeCounts(likes)

    /** Stores [likes] as article [id]'s like count. */
    fun updateLikes(id: String, likes: LikeCountResponse): Int = applyLikeCount(id, likes)
}
