/*
 * Room DAO for 'shortcut' rows of wikimostrecent: the five newest rows of a root category, or one
 * matching row.
 */
package app.persistence.dao

import androidx.room.Dao
import androidx.room.Query
import app.model.LatestBlogArticle

@Dao
abstract class ShortcutDao : BaseDao<LatestBlogArticle>() {

    @Query("select * from wikimostrecent where localType = 'shortcut' and rootCategory = :id order by timestamp desc limit 5")
    abstract suspend fun listArticles(id: String): List<LatestBlogArticle>

    /**
     * There is no order by, so SQLite decides which matching row comes back.
     */
    @Query("select * from wikimostrecent where  localType = 'shortcut' and rootCategory = :id limit 1")
    abstract suspend fun findArticle(id: String): LatestBlogArticle?
}
