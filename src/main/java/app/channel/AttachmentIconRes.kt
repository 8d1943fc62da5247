package app.channel

import com.quaranix.messenger.android.io.model.AttachmentType

/** The icon drawable of this attachment type, as the attachment lists show it. */
fun AttachmentType?.getIconRes(): Int = AttachmentIcons.getIcon(this)
