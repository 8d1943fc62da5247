/*
 * Carries one notification as plain data: who wrote it, a message key with its arguments, a
 * category, a target, clicked and seen flags, and a creation time.
 */
package app.model

import com.quaranix.messenger.android.io.model.receive.NotificationAuthorResponse
import com.quaranix.messenger.android.io.model.receive.NotificationMessageArgumentsResponse
import com.quaranix.messenger.android.io.model.receive.NotificationTargetResponse

data class Notification(
    @JvmField
    val id: String,
    @JvmField
    val author: NotificationAuthorResponse?,
    @JvmField
    val messageKey: String,
    @JvmField
    val messageArguments: NotificationMessageArgumentsResponse?,
    @JvmField
    val category: String?,
    @JvmField
    val clicked: Boolean,
    @JvmField
    val seen: Boolean,
    @JvmField
    val created: Long,
    @JvmField
    val excerpt: String?,
    @JvmField
    val typeName: String,
    @JvmField
    val targetId: String?,
    @JvmField
    val target: NotificationTargetResponse?
)
