package app.channel.ui

import android.content.Context
import androidx.core.app.NotificationManagerCompat

class NotificationCanceller(
    private val context: Context
) {
    /**
     * Manually rid all the notification on the screen.
     */
    fun cancelNotifications() =
        NotificationManagerCompat.from(context).cancelAll()

    /** Removes the one notification shown under [id]. */
    fun cancel(id: Int) =
        NotificationManagerCompat.from(context).cancel(id)
}
