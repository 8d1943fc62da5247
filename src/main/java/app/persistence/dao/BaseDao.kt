/*
 * Generic Room base that each concrete DAO extends with its entity type to get insert, update,
 * delete and the upsert helpers. Inserts ignore conflicts and report -1 for a skipped row. The
 * upsert methods read those ids and send the skipped items to update, all inside one Room
 * transaction, so an exception rolls the whole batch back.
 */
package app.persistence.dao

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Transaction
import androidx.room.Update
import app.logging.Logger2

abstract class BaseDao<T> {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insert(etPaymentMethod: T): Long

    /**
     * Returns one row id per input item in the same order, with -1 where a conflict skipped the
     * item; both list upserts rely on this positional match.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertAll(etPaymentMethods: List<T>): List<Long>

    /**
     * Matches rows by primary key; an item with no stored row changes nothing.
     */
    @Update
    abstract fun update(etPaymentMethod: T)

    /**
     * With REPLACE, a unique-constraint clash during the update replaces the conflicting row
     * instead of failing.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    abstract fun updateAll(etPaymentMethods: List<T>)

    /**
     * Returns how many rows were deleted, 0 when the item was not stored.
     */
    @Delete
    abstract fun delete(etPaymentMethod: T): Int

    @Transaction
    open fun upsert(item: T): T {
        // -1 means the row already exists, so it gets updated instead
        if (insert(item) == -1L) {
            update(item)
        }
        return item
    }

    @Transaction
    open fun upsertAll(items: List<T>): List<T> {
        try {
            val result = insertAll(items)
            val updateMap = mutableListOf<T>()
            // Example: ids [5, -1, 7] for three items send only the second item to updateAll.
            for (i in result.indices) {
                if (result[i] == -1L) {
                    //update
                    updateMap.add(items[i])
                }
            }
            if (updateMap.isNotEmpty()) {
                updateAll(updateMap)
            }
            // Returns the input list itself, covering inserted and updated items alike.
            return items
        } catch (e: Exception) {
            // Logged and rethrown so the surrounding transaction still rolls back.
            Logger2.d(e)
            throw e
        }
    }

    // Returns only the newly inserted items; existing ones are updated
    @Transaction
    open fun upsertAllSplit(items: List<T>): List<T> {
        try {
            val result = insertAll(items)
            val successItem = mutableListOf<T>()
            val updateMap = mutableListOf<T>()
            for (i in result.indices) {
                if (result[i] == -1L) {
                    //update
                    updateMap.add(items[i])
                } else {
                    successItem.add(items[i])
                }
            }
            if (updateMap.isNotEmpty()) {
                updateAll(updateMap)
            }
            return successItem
        } catch (e: Exception) {
            Logger2.d(e)
            throw e
        }
    }
}
