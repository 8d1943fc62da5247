/*
 * Room DAO for AttachmentDownload rows. It counts rows and observes sender values from the member
 * table through a subquery on channel. observeDownloads and deleteByDownloadId forward to those
 * queries, and deleteByDownloadId widens its Int id to Long.
 */
package app.persistence.dao

import androidx.room.Dao
import androidx.room.Query
import app.model.AttachmentDownload
import io.reactivex.Observable

@Dao
abstract class MemberDao : BaseDao<AttachmentDownload>() {

    @Query("select count(*) from member where vcId = (select channelid from channel where parentId = :id)")
    abstract suspend fun deleteByDownload(downloadId: Long): Int

    @Query("select sender from member where vcId = (select channelid from channel where parentId = :id)")
    abstract fun observeDownloadIds(attachmentId: String): Observable<List<Long>>

    /** The download id stored for an attachment. */
    fun observeDownloads(attachmentId: String): Observable<List<Long>> = observeDownloadIds(attachmentId)

    /** Deletes the rows of the fetch download [downloadId]. */
    suspend fun deleteByDownloadId(downloadId: Int): Int = deleteByDownload(downloadId.toLong())
}
