/*
 * View holder that shows a notification message as text, produced by the notification renderer.
 */
package app.channel.ui

import android.content.Context
import app.chat.storage.NotificationMessage
import app.paging.BaseViewHolder
import app.paging.ListItem
import app.messaging.NotificationTextRenderer
import app.ui3.NotificationMessageView

class MessageTextRenderer(context: Context, val messageRenderer: NotificationTextRenderer) :
    BaseViewHolder<NotificationMessageView, ListItem<*>?>(NotificationMessageView(context)) {

    override fun bind(item: ListItem<*>?) {
        // Items must be NotificationMessage or null, or the cast throws; a null item and a null
        // render result both show empty text.
        val notification = item as NotificationMessage?
        view.text = (
            if (notification == null) "" else messageRenderer.renderNotification(notification.message) ?: ""
        )
    }
}
