/*
 * Room DAO for VideoPreviewData rows of the search table, selected through a MATCH on searchindex.
 * findVideo forwards to findVideoPreview with a non-null id.
 */
package app.persistence.dao

import androidx.room.Dao
import androidx.room.Query
import app.model.VideoPreviewData

@Dao
abstract class SearchDao : BaseDao<VideoPreviewData>() {

    @Query("select * from search where id in (select id from searchindex where word match :query)")
    abstract suspend fun findVideoPreview(id: String?): VideoPreviewData?

    /** The video preview stored for a widget id. */
    suspend fun findVideo(id: String): VideoPreviewData? = findVideoPreview(id)
}
