/*
 * Room DAO for FileUpload rows read from groupview, ordered by rank descending and then by
 * modifiedAt, as a suspend list, LiveData or RxJava Observables.
 */
package app.persistence.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import app.model.FileUpload
import io.reactivex.Observable

@Dao
abstract class GroupDao : BaseDao<FileUpload>() {

    @Query("select * from groupview order by rank desc, modifiedAt")
    abstract suspend fun listUploaded(): List<FileUpload>

    @Query("select * from groupview where contact in (:ids) order by rank desc, modifiedAt")
    abstract fun observeByAttachment(attachmentId: String): Observable<List<FileUpload>>

    /**
     * A null in ids is bound as SQL NULL, which never equals a contact, so it matches no row.
     */
    @Query("select * from groupview where contact in (:ids) order by rank desc, modifiedAt")
    abstract fun observeByIds(ids: List<String?>): LiveData<List<FileUpload>>

    @Query("select * from groupview order by rank desc, modifiedAt")
    abstract fun observePending(): Observable<List<FileUpload>>
}
