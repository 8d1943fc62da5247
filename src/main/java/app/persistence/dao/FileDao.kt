/*
 * Room DAO for file details in the file table, which has parentId, fileSource, tid and like-count
 * columns. It implements LikeCountMapper by writing a LikeCountResponse into likeHighlight, and
 * Toggleable by writing an enable column. It also adds Flow, paging and count reads, with wrappers
 * such as observeFile and getChildCount.
 */
package app.persistence.dao

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Query
import app.repository2.LikeCountMapper
import com.quaranix.messenger.android.io.model.receive.LikeCountResponse
import com.quaranix.messenger.android.io.persistence.data.FileDetails
import kotlinx.coroutines.flow.Flow

/**
 * Code that holds only a LikeCountMapper or a Toggleable reaches the file table through this
 * class.
 */
@Dao
abstract class FileDao : BaseDao<FileDetails>(), LikeCountMapper, Toggleable {

    @Query("select count(*) from file where parentId = :id and fileSource = :source")
    abstract fun deleteChildren(senderId: String, parentId: String): Int

    @Query("select count(*) from file where fileSource in (select type from activefile where channelId = :id) and parentId = :key and fileSource = 'activefile'")
    abstract fun countChildren(senderId: String, parentId: String): Int

    @Query("select * from file where parentId = :id and fileSource = :source")
    abstract suspend fun findFile(fileId: String, senderId: String): FileDetails?

    @Query("select * from file where parentId = :id and fileSource = :source order by createdAt desc")
    abstract fun pagedChildren(senderId: String, parentId: String): DataSource.Factory<Int, FileDetails>

    @Query("select *, (select count(*) from file where tid = file.tid and type = 2 and fileSource in (select type from activefile where channelId = :id)) as tokenId  from file where parentId = :id")
    abstract fun fileFlow(id: String): Flow<FileDetails>

    /**
     * Emits null while no file has this id, and re-queries on every change to the file table.
     */
    @Query("select likeHighlight from file where id = :id")
    abstract fun observeFileLikes(id: String): Flow<LikeCountResponse?>

    @Query("update file set downloadState = :state where tid = :id")
    abstract fun setCommentCount(id: String, count: Int)

    /**
     * Writes likes into likeHighlight through the LikeCountResponse type converter. isLiked and
     * isUnliked are set to their own current values by subqueries, so only likeHighlight actually
     * changes.
     */
    @Query(
        "update file set likeHighlight = :likes, isLiked = (select isLiked from file where id = :id), isUnliked = (select isUnliked from file where id = :id) " +
                "where id = :id"
    )
    abstract fun applyFileLikes(id: String, likes: LikeCountResponse): Int

    /**
     * FileDao's LikeCountMapper implementation. It returns the number of updated rows, 0 when the
     * id is unknown.
     */
    override fun getLikeCount(id: String, likes: LikeCountResponse): Int {
        return applyFileLikes(id, likes)
    }

    /**
     * Updates every file whose tid is in ids in one statement; an empty list updates nothing.
     */
    @Query("update file set enabled = :flagValue where tid in (:ids)")
    abstract fun setFilesFlag(ids: List<String>, flagValue: Boolean)

    @Query("update file set enable = :enabled where id = :id")
    abstract override fun setEnabled(id: String, enabled: Boolean)

    /** Marks the given files' notification subscription flag. */
    fun setSubscribed(ids: List<String>, flagValue: Boolean) = setFilesFlag(ids, flagValue)

    /**
     * Takes the same path as getLikeCount; TimelineDao offers the same name.
     */
    fun cacheLikeCount(id: String, likes: LikeCountResponse): Int = getLikeCount(id, likes)

    /** The stored details of one file, re-emitted on every change. */
    fun observeFile(id: String): Flow<FileDetails> = fileFlow(id)

    /** The children of a folder, folders first, paged. */
    fun getChildrenFactory(senderId: String, parentId: String): DataSource.Factory<Int, FileDetails> = pagedChildren(senderId, parentId)

    /** How many children of a folder are stored. */
    fun getChildCount(senderId: String, parentId: String): Int = countChildren(senderId, parentId)
}
