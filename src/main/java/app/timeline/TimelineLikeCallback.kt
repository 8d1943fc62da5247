/*
 * Listener for like changes on a timeline list item: added, removed or updated.
 */
package app.timeline

import app.chat.storage.TimelineListItem

interface TimelineLikeCallback {

    fun onLikeAdded(timelineItem: TimelineListItem)

    fun onLikeRemoved(timelineItem: TimelineListItem)

    fun onLikeUpdated(timelineItem: TimelineListItem)
}
