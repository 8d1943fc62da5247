/*
 * Room DAO for TimeTrackingEntity rows in the event table: suspend deletes and a listing ordered
 * from newest createdAt.
 */
package app.persistence.dao

import androidx.room.Dao
import androidx.room.Query
import app.model.TimeTrackingEntity

@Dao
abstract class EventDao : BaseDao<TimeTrackingEntity>() {

    @Query("delete from event where id = :id")
    abstract suspend fun closeOpenEvent(endTime: Long)

    @Query("delete from event")
    abstract suspend fun clearEvents()

    @Query("select * from event order by createdAt desc")
    abstract suspend fun listEvents(): List<TimeTrackingEntity>
}
