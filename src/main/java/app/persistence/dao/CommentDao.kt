package app.persistence.dao

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Query
import app.database.dao.CommentAttachmentSender
import com.quaranix.messenger.android.io.model.receive.LikeCountResponse
import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum
import com.quaranix.messenger.android.io.persistence.data.Comment

@Dao
abstract class CommentDao : BaseDao<Comment>() {

    @Query("select count(*) from comment where parentId = :id")
    abstract fun countComments(id: String): Int

    @Query("select count(*) from comment where parentId = :id  and (isLiked = 1 or isUnliked = 1)")
    abstract fun countLikes(id: String): Int

    @Query("select * from comment where id = :id")
    abstract fun getComment(id: String): Comment

    @Query("select count(*) from comment where targetId = :id and targetType = :targetType")
    abstract fun countByTarget(id: String, targetType: TargetTypeEnum): Int

    /**
     * count(*) is grouped by id, so every comment of the target yields its own row.
     */
    @Query("select commentId, count(*) as groupCount, senderId, message, mediaId, createdAt from comment where targetId = :id and targetType = :targetType group by id order by createdAt")
    abstract fun pagedByTarget(
        id: String,
        targetType: TargetTypeEnum
    ): DataSource.Factory<Int, CommentAttachmentSender>

    @Query("select likeHighlight from comment where id = :id")
    abstract suspend fun fetchLikeCount(id: String): LikeCountResponse

    /**
     * The isLiked and isUnliked subqueries read the row's own current values, so only
     * likeHighlight changes. Returns the number of rows updated, 0 when the id is unknown.
     */
    @Query("update comment set likeHighlight = :likes, isLiked = (select isLiked from comment where id = :id), isUnliked = (select isUnliked from comment where id = :id) where id = :id")
    abstract fun updateLikeCount(id: String, likes: LikeCountResponse): Int

    fun cacheLikeCount(id: String, likes: LikeCountResponse): Int = updateLikeCount(id, likes)

    @Query("delete from comment where id = :id")
    abstract fun deleteById(id: String)

    /** Drops every stored comment of one target. */
    @Query("delete from comment where targetId = :targetId")
    abstract fun deleteByTargetId(targetId: String)

    /**
     * Hands the paged comment rows the DAO that loads their attachments and converts their
     * stored columns.
     */
    class CommentRelationLoader(@JvmField val repository: CommentDaoImpl)

    /** The stored like count of comment [id]. */
    suspend fun getLikes(id: String): LikeCountResponse? = fetchLikeCount(id)

    /** Stores [likes] as comment [id]'s like count. */
    fun updateLikes(id: String, likes: LikeCountResponse): Int = updateLikeCount(id, likes)
}
