/*
 * Contract for receiving notice that one timeline list item changed.
 */
package app.timeline

import app.chat.storage.TimelineListItem

interface TimelineItemObserver {

    fun onItemChanged(item: TimelineListItem)
}
