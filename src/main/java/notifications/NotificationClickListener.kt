/*
 * Callback that receives the Notification behind a clicked notification list entry.
 */
package notifications

import app.model.Notification

interface NotificationClickListener {
    fun onNotificationClick(notification: Notification)
}
