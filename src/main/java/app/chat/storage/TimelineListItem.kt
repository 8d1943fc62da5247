/*
 * Wraps a timeline entry and the contacts it mentions for a paged list, identified by the entry's
 * id but compared by full contents.
 */
package app.chat.storage

import app.paging.ListItem
import app.model.Contact
import app.model.TimelineItem

class TimelineListItem(
    val timelineItem: TimelineItem,
    var mentions: List<Contact>?,
) : ListItem<Any>() {
    /**
     * Only the entry's id, whereas equals also compares the whole entry and its mentions.
     */
    override val content: Any
        get() = timelineItem.id

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TimelineListItem) return false

        if (timelineItem != other.timelineItem) return false
        if (mentions != other.mentions) return false

        return true
    }

    override fun hashCode(): Int {
        var result = timelineItem.hashCode()
        result = 31 * result + (mentions?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TimelineUIListItem(timelineItem=$timelineItem, mentions=$mentions)"
    }
}
