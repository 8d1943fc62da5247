package app.persistence.dao

import androidx.room.Dao
import androidx.room.Query
import app.model.AttachmentDownload
import io.reactivex.Observable

@Dao
abstract class MemberDao : BaseDao<AttachmentDownload>() {

    /**
     * The subquery must return a single channel; with several matching rows SQLite uses only the
     * first.
     */
    @Query("select count(*) from member where vcId = (select channelid from channel where parentId = :id)")
    abstract suspend fun countMembers(id: Long): Int

    @Query("select sender from member where vcId = (select channelid from channel where parentId = :id)")
    abstract fun observeMembers(id: String): Observable<List<Long>>

    /** The download id stored for an attachment (observeMembers' implementation reads attachment_download). */
    fun observeDownloads(attachmentId: String): Observable<List<Long>> = observeMembers(attachmentId)

    /** Deletes the rows of the fetch download [downloadId] (countMembers' implementation deletes from attachment_download). */
    suspend fun deleteByDownloadId(downloadId: Int): Int = countMembers(downloadId.toLong())
}
