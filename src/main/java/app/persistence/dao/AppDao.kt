/*
 * Room DAO over the app table, where rows are looked up by id or by senderId, on top of BaseDao's
 * insert and upsert methods. The Flow queries re-emit whenever Room sees the app table change. The
 * Distinct wrappers pass those Flows through distinctUntilChanged, and appsBySender exposes the
 * sender variant.
 */
package app.persistence.dao

import androidx.room.Dao
import androidx.room.Query
import com.quaranix.messenger.android.io.model.receive.AppResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

@Dao
abstract class AppDao : BaseDao<AppResponse>() {

    @Query("delete from app where id = :appId")
    abstract suspend fun removeApp(appId: String)

    @Query("select * from app where id = :appId")
    abstract fun observeApp(appId: String): Flow<AppResponse?>

    @Query("select * from app where senderId = :senderId")
    abstract fun observeBySender(senderId: String): Flow<List<AppResponse>>

    /**
     * Returns null when no app with this id is stored.
     */
    @Query("select * from app where id = :appId")
    abstract suspend fun loadApp(appId: String): AppResponse?

    @Query("select * from app where senderId = :senderId")
    abstract suspend fun loadApps(senderId: String): List<AppResponse>

    /**
     * Room re-runs the query after any write to the app table, even writes to other rows, so
     * consecutive results that are equal are dropped here.
     */
    fun observeAppDistinct(appId: String): Flow<AppResponse?> {
        return observeApp(appId).distinctUntilChanged()
    }

    fun observeBySenderDistinct(senderId: String): Flow<List<AppResponse>> {
        return observeBySender(senderId).distinctUntilChanged()
    }

    /** The stored apps of one sender, as they change. */
    fun appsBySender(senderId: String): Flow<List<AppResponse>> = observeBySenderDistinct(senderId)
}
