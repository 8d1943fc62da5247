/*
 * Room DAO for ChannelDraft rows of mymembership. observeDrafts emits the 'project' rows for an
 * id, newest modifiedAt first, and emits again on change.
 */
package app.persistence.dao

import androidx.room.Dao
import androidx.room.Query
import app.model.ChannelDraft
import io.reactivex.Observable

@Dao
abstract class ProjectDao : BaseDao<ChannelDraft>() {

    @Query("select * from mymembership where channelType = 'project' and id = :id order by modifiedAt desc")
    abstract fun observeDrafts(id: String): Observable<List<ChannelDraft>>
}
