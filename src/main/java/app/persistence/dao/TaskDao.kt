/*
 * Room DAO for MessageAttachment rows, with count queries over the task table filtered by taskId.
 */
package app.persistence.dao

import androidx.room.Dao
import androidx.room.Query
import app.model.MessageAttachment

@Dao
abstract class TaskDao : BaseDao<MessageAttachment>() {

    @Query("select count(*) from task where taskId = :taskId")
    abstract fun countTasks(taskId: String): Int

    @Query("select count(*) from task where taskId = :taskId and state = 1")
    abstract fun deleteByMessageId(messageId: String): Int
}
