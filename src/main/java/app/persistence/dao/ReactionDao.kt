/*
 * Room DAO for reaction, reactionarticle and news data. It holds annotated queries and also
 * abstract statements with no @Query, which a subclass must supply. Reaction rows carry a
 * likeHighlight and isLiked/isUnliked flags. LikeCountMapper writes counts one id at a time, and
 * the map forms apply many ids within one transaction. The wrapper names near the end, such as
 * getNews, deleteNewsPerApp and getCount, only delegate to those abstract statements, so they
 * behave however the subclass implements them.
 */
package app.persistence.dao

import androidx.paging.DataSource
import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import app.model.News
import app.repository2.LikeCountMapper
import com.quaranix.messenger.android.io.model.receive.LikeCountResponse
import kotlinx.coroutines.flow.Flow

/**
 * Implements LikeCountMapper and Toggleable over the reaction table, so code that holds either
 * interface reaches these statements.
 */
@Dao
abstract class ReactionDao : BaseDao<News>(), LikeCountMapper, Toggleable {

    @Query("select count(*) from reactionarticle where uniqueViews = 0 and not read and not dismissed")
    abstract fun countPending(): Int

    /**
     * Substring match: '%' || id || '%' counts rows whose who column contains the id anywhere, so
     * id 'ab' also matches 'xaby'.
     */
    @Query("select count(*) from reactionarticle where  who like '%' || :id || '%'")
    abstract fun countByUser(id: String): Int

    @Query("select count(*) from reaction")
    abstract fun countAllReactions(): Int

    @Query("select count(*) from reaction where message = :id")
    abstract fun countReactions(id: String): Int

    /**
     * Counts only reactions on message rows whose isSent is 0, through a subquery on the message
     * table.
     */
    @Query("select count(*) from reaction where message in (select id from message where isSent = 0)")
    abstract fun countReactionsTotal(): Int

    /**
     * Returns the number of rows removed, 0 when that sender had no reaction on the message.
     */
    @Query("delete from reaction where message = :id and sender = :key")
    abstract fun deleteReaction(id: String, key: String): Int

    /** Deletes every stored news item (the implementation's DELETE FROM news). */
    abstract fun deleteAll(): Int

    @Query("select likeHighlight from reaction where id = :id")
    abstract fun observeReaction(id: String): LiveData<LikeCountResponse?>

    /**
     * Returns rows that are neither dismissed nor read, or that are not dismissed and have
     * uniqueviews above 0, oldest createdat first; a dismissed row never appears.
     */
    @Query(
        "select reactionarticle.* from reactionarticle where (not dismissed and not read) or (( " +
                "not dismissed and uniqueviews > 0)) order by createdat"
    )
    abstract fun pagedReactions(): DataSource.Factory<Int, News>

    @Query("select observedReactions from channel where id = :id")
    abstract fun observeReactionItems(id: String): Flow<News?>

    @Query("select reactionarticle.* from reactionarticle where customerid = :id order by createdat")
    abstract fun pagedByUser(id: String): DataSource.Factory<Int, News>

    @Query("update reaction set likeHighlight = :count where id = :id")
    abstract fun setReactionCount(id: String, count: Int)

    /**
     * One statement covers all ids; an empty list changes nothing.
     */
    @Query("update reaction set enabled = :flagValue where id in(:ids)")
    abstract fun setReactionFlags(ids: List<String>, flagValue: Boolean)

    @Query("update reaction set enabled = :enabled where id = :id")
    abstract override fun setEnabled(id: String, enabled: Boolean)

    /**
     * Writes likes into likeHighlight through the type converter. isLiked and isUnliked are
     * reassigned their own current values, so only likeHighlight changes.
     */
    @Query(
        "update reaction set likeHighlight = :likes, isLiked = (select isLiked from reaction where id = :id), isUnliked = (select isUnliked from reaction where id = :id) " +
                "where id = :id"
    )
    abstract fun applyReaction(id: String, likes: LikeCountResponse?): Int

    /**
     * Runs every update in one transaction, so a failure partway rolls back the updates already
     * made.
     */
    @Transaction
    open fun applyReactions(likes: Map<String, LikeCountResponse>) {
        for (item in likes.keys) {
            // Each row count is discarded, so an id that is not stored updates nothing and is not
            // reported.
            applyReaction(item, likes[item])
        }
    }

    /**
     * ReactionDao's LikeCountMapper implementation. It returns the number of updated rows, 0 for
     * an unknown id.
     */
    override fun getLikeCount(id: String, likes: LikeCountResponse): Int {
        return applyReaction(id, likes)
    }

    /** Marks the given articles' notification subscription flag. */
    fun setSubscribed(ids: List<String>, flagValue: Boolean) = updateSubscribedByIds(ids, flagValue)

    /**
     * Batch form of getLikeCount, run through the transaction in applyReactions.
     */
    fun cacheLikeCounts(likes: Map<String, LikeCountResponse>) = applyReactions(likes)

    // The news-table statements that NewsDaoImpl carries; the reaction methods above hand on to them.

    /** Removes the per-app rows of one app; personal-feed rows stay. */
    abstract fun deleteByAppId(appId: String): Int

    abstract fun deletePersonalFeed(): Int

    abstract fun updateLikeCount(id: String, likeCountResponse: LikeCountResponse?): Int

    abstract fun updateCommentCount(id: String, count: Int)

    abstract fun updateSubscribed(id: String, subscribed: Boolean)

    abstract fun observeById(id: String): LiveData<LikeCountResponse?>

    abstract fun pagedLocalRsvpArticles(): DataSource.Factory<Int, News>

    abstract fun observeArticle(id: String): Flow<News?>

    abstract fun pagedArticlesByAppId(appId: String): DataSource.Factory<Int, News>

    abstract fun countArticlesByAppId(appId: String): Int

    /**
     * Applies each entry inside one transaction, through updateLikeCount rather than
     * applyReaction.
     */
    @Transaction
    open fun updateLikeCounts(map: Map<String, LikeCountResponse>) {
        for ((id, likes) in map) {
            // A failing entry aborts the loop and rolls back the earlier entries.
            updateLikeCount(id, likes)
        }
    }

    abstract fun updateSubscribedByIds(ids: List<String>, subscribed: Boolean)

    // The names the news feed (NewsViewModel, NewsFeedLoadMoreCoroutine) calls, over the news-table
    // statements of the implementation: the global feed is the personal-feed rows, an app's feed its
    // published per-app rows (countPending is the implementation's count of personal-feed rows).

    fun getNews(): DataSource.Factory<Int, News> = pagedLocalRsvpArticles()

    fun getNewsPerApp(appId: String): DataSource.Factory<Int, News> = pagedArticlesByAppId(appId)

    fun deleteNews(): Int = deletePersonalFeed()

    fun deleteNewsPerApp(appId: String): Int = deleteByAppId(appId)

    fun getCount(): Int = countPending()

    fun getCountByAppId(appId: String): Int = countArticlesByAppId(appId)
}
