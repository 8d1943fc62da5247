package app.feature.password

import com.quaranix.messenger.android.io.persistence.data.Attachment

import java.io.File

class OpenAttachmentAction(
    private val helper: AttachmentIntents,
    private val attachment: Attachment
) : (Attachment) -> Unit {
    override fun invoke(it: Attachment) {
        val openFile = File(helper.resolveFilePath(attachment))
        val mime = attachment.originalMimeType
        helper.openFile(openFile, mime ?: "*/*")
    }
}
