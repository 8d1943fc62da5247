/*
 * Room DAO for Homepage rows: wikiforum rows that are a category's parent, have a title longer
 * than two characters, and are listed oldest first.
 */
package app.persistence.dao

import androidx.room.Dao
import androidx.room.Query
import app.model.Homepage

@Dao
abstract class FolderDao : BaseDao<Homepage>() {

    @Query("select * from wikiforum where id in (select parent from wikiforumcategory) and length(title)>2 order by publishedAt asc")
    abstract suspend fun listHomepages(): List<Homepage>
}
