package app.feed

import com.quaranix.messenger.android.io.model.receive.PermissionsResponse
import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum
import com.quaranix.messenger.android.io.network.WebSocketService

/**
 * Common interface to be implemented by all types of entities which
 * can be commented on
 */
interface Commentable {

    val id: String

    val targetType : TargetTypeEnum

    /**
     * Id used to post, page and observe comments. It is separate from id.
     */
    val realTargetId: String

    val subscribedForNotifications : Boolean

    fun subscriptionDestination(): WebSocketService.SubscriptionDestination

    fun getCommentSubscriptionToken(): String?

    /**
     * hasCommentPermission reads the comment flag from here; no permissions grant nothing.
     */
    val permissions: PermissionsResponse?

    fun hasLikePermission(): Boolean = permissions?.like == true

    val senderId: String?
}

/**
 * The comment subscription token, read as a property.
 */
val Commentable.commentSubscriptionToken: String?
    get() = getCommentSubscriptionToken()
