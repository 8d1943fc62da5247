/*
 * Room DAO for WikiArticleWidget rows of wikipageattachment with fileSource 'activefile' for one
 * id, in timestamp order. It returns all of them, or the earliest one through limit 1, which is
 * null when there are none.
 */
package app.persistence.dao

import androidx.room.Dao
import androidx.room.Query
import com.quaranix.messenger.android.io.persistence.data.WikiArticleWidget

@Dao
abstract class WikiWidgetDao : BaseDao<WikiArticleWidget>() {

    @Query("select * from wikipageattachment where id = :id and fileSource = 'activefile' order by timestamp")
    abstract suspend fun listWidgets(id: String): List<WikiArticleWidget>

    @Query("select * from wikipageattachment where id = :id and fileSource = 'activefile' order by timestamp limit 1")
    abstract suspend fun findWidget(id: String): WikiArticleWidget?
}
