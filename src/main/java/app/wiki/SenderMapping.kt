package app.wiki

import app.model.Sender
import com.quaranix.messenger.android.io.model.receive.ImageUrls
import com.quaranix.messenger.android.io.persistence.data.Community
import com.quaranix.messenger.android.io.persistence.data.Page

/** The page as the sender of a wiki article (its avatar, name and public flag). */
fun Page.toSender(): Sender = Sender(
    pageId, slug ?: "", createdAt ?: 0L, modifiedAt ?: 0L, displayName, displayNameInitials, color,
    senderIsPublic = visibility == "PUBLIC", imageUrls = imageUrls ?: ImageUrls.EMPTY, typeName = typeName,
    externalWorkspaceMember = null
)

/** The community (workspace) as the sender of a wiki article. */
fun Community.toSender(): Sender = Sender(
    id, slug ?: "", created ?: 0L, modified ?: 0L, displayName, displayNameInitials, color,
    senderIsPublic = communityIsPublic, imageUrls = imageUrls ?: ImageUrls.EMPTY, typeName = typeName,
    externalWorkspaceMember = null
)
