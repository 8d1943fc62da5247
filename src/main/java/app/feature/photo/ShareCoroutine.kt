/*
 * Sets a share event on the view model. A local URI is wrapped directly as a File, and otherwise
 * the image is first saved from its download URL.
 */
package app.feature.photo

import com.quaranix.messenger.android.io.persistence.data.Attachment

import java.io.File

internal suspend fun shareCoroutine(attachment: Attachment, viewModel: AttachmentViewModel) {
    when (val localUri = attachment.localUri) {
        // When saving returns null, events is set to null instead of being left unchanged.
        null -> viewModel.events.value = viewModel.imageLoader.saveImage(attachment.downloadUrl ?: "")?.let {
            PhotoShareAction.Share(it, attachment.originalMimeType ?: "application/octet-stream")
        }
        else -> viewModel.events.value = PhotoShareAction.Share(
            File(localUri), attachment.originalMimeType ?: ""
        )
    }
}
