/*
 * Turns a message's notification type into a localized sentence filled from notificationArg1, and
 * also from notificationArg2 for name changes. Unknown types show their raw type value, and a
 * message with no type falls back to its own text.
 */
package app.messaging

import android.content.res.Resources

import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.io.model.NotificationType

import app.model.Message

class NotificationTextRenderer(
  val resources: Resources
) {

  fun renderNotification(message: Message): CharSequence? = with(message) {
    // The elvis covers the whole when, so a null result from any branch also falls back to
    // message.message.
    when (val notificationType = message.notificationType) {
      null -> null
      is NotificationType.MemberJoin -> resources.getString(R.string.messaging_notification_member_join, notificationArg1)
      is NotificationType.MemberLeave -> resources.getString(R.string.messaging_notification_member_leave, notificationArg1)
      is NotificationType.MemberDisabled -> resources.getString(R.string.messaging_notification_member_disabled, notificationArg1)
      is NotificationType.NameChange -> resources.getString(R.string.messaging_notification_name_change, notificationArg1, notificationArg2)
      is NotificationType.UnknownNotificationType -> notificationType.type
    } ?: message.message
  }
}
