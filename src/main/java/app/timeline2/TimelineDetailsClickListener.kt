package app.timeline2

import app.model.TimelineItem

/**
 * Callback for a click on a timeline item in the details screen.
 */
interface TimelineDetailsClickListener {
    fun onItemClick(item: TimelineItem)
}
