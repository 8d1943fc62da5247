package app.persistence.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import app.model.FileUpload
import io.reactivex.Observable

@Dao
abstract class GroupDao : BaseDao<FileUpload>() {

    /**
     * Highest rank first, then oldest modifiedAt.
     */
    @Query("select * from groupview order by rank desc, modifiedAt")
    abstract suspend fun listGroups(): List<FileUpload>

    /**
     * ids binds as one string, so it matches only a contact equal to the whole string.
     */
    @Query("select * from groupview where contact in (:ids) order by rank desc, modifiedAt")
    abstract fun observeGroups(ids: String): Observable<List<FileUpload>>

    @Query("select * from groupview where contact in (:ids) order by rank desc, modifiedAt")
    abstract fun observeGroupsIn(ids: List<String?>): LiveData<List<FileUpload>>

    @Query("select * from groupview order by rank desc, modifiedAt")
    abstract fun observeAllGroups(): Observable<List<FileUpload>>
}
