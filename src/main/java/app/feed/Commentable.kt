package app.feed

import com.quaranix.messenger.android.io.model.receive.PermissionsResponse
import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum
import com.quaranix.messenger.android.io.network.WebSocketService.SubscriptionDestination2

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

    fun subscriptionDestination(): SubscriptionDestination2

    val commentSubscriptionToken: String

    /**
     * hasCommentPermission reads the comment flag from here.
     */
    val permissions: PermissionsResponse

    val senderId: String
}
