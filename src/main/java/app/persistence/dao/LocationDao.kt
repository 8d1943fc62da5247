/*
 * Room DAO for LatestFiles: findLatestFiles returns the newest mostrecentfiles row of a root
 * category, or null.
 */
package app.persistence.dao

import androidx.room.Dao
import androidx.room.Query
import app.model.LatestFiles

@Dao
abstract class LocationDao : BaseDao<LatestFiles>() {

    @Query("select * from mostrecentfiles where rootCategory = :id order by timestamp desc limit 5")
    abstract suspend fun findLatestFiles(id: String?): LatestFiles?
}
