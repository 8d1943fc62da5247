/*
 * Marks all notifications clicked, raising the view model's progress flag during the request. A
 * successful response with a body may post a toast event, limited by a counter in session
 * preferences.
 */
package notifications

import app.sync.unwrapBody
import com.quaranix.messenger.android.io.model.receive.NotificationStatusResponse

class MarkAllReadAction(private val viewModel: NotificationsViewModel) {
    suspend operator fun invoke() {
        viewModel.mutableReadAllInProgress.postValue(true)
        val result = viewModel.notificationRepository.markAllNotificationsAsClicked()
        viewModel.mutableReadAllInProgress.postValue(false)
        // A null, failed or bodiless result ends silently, because the progress flag was already
        // cleared above.
        if (result?.isSuccessful != true) return
        result.unwrapBody()
            ?: return

        // The confirmation toast is shown at most three times
        with(viewModel.sharedPrefsStorage) {
            if (readAllNotificationToastCount < 3) {
                readAllNotificationToastCount++
                viewModel.showToastEvent.postValue(true)
            }
        }
    }

}
