/*
 * Marks one notification clicked on the server, rebuilds it from the response with clicked forced
 * on, saves it through the DAO, then publishes it to the view model's notification LiveData.
 */
package notifications

import app.model.Notification
import app.sync.unwrapBody
import com.quaranix.messenger.android.io.model.receive.NotificationResponse

class MarkSingleReadAction(
    private val viewModel: NotificationsViewModel,
    private val notification: Notification
) {
    suspend operator fun invoke() {
        val result = viewModel.notificationRepository
            .markSingleNotificationAsClicked(notification.id)
            ?.takeIf { it.isSuccessful }
            ?: return
        // A null result, an unsuccessful response or a missing body all end the action before any
        // local data changes.
        val response = result.unwrapBody()
            ?: return

        val n = response.toNotification()
        // Fields are copied positionally from the server's version, so only the clicked flag is
        // overridden.
        val updatedNotification = Notification(
            n.id,
            n.author,
            n.messageKey,
            n.messageArguments,
            n.category,
            clicked = true,
            n.seen,
            n.created,
            n.excerpt,
            n.typeName,
            n.targetId,
            n.target
        )
        // The store happens before the post, so observers receive a value already persisted
        // locally.
        viewModel.notificationRepository.notificationDao.update(updatedNotification)
        viewModel.mutableNotification.postValue(updatedNotification)
    }

}
