/*
 * Room DAO for MessagesSyncMarker rows in settings: a blocking lookup by id that returns null when
 * absent, and a delete that empties the table.
 */
package app.persistence.dao

import androidx.room.Dao
import androidx.room.Query
import app.model.MessagesSyncMarker

@Dao
abstract class SettingsDao : BaseDao<MessagesSyncMarker>() {

    @Query("delete from settings")
    abstract fun deleteAllSyncMarkers()

    @Query("select * from settings where id = :id")
    abstract fun findSyncMarker(id: String): MessagesSyncMarker?
}
