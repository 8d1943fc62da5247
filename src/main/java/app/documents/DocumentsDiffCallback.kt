/*
 * Gives RecyclerView diffing rules for document items and notification items. Two items count as
 * the same entry when their content, or their notification id, matches. Their contents count as
 * unchanged when the whole items are equal.
 */
package app.documents

import app.paging.TypeReference
import notifications.NotificationUIListItem

class DocumentsDiffCallback : TypeReference<DocumentItem>() {
    override fun areItemsTheSame(oldItem: DocumentItem, newItem: DocumentItem): Boolean =
        oldItem.content == newItem.content

    override fun areContentsTheSame(oldItem: DocumentItem, newItem: DocumentItem): Boolean =
        oldItem == newItem
}

class NotificationUiListItemDiffCallback : TypeReference<NotificationUIListItem>() {
    /**
     * Matches by notification id, so an edited notification is updated in place rather than
     * re-inserted.
     */
    override fun areItemsTheSame(oldItem: NotificationUIListItem, newItem: NotificationUIListItem): Boolean =
        oldItem.notification.id == newItem.notification.id

    override fun areContentsTheSame(oldItem: NotificationUIListItem, newItem: NotificationUIListItem): Boolean =
        oldItem == newItem
}
