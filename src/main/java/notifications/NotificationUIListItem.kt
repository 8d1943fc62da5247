package notifications

import app.model.Contact
import app.model.Notification2
import listitem.ListItem

data class NotificationUIListItem(
        val notification: Notification2,
        val mentions: List<Contact>?
) : ListItem() {

    /**
     * The notification id is the item key, so mentions do not affect identity.
     */
    override fun getKey() = notification.id
}
