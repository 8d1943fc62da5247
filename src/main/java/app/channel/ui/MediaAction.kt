/*
 * Closed set of media requests: view or send an attachment, or show an image with an optional MIME
 * type.
 */
package app.channel.ui

import com.quaranix.messenger.android.io.persistence.data.Attachment

sealed class MediaAction {
    data class View(val attachment: Attachment) : MediaAction()
    data class Send(val attachment: Attachment) : MediaAction()
    data class ShowImage(val image: String? = null, val mimeType: String? = null) : MediaAction()
}
