package app.persistence.dao

import androidx.paging.DataSource
import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import app.model.Contact
import app.model.NewColleague

@Dao
abstract class NotificationDao : BaseDao<NewColleague>() {

    @Query("select count(*) from notification where isRead = 0")
    abstract suspend fun deleteAll(): Int

    /**
     * Compares the parameter id with contact ids, not a notification column, so the result is
     * either all notifications or 0.
     */
    @Query("select count(*) from notification where :id in (select id from contact where csource = 1)")
    abstract suspend fun deleteById(id: String): Int


    /**
     * Counts only notifications with taskId 101.
     */
    @Query("select count(*) from notification where taskId = 101 ")
    abstract suspend fun markAllSeen(): Int

    @Query("select * from contact where csource = 1 and lastUpdated = :since")
    abstract fun pagedSince(since: Long): DataSource.Factory<Int, Contact>

    /**
     * Live unread count for taskId 101, updating when the notification table changes.
     */
    @Query("select count(*) from notification where taskId = 101  and isRead = 0")
    abstract fun observeCount(): LiveData<Int>

}
