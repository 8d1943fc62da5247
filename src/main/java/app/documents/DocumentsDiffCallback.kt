package app.documents

import app.list.ListItemDiffCallback
import notifications.NotificationUiListItem

/**
 * Rows count as the same when their keys match and are redrawn only when the whole item differs.
 */
class DocumentsDiffCallback : ListItemDiffCallback<DocumentItem>() {
    override fun areItemsTheSame(oldItem: DocumentItem, newItem: DocumentItem): Boolean =
        oldItem.key == newItem.key

    override fun areContentsTheSame(oldItem: DocumentItem, newItem: DocumentItem): Boolean =
        oldItem == newItem
}

/**
 * Notifications are matched by id, so an update to the same notification animates in place.
 */
class NotificationUiListItemDiffCallback : ListItemDiffCallback<NotificationUiListItem>() {
    override fun areItemsTheSame(oldItem: NotificationUiListItem, newItem: NotificationUiListItem): Boolean =
        oldItem.notification.id == newItem.notification.id

    override fun areContentsTheSame(oldItem: NotificationUiListItem, newItem: NotificationUiListItem): Boolean =
        oldItem == newItem
}
