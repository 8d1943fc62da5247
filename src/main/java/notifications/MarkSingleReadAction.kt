package notifications

import app.model.Notification
import app.sync.SyncUtils
import com.quaranix.messenger.android.io.model.receive.NotificationResponse

class MarkSingleReadAction(
    private val viewModel: NotificationsViewModel,
    private val notification: Notification2
) {
    suspend operator fun invoke() {
        val result = viewModel.notificationRepository
            .markSingleNotificationAsClicked(notification.id)
            ?.takeIf { it.isSuccessful }
            ?: return
        val response = SyncUtils.unwrapBody<NotificationResponse>(result)
            ?: return

        // The server's copy is stored rather than the local one, with only the clicked flag forced
        // to true.
        val n = response.toNotification()
        val updatedNotification = Notification2(
            n.id,
            n.author,
            n.messageKey,
            n.messageArguments,
            n.category,
            isClicked = true,
            n.isSeen,
            n.created,
            n.excerpt,
            n.typeName,
            n.targetId,
            n.target
        )
        // The database row is updated before the LiveData, so observers of either source see the
        // same clicked state.
        viewModel.notificationRepository.notificationDao.update(updatedNotification)
        viewModel.mutableNotification.value = updatedNotification
    }

}
