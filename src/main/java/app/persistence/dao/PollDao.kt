/*
 * Room DAO for UnreadMessageCount rows. It reads a poll's vote tallies through RxJava and LiveData
 * and closes a poll with a suspend update.
 */
package app.persistence.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import app.model.UnreadMessageCount
import io.reactivex.Observable

@Dao
abstract class PollDao : BaseDao<UnreadMessageCount>() {


    /**
     * Sets active to 0 for the poll; other columns stay unchanged.
     */
    @Query("update poll set active = 0 where id = :id")
    abstract suspend fun closePoll(id: String)

    @Query("select count(*) as count, userVote from vote where pollId = :id and userVote = :key")
    abstract fun observePollResult(id: String, key: String): Observable<UnreadMessageCount>

    /**
     * NULLIF turns an empty userVote into NULL.
     */
    @Query("select NULLIF(userVote, '') from vote where pollId = :id")
    abstract fun observeVotes(id: String): LiveData<Long>

}
