package notifications

import app.model.Contact
import app.model.Notification
import app.paging.ListItem

data class NotificationUIListItem(
        val notification: Notification,
        val mentions: List<Contact>?
) : ListItem<String>() {

    /**
     * The notification id is the item key, so mentions do not affect identity.
     */
    override val content: String get() = notification.id
}
