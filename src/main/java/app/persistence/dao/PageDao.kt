/*
 * Room DAO for pages. Each page is stored with a PageLocalType that groups the lists it appears
 * in. The DAO offers a paging factory and counts per type, plus Flow and suspend lookups by id.
 */
package app.persistence.dao

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Query
import com.quaranix.messenger.android.io.persistence.data.Page
import kotlinx.coroutines.flow.Flow

@Dao
abstract class PageDao : BaseDao<Page>() {

    /**
     * Ascending pinned sorts lower pinned values first, the reverse of CommunityDao's pinned desc;
     * ties go to the newest localPostedAt.
     */
    @Query("select * from page where localType = :type order by pinned, localPostedAt desc")
    abstract fun pagedByType(type: Page.Companion.PageLocalType): DataSource.Factory<Int, Page>

    @Query("select count(*) from page where localType = :type")
    abstract fun countPagesOfType(type: Page.Companion.PageLocalType): Int

    @Query("select count(*) from page where localType = :type and id in (select parent from page_member)")
    abstract fun deleteByLocalType(type: Page.Companion.PageLocalType): Int

    @Query("update page set active = :visible, deletedAt = :timestamp where id = :id")
    abstract suspend fun setSubscription(id: String, subscribed: Boolean, subscriptions: Long)

    /**
     * Emits null while no page with this id is stored.
     */
    @Query("select * from page where id = :id")
    abstract fun observePages(id: String): Flow<Page?>

    @Query("select * from page where id = :id")
    abstract suspend fun findPage(id: String): Page?
}
