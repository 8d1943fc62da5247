/*
 * Room DAO for AttachmentUpload rows in attachment_upload: counts per attachment, and the source
 * column of an attachment's 'ImageUpload' rows, read once as a list or observed through RxJava.
 */
package app.persistence.dao

import androidx.room.Dao
import androidx.room.Query
import app.model.AttachmentFileUpload
import app.model.AttachmentUpload
import io.reactivex.Observable

@Dao
abstract class BookmarkDao : BaseDao<AttachmentUpload>() {

    @Query("select count(*) from attachment_upload where attachment = :attachmentId and type = :uploadId")
    abstract fun linkAttachment(attachmentId: String, uploadId: String): Int

    @Query("select count(*) from attachment_upload where attachment = :id")
    abstract fun countFor(id: String): Int

    /**
     * Emits again whenever Room sees attachment_upload change.
     */
    @Query("select source from attachment_upload where attachment = :id and type = 'ImageUpload'")
    abstract fun observeBookmarks(id: String): Observable<List<AttachmentFileUpload>>

    @Query("select source from attachment_upload where attachment = :id and type = 'ImageUpload'")
    abstract fun listBookmarks(id: String): List<AttachmentFileUpload>
}
