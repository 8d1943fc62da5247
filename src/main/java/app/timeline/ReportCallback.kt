/*
 * Listener pair notified when a timeline item is reported or its report is cleared.
 */
package app.timeline

import app.chat.storage.TimelineListItem

interface ReportCallback {
    fun onReport(timelineItem: TimelineListItem)

    fun onReportCleared(timelineItem: TimelineListItem)
}
