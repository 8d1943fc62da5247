package app.model

import com.quaranix.messenger.android.io.model.receive.NotificationAuthorResponse
import com.quaranix.messenger.android.io.model.receive.NotificationMessageArgumentsResponse
import com.quaranix.messenger.android.io.model.receive.NotificationTargetResponse

/**
 * Holds one notification; author, message arguments, category, excerpt, target id and target may
 * be null, while id, messageKey and typeName are always set.
 */
data class Notification(
    val id: String,
    val author: NotificationAuthorResponse?,
    val messageKey: String,
    val messageArguments: NotificationMessageArgumentsResponse?,
    val category: String?,
    val clicked: Boolean,
    val seen: Boolean,
    val created: Long,
    val excerpt: String?,
    val typeName: String,
    val targetId: String?,
    val target: NotificationTargetResponse?
)
