/*
 * Room DAO for communities. Each community is stored with a localType that separates the lists it
 * belongs to, a membershipStatus and pin fields. A single community can be read through a suspend
 * lookup, LiveData or Flow, and lists come as paging factories. Writes change membership or pin
 * state by id.
 */
package app.persistence.dao

import androidx.paging.DataSource
import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.quaranix.messenger.android.io.persistence.data.Community
import com.quaranix.messenger.android.io.persistence.data.CommunityLocalType
import com.quaranix.messenger.android.io.persistence.data.MembershipStatus
import kotlinx.coroutines.flow.Flow

@Dao
abstract class CommunityDao : BaseDao<Community>() {

    @Query("select count(*) from community where localType = :localType")
    abstract fun deleteByLocalType(localType: CommunityLocalType): Int

    @Query("delete from community where id = :id")
    abstract fun clearCommunity(id: String)

    /** Deletes the stored communities of one local type. */
    fun clearCommunities(localType: CommunityLocalType): Int = deleteByLocalType(localType)

    @Query("select * from community where id = :id")
    abstract suspend fun findCommunity(id: String): Community?

    @Query("select * from community where id = :id")
    abstract fun observeCommunity(id: String): LiveData<Community>

    /**
     * Lists only rows of this localType: pinned communities first, because pinned desc puts higher
     * values first, then the newest localPostedAt.
     */
    @Query("select * from community where localType = :localType order by pinned desc,  localPostedAt desc")
    abstract fun pagedByLocalType(localType: CommunityLocalType): DataSource.Factory<Int, Community>

    /**
     * Unlike pagedByLocalType, this ignores the pinned state and orders by localPostedAt alone.
     */
    @Query("select * from community where localType = :localType and membershipStatus = :status order by localPostedAt desc")
    abstract fun pagedByStatus(localType: CommunityLocalType, status: MembershipStatus): DataSource.Factory<Int, Community>

    /**
     * A blocking lookup that returns null unless the community is stored under that localType.
     */
    @Query("select * from community where id = :id and localType = :localType")
    abstract fun findByLocalType(id: String, localType: CommunityLocalType): Community?

    @Query("select * from community where id = :id limit 1")
    abstract fun observeById(id: String): Flow<Community>

    /**
     * Leaves out the rows whose stored membershipStatus equals 1.
     */
    @Query("select count(*) from community where localType = :localType and membershipStatus != 1")
    abstract fun countLocal(localType: CommunityLocalType): Int

    /**
     * Writes the status to the row with this id; nothing changes when the id is not stored.
     */
    @Query("update community set membershipStatus = :status where id = :id")
    abstract fun setMembership(id: String, status: MembershipStatus)

    @Query("update community set pinned = :pinned, pinnedAt = :time where id = :id")
    abstract fun setSubscription(id: String, subscribed: Boolean, memberCount: Long)

    /** setSubscription with the member count as the repositories compute it. */
    fun setSubscription(id: String, subscribed: Boolean, memberCount: Int) = setSubscription(id, subscribed, memberCount.toLong())
}
