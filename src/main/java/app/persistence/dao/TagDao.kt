/*
 * Room DAO for Widget rows in wikipagetag: one widget by id, or a parent's widgets through
 * wikiwidget, sorted by title and capped at 100.
 */
package app.persistence.dao

import androidx.room.Dao
import androidx.room.Query
import app.model.Widget

@Dao
abstract class TagDao : BaseDao<Widget>() {

    @Query("select * from wikipagetag where id = :id")
    abstract suspend fun findWidget(id: String): Widget?

    @Query("select * from wikipagetag where id in (select id from wikiwidget where parent = :id) order by title limit 100")
    abstract suspend fun listWidgets(id: String): List<Widget>
}
