/*
 * Room DAO for AnalyticsEntity rows in delivery_receipt: a full suspend listing, and a bulk update
 * of the rows whose message_id is in a list.
 */
package app.persistence.dao

import androidx.room.Dao
import androidx.room.Query
import app.model.AnalyticsEntity

@Dao
abstract class ReceiptDao : BaseDao<AnalyticsEntity>() {

    @Query("select * from delivery_receipt")
    abstract suspend fun getAll(): List<AnalyticsEntity>

    @Query("update delivery_receipt set deliveredAt = :deliveredAt where message_id IN (:ids)")
    abstract suspend fun markSent(ids: List<String>, sentAt: Long = System.currentTimeMillis())
}
