/*
 * Room DAO for Attachment rows: BaseDao's insert, update, delete and upsert methods plus one count
 * query over the file table.
 */
package app.persistence.dao

import androidx.room.Dao
import androidx.room.Query
import com.quaranix.messenger.android.io.persistence.data.Attachment

@Dao
abstract class AttachmentCountDao : BaseDao<Attachment>() {

    @Query("select count(tid) from file where parentId = :postId and fileSource = :type")
    abstract suspend fun setWebViewLink(id: String, webViewLink: String): Int
}
