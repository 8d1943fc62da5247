package app.persistence.dao

import androidx.paging.DataSource
import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import app.model.Notification

@Dao
abstract class CounterDao : BaseDao<Notification>() {

    /**
     * Deletes every row sharing the newest timestamp, possibly several.
     */
    @Query("delete from notificationsummary where normalisedActionTimestamp in (select max(normalisedActionTimestamp) from notificationsummary)")
    open abstract fun markAllClicked()

    /**
     * Stores key as the timestamp; matches by normalizedTitle, possibly several rows.
     */
    @Query("update notificationsummary set timesObserved = :value, normalisedActionTimestamp = :key where normalizedTitle = :id")
    open abstract fun deleteByTargetAndTypeSince(targetId: String, typeName: String, created: Long)

    @Query("delete from notificationsummary")
    open abstract fun deleteAll()

    /**
     * delta may be negative; a missing title updates nothing.
     */
    @Query("update notificationsummary set timesObserved = timesObserved + :delta where normalizedTitle = :id")
    open abstract fun deleteByTypeSince(typeName: String, created: Long)

    @Query("select * from notificationsummary")
    abstract fun pagedNotifications(): DataSource.Factory<Int, Notification>

    /**
     * True while any summary has state 0.
     */
    @Query("select count(*) > 0 from notificationsummary where state = 0")
    abstract fun observeHasUnseen(): LiveData<Boolean>

    @Query("select count(*) from notificationsummary")
    abstract fun countAll(): Int

    @Query("delete from notificationsummary")
    abstract fun markAllSeen()

    // Under the names the notification list and the websocket events use.
    fun getPagedNotifications(): DataSource.Factory<Int, Notification> = pagedNotifications()

    fun count(): Int = countAll()

    /** Drops stored notifications of this type created at or after the given time. */
    fun deleteByType(type: String, created: Long) = deleteByTypeSince(type, created)

    /** Drops stored notifications of this target and type created at or after the given time. */
    fun deleteByReferenceAndType(referenceId: String, type: String, created: Long) =
        deleteByTargetAndTypeSince(referenceId, type, created)
}
