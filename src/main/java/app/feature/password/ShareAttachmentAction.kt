package app.feature.password

import androidx.core.content.FileProvider

import com.quaranix.messenger.android.io.persistence.data.Attachment

import java.io.File

/**
 * Shares the constructed attachment through a content URI. The invoked argument supplies only the
 * MIME type.
 */
class ShareAttachmentAction(
    private val helper: AttachmentIntents,
    private val attachment: Attachment
) : (Attachment) -> Unit {
    override fun invoke(it: Attachment) {
        val mime = it.originalMimeType
        val sharedFileUri = FileProvider.getUriForFile(
            helper.activity,
            helper.fileProviderAuthority,
            File(helper.resolveFilePath(attachment))
        )
        helper.shareFile(mime ?: "*/*", sharedFileUri)
    }
}
