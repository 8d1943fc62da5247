/*
 * Callback that receives a timeline item after it has been updated.
 */
package app.timeline

import app.model.TimelineItem

interface TimelineItemUpdateCallback {

    fun onItemUpdated(timelineItem: TimelineItem)
}
