package app.persistence.dao

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Query
import app.model.Like

/**
 * Likes of one target (table like), as the likes list pages them; LikeDaoImpl is its
 * implementation.
 */
@Dao
abstract class LikeDao : BaseDao<Like>() {

    @Query("SELECT COUNT(*) FROM like WHERE targetId = :targetId AND targetType = :targetType")
    abstract suspend fun countByTarget(targetId: String, targetType: String): Int

    @Query("SELECT * FROM like WHERE targetId = :targetId AND targetType = :targetType ORDER BY created DESC")
    abstract fun pagedByTarget(targetId: String, targetType: String): DataSource.Factory<Int, Like>

    /** The likes list's paging source for one target. */
    fun getLikesFactory(targetId: String, targetType: String): DataSource.Factory<Int, Like> =
        pagedByTarget(targetId, targetType)

    suspend fun countLikes(targetId: String, targetType: String): Int = countByTarget(targetId, targetType)
}
