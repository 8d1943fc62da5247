/*
 * Turns server comment responses into comment, sender and attachment entities and upserts them
 * into the in-memory database. Like counts are handled by delegating to commentDao.
 */
package app.database.dao

import app.model.Sender
import app.repository2.LikeCountMapper
import com.quaranix.messenger.android.io.model.receive.CommentResponse
import com.quaranix.messenger.android.io.model.receive.LikeCountResponse
import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase
import com.quaranix.messenger.android.io.persistence.data.Attachment
import com.quaranix.messenger.android.io.persistence.data.Comment

abstract class AbstractCommentRepository(database: CoyoMemoryDatabase): LikeCountMapper {

    private val senderDao = database.chatDao
    val commentDao = database.commentDao
    private val attachmentDao = database.attachmentCountDao

    fun storeComments(
        comments: List<Comment>,
        senders: List<Sender>,
        attachments: Map<String, List<Attachment>>
    ) {
        // Senders are written first, then comments, then each comment's attachment list.
        senderDao.upsertAll(senders)
        commentDao.upsertAll(comments)
        attachments.values.forEach { attachmentDao.upsertAll(it) }
    }

    override fun getLikeCount(id: String, likes: LikeCountResponse): Int {
        return commentDao.updateLikeCount(id, likes)
    }

    fun saveCommentResponses(commentResponses: List<CommentResponse>) {
        val entities = commentResponses.map {
            it.toComment()
        }
        // Builds a map from comment id to its attachments, with null attachments becoming an empty
        // list. If two responses share an id, toMap keeps the later one.
        val response: Map<String, List<Attachment>> = commentResponses.map { commentResponse ->
            commentResponse.id to (
                    commentResponse.attachments?.map {
                fileInfo -> fileInfo.toAttachment(commentResponse.id, fileInfo.id)
            } ?: emptyList())
        }.toMap()

        // A response with no author gets Sender.EMPTY, so senders keeps one entry per comment.
        val senders = commentResponses.map { it.author?.toSender() ?: Sender.EMPTY }
        storeComments(entities, senders, response)
    }
}
