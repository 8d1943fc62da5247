/*
 * Room query result pairing a stored Message with the AttachmentUpload that shares its id, null
 * when no such upload row exists.
 */
package app.model

import androidx.room.Embedded
import androidx.room.Relation

data class MessageAttachmentUploadFileUpload(
    @Embedded val message: Message,
    @Relation(
        parentColumn = "id",
        entityColumn = "id"
    )
    val attachmentUpload: AttachmentUpload?,
    @Relation(
        parentColumn = "message_upload_id",
        entityColumn = "id"
    )
    val fileUpload: FileUpload?,
)
