/*
 * Room DAO for ChannelContact rows; discardDraft blanks one message row's text.
 */
package app.persistence.dao

import androidx.room.Dao
import androidx.room.Query
import app.model.ChannelContact

@Dao
abstract class DraftDao : BaseDao<ChannelContact>() {

    @Query("update message set message = '' where id = :id")
    abstract fun discardDraft(id: String)
}
