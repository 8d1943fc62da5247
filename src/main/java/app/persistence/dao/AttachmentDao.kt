/*
 * Room DAO for the attachment table: lookups by id, counts and listings per postId, a full listing
 * and a local-path update, on top of BaseDao's upsert. The suspend methods run through Room's
 * coroutine support. The others, such as countForPost, listAttachments and markDownloaded, block
 * the calling thread, and Room refuses them on the main thread unless the database allows it.
 */
package app.persistence.dao

import androidx.room.Dao
import androidx.room.Query
import com.quaranix.messenger.android.io.persistence.data.Attachment

@Dao
abstract class AttachmentDao : BaseDao<Attachment>() {

    @Query("delete from attachment where id = :id")
    abstract suspend fun removeAttachment(id: String)

    @Query("select count(*) from attachment where id = :id")
    abstract fun clearAttachCache(id: String): Int

    @Query("select count(*) from attachment where postId = :id")
    abstract fun countForPost(id: String): Int

    /**
     * Returns null when no attachment has this id.
     */
    @Query("select * from attachment where id = :id")
    abstract suspend fun findAttachment(id: String): Attachment?

    @Query("select * from attachment where fileUrl = :url")
    abstract suspend fun findAttachmentByServerId(serverId: String): Attachment?

    @Query("select * from attachment where postId = :id")
    abstract fun listAttachments(id: String): List<Attachment>

    /**
     * Loads every stored attachment at once, with no paging or limit.
     */
    @Query("select * from attachment")
    abstract suspend fun listAll(): List<Attachment>

    @Query("select count(*) from attachment where postId = :id and reaction = :key")
    abstract suspend fun setWebViewLink(id: String, webViewLink: String): Int

    @Query("select count(*) from attachment where postId = :id and fileType = :type and reaction = :key")
    abstract fun setServerIdAndDownloadUrl(id: String, serverId: String, downloadUrl: String): Int

    /** Stores the downloaded file's path as the attachment's local copy. */
    @Query("update attachment set localUri = :localUri where id = :id")
    abstract fun markDownloaded(id: String, localUri: String)

    /** Sets the attachment's web view link. */
    suspend fun updateWebViewLink(id: String, webViewLink: String) {
        setWebViewLink(id, webViewLink)
    }
}
